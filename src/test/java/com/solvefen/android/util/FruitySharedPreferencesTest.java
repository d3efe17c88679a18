/*
 * Checks the notification gap kept in the app's preferences. The first call only records the
 * current time and answers not due. A stored time older than the cap makes the notification due,
 * refreshes the time and sets the update flag. A call right after that is not due again, and the
 * flag reads false.
 */
package com.solvefen.android.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FruitySharedPreferencesTest
{
	private static final String TIME = "SHARED_PREFS_NOTIFICATION_TIME";

	@Test
	public void notificationIsDueOnlyOnceTheCapHasPassed()
	{
		Application app = RuntimeEnvironment.getApplication();
		SharedPreferences prefs = app.getSharedPreferences("UPDATE_PREFERENCES", 0);
		// The cap is in seconds: 48 hours.
		float cap = 48 * 3600;

		FruitySharedPreferences.saveUpdateAvailable(app, true);
		assertFalse(FruitySharedPreferences.isTimeToShowNotification(cap, app));
		assertTrue(prefs.getLong(TIME, 0) != 0);
		assertFalse(FruitySharedPreferences.isUpdateAvailable(app));

		// One second older than the cap in milliseconds, so the gap has just passed.
		long longAgo = System.currentTimeMillis() - (long) (cap * 1000) - 1000;
		prefs.edit().putLong(TIME, longAgo).commit();
		assertTrue(FruitySharedPreferences.isTimeToShowNotification(cap, app));
		assertTrue(prefs.getLong(TIME, 0) > longAgo);
		assertTrue(FruitySharedPreferences.isUpdateAvailable(app));

		assertFalse(FruitySharedPreferences.isTimeToShowNotification(cap, app));
		assertFalse(FruitySharedPreferences.isUpdateAvailable(app));
	}
}
