/*
 * Follows a picture from the gallery pick on the main screen through the crop screen to the editor
 * intent, and covers the crop screen's edge cases. picture() draws a black field with a
 * four-colour square, write() stores it in the cache directory, and it is handed over as a file or
 * content Uri. cropThrough drags the crop box, runs the crop task on its own thread and returns
 * the started intent. corners() reads the result back as letters, so each expected string shows
 * where the square landed and how it was turned.
 */
package com.belnevan.poster.crop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import com.edmodo.cropper.CropImageView;
import com.belnevan.android.commons.IdResources;
import com.belnevan.poster.PosterTestCase;
import com.belnevan.poster.R;
import com.belnevan.poster.activity.CropActivity;
import com.belnevan.poster.activity.EditActivity;
import com.belnevan.poster.activity.MainActivity;

public class GalleryCropTest extends PosterTestCase
{
	private static final String DELEGATE = "com.belnevan.android.commons.activity.DELEGATE";

	/** Gallery provider as a picker hands it over: a content Uri with a type and no extension. */
	public static class GalleryProvider extends ContentProvider
	{
		@Override public boolean onCreate() { return true; }
		/**
		 * Every Uri is reported as a PNG; the bytes themselves come from the input stream supplier
		 * registered in the test.
		 */
		@Override public String getType(Uri uri) { return "image/png"; }
		@Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
		@Override public Uri insert(Uri u, ContentValues v) { return null; }
		@Override public int delete(Uri u, String s, String[] a) { return 0; }
		@Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
	}

	/** Gallery pick to editor: the chooser, the pick of a PNG, the crop button, EditActivity with the bucket-size crop. */
	@Test
	public void pickedPictureIsCroppedIntoTheEditor() throws Exception
	{
		// The 600 square spans x 100 to 700 of the 800 by 600 picture and fills its height.
		File png = write(picture(800, 600, 100, 0, 600), Bitmap.CompressFormat.PNG, "picked");
		Uri picked = Uri.parse("content://media/external/images/media/12");
		// Registered under the "media" authority, so the picked content Uri resolves to this
		// provider and gets a type without a file extension.
		Robolectric.setupContentProvider(GalleryProvider.class, "media");
		// The resolver opens the picked Uri from the PNG on disk; the supplier can't throw the
		// checked FileNotFoundException, so it is rethrown as an AssertionError.
		shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(picked, () ->
		{
			try
			{
				return new FileInputStream(png);
			}
			catch (java.io.FileNotFoundException e)
			{
				throw new AssertionError(e);
			}
		});
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		pick(main, picked);
		IntentForResult crop = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(CropActivity.class.getName(), crop.intent.getComponent().getClassName());
		// The crop screen gets the picked Uri unchanged and passes it on to the editor.
		assertEquals(picked, crop.intent.getParcelableExtra("source_uri_extra"));
		assertEquals(EditActivity.class.getName(), crop.intent.getStringExtra(DELEGATE));

		// No drag: the box stays where the crop screen placed it.
		Intent edit = cropThrough(cropScreen(crop.intent), 0, 0);
		assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
		assertEquals(picked, edit.getParcelableExtra("source_uri_extra"));
		Bitmap result = cropped(edit);
		// The square comes out scaled to 640 by 640, and "RGYB" reads its colours clockwise from
		// the top left as drawn, so nothing was turned or mirrored.
		assertEquals(640, result.getWidth());
		assertEquals(640, result.getHeight());
		assertEquals("RGYB", corners(result));
	}

