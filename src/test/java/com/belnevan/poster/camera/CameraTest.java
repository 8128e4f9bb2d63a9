/*
 * Drives the camera flow end to end: the main screen's button and permission handling, the camera
 * screen's flash, switch, touch focus and failure paths, and the shot through the crop to the
 * editor intent. ShotCamera keeps the picture callback so shoot() can hand it a JPEG drawn from a
 * known screen pattern, turned as the sensor would see it and tagged with an EXIF orientation.
 * Queued AsyncTasks let each test decide when camera opens and crops complete. quadrants() reads
 * the crop's corner colours, which show how the shot was turned and mirrored.
 */
package com.belnevan.poster.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.GradientDrawable;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSensor;

import com.belnevan.android.commons.activity.fragments.camera.CameraPreview;
import com.belnevan.poster.PosterTestCase;
import com.belnevan.poster.R;
import com.belnevan.poster.activity.CameraActivity;
import com.belnevan.poster.activity.EditActivity;
import com.belnevan.poster.activity.MainActivity;

/**
 * The camera job on a 720x1280 portrait screen with a back (90) and a front (270) camera of 16:9
 * sizes. AsyncTasks queue until settle() runs them in order on a worker thread.
 */
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = CameraTest.ShotCamera.class)
public class CameraTest extends PosterTestCase
{
	/**
	 * Extra naming the activity that receives the result; the tests compare it with EditActivity's
	 * name.
	 */
	private static final String DELEGATE = "com.belnevan.android.commons.activity.DELEGATE";

	/**
	 * Keeps the picture callback of a shot, so the test can hand it the JPEG; like a real camera,
	 * keeps its sensor orientation when the display orientation is set. failing "open" makes the
	 * open fail as for a camera busy in another app, "bind" the binding to the preview surface.
	 */
	@Implements(Camera.class)
	public static class ShotCamera extends ShadowCamera
	{
		/**
		 * Static, so shared across tests in the class loader; setUpDevice clears jpegCallback and
		 * failing before each test.
		 */
		static Camera.PictureCallback jpegCallback;
		static String failing;
		/**
		 * The camera from the last successful open, including the opens in setUpDevice; the
		 * failure tests check it was released.
		 */
		static Camera opened;

		@Implementation
		protected static Camera open(int cameraId)
		{
			if ("open".equals(failing))
			{
				throw new RuntimeException("Fail to connect to camera service");
			}
			return opened = ShadowCamera.open(cameraId);
		}

		@Override
		@Implementation
		protected void setPreviewDisplay(SurfaceHolder holder)
		{
			if ("bind".equals(failing))
			{
				ShotCamera.<RuntimeException>raise(new IOException("surface gone"));
			}
			super.setPreviewDisplay(holder);
		}

		/** Throws the IOException that Camera.setPreviewDisplay declares, which this shadow's signature can't. */
		@SuppressWarnings("unchecked")
		private static <T extends Throwable> void raise(Throwable exception) throws T
		{
			throw (T) exception;
		}

		@Implementation
		protected void setDisplayOrientation(int degrees)
		{
		}

