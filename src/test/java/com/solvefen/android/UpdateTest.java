/*
 * Tests the Update screen opened as the launch screen opens it: the device information it shows,
 * the update button's timed dialogs, the interstitial path and back navigation. Time moves forward
 * only when the main looper is idled, so the test decides when the delayed result appears. A click
 * first shows a progress dialog with the connecting message, then after five seconds a result
 * dialog titled "Update Status". The result depends on the stored update flag and on connectivity.
 */
package com.solvefen.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import com.solvefen.android.util.FruitySharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import my.lenovo.update.firmware.R;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest
{
	private final Application app = RuntimeEnvironment.getApplication();

	/** Opens Update the way the launch screen does. */
	private Update open()
	{
		// Starting Update from the launch screen's click gives it the same intent, and sets the
		// same jump flag, as a user's start.
		AndroidUpdate launch = Robolectric.buildActivity(AndroidUpdate.class).setup().get();
		launch.findViewById(R.id.check_version).performClick();
		Intent next = shadowOf(launch).getNextStartedActivity();
		return Robolectric.buildActivity(Update.class, next).setup().get();
	}

	private static void wait(int seconds)
	{
		// Runs every main-looper task that falls due within the given seconds, so the delayed
		// dialogs are reached without real waiting.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	private static void assertResultDialog(String message)
	{
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Update Status", shadowOf(dialog).getTitle().toString());
		assertEquals(message, shadowOf(dialog).getMessage().toString());
		assertTrue(dialog.isShowing());
	}

	@Test
	public void showsTheDeviceInformation()
	{
		// ShadowBuild sets the Build fields that SysInfo reads, and the asserts expect them as
		// "name: value" lines.
		ShadowBuild.setManufacturer("Acme");
		ShadowBuild.setModel("Phone 7");
		ShadowBuild.setId("FW.2026.11");
		ShadowBuild.setVersionRelease("15");
		String shown = ((TextView) open().findViewById(R.id.android_value)).getText().toString();
		assertTrue(shown, shown.contains("Manufacturer: Acme\n"));
		assertTrue(shown, shown.contains("Model: Phone 7\n"));
		assertTrue(shown, shown.contains("Build ID: FW.2026.11\n"));
		assertTrue(shown, shown.contains("Android version: 15\n"));
	}

	@Test
	public void updateButtonAnswersOnlineWithAndWithoutTheFlagAndOffline()
	{
		Update update = open();
		FruitySharedPreferences.saveUpdateAvailable(app, true);
		update.findViewById(R.id.updatebutton).performClick();
		assertEquals(app.getString(R.string.connecting), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// Online with the flag set, the result is result1 and the flag is cleared, so the second
		// click gets result2.
		wait(5);
		assertResultDialog(app.getString(R.string.result1));
		assertFalse(FruitySharedPreferences.isUpdateAvailable(app));

		update.findViewById(R.id.updatebutton).performClick();
		AlertDialog progress = ShadowAlertDialog.getLatestAlertDialog();
		// After 4 seconds the progress dialog is still showing; the result comes only at 5.
		wait(4);
		assertTrue(progress.isShowing());
		wait(1);
		assertResultDialog(app.getString(R.string.result2));

		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
		FruitySharedPreferences.saveUpdateAvailable(app, true);
		Update offline = open();
		offline.findViewById(R.id.updatebutton).performClick();
		// Offline, result2 is expected within 3 seconds even though the flag is set.
		wait(3);
		assertResultDialog(app.getString(R.string.result2));
	}

	@Test
	public void resultOpensWhenTheInterstitialCloses()
	{
		Update update = open();
		// The flag is never set in this test, so the result reached through the interstitial's
		// close is result2.
		ReflectionHelpers.setField(ReflectionHelpers.getField(update, "interstitialAds"), "loaded", true);
		update.findViewById(R.id.updatebutton).performClick();
		wait(5);
		assertResultDialog(app.getString(R.string.result2));
	}

	@Test
	public void backReturnsToTheLaunchScreen()
	{
		Update update = open();
		update.onBackPressed();
		assertEquals(AndroidUpdate.class.getName(), shadowOf(update).getNextStartedActivity().getComponent().getClassName());
		assertTrue(update.isFinishing());

		// Back during the "Connecting" delay: no result dialog opens on the destroyed screen.
		ActivityController<Update> controller = Robolectric.buildActivity(Update.class).setup();
		update = controller.get();
		update.findViewById(R.id.updatebutton).performClick();
		AlertDialog progress = ShadowAlertDialog.getLatestAlertDialog();
		update.onBackPressed();
		controller.destroy();
		wait(5);
		// assertSame shows that no newer dialog was created after the screen was destroyed during
		// the delay.
		assertSame(progress, ShadowAlertDialog.getLatestAlertDialog());
	}
}
