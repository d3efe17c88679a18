package com.solvefen.android;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import my.lenovo.update.firmware.R;

/**
 * Launch screen. It schedules the repeating notification check, then opens Update, going through
 * an interstitial ad first when one has loaded.
 */
public class AndroidUpdate extends Activity
{
	public static final boolean DEBUG_MODE = false;
	public static final String TAG = "UPDATE";
	private PendingIntent pendingIntent;
	private InterstitialAd interstitialAds = null;
	private AdView adView;
	public void showInterstitial ()
	{
		// Only call this once isLoaded() is true; the click handler checks that first.
		interstitialAds.show();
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
		adView.destroy();
		super.onDestroy();
	}
	@Override
	public void onPause()
	{
		super.onPause();
	}
	
	private void startRepeatingNotification()
	{
		Intent myIntent = new Intent(this , UpdateNotificationReceiver.class);
	    // Request code 0 and no flags give the same PendingIntent on every launch, so the alarm is
	    // replaced rather than added again.
	    pendingIntent = PendingIntent.getBroadcast(this, 0, myIntent, 0);
	    AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
	    long notifyTimeInterval = 3 * AlarmManager.INTERVAL_HOUR;
	    // RTC does not wake the device. It fires first right away, then about every 3 hours
	    // (10,800,000 ms), at times the system may shift.
	    alarmManager.setInexactRepeating (AlarmManager.RTC, System.currentTimeMillis(), notifyTimeInterval, pendingIntent); 
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.androidupdate);
		
		startRepeatingNotification();		
		
		final Global applicationContext = (Global) getApplicationContext();
		// "No" here and "Yes" just before each jump to Update record whether this screen was left
		// through its own navigation.
		applicationContext.setJump2Activity("No");
		adView = (AdView) findViewById(R.id.adViews);
		AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
		adView.loadAd(adRequest);
		//Interistitial
		interstitialAds = new InterstitialAd(this);
		interstitialAds.setAdUnitId(getString(R.string.admob_interistitial_id));
		AdRequest adr = new AdRequest.Builder().build();
		interstitialAds.loadAd(adr);
		interstitialAds.setAdListener(new AdListener() {
			public void onAdLoaded() {
				
			}
			@Override
			public void onAdClosed ()
			{
				// Closing the ad leads to Update, the same as the path with no ad.
				Global applicationContext = (Global) getApplicationContext();
				applicationContext.setJump2Activity("Yes");
				Intent nextScreen = new Intent(getApplicationContext(), Update.class);
                startActivity(nextScreen);
                finish();
			}
		});
		// The analytics hit is sent only when DEBUG_MODE is false.
		if (DEBUG_MODE==false)
		{
			Tracker t = GoogleAnalytics.getInstance(this).newTracker(R.string.analitycs_property_id);
			t.setScreenName("Update First Screen");
			t.send(new HitBuilders.AppViewBuilder().build());
		}

		Button btcheckdevice = (Button) findViewById(R.id.check_version);
		btcheckdevice.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				if (interstitialAds.isLoaded())
				{
					showInterstitial();
				}
				else
				{
					Global applicationContext = (Global) getApplicationContext();
					applicationContext.setJump2Activity("Yes");
					Intent nextScreen = new Intent(getApplicationContext(), Update.class);
					startActivity(nextScreen);
					finish();
				}
			}
		});
	}
}
