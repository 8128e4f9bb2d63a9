/*
 * Tests for item gestures and editor modes, driven through TextGestureEditor. Each gesture step is
 * passed as a float array holding one x,y pair per finger. The checks read view state (position,
 * width, rotation, alpha, touch acceptance and child order in the content holder), not pixels. The
 * helpers build mirrored two-finger positions, copy the holder's child order, probe whether a view
 * accepts a press, and send a full back key press.
 */
package com.belnevan.poster.edit;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import com.belnevan.android.commons.view.EditableTextView;
import com.belnevan.android.commons.view.StrokePainterView;
import com.belnevan.poster.PosterTestCase;
import com.belnevan.poster.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class GesturesTest extends PosterTestCase
{
	/** A drag, a pinch and a two-finger turn fed to the content area move, scale and rotate the text item; its delete handle removes it. */
	@Test
	public void itemIsMovedScaledTurnedAndDeleted() throws Exception
	{
		final TextGestureEditor editor = TextGestureEditor.open();
		final EditableTextView item = editor.addText("Poster text");
		final float y = item.getY() + item.getHeight() / 2f;
		final float startX = item.getX();
		// One finger moves through frames at +40, +10, -20 and -80 from the item's left edge. The
		// total travel of -120 is the expected shift in x, while the vertical centre must stay
		// put.
		editor.gesture(new float[] {startX + 40, y}, new float[] {startX + 10, y}, new float[] {startX - 20, y}, new float[] {startX - 80, y});
		assertEquals(startX - 120, item.getX(), 0.01f);
		assertEquals(y, item.getY() + item.getHeight() / 2f, 0.01f);

		final int width = item.getWidth();
		final float textSize = ((TextView) item.getChildAt(0)).getTextSize();
		final float x = item.getX() + width / 2f;
		// Two fingers spread horizontally at radii 90, 95, 110, 125 and 140. The assertion expects
		// a factor of 140/110 ≈ 1.27, not 140/90, so the first two frames must not count toward
		// the scale; the tolerance is 3% of the width.
		editor.gesture(pair(x, y, 90, 0), pair(x, y, 95, 0), pair(x, y, 110, 0), pair(x, y, 125, 0), pair(x, y, 140, 0));
		assertEquals(width * 140f / 110f, item.getWidth(), width * 0.03f);
		assertTrue(((TextView) item.getChildAt(0)).getTextSize() > textSize);
		assertEquals(0, item.getRotation(), 0.01f);

		final float turnX = item.getX() + item.getWidth() / 2f;
		// The fingers stay 200 px apart around the item's centre and turn through 0, 10, 20 and 30
		// degrees. The whole 30 degrees must appear as rotation, with the centre unmoved.
		editor.gesture(pair(turnX, y, 100, 0), pair(turnX, y, 100, 10), pair(turnX, y, 100, 20), pair(turnX, y, 100, 30));
		assertEquals(30, item.getRotation(), 0.01f);
		assertEquals(turnX, item.getX() + item.getWidth() / 2f, 0.01f);

		item.findViewById(R.id.delete_text_image_view).performClick();
		editor.idle();
		// Only the painter and the watermark remain once the single text item is deleted, and
		// deleting the active item also ends its mode.
		assertEquals(2, editor.content.getChildCount());
		assertFalse(editor.inMode());
	}

	/** The aux button puts the active item just below the nearest lower item that overlaps it, never below the first child. */
	@Test
	public void layerDownGoesBelowTheNearestOverlappingItem() throws Exception
	{
		final TextGestureEditor editor = TextGestureEditor.open();
		final View painter = editor.content.getChildAt(0);
		final View watermark = editor.content.findViewById(R.id.watermark);
		final View low = editor.addText("Low");
		final View mid = editor.addText("Mid");
		final View away = editor.addText("Away");
		final float x = away.getX() + away.getWidth() / 2f;
		final float y = away.getY() + away.getHeight() / 2f;
		// Dragging Away 120 px down moves it clear of the centred items, so it stops counting as
		// an overlapping neighbour for Top.
		editor.gesture(new float[] {x, y}, new float[] {x, y + 60}, new float[] {x, y + 120});
		final View top = editor.addText("Top");

		// The expected lists imply a start order of painter, Low, Mid, Away, Top, watermark. The
		// first press skips Away, which no longer overlaps, and places Top just under Mid. The
		// second press places it under Low. The third finds only the painter below, and the first
		// child is never passed, so the order stays.
		editor.click(R.id.button_aux_action);
		assertEquals(Arrays.asList(painter, low, top, mid, away, watermark), children(editor));
		editor.click(R.id.button_aux_action);
		assertEquals(Arrays.asList(painter, top, low, mid, away, watermark), children(editor));
		editor.click(R.id.button_aux_action);
		assertEquals(Arrays.asList(painter, top, low, mid, away, watermark), children(editor));
	}

	/** Text, raster and shape mode leave their own kind free and lock and dim the other two, brush mode locks all, leaving frees all; the painter is dimmed only while another tool is active. */
	@Test
	public void eachModeLocksTheOtherKinds() throws Exception
	{
		final TextGestureEditor editor = TextGestureEditor.open();
		final StrokePainterView painter = (StrokePainterView) editor.content.getChildAt(0);
		final View text = editor.addText("Text");
		editor.click(R.id.button_pic_action);
		editor.click(R.id.button_add_mask);
		final View raster = RasterBrushRig.lastItem(editor.activity);
		editor.click(R.id.button_pic_action);
		editor.click(R.id.button_add_shape);
		final View shape = RasterBrushRig.lastItem(editor.activity);
		final List<View> items = Arrays.asList(text, raster, shape);
		// Shape comes first because it was added last and is still active, so it needs no tap. For
		// Text and Raster, pic-action first leaves the mode, which must restore full alpha
		// everywhere, and a tap on the item then enters its mode.
		for (View free : Arrays.asList(shape, text, raster))
		{
			if (free != shape)
			{
				editor.click(R.id.button_pic_action);
				for (View item : items)
				{
					assertEquals(1f, item.getAlpha(), 0f);
				}
				assertEquals(1f, painter.getAlpha(), 0f);
				editor.tap(free, free.getWidth() / 2f, free.getHeight() / 2f);
			}
			assertTrue(editor.inMode());
			for (View item : items)
			{
				// In an item mode only the active item stays at full alpha and accepts a press;
				// the other two are dimmed to 0.65 and refuse it.
				assertEquals(item == free ? 1f : 0.65f, item.getAlpha(), 0f);
				assertEquals(item == free, takesTouch(item));
			}
			assertTrue(painter.isBlocked());
			assertEquals(0.65f, painter.getAlpha(), 0f);
		}
		// Brush mode dims and locks every item, and only then is the painter unblocked and back at
		// full alpha.
		editor.click(R.id.button_brush);
		for (View item : items)
		{
			assertEquals(0.65f, item.getAlpha(), 0f);
			assertFalse(takesTouch(item));
		}
		assertFalse(painter.isBlocked());
		assertEquals(1f, painter.getAlpha(), 0f);
	}

	/** Back releases an active mode and stays in the editor; without a mode it leaves the editor. */
	@Test
	public void backReleasesAModeOrLeavesTheEditor() throws Exception
	{
		final TextGestureEditor editor = TextGestureEditor.open();
		editor.addText("Text");
		// Adding the text entered its mode, so the first back only releases that mode; the second,
		// with no mode left, finishes the activity.
		pressBack(editor);
		assertFalse(editor.inMode());
		assertFalse(editor.activity.isFinishing());
		pressBack(editor);
		assertTrue(editor.activity.isFinishing());
	}

	/** A tap under 200 ms on the blocked painter leaves the mode, and closes the watermark settings in watermark mode; a longer press, or a tap in brush mode, does not. */
	@Test
	public void shortTapOnThePainterLeavesTheMode() throws Exception
	{
		final TextGestureEditor editor = TextGestureEditor.open();
		editor.addText("Text");
		// Both touch events share one down time; the 250 ms wait places the release past the 200
		// ms limit, so the mode must survive.
		final long downTime = android.os.SystemClock.uptimeMillis();
		TextGestureEditor.touch(editor.content, downTime, MotionEvent.ACTION_DOWN, 20, 300);
		Thread.sleep(250);
		TextGestureEditor.touch(editor.content, downTime, MotionEvent.ACTION_UP, 20, 300);
		assertTrue(editor.inMode());
		// A quick tap at (20, 300), a point the test treats as bare painter outside the text item,
		// leaves the mode.
		editor.tap(editor.content, 20, 300);
		assertFalse(editor.inMode());

		final View settings = editor.activity.findViewById(R.id.watermark_settings);
		editor.click(R.id.watermark);
		assertTrue(editor.inMode());
		// The watermark settings are open at translation 0; after the short tap they are
		// translated down by their own height, that is, slid out of view.
		assertEquals(0, settings.getTranslationY(), 0f);
		editor.tap(editor.content, 20, 300);
		assertFalse(editor.inMode());
		assertEquals(settings.getHeight(), settings.getTranslationY(), 0f);

		editor.click(R.id.button_brush);
		// In brush mode the painter is unblocked, so the same tap is handled by the painter and
		// the mode stays.
		editor.tap(editor.content, 20, 300);
		assertTrue(editor.inMode());
	}

	/**
	 * Returns two fingers mirrored around (x, y) at the given radius along the given angle, so
	 * their spread is twice the radius. For example, radius 100 at 0 degrees gives (x - 100, y)
	 * and (x + 100, y); at 30 degrees both points turn about the centre.
	 */
	private static float[] pair(float x, float y, float radius, double degrees)
	{
		final float dx = (float) (radius * Math.cos(Math.toRadians(degrees)));
		final float dy = (float) (radius * Math.sin(Math.toRadians(degrees)));
		return new float[] {x - dx, y - dy, x + dx, y + dy};
	}

	/**
	 * Index 0 is the bottom of the drawing order, so the list reads from the lowest layer to the
	 * top.
	 */
	private static List<View> children(TextGestureEditor editor)
	{
		final List<View> children = new ArrayList<>();
		for (int i = 0; i < editor.content.getChildCount(); i++)
		{
			children.add(editor.content.getChildAt(i));
		}
		return children;
	}

	/**
	 * Whether the item takes a press; the press is then cancelled.
	 */
	private static boolean takesTouch(View item)
	{
		final long time = android.os.SystemClock.uptimeMillis();
		// The result of dispatching the down event tells whether the item or one of its children
		// consumed it; both events share one down time.
		final boolean taken = TextGestureEditor.touch(item, time, MotionEvent.ACTION_DOWN, item.getWidth() / 2f, item.getHeight() / 2f);
		// The cancel closes the press, so no half-finished gesture carries over into the next
		// probe or check.
		TextGestureEditor.touch(item, time, MotionEvent.ACTION_CANCEL, item.getWidth() / 2f, item.getHeight() / 2f);
		return taken;
	}

	private static void pressBack(TextGestureEditor editor)
	{
		// Both a down and an up are sent, because an activity's default back handling runs on the
		// up of a tracked down. The looper is then idled so the mode change or finish has taken
		// effect before the caller asserts.
		editor.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		editor.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		editor.idle();
	}
}
