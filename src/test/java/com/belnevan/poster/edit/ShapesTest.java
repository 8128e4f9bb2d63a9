/*
 * Drives the editor's shape items through simulated clicks and touches, then checks what appears
 * on screen. Each test opens the editor with openEditor, adds a shape with the add-shape button
 * and takes the newest item with lastItem. Input then goes in through the RasterBrushRig helpers
 * or the local pinch builder. These dispatch straight to views, so the activity's own touch
 * routing decides which shape gets each finger. Rendering is checked by drawing a shape's content
 * view to a bitmap and reading pixels.
 */
package com.belnevan.poster.edit;

import static com.belnevan.poster.edit.RasterBrushRig.click;
import static com.belnevan.poster.edit.RasterBrushRig.drag;
import static com.belnevan.poster.edit.RasterBrushRig.draw;
import static com.belnevan.poster.edit.RasterBrushRig.lastItem;
import static com.belnevan.poster.edit.RasterBrushRig.openEditor;
import static com.belnevan.poster.edit.RasterBrushRig.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.PictureDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import com.belnevan.android.commons.IdResources;
import com.belnevan.android.commons.activity.fragments.DrawableArrayAdapter;
import com.belnevan.android.commons.view.EditableShapeView;
import com.belnevan.poster.PosterTestCase;
import com.belnevan.poster.R;
import com.belnevan.poster.activity.EditActivity;

import it.sephiroth.android.library.widget.HListView;

public class ShapesTest extends PosterTestCase
{
	/** The shape button adds the SVG circle shape_1, drawn, in shape mode; a pick in the list turns it into the square, which the list finds again. */
	@Test
	public void shapeAddedThenChangedFromList()
	{
		final EditActivity activity = openEditor();
		click(activity.findViewById(R.id.button_add_shape));
		final EditableShapeView shape = (EditableShapeView) lastItem(activity);
		final ViewGroup list = activity.findViewById(R.id.shapes_list);
		// A visible parent of the shapes list shows that adding a shape opened shape mode.
		assertEquals(View.VISIBLE, ((View) list.getParent()).getVisibility());
		assertTrue(shape.getShapeDrawable() instanceof PictureDrawable);
		// shape_1 is a red circle of radius 28 in 64x64, shape_2 a blue square from 6 to 58.
		final View content = shape.findViewById(IdResources.content_view);
		// Drawing the content at its own size gives a bitmap 64 pixels wide, so pixel coordinates
		// match the shape's own units.
		Bitmap drawn = draw(content);
		assertEquals(64, drawn.getWidth());
		assertEquals(0xFFE53935, drawn.getPixel(32, 32));
		// (8, 8) lies about 33.9 from the centre (32, 32), beyond the circle's radius of 28, so it
		// is transparent. The square spans 6 to 58 and covers it, which is what tells the two
		// shapes apart.
		assertEquals(0, drawn.getPixel(8, 8));

		// Clicking the second list entry swaps the drawable of the current shape in place, so the
		// same content view is drawn again.
		click(list.getChildAt(1));
		drawn = draw(content);
		assertEquals(0xFF1E88E5, drawn.getPixel(32, 32));
		assertEquals(0xFF1E88E5, drawn.getPixel(8, 8));
		assertTrue(list.getChildAt(1).isActivated());
		final DrawableArrayAdapter shapes = (DrawableArrayAdapter) ((HListView) list).getAdapter();
		// The adapter's reverse lookup on the shape's new drawable must give the clicked position,
		// 1.
		assertEquals(1, shapes.indexOfDrawable((PictureDrawable) shape.getShapeDrawable()));
	}

