/*
 * Tests for raster items. Each test adds an item through a kind's button in the rig's editor, then
 * reads the item's ImageView drawable, its ColorMatrixColorFilter and its scale. It also checks
 * the brightness bar, contrast bar and thumbnail list that all items share. The shared bars must
 * store their positions per item and restore them when an item is focused again. Helpers read the
 * shown bitmap, copy out the filter's 20-value colour matrix and drag the scale handle.
 */
package com.belnevan.poster.edit;

import static com.belnevan.poster.edit.RasterBrushRig.click;
import static com.belnevan.poster.edit.RasterBrushRig.decodeRaw;
import static com.belnevan.poster.edit.RasterBrushRig.draw;
import static com.belnevan.poster.edit.RasterBrushRig.lastItem;
import static com.belnevan.poster.edit.RasterBrushRig.openEditor;
import static com.belnevan.poster.edit.RasterBrushRig.touch;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import com.belnevan.android.commons.IdResources;
import com.belnevan.android.commons.activity.fragments.ResourceItem;
import com.belnevan.android.commons.activity.fragments.ThumbnailAdapter;
import com.belnevan.android.commons.cache.ColorMatrixUtils;
import com.belnevan.android.commons.view.EditableRasterView;
import com.belnevan.poster.PosterTestCase;
import com.belnevan.poster.R;
import com.belnevan.poster.activity.EditActivity;
import com.belnevan.poster.resources.PosterResources;

import it.sephiroth.android.library.widget.HListView;

