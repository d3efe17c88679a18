/*
 * Resolves the launcher activity by name from the package manager, drives it through setup, then
 * walks the decor view tree and renders it into a bitmap. Native graphics mode lets draw produce
 * real pixels for the PNG.
 */
package com.solvefen.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app as Android does: the manifest's launcher activity through its lifecycle. Prints
 * the text of each view on the screen and saves the screen to target/launch.png. Not a test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch
{
	@Test
	public void launch() throws Exception
	{
		String packageName = RuntimeEnvironment.getApplication().getPackageName();
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(packageName);
		// The class is loaded by name, so whatever the manifest names is started rather than a
		// fixed class; asSubclass fails fast if it is not an Activity.
		Class<? extends Activity> activityClass = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(activityClass, launcher).setup().get();
		View screen = activity.getWindow().getDecorView();
		System.out.println("Screen: " + activityClass.getSimpleName() + ", title \"" + activity.getTitle() + "\"");
		print(screen);
		// The bitmap takes the decor view's size, which setup has already laid out; ARGB_8888
		// keeps full colour and alpha.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/launch.png"))
		{
			// PNG is lossless, so the quality of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Saved target/launch.png (" + bitmap.getWidth() + " x " + bitmap.getHeight() + ")");
	}

	private static void print(View view)
	{
		// Only visible text views are printed, but every group is still walked, so children of
		// hidden parents are reached and then skipped by isShown.
		if (view instanceof TextView && view.isShown())
		{
			System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup)
		{
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++)
			{
				print(group.getChildAt(i));
			}
		}
	}
}