		@Implementation
		protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg)
		{
			// Only the JPEG callback is kept; shutter and raw are never called, so the test alone
			// decides when and with which bytes the shot completes.
			jpegCallback = jpeg;
		}
	}

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * One thread, so queued tasks run strictly one after another, in queue order.
	 */
	private final ExecutorService worker = Executors.newSingleThreadExecutor();
	/**
	 * AsyncTask work captured by the executor override instead of being run; settle() and
	 * detachWhileOpening drain it.
	 */
	private final List<Runnable> queued = new ArrayList<>();
	private Sensor accelerometer;

	@Before
	public void setUpDevice() throws Exception
	{
		// From here on each AsyncTask's work is appended to queued and not started.
		ShadowPausedAsyncTask.overrideExecutor(queued::add);
		ShotCamera.jpegCallback = null;
		// Cleared before the loop, whose Camera.open also goes through ShotCamera.open and would
		// throw if an earlier test left "open".
		ShotCamera.failing = null;
		for (int id = 0; id < 2; id++)
		{
			final Camera.CameraInfo info = new Camera.CameraInfo();
			// facing takes the id, so id 0 is the back camera and id 1 the front, matching the
			// CameraInfo constants 0 and 1.
			info.facing = id;
			info.orientation = id == 0 ? 90 : 270;
			ShadowCamera.addCameraInfo(id, info);
			final Camera camera = Camera.open(id);
			final Camera.Parameters params = camera.getParameters();
			// Empties the supported preview sizes, so only the three below are offered: one 4:3
			// and two 16:9.
			shadowOf(params).initSupportedPreviewSizes();
			shadowOf(params).addSupportedPreviewSize(640, 480);
			shadowOf(params).addSupportedPreviewSize(1920, 1080);
			shadowOf(params).addSupportedPreviewSize(1280, 720);
			// Picture sizes are set through the raw parameter string that getSupportedPictureSizes
			// parses.
			params.set("picture-size-values", "2560x1440,1600x1200,1280x720");
			// Back camera 0 metering areas, front camera 1, so touchFocus sees metering only on
			// the front.
			shadowOf(params).setMaxNumMeteringAreas(id);
			camera.release();
		}
		accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		// Registered so tilt() can deliver readings to the camera screen's sensor listeners.
		shadowOf(sensors()).addSensor(accelerometer);
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
		shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
	}

	@After
	public void stopWorker()
	{
		// shutdownNow interrupts a task still running after a timed-out wait, so it can't spill
		// into the next test.
		worker.shutdownNow();
	}

	/** Tap on the main screen's camera button, shot, crop: the editor gets the square of the screen. */
	@Test
	public void cameraButtonToEditor() throws Exception
	{
		final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The click only records the started intent; openCamera then builds the camera screen from
		// it.
		main.findViewById(R.id.button_camera).performClick();
		final Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(CameraActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(EditActivity.class.getName(), intent.getStringExtra(DELEGATE));
		final CameraActivity activity = openCamera(intent).get();
		final Intent editor = shoot(activity);
		assertTrue(editor.getBooleanExtra("is_camera", false));
		assertEquals(EditActivity.class.getName(), editor.getStringExtra(DELEGATE));
		// The square of the 720-wide screen comes out 640 by 640, and "BGGG" keeps the blue
		// quarter top-left as drawn: with the device upright the shot is neither turned nor
		// mirrored.
		final Bitmap cropped = decode(editor);
		assertEquals(640, cropped.getWidth());
		assertEquals(640, cropped.getHeight());
		assertEquals("BGGG", quadrants(cropped));
	}

	/** Without CAMERA: the rationale dialog's button or the click itself requests it; a grant opens the camera, a refusal disables the button. */
	@Test
	public void cameraPermission()
	{
		shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
		final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		final ShadowActivity shadow = shadowOf(main);
		final View button = main.findViewById(R.id.button_camera);
		// With a rationale due, the click shows the dialog and requests nothing yet.
		shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
		button.performClick();
		assertNull(shadow.getLastRequestedPermission());
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idled so the dialog button's handling runs before the request is read.
		shadowOf(Looper.getMainLooper()).idle();
		final ShadowActivity.PermissionsRequest afterDialog = shadow.getLastRequestedPermission();
		assertEquals(100, afterDialog.requestCode);
		assertEquals(Manifest.permission.CAMERA, afterDialog.requestedPermissions[0]);
		// Without a rationale, a click requests at once: a new request object with the same code
		// 100, and no new dialog.
		shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, false);
		final Object dialog = ShadowDialog.getLatestDialog();
		button.performClick();
		assertNotSame(afterDialog, shadow.getLastRequestedPermission());
		assertEquals(100, shadow.getLastRequestedPermission().requestCode);
		assertEquals(dialog, ShadowDialog.getLatestDialog());
		// Results are fed in directly: a grant for code 100 starts the camera screen, a denial
		// disables the button.
		main.onRequestPermissionsResult(100, new String[] {Manifest.permission.CAMERA}, new int[] {PackageManager.PERMISSION_GRANTED});
		assertEquals(CameraActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
		main.onRequestPermissionsResult(100, new String[] {Manifest.permission.CAMERA}, new int[] {PackageManager.PERMISSION_DENIED});
		assertFalse(button.isEnabled());
	}

	/** A DELEGATE that names no class stops the camera screen from starting. */
	@Test
	public void unknownDelegateIsRefused()
	{
		final Intent intent = new Intent(app, CameraActivity.class).putExtra(DELEGATE, "com.belnevan.poster.activity.NoSuchActivity");
		// The delegate is checked while the activity is created, so create() itself throws.
		assertThrows(IllegalArgumentException.class, () -> Robolectric.buildActivity(CameraActivity.class, intent).create());
	}

	/** The flash button cycles on, auto, off and wraps, in its icon and in the camera's flash mode. */
	@Test
	public void flashCycles() throws Exception
	{
		final CameraActivity activity = openCamera(cameraIntent()).get();
		final ImageButton flash = (ImageButton) activity.findViewById(R.id.switchFlashModeButton);
		// Starts at off; the clicks give on, then auto, then off again, so the third click wraps
		// the cycle.
		assertEquals("off", camera(activity).getParameters().getFlashMode());
		final String[] modes = {"on", "auto", "off"};
		final int[] icons = {R.drawable.flash_on, R.drawable.flash_auto, R.drawable.flash_off};
		for (int i = 0; i < modes.length; i++)
		{
			flash.performClick();
			assertEquals(modes[i], camera(activity).getParameters().getFlashMode());
			// getCreatedFromResId names the drawable resource the button's icon was loaded from.
			assertEquals(icons[i], shadowOf(flash.getDrawable()).getCreatedFromResId());
		}
	}

	/** Back camera, device turned: the EXIF-rotated shot is cropped to the screen's square, upright as held. */
	@Test
	public void backShotFollowsDeviceOrientation() throws Exception
	{
		final ActivityController<CameraActivity> controller = openCamera(cameraIntent());
		// Each 90 degrees of tilt moves the blue quarter one corner clockwise: top-right at 90,
		// bottom-right at 180, bottom-left at 270.
		final String[] expected = {"GBGG", "GGGB", "GGBG"};
		for (int i = 0; i < expected.length; i++)
		{
			tilt(90 * (i + 1));
			assertEquals("device at " + 90 * (i + 1), expected[i], quadrants(decode(shoot(controller.get()))));
			// A settled pause and resume reopens the camera before the next shot.
			controller.pause().resume();
			settle();
		}
	}

	/** Front camera: the crop follows the device orientation for its facing, and the result is mirrored as the screen showed it. */
	@Test
	public void frontShotIsMirrored() throws Exception
	{
		final ActivityController<CameraActivity> controller = openCamera(cameraIntent());
		final int[] orientations = {0, 90, 270};
		// Front camera at tilt 0, 90 and 270 gives the same corners the back camera gives at those
		// tilts, so the mirror is undone in the result.
		final String[] expected = {"BGGG", "GBGG", "GGBG"};
		for (int i = 0; i < expected.length; i++)
		{
			// Switched in every round because the resume that ends each round reopens the back
			// camera.
			switchCamera(controller.get());
			tilt(orientations[i]);
			assertEquals("device at " + orientations[i], expected[i], quadrants(decode(shoot(controller.get()))));
			controller.pause().resume();
			settle();
		}
	}

	/** The switch reopens the front camera; a pause releases it, and the resume right after opens the back camera again. */
	@Test
	public void switchThenPauseAndResume() throws Exception
	{
		final ActivityController<CameraActivity> controller = openCamera(cameraIntent());
		final Camera back = camera(controller.get());
		// The switch releases the back camera and opens id 1; with the device upright the rotation
		// parameter equals the sensor orientation, 270 for the front and 90 for the back.
		switchCamera(controller.get());
		final Camera front = camera(controller.get());
		assertTrue(shadowOf(back).isReleased());
		assertEquals(1, ShadowCamera.getLastOpenedCameraId());
		assertEquals(270, front.getParameters().getInt("rotation"));
		// The resume opens id 0 again, not the camera that was open before the pause.
		controller.pause().resume();
		settle();
		assertTrue(shadowOf(front).isReleased());
		assertEquals(0, ShadowCamera.getLastOpenedCameraId());
		assertEquals(90, camera(controller.get()).getParameters().getInt("rotation"));
	}

	/** A touch in the square focuses there (front camera mirrored) and meters there where the camera can, the circle turns green or red and is reset after 1.5 s. */
	@Test
	public void touchFocus() throws Exception
	{
		final CameraActivity activity = openCamera(cameraIntent()).get();
		final View circle = activity.findViewById(R.id.cameraFocusCircle);
		final GradientDrawable background = (GradientDrawable) circle.getBackground();
		final Camera back = camera(activity);
		// A touch at the horizontal centre (x 360) and y 488 gives a focus area centred at -237 on
		// the camera's -1000 to 1000 axis; the front camera below gives +237, its mirror.
		assertEquals(-237, touch(activity, 360, 488).centerX());
		// The back camera allows no metering areas, so none are set.
		assertNull(back.getParameters().getMeteringAreas());
		assertEquals(View.VISIBLE, circle.getVisibility());
		// The circle is placed on layout, so the looper is idled first; its left edge then sits
		// half its height left of the touch's x, centring it there.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(360 - circle.getHeight() / 2, circle.getLeft());
		// The neutral colour while focus is pending.
		assertEquals(0x80FFFFFF, background.getColor().getDefaultColor());
		shadowOf(back).invokeAutoFocusCallback(true, back);
		// A successful focus callback turns the circle to the success colour; the failure below on
		// the front camera gives the failure colour.
		assertEquals(0x8000C853, background.getColor().getDefaultColor());
		// 1.5 s later the circle hides and the focus mode is back to continuous picture.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		assertEquals(View.INVISIBLE, circle.getVisibility());
		assertEquals(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE, back.getParameters().getFocusMode());
		switchCamera(activity);
		final Camera front = camera(activity);
		assertEquals(237, touch(activity, 360, 488).centerX());
		// The front camera can meter, so its metering area is set at the same mirrored point as
		// the focus area.
		assertEquals(237, front.getParameters().getMeteringAreas().get(0).rect.centerX());
		shadowOf(front).invokeAutoFocusCallback(false, front);
		assertEquals(0x80FF1744, background.getColor().getDefaultColor());
	}

	/** A busy camera, a failed binding or a failed switch leaves no camera and releases what was opened; the next resume opens the back camera. */
	@Test
	public void failedOpensLeaveNoCamera() throws Exception
	{
		ShotCamera.failing = "open";
		final ActivityController<CameraActivity> controller = openCamera(cameraIntent());
		// A RuntimeException from open leaves the preview without a camera instead of ending the
		// screen.
		assertNull(camera(controller.get()));
		// Here the open succeeds and the binding fails, so ShotCamera.opened holds that camera and
		// it must end up released.
		ShotCamera.failing = "bind";
		controller.pause().resume();
		settle();
		assertNull(camera(controller.get()));
		assertTrue(shadowOf(ShotCamera.opened).isReleased());
		ShotCamera.failing = null;
		controller.pause().resume();
		settle();
		final Camera back = camera(controller.get());
		// A switch whose open fails has already released the back camera, leaving no camera at
		// all.
		ShotCamera.failing = "open";
		switchCamera(controller.get());
		assertNull(camera(controller.get()));
		assertTrue(shadowOf(back).isReleased());
		ShotCamera.failing = null;
		controller.pause().resume();
		settle();
		// The last open went to id 0 and that camera is still live.
		assertEquals(0, ShadowCamera.getLastOpenedCameraId());
		assertFalse(shadowOf(camera(controller.get())).isReleased());
	}

	/** The preview detached while its camera opens releases that camera once it has opened. */
	@Test
	public void detachWhileOpeningReleasesTheCamera() throws Exception
	{
		// setup() without settle leaves the camera-opening tasks in the queue.
		final CameraActivity activity = Robolectric.buildActivity(CameraActivity.class, cameraIntent()).setup().get();
		final CameraPreview preview = activity.findViewById(R.id.cameraSurfaceView);
		// The first queued task runs before the detach and the next one after, so the preview
		// leaves the window between them.
		worker.submit(queued.remove(0)).get(30, TimeUnit.SECONDS);
		((ViewGroup) preview.getParent()).removeView(preview);
		worker.submit(queued.remove(0)).get(30, TimeUnit.SECONDS);
		settle();
		assertNull(preview.getCamera());
		assertTrue(shadowOf(ShotCamera.opened).isReleased());
	}

	private SensorManager sensors()
	{
		return (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
	}

	private Intent cameraIntent()
	{
		return new Intent(app, CameraActivity.class).putExtra(DELEGATE, EditActivity.class.getName());
	}

	private ActivityController<CameraActivity> openCamera(Intent intent) throws Exception
	{
		// setup() only queues the camera open; settle completes it, so the returned screen holds a
		// camera.
		final ActivityController<CameraActivity> controller = Robolectric.buildActivity(CameraActivity.class, intent).setup();
		settle();
		return controller;
	}

	/** Runs the queued AsyncTasks in order and the main looper until neither has work left. */
	private void settle() throws Exception
	{
		// The looper is idled first because tasks are queued from main-thread work; each task's
		// result is posted back to the main looper and may queue more tasks, hence the loop.
		shadowOf(Looper.getMainLooper()).idle();
		while (!queued.isEmpty())
		{
			// A task that takes more than 30 s makes get throw, which fails the test.
			worker.submit(queued.remove(0)).get(30, TimeUnit.SECONDS);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private static Camera camera(CameraActivity activity)
	{
		// Null when no camera is open, as the failure tests expect.
		return ((CameraPreview) activity.findViewById(R.id.cameraSurfaceView)).getCamera();
	}

	private void switchCamera(CameraActivity activity) throws Exception
	{
		activity.findViewById(R.id.switchCameraButton).performClick();
		// The click's effect runs on the main looper; two 250 ms advances let it run, then settle
		// runs the open tasks it queued.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
		settle();
	}

	/** Turns the device as the accelerometer reports it: 90 is left side up. */
	private void tilt(int degrees)
	{
		// At 0 degrees the reading is (0, 9.81), gravity along y, upright portrait; at 90 it is
		// about (-9.81, 0), left side up.
		final double angle = Math.toRadians(degrees);
		shadowOf(sensors()).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
				.setValues(new float[] {(float) (-9.81 * Math.sin(angle)), (float) (9.81 * Math.cos(angle)), 0f}).build());
	}

	private static android.graphics.Rect touch(CameraActivity activity, float x, float y)
	{
		final long now = SystemClock.uptimeMillis();
		// Only ACTION_DOWN is sent; the returned rect is the first focus area the touch set on the
		// camera.
		activity.findViewById(R.id.cameraSurfaceView).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		return camera(activity).getParameters().getFocusAreas().get(0).rect;
	}

	/**
	 * Takes a shot of the screen: red, its square (below the top bar) green with a blue top-left
	 * quarter. The camera's JPEG is the sensor's view of it with the EXIF orientation of the set
	 * rotation; returns the intent the crop started.
	 */
	private Intent shoot(CameraActivity activity) throws Exception
	{
		final View preview = activity.findViewById(R.id.cameraSurfaceView);
		final int width = preview.getWidth();
		// The square starts below the secondary controls bar and is as tall as the preview is
		// wide.
		final int top = activity.findViewById(R.id.cameraSecondaryControls).getHeight();
		final Bitmap screen = Bitmap.createBitmap(width, preview.getHeight(), Bitmap.Config.ARGB_8888);
		final Canvas canvas = new Canvas(screen);
		canvas.drawColor(Color.RED);
		// Each clipRect narrows the clip, so green fills only the width-by-width square and blue
		// only its top-left quarter.
		canvas.clipRect(0, top, width, top + width);
		canvas.drawColor(Color.GREEN);
		canvas.clipRect(0, top, width / 2, top + width / 2);
		canvas.drawColor(Color.BLUE);
		final Camera camera = camera(activity);
		final Matrix sensor = new Matrix();
		// getLastOpenedCameraId tells which camera the screen holds now.
		if (ShadowCamera.getLastOpenedCameraId() == Camera.CameraInfo.CAMERA_FACING_FRONT)
		{
			// Front: mirrored left to right, then turned 90 degrees clockwise, the inverse of what
			// a sensor at 270 needs to come upright.
			sensor.setScale(-1, 1);
			sensor.postRotate(90);
		}
		else
		{
			// Back: turned 90 degrees counter-clockwise, the inverse of the 90 the back sensor
			// needs.
			sensor.setRotate(-90);
		}
		final ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		Bitmap.createBitmap(screen, 0, 0, screen.getWidth(), screen.getHeight(), sensor, false).compress(Bitmap.CompressFormat.JPEG, 95, jpeg);
		activity.findViewById(R.id.shotButton).performClick();
		// The rotation parameter the screen set on the camera picks the EXIF orientation, which
		// the crop has to apply for the corners to come out as expected.
		ShotCamera.jpegCallback.onPictureTaken(withOrientation(jpeg.toByteArray(), camera.getParameters().getInt("rotation")), camera);
		final View progress = activity.findViewById(R.id.progressContainer);
		// The progress overlay shows while the crop task is queued and hides once settle has run
		// it.
		assertEquals(View.VISIBLE, progress.getVisibility());
		settle();
		assertEquals(View.INVISIBLE, progress.getVisibility());
		final Intent editor = shadowOf(activity).getNextStartedActivity();
		assertEquals(EditActivity.class.getName(), editor.getComponent().getClassName());
		return editor;
	}

	/** Inserts an EXIF block whose orientation tag says the given clockwise rotation. */
	private static byte[] withOrientation(byte[] jpeg, int degrees)
	{
		// Clockwise 90, 180 and 270 map to their EXIF orientation values; any other rotation, 0
		// included, gives 1.
		final byte tag = (byte) (degrees == 90 ? 6 : degrees == 180 ? 3 : degrees == 270 ? 8 : 1);
		final byte[] exif = {(byte) 0xFF, (byte) 0xE1, 0, 34, 'E', 'x', 'i', 'f', 0, 0, 'M', 'M', 0, 42, 0, 0, 0, 8,
				0, 1, 1, 18, 0, 3, 0, 0, 0, 1, 0, tag, 0, 0, 0, 0, 0, 0};
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The block is placed right after the two-byte start marker, ahead of the rest of the
		// file.
		out.write(jpeg, 0, 2);
		out.write(exif, 0, exif.length);
		out.write(jpeg, 2, jpeg.length - 2);
		return out.toByteArray();
	}

	private static Bitmap decode(Intent editor) throws Exception
	{
		try (FileInputStream in = new FileInputStream(((Uri) editor.getParcelableExtra("cropped_image")).getPath()))
		{
			// decodeStream returns null if the file holds no decodable image.
			return BitmapFactory.decodeStream(in);
		}
	}

	/** The main colour (R, G or B) near each corner: top-left, top-right, bottom-left, bottom-right. */
	private static String quadrants(Bitmap bitmap)
	{
		final StringBuilder result = new StringBuilder();
		// For a 640 crop, near is 40 and far is 599, so each point lies 40 px in from its corner.
		final int near = bitmap.getWidth() / 16;
		final int far = bitmap.getWidth() - 1 - near;
		for (int[] point : new int[][] {{near, near}, {far, near}, {near, far}, {far, far}})
		{
			final int pixel = bitmap.getPixel(point[0], point[1]);
			final int red = Color.red(pixel);
			final int green = Color.green(pixel);
			final int blue = Color.blue(pixel);
			// The strongest channel wins; a tie between green and blue reads as B.
			result.append(red > green && red > blue ? 'R' : green > blue ? 'G' : 'B');
		}
		return result.toString();
	}
}