	/** Tapping the lower of two overlapping shapes gives it the focus and draws it above the other. */
	@Test
	public void tappedShapeComesToTheFront()
	{
		final EditActivity activity = openEditor();
		final ViewGroup holder = activity.findViewById(R.id.content_holder);
		click(activity.findViewById(R.id.button_add_shape));
		final View lower = lastItem(activity);
		click(activity.findViewById(R.id.button_add_shape));
		final View upper = lastItem(activity);
		// The middle of the new shape. Both shapes are added at the same spot, so this point hits
		// both, and the upper one takes it.
		final float x = upper.getWidth() / 2f;
		final float y = upper.getHeight() / 2f;
		// Dragging by (x, y) from the middle moves the upper shape by half its size. It then
		// covers only part of the lower one and leaves the lower one's top-left quarter uncovered.
		drag(holder, x, y, 2 * x, 2 * y);
		// A left edge starting at 0 plus a move of x gives x.
		assertEquals(x, upper.getX(), 0.01f);
		assertTrue(holder.indexOfChild(upper) > holder.indexOfChild(lower));

		// (x/2, y/2) lies inside the lower shape but left of and above the moved upper one, so
		// only the lower shape can take this tap.
		touch(holder, MotionEvent.ACTION_DOWN, x / 2, y / 2);
		touch(holder, MotionEvent.ACTION_UP, x / 2, y / 2);
		assertTrue(lower.isSelected());
		assertFalse(upper.isSelected());
		// The lower shape now has the higher child index, and a later child is drawn on top.
		assertTrue(holder.indexOfChild(lower) > holder.indexOfChild(upper));
	}

	/** A pinch scales the shape, and on release the scale becomes its real size. */
	@Test
	public void pinchBecomesRealSizeOnRelease()
	{
		final EditActivity activity = openEditor();
		click(activity.findViewById(R.id.button_add_shape));
		final View shape = lastItem(activity);
		final View content = shape.findViewById(IdResources.content_view);
		final View holder = activity.findViewById(R.id.content_holder);
		// The first finger on the shape, the second beyond the painter: both go to the shape.
		final float x = shape.getWidth() / 2f;
		final float y = shape.getHeight() / 2f;
		// 10 pixels past the holder's right edge, outside the painter.
		final float right = holder.getWidth() + 10;
		pinch(holder, MotionEvent.ACTION_DOWN, x, y, 0);
		// Pointer index 1 goes into the action's index bits, so this is the second finger landing
		// while the first stays down.
		pinch(holder, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, x, y, right);
		for (int i = 1; i <= 10; i++)
		{
			// Each move spreads the fingers 10 more pixels, 100 in all after ten steps, which must
			// drive the scale above 1.1.
			pinch(holder, MotionEvent.ACTION_MOVE, x, y, right + 10 * i);
		}
		final float scale = content.getScaleX();
		assertTrue(scale > 1.1f);
		// The pointer-up still carries both pairs. The final up carries the first finger alone,
		// because x1 is 0.
		pinch(holder, MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, x, y, right + 100);
		pinch(holder, MotionEvent.ACTION_UP, x, y, 0);
		// Runs what the release posted, which is where the scale is turned into a size.
		ShadowLooper.idleMainLooper();
		assertEquals(1, content.getScaleX(), 0);
		// The new size is the 64-pixel base times the scale, truncated: a scale of 1.5 would give
		// 96.
		assertEquals((int) (64 * scale), content.getWidth());
		assertEquals((int) (64 * scale), content.getHeight());
	}

	/** One event with the first finger at (x0, y0) and, when x1 is not 0, the second at (x1, y0). */
	private static void pinch(final View view, final int action, final float x0, final float y0, final float x1)
	{
		// A second x of 0 means one finger, so a second finger can never be placed at exactly x 0.
		final int count = x1 == 0 ? 1 : 2;
		final MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		final MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++)
		{
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = i == 0 ? x0 : x1;
			coords[i].y = y0;
		}
		final long now = SystemClock.uptimeMillis();
		// Every event gets the same down and event time. The arguments after the coordinates are
		// meta state, button state, x and y precision, device id, edge flags, source and flags;
		// all are zero except the precisions.
		final MotionEvent event = MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}
}
