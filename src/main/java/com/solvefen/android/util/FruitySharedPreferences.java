package com.solvefen.android.util;

import android.content.Context;
import android.content.SharedPreferences;

public class FruitySharedPreferences
{
	private static final String UPDATE_PREFERENCES = "UPDATE_PREFERENCES";
	private static final String SHARED_PREFS_NOTIFICATION_TIME = "SHARED_PREFS_NOTIFICATION_TIME";
	private static final String SHARED_PREFS_UPDATE_AVAILABLE = "SHARED_PREFS_UPDATE_AVAILABLE";
	
	private static void saveNotificationShowTime (Context ctx) 
	{
		SharedPreferences.Editor spe =
				ctx.getSharedPreferences(UPDATE_PREFERENCES, Context.MODE_PRIVATE).edit();
		spe.putLong(SHARED_PREFS_NOTIFICATION_TIME, System.currentTimeMillis());
		// commit writes synchronously before returning.
		spe.commit();
	}
	
	/**
	 * Has side effects: it resets the stored time when it returns true and rewrites the update
	 * flag on every call.
	 */
	public static boolean isTimeToShowNotification (final float capInSeconds, final Context ctx)
	{
		boolean ret = false;
		final SharedPreferences prefs = ctx.getSharedPreferences(UPDATE_PREFERENCES, Context.MODE_PRIVATE);
		final long lastTime = prefs.getLong(SHARED_PREFS_NOTIFICATION_TIME, 0);
		// The first call only records the time, so nothing is due until a full cap has passed.
		if (lastTime==0)
		{
			saveNotificationShowTime(ctx);
			saveUpdateAvailable(ctx, false);
		}
		else
		{
			final long currentTime = System.currentTimeMillis();
			// Converts milliseconds to seconds, e.g. 90,000,000 ms becomes 90,000 s.
			final float timeDiffInSeconds = (currentTime - lastTime) / 1000.0f;
			if (timeDiffInSeconds > capInSeconds)
			{
				saveNotificationShowTime(ctx);
				saveUpdateAvailable(ctx, true);
				ret = true;
			}
			else
			{
				// The flag is cleared whenever the cap has not passed, so a true value lasts only
				// until the next check.
				saveUpdateAvailable(ctx, false);
				ret = false;
			}
		}
		return ret;
	}
	
	public static void saveUpdateAvailable (final Context ctx, final boolean updateAvailable)
	{
		final SharedPreferences.Editor spe = ctx.getSharedPreferences(UPDATE_PREFERENCES, Context.MODE_PRIVATE).edit();
		spe.putBoolean(SHARED_PREFS_UPDATE_AVAILABLE, updateAvailable);
		spe.commit();
	}
	
	public static boolean isUpdateAvailable (final Context ctx)
	{
		final SharedPreferences prefs = ctx.getSharedPreferences(UPDATE_PREFERENCES, Context.MODE_PRIVATE);
		return prefs.getBoolean(SHARED_PREFS_UPDATE_AVAILABLE, false);
	}
}
