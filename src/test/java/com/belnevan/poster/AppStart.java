/*
 * Boots the app under Robolectric the way a device launcher would and saves what the first screen
 * draws as a PNG. It asserts nothing.
 */
package com.belnevan.poster;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start, as the host runs it: Robolectric creates PosterApplication, then this launches the
 * manifest's launcher activity, lets the main screen run past its first mask flip and writes a PNG
 * of the screen. Run by name (see README); its name keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart
{
	@Test
	public void start() throws Exception
	{
		final Application app = RuntimeEnvironment.getApplication();
		// Looks the launcher activity up from the manifest instead of naming MainActivity, so the
		// run follows whatever the manifest declares.
		final Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		final Activity activity = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		// Three seconds of main-looper time is past one 1800 ms flip but short of a second one at
		// 3600 ms.
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		final View screen = activity.getWindow().getDecorView();
		// Sized from the laid-out decor view; createBitmap rejects a zero width or height.
		final Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		final File png = new File("target/main-screen.png").getAbsoluteFile();
		try (FileOutputStream out = new FileOutputStream(png))
		{
			// PNG is lossless, so the quality argument has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Main screen: " + png);
	}
}
