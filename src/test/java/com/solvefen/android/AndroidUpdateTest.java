/*
 * Robolectric tests of the launch screen, AndroidUpdate, started from the manifest's launcher
 * intent. They check that launching schedules a repeating broadcast alarm and logs an analytics
 * screen hit. They also check that the check-version button opens Update and finishes the launch
 * screen, with and without a loaded interstitial. Global's jump flag reads "No" after launch and
 * "Yes" once the app has moved on.
 */
package com.solvefen.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import my.lenovo.update.firmware.R;

@RunWith(RobolectricTestRunner.class)
public class AndroidUpdateTest
{
	private final Application app = RuntimeEnvironment.getApplication();

	private AndroidUpdate launch()
	{
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// Fails early if the manifest's launcher is not AndroidUpdate, so the later asserts test
		// the screen a user actually starts.
		assertEquals(AndroidUpdate.class.getName(), launcher.getComponent().getClassName());
		return Robolectric.buildActivity(AndroidUpdate.class, launcher).setup().get();
	}

	@Test
	public void launchSchedulesTheCheckAndSendsTheScreenHit()
	{
		launch();
		AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
		assertEquals(AlarmManager.RTC, alarm.getType());
		assertEquals(3 * AlarmManager.INTERVAL_HOUR, alarm.getIntervalMs());
		// The first trigger is at or before now, so the first check runs at once and then repeats
		// every 3 hours.
		assertTrue(alarm.getTriggerAtMs() <= System.currentTimeMillis());
		Intent broadcast = shadowOf(alarm.operation).getSavedIntent();
		assertEquals(UpdateNotificationReceiver.class.getName(), broadcast.getComponent().getClassName());
		assertTrue(shadowOf(alarm.operation).isBroadcast());
		assertEquals("No", ((Global) app).getJump2Activity());
		boolean hit = false;
		for (ShadowLog.LogItem item : ShadowLog.getLogs())
		{
			// Tracker logs each hit at INFO as "property=... screen=...", so a matching line shows
			// the hit was sent under the app's property id.
			hit |= item.type == Log.INFO && item.msg.contains("screen=Update First Screen")
					&& item.msg.contains("property=" + app.getString(R.string.analitycs_property_id));
		}
		assertTrue(hit);
	}

	@Test
	public void checkVersionOpensUpdate()
	{
		AndroidUpdate activity = launch();
		activity.findViewById(R.id.check_version).performClick();
		assertNextActivityIsUpdate(activity);
	}

	@Test
	public void checkVersionGoesThroughALoadedInterstitial()
	{
		AndroidUpdate activity = launch();
		// loadAd leaves the interstitial unloaded, so the private field is set directly; show()
		// then calls onAdClosed, and the click must still reach Update.
		Object ad = ReflectionHelpers.getField(activity, "interstitialAds");
		ReflectionHelpers.setField(ad, "loaded", true);
		activity.findViewById(R.id.check_version).performClick();
		assertNextActivityIsUpdate(activity);
	}

	private void assertNextActivityIsUpdate(AndroidUpdate activity)
	{
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(Update.class.getName(), next.getComponent().getClassName());
		assertTrue(activity.isFinishing());
		assertEquals("Yes", ((Global) app).getJump2Activity());
	}
}