public class RasterItemsTest extends PosterTestCase
{
	/** A kind's button adds a centred item showing its first image with the kind's list; a thumbnail tap swaps the image, and one that fails to load leaves the item empty. */
	@Test
	public void buttonAddsFirstImageAndThumbnailSwapsIt()
	{
		final EditActivity activity = openEditor();
		click(activity.findViewById(R.id.button_add_hat));
		final EditableRasterView item = (EditableRasterView) lastItem(activity);
		final View holder = activity.findViewById(R.id.content_holder);
		// The button id selects the kind's ResourceItem array; the item must show the array's
		// first entry.
		final ResourceItem[] hats = PosterResources.maskItemsByButton.get(R.id.button_add_hat);
		assertEquals(hats[0].contentId, item.getRasterContentId());
		assertTrue(image(item).sameAs(decodeRaw(hats[0].contentId)));
		assertEquals(View.VISIBLE, item.getVisibility());
		// Centring means equal space on both sides; for example, an 800 px holder and a 300 px
		// item give x = 250.
		assertEquals((holder.getWidth() - item.getWidth()) / 2, item.getX(), 0);
		assertEquals((holder.getHeight() - item.getHeight()) / 2, item.getY(), 0);

		final HListView list = activity.findViewById(R.id.raster_content_list);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.raster_content_redactor).getVisibility());
		// One list child per resource, so all thumbnails must be laid out at once.
		assertEquals(hats.length, list.getChildCount());
		assertEquals(hats[3], list.getAdapter().getItem(3));
		assertTrue(list.getChildAt(0).isActivated());

		click(list.getChildAt(2));
		assertEquals(hats[2].contentId, item.getRasterContentId());
		assertTrue(image(item).sameAs(decodeRaw(hats[2].contentId)));
		assertTrue(list.getChildAt(2).isActivated());

		// shape_1 does not load as a raster here, so the content view is left with no drawable.
		item.setRasterContentId(R.raw.shape_1);
		assertNull(((ImageView) item.findViewById(IdResources.content_view)).getDrawable());
		// Rendering the empty item must not throw.
		draw(item);
	}

	/** Each item keeps its own bar positions and matrix; a new item starts at the centre; refocusing brings its kind back. */
	@Test
	public void barPositionsKeptPerItem()
	{
		final EditActivity activity = openEditor();
		final SeekBar brightness = activity.findViewById(R.id.brightness_bar);
		final SeekBar contrast = activity.findViewById(R.id.contrast_bar);
		click(activity.findViewById(R.id.button_add_mask));
		final EditableRasterView mask = (EditableRasterView) lastItem(activity);
		// Brightness 80 is stored for the mask.
		brightness.setProgress(80);
		// Adding the animal focuses it and resets both bars to the centre value of 50.
		click(activity.findViewById(R.id.button_add_animal));
		final EditableRasterView animal = (EditableRasterView) lastItem(activity);
		assertEquals(50, brightness.getProgress());
		assertEquals(50, contrast.getProgress());
		contrast.setProgress(20);

		touch(mask, MotionEvent.ACTION_DOWN, mask.getWidth() / 2, mask.getHeight() / 2);
		touch(mask, MotionEvent.ACTION_UP, mask.getWidth() / 2, mask.getHeight() / 2);
		// touch does not idle, so the looper is run here before the bars are read.
		ShadowLooper.idleMainLooper();
		assertEquals(80, brightness.getProgress());
		assertEquals(50, contrast.getProgress());
		final HListView list = activity.findViewById(R.id.raster_content_list);
		assertEquals(R.id.button_add_mask, ((ThumbnailAdapter) list.getAdapter()).getSourceId());
		// Worked through: brightness 80 becomes a red offset of 80 - 50 = 30 with scale 1, while
		// the animal's contrast 20 becomes a scale of 0.7 with offset 0.
		assertEquals(30, matrix(mask)[4], 0);
		assertEquals(1, matrix(mask)[0], 0);
		assertEquals(0, matrix(animal)[4], 0);
		assertEquals(0.7f, matrix(animal)[0], 1e-6);
	}

	/** Brightness is the offset and contrast the scale of one matrix, neutral again at the centre, and both clamped. */
	@Test
	public void brightnessAndContrastWrittenIntoMatrixAndClamped()
	{
		final EditActivity activity = openEditor();
		final SeekBar brightness = activity.findViewById(R.id.brightness_bar);
		final SeekBar contrast = activity.findViewById(R.id.contrast_bar);
		click(activity.findViewById(R.id.button_add_glasses));
		final EditableRasterView item = (EditableRasterView) lastItem(activity);
		brightness.setProgress(100);
		contrast.setProgress(0);
		// Row-major 4 by 5 matrix: the diagonal holds the red, green and blue scale and the fifth
		// column their offset, while alpha is untouched. Brightness 100 gives offset +50 and
		// contrast 0 gives scale 0.5.
		assertArrayEquals(new float[] {0.5f, 0, 0, 0, 50, 0, 0.5f, 0, 0, 50, 0, 0, 0.5f, 0, 50, 0, 0, 0, 1, 0}, matrix(item), 0);
		brightness.setProgress(50);
		contrast.setProgress(50);
		assertArrayEquals(new ColorMatrix().getArray(), matrix(item), 0);

		final float[] m = new ColorMatrix().getArray();
		// Out-of-range values are fed straight to the utilities: brightness -80 must stop at an
		// offset of -50, and the contrast call must yield a scale of 1.5.
		ColorMatrixUtils.applyBrightness(m, -80, 50);
		ColorMatrixUtils.applyContrast(m, 90, 50);
		assertArrayEquals(new float[] {1.5f, 0, 0, 0, -50, 0, 1.5f, 0, 0, -50, 0, 0, 1.5f, 0, -50, 0, 0, 0, 1, 0}, m, 0);
	}

	/** Dragging the scale handle scales the item only within 0.45 and 2.5 of its size. */
	@Test
	public void scaleStaysWithinBounds()
	{
		final EditActivity activity = openEditor();
		click(activity.findViewById(R.id.button_add_mustache));
		final View item = lastItem(activity);
		// 25 steps of 1.1 take the finger from 40 px to about 433 px from the centre, far past 2.5
		// times, so the scale must stop at 2.5. The lower bound checks that it got within one step
		// of that limit.
		stretch(item, 1.1f);
		assertTrue(item.getScaleX() <= 2.5f && item.getScaleX() > 2.5f / 1.1f);
		// This starts from the enlarged item; 25 steps of 0.9 bring the finger to about 3 px, so
		// the scale must stop at 0.45.
		stretch(item, 0.9f);
		assertTrue(item.getScaleX() >= 0.45f && item.getScaleX() < 0.45f / 0.9f);
	}

	/** A large image is decoded within the screen width, and the new item is shrunk to fit the content area. */
	@Test
	public void largeImageFitsContentArea()
	{
		final EditActivity activity = openEditor();
		final ByteArrayOutputStream png = new ByteArrayOutputStream();
		// A blank 1280 by 640 PNG, twice as wide as it is tall and wider than the screen.
		Bitmap.createBitmap(1280, 640, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		final Resources base = activity.getResources();
		// These resources return that PNG for every raw id, so whatever id the item asks for, it
		// decodes the large image.
		final Resources resources = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration())
		{
			@Override
			public InputStream openRawResource(final int id)
			{
				return new ByteArrayInputStream(png.toByteArray());
			}
		};
		// Wrapping the activity hands those resources to the item while keeping everything else
		// from the activity.
		final Context context = new ContextWrapper(activity)
		{
			@Override
			public Resources getResources()
			{
				return resources;
			}
		};
		final ViewGroup holder = activity.findViewById(R.id.content_holder);
		final EditableRasterView item = new EditableRasterView(context);
		item.setRasterContentId(R.raw.masks_03);
		item.setMaxSize(holder.getWidth(), holder.getHeight());
		// -2 is WRAP_CONTENT for both width and height.
		holder.addView(item, -2, -2);
		// Lets posted work run before the image and sizes are read.
		ShadowLooper.idleMainLooper();

		final int screenWidth = base.getDisplayMetrics().widthPixels;
		final int margin = base.getDimensionPixelSize(R.dimen.mask_margin);
		// The decoded width equals the screen width and the 2:1 shape is kept; for example, a 1080
		// px screen gives 1080 by 540.
		assertEquals(screenWidth, image(item).getWidth());
		assertEquals(screenWidth / 2, image(item).getHeight());
		// The scale is the smaller of the holder's ratios to the item's full size, including a
		// margin on each side, less 0.2. For example, a 1000 by 1000 holder, a 1080 px screen and
		// a 20 px margin give min(1000/1120, 1000/580) - 0.2 ≈ 0.693.
		final float fit = Math.min((float) holder.getWidth() / (screenWidth + 2 * margin),
				(float) holder.getHeight() / (screenWidth / 2 + 2 * margin)) - 0.2f;
		assertEquals(fit, item.getScaleX(), 1e-6);
		assertTrue(item.getWidth() * item.getScaleX() < holder.getWidth());
	}

	private static Bitmap image(final View item)
	{
		// The casts assume a BitmapDrawable is shown, so the failed-load check reads getDrawable
		// directly instead.
		return ((BitmapDrawable) ((ImageView) item.findViewById(IdResources.content_view)).getDrawable()).getBitmap();
	}

	private static float[] matrix(final EditableRasterView item)
	{
		// The filter's matrix is copied into a fresh ColorMatrix, and getArray gives its 20 floats
		// in row order.
		final ColorMatrix matrix = new ColorMatrix();
		((ColorMatrixColorFilter) item.getColorFilter()).getColorMatrix(matrix);
		return matrix.getArray();
	}

	/** Drags the item's scale handle outward (factor over 1) or inward, 25 steps of that factor. */
	private static void stretch(final View item, final float factor)
	{
		final View handle = item.findViewById(IdResources.scale_rotate_image_view);
		final int[] location = new int[2];
		((View) item.getParent()).getLocationOnScreen(location);
		// The points are in screen coordinates: the parent's on-screen origin plus the item's
		// centre.
		final float x = location[0] + item.getX() + item.getWidth() / 2f;
		final float y = location[1] + item.getY() + item.getHeight() / 2f;
		// The finger starts 40 px right of the centre; multiplying by the factor each step makes
		// the distance ratio, and so the requested scale, grow or shrink geometrically.
		float distance = 40;
		touch(handle, MotionEvent.ACTION_DOWN, x + distance, y);
		for (int i = 0; i < 25; i++)
		{
			distance *= factor;
			touch(handle, MotionEvent.ACTION_MOVE, x + distance, y);
		}
		touch(handle, MotionEvent.ACTION_UP, x + distance, y);
	}
}
