/*
 * Tests the periodic update check from end to end: launching schedules an alarm, firing it makes
 * the receiver start UpdateNotificationService, and running that service posts a notification. The
 * notification is expected only when the stored last-shown time is old enough and the device is
 * online. The gap is controlled by writing the last-shown time straight into the preferences the
 * app reads.
 */
package com.solvefen.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.solvefen.android.util.FruitySharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import my.lenovo.update.firmware.R;

@RunWith(RobolectricTestRunner.class)
public class UpdateNotificationTest
{
	private final Application app = RuntimeEnvironment.getApplication();
	private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
	private Intent check;

	/** Launches the app and fires its alarm; the receiver's started service is the check. */
	@Before
	public void fireTheAlarm() throws Exception
	{
		Robolectric.buildActivity(AndroidUpdate.class).setup();
		AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		// Sending the alarm's PendingIntent delivers the broadcast, and idling the main looper
		// lets the receiver run before the started service is read.
		shadowOf(alarms).getNextScheduledAlarm().operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		check = shadowOf(app).getNextStartedService();
		assertEquals(UpdateNotificationService.class.getName(), check.getComponent().getClassName());
	}

	private void runCheck()
	{
		// Runs one full service lifecycle with no flags and start id 1, as the system would for a
		// single start.
		Robolectric.buildService(UpdateNotificationService.class, check).create().startCommand(0, 1).destroy();
	}

	private void lastShownLongAgo()
	{
		app.getSharedPreferences("UPDATE_PREFERENCES", 0).edit()
				.putLong("SHARED_PREFS_NOTIFICATION_TIME", System.currentTimeMillis() - 241 * AlarmManager.INTERVAL_HOUR).commit();
	}

	@Test
	public void checkPostsTheNotificationOnceTheGapHasPassed() throws Exception
	{
		// The first check posts nothing, because no gap has passed yet.
		runCheck();
		assertEquals(0, shadowOf(notifications).size());

		lastShownLongAgo();
		runCheck();
		Notification notification = shadowOf(notifications).getNotification(0);
		assertEquals(app.getString(R.string.notif_title), notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals(app.getString(R.string.notif_message), notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertTrue(FruitySharedPreferences.isUpdateAvailable(app));

		// Tapping the notification must open Update.
		notification.contentIntent.send();
		Intent opened = shadowOf(app).getNextStartedActivity();
		assertEquals(Update.class.getName(), opened.getComponent().getClassName());
	}

	@Test
	public void checkPostsNothingOffline()
	{
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Reports the active network as disconnected, so the check must post nothing even though
		// the gap has passed.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
		lastShownLongAgo();
		runCheck();
		assertNull(shadowOf(notifications).getNotification(0));
	}
}
