package com.solvefen.android;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.solvefen.android.util.FruitySharedPreferences;

import java.util.Random;

import my.lenovo.update.firmware.R;

public class UpdateNotificationService extends Service
{
	private NotificationManager mManager;
	 
	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}
	
	@Override
	public void onCreate()
	{
		super.onCreate();
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		super.onStartCommand(intent, flags, startId);
		ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
		Boolean isInternetPresent = cd.isConnectingToInternet();
		final int minH = 0;
		final int maxH = 24*8;
		final Random rnd = new Random();
		// Gives 0..192 hours inclusive; the bound of nextInt is exclusive, hence the +1.
		final int randomHours = rnd.nextInt((maxH - minH) + 1) + minH;
		// The gap is 48 to 240 hours. For example, randomHours 24 gives 72 * 3600 = 259,200 s. A new
		// cap is drawn on every alarm.
		float nextTimeToShowInSeconds = (48 + randomHours) * 60 * 60 ;
		
		// The time check is evaluated first, so it runs and rewrites prefs even when offline. If
		// it passes while offline, the timestamp resets with no notification.
		if ((FruitySharedPreferences.isTimeToShowNotification(nextTimeToShowInSeconds, getApplicationContext())==true) && (isInternetPresent==true))
		{
			mManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
			Intent intent1=new Intent(getApplicationContext(),Update.class);
			Notification notification=new Notification(R.drawable.ic_launcher,getResources().getString(R.string.notif_first_text),System.currentTimeMillis());
			intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			PendingIntent pendingNotificationIntent = PendingIntent.getActivity( 
			getApplicationContext(), 0,intent1,PendingIntent.FLAG_UPDATE_CURRENT);
			notification.flags|=Notification.FLAG_AUTO_CANCEL;
			notification.setLatestEventInfo(getApplicationContext(), getResources().getString(R.string.notif_title),getResources().getString(R.string.notif_message), pendingNotificationIntent);
			// With the fixed id 0, each notification replaces the previous one.
			mManager.notify(0, notification);
		}
		// Not restarted if killed; the next alarm starts it again.
		return Service.START_NOT_STICKY;
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}
}
