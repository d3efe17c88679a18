package com.solvefen.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.solvefen.android.util.FruitySharedPreferences;
import com.solvefen.android.util.SystemUiHider;
import com.solvefen.common.ConfigList;
import com.solvefen.system.SysInfo;
import com.solvefen.views.ConfigFormatter_PlainText;

import my.lenovo.update.firmware.R;

/**
 * Shows device info from SysInfo and an update result. The result comes from the flag stored in
 * FruitySharedPreferences; no request is made here.
 */
public class Update extends Activity
{	
	private SysInfo info;
	private TextView progresstextView;
	private ProgressBar progressBar;
	private int progressStatus = 0;
	private Handler handler = new Handler();
	private Activity mActivity;
	private SystemUiHider mSystemUiHider;
	private AdView adView;
	private TextView textView = null;
	ConnectionDetector cd;
	private String information = null;
	/**
	 * Read once in onCreate and not refreshed if connectivity changes while the screen is open.
	 */
	Boolean isInternetPresent = false;
	private Context context = this;
	private InterstitialAd interstitialAds = null;		
	@Override
	public void onPause()
	{
		super.onPause();
	}
	public void showInterstitial ()
	{
		// Does nothing when the ad has not loaded.
		if (interstitialAds.isLoaded())
		{
				interstitialAds.show();
		}
	}
	@Override
	public void onResume()
	{
		super.onResume();
		adView.resume();
	}
	@Override
	public void onDestroy()
	{
		handler.removeCallbacksAndMessages(null);
		adView.destroy();
		super.onDestroy();
	}
	@Override
	public void onBackPressed ()
	{
		// Back opens AndroidUpdate again and finishes this screen, because AndroidUpdate finished
		// itself before opening this one.
		Global applicationContext = (Global) getApplicationContext();
		applicationContext.setJump2Activity("Yes");
		Intent nextScreen = new Intent(getApplicationContext(), AndroidUpdate.class);
        startActivity(nextScreen);
        finish();
	}
	private void delayedProgressDialog(long delayMillis)
	{
		final ProgressDialog progress = new ProgressDialog(context);
		progress.setMessage(getString(R.string.connecting));
		progress.show();
		handler.postDelayed(new Runnable()
		{
			public void run()
			{
				progress.dismiss();
				// When the ad shows, the result dialog opens from onAdClosed instead.
				if (interstitialAds.isLoaded())
				{
					showInterstitial();
				}
				else
				{
					ShowAlertDialog();
				}
			}
		}, delayMillis);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.update);
		cd = new ConnectionDetector(getApplicationContext());
		isInternetPresent = cd.isConnectingToInternet();
		final Global applicationContext = (Global) getApplicationContext();
		applicationContext.setJump2Activity("No");
		adView = (AdView) findViewById(R.id.adViews);
		AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
		adView.loadAd(adRequest);
		//Interistitial
		interstitialAds = new InterstitialAd(this);
		interstitialAds.setAdUnitId(getString(R.string.admob_interistitial_id));
		AdRequest adr = new AdRequest.Builder().build();
		interstitialAds.loadAd(adr);
		interstitialAds.setAdListener(new AdListener()
		{
			public void onAdLoaded()
			{
				
			}
			@Override
			public void onAdClosed ()
			{
				ShowAlertDialog();
			}
		});
		Button btupdate = (Button) findViewById(R.id.updatebutton);
		TextView firmwareView = (TextView) findViewById(R.id.android_value);
		info = new SysInfo(getApplicationContext());
		ConfigList config = new ConfigList("");
		// SysInfo fills config, then the formatter renders it as text for the firmware view.
		info.process(config);
		StringBuilder report = new StringBuilder();
		new ConfigFormatter_PlainText().process(config, report, 0);
		firmwareView.setText(report.toString());
		btupdate.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				onUpdateClicked();
			}
		});
	}
	private void onUpdateClicked()
	{
		Context ctx = getApplicationContext();
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.result));
		builder.setIcon(R.drawable.icon_small);
		if (isInternetPresent==true)
		{
			if (FruitySharedPreferences.isUpdateAvailable(ctx))
			{
				information = getString(R.string.result1);
				// The flag is used up: after one positive result it is cleared, so later clicks
				// get result2 until the service sets it again.
				FruitySharedPreferences.saveUpdateAvailable(ctx, false);
				delayedProgressDialog(5000);
			}
			else
			{
				information = getString(R.string.result2);
				// information is set before the delayed callback reads it. The delay is 5 s online
				// and 3 s offline.
				delayedProgressDialog(5000);
			}
		}
		else
		{
			// Setting information after scheduling still comes first, because the callback runs on
			// this thread at least 3 s later.
			delayedProgressDialog(3000);
			information = getString(R.string.result2);
		}
	}
	private void ShowAlertDialog ()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Update Status");
		builder.setIcon(R.drawable.ic_launcher);
		// Shows whatever information holds when called.
		builder.setMessage(information)
				.setNegativeButton("Close", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int id)
			{
				}
		});
		AlertDialog alertdialog = builder.create();
		alertdialog.show();
	}
}