	/** A picked file is taken by its extension: a PNG goes to the crop screen, a text file gets the toast and stays. */
	@Test
	public void onlyImagesAreTakenFromThePicker() throws Exception
	{
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Neither file is created, so the decision rests on the Uri alone.
		pick(main, Uri.fromFile(file("notes.txt")));
		assertNull(shadowOf(main).getNextStartedActivityForResult());
		assertEquals(main.getString(R.string.cannot_load_image), ShadowToast.getTextOfLatestToast());
		assertTrue(!main.isFinishing());

		pick(main, Uri.fromFile(file("a.png")));
		assertEquals(CropActivity.class.getName(), shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
	}

	/** The box dragged to the picture's square on the EXIF-turned preview is mapped back to the stored source, and the crop is turned the same way. */
	@Test
	public void exifRotationIsMappedBack() throws Exception
	{
		int[] orientations = { ExifInterface.ORIENTATION_ROTATE_90, ExifInterface.ORIENTATION_ROTATE_180, ExifInterface.ORIENTATION_ROTATE_270 };
		// Each drag pushes the box towards the side where the picture's left-hand square ends up
		// after the turn: up for 90, right for 180, down for 270.
		int[][] drags = { { 0, -1000 }, { 1000, 0 }, { 0, 1000 } };
		// For 90 the clockwise turn moves blue from bottom-left to top-left and red from top-left
		// to top-right, read clockwise as B R G Y.
		String[] expected = { "BRGY", "YBRG", "GYBR" };
		for (int i = 0; i < orientations.length; i++)
		{
			// A 600 by 400 JPEG with its 400 square on the left; the orientation tag is written
			// into the file afterwards.
			File jpeg = write(picture(600, 400, 0, 0, 400), Bitmap.CompressFormat.JPEG, "turned" + i + ".jpg");
			ExifInterface exif = new ExifInterface(jpeg.getPath());
			exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientations[i]));
			exif.saveAttributes();
			Bitmap result = cropped(cropThrough(cropScreen(cropIntent(jpeg)), drags[i][0], drags[i][1]));
			assertEquals("orientation " + orientations[i], expected[i], corners(result));
		}
	}

	/** A source larger than the screen is previewed at sample size 2, and the box is scaled back by it for the crop. */
	@Test
	public void largeSourceIsSampledAndScaledBack() throws Exception
	{
		// 1000 by 800 with an 800 square from x 100.
		File png = write(picture(1000, 800, 100, 0, 800), Bitmap.CompressFormat.PNG, "large.png");
		Activity screen = cropScreen(cropIntent(png));
		// The preview is sampled at 2, so the box over the square measures about 400 preview
		// pixels (within 2); the crop scales it back to 800 source pixels before the 640 output.
		assertEquals(400f, ((CropImageView) screen.findViewById(R.id.crop_view)).getActualCropRect().width(), 2f);
		Bitmap result = cropped(cropThrough(screen, 0, 0));
		assertEquals(640, result.getWidth());
		assertEquals("RGYB", corners(result));
	}

	/** The back button finishes the crop screen. */
	@Test
	public void backFinishesTheCropScreen() throws Exception
	{
		File png = write(picture(80, 60, 10, 0, 60), Bitmap.CompressFormat.PNG, "small.png");
		Activity activity = cropScreen(cropIntent(png));
		activity.findViewById(R.id.button_back).performClick();
		assertTrue(activity.isFinishing());
	}

	/** A source that is gone by the time of the crop ends the crop without starting the editor. */
	@Test
	public void goneSourceStartsNothing() throws Exception
	{
		File png = write(picture(80, 60, 10, 0, 60), Bitmap.CompressFormat.PNG, "gone.png");
		Activity activity = cropScreen(cropIntent(png));
		// Deleted after the screen has loaded its preview, so only the crop's own read fails;
		// cropThrough then finds no started intent and returns null.
		assertTrue(png.delete());
		assertNull(cropThrough(activity, 0, 0));
	}

	/** The crop screen left while its crop runs starts nothing. */
	@Test
	public void leftDuringTheCropStartsNothing() throws Exception
	{
		File png = write(picture(80, 60, 10, 0, 60), Bitmap.CompressFormat.PNG, "left.png");
		ActivityController<CropActivity> controller = Robolectric.buildActivity(CropActivity.class, cropIntent(png)).setup();
		List<Runnable> queued = new ArrayList<>();
		// The override is set after setup, so the queue holds only the task the crop click starts.
		ShadowPausedAsyncTask.overrideExecutor(queued::add);
		controller.get().findViewById(R.id.button_crop).performClick();
		// Destroyed before the task runs; running it on the test thread and idling then delivers
		// its result to a screen that is gone.
		controller.pause().stop().destroy();
		queued.forEach(Runnable::run);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(controller.get()).getNextStartedActivity());
	}

	/** The crop screen recreated, as on a turn of the device, holds its one crop screen again. */
	@Test
	public void recreatedScreenHoldsOneFragment() throws Exception
	{
		File png = write(picture(80, 60, 10, 0, 60), Bitmap.CompressFormat.PNG, "kept.png");
		Activity activity = Robolectric.buildActivity(CropActivity.class, cropIntent(png)).setup().recreate().get();
		// One child in the container, so recreation doesn't add a second fragment view.
		assertEquals(1, ((ViewGroup) activity.findViewById(IdResources.fragmentContainer)).getChildCount());
	}

	/** Taps the gallery button, checks the chooser it starts and returns the picked Uri to the main screen. */
	private static void pick(MainActivity main, Uri picked)
	{
		main.findViewById(R.id.button_media).performClick();
		// Idled so work the click posted runs before the started intent is read.
		shadowOf(Looper.getMainLooper()).idle();
		IntentForResult chooser = shadowOf(main).getNextStartedActivityForResult();
		// receiveResult below routes the reply to MainActivity by this request code, 101.
		assertEquals(101, chooser.requestCode);
		assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
		Intent content = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_GET_CONTENT, content.getAction());
		assertEquals("image/*", content.getType());
		// RESULT_OK with the picked Uri as the data, as a picker returns it.
		shadowOf(main).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(picked));
	}

	private static Bitmap cropped(Intent edit) throws Exception
	{
		try (FileInputStream in = new FileInputStream(((Uri) edit.getParcelableExtra("cropped_image")).getPath()))
		{
			return BitmapFactory.decodeStream(in);
		}
	}

	private static Intent cropIntent(File source)
	{
		return new Intent(RuntimeEnvironment.getApplication(), CropActivity.class)
				.putExtra("source_uri_extra", Uri.fromFile(source)).putExtra(DELEGATE, EditActivity.class.getName());
	}

	private static Activity cropScreen(Intent intent)
	{
		Activity activity = Robolectric.buildActivity(CropActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/** Drags the box from its centre by dx, dy, clicks crop, awaits the crop task and returns the intent it starts. */
	private static Intent cropThrough(Activity activity, float dx, float dy) throws Exception
	{
		View cropView = activity.findViewById(R.id.crop_view);
		float x = cropView.getWidth() / 2f, y = cropView.getHeight() / 2f;
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
		for (int i = 0; i < actions.length; i++)
		{
			// Down at the centre at time 0, then move and up offset by dx, dy at times 1 and 2: a
			// drag of the whole box.
			MotionEvent event = MotionEvent.obtain(0, i, actions[i], x + (i > 0 ? dx : 0), y + (i > 0 ? dy : 0), 0);
			cropView.dispatchTouchEvent(event);
			event.recycle();
		}
		View progress = activity.findViewById(R.id.progressContainer);
		ExecutorService background = Executors.newSingleThreadExecutor();
		// A new single thread for each call; after the click, shutdown lets the submitted crop
		// task finish and awaitTermination waits up to 30 s for it.
		ShadowPausedAsyncTask.overrideExecutor(background);
		activity.findViewById(R.id.button_crop).performClick();
		// Visible right after the click, before the task has run.
		assertEquals(View.VISIBLE, progress.getVisibility());
		background.shutdown();
		assertTrue(background.awaitTermination(30, TimeUnit.SECONDS));
		// Idling delivers the task's result on the main thread, which hides the progress and
		// starts the next activity.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.INVISIBLE, progress.getVisibility());
		// Null when the crop started nothing.
		return shadowOf(activity).getNextStartedActivity();
	}

	/** Black picture with a square of four colours: red, green / blue, yellow. */
	private static Bitmap picture(int width, int height, int left, int top, int side)
	{
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.BLACK);
		int[] colours = { Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW };
		Paint paint = new Paint();
		int half = side / 2;
		// i % 2 picks the column and i / 2 the row: red top-left, green top-right, blue
		// bottom-left, yellow bottom-right; for picture(80, 60, 10, 0, 60), half is 30 and green
		// covers x 40 to 70, y 0 to 30.
		for (int i = 0; i < 4; i++)
		{
			paint.setColor(colours[i]);
			int x = left + (i % 2) * half;
			int y = top + (i / 2) * half;
			canvas.drawRect(x, y, x + half, y + half, paint);
		}
		return bitmap;
	}

	/** The colours near the corners, clockwise from the top left, as letters R G B Y (K for black). */
	private static String corners(Bitmap bitmap)
	{
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		// For a 640 result the inset is 10, so the points sit at 10 and 630.
		int inset = w / 64;
		// Clockwise order puts bottom-right before bottom-left, so the square drawn by picture()
		// reads "RGYB", not its drawing order.
		int[][] points = { { inset, inset }, { w - inset, inset }, { w - inset, h - inset }, { inset, h - inset } };
		StringBuilder result = new StringBuilder();
		for (int[] p : points)
		{
			int c = bitmap.getPixel(p[0], p[1]);
			// A channel counts as on above 127; red and green together read as Y, none at all as
			// K.
			boolean r = Color.red(c) > 127, g = Color.green(c) > 127, b = Color.blue(c) > 127;
			result.append(r && g ? 'Y' : r ? 'R' : g ? 'G' : b ? 'B' : 'K');
		}
		return result.toString();
	}

	private static File file(String name)
	{
		return new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
	}

	private static File write(Bitmap bitmap, Bitmap.CompressFormat format, String name) throws Exception
	{
		File file = file(name);
		try (FileOutputStream out = new FileOutputStream(file))
		{
			// Quality 100 matters only for JPEG; PNG is lossless.
			bitmap.compress(format, 100, out);
		}
		return file;
	}
}
