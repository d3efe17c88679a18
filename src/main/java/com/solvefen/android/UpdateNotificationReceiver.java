package com.solvefen.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class UpdateNotificationReceiver extends BroadcastReceiver
{

	@Override
	public void onReceive(Context context, Intent intent)
	{
		// Alarm handler. It only starts UpdateNotificationService, which does the check.
		Intent background = new Intent(context, UpdateNotificationService.class);
		context.startService(background);
	}

}
