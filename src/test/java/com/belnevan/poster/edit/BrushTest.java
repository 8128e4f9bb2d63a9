/*
 * Tests for the editor's brush. Each test opens the editor through RasterBrushRig, presses the
 * brush button and feeds drags or taps to the content holder. It then renders the stroke painter
 * into a fresh bitmap and checks single pixels. A pixel that was not painted reads as 0, because
 * the rendered bitmap starts fully transparent. Touches go to the holder but pixels are read from
 * the painter, so every coordinate check relies on the two views sharing an origin.
 */
package com.belnevan.poster.edit;

import static com.belnevan.poster.edit.RasterBrushRig.click;
import static com.belnevan.poster.edit.RasterBrushRig.drag;
import static com.belnevan.poster.edit.RasterBrushRig.draw;
import static com.belnevan.poster.edit.RasterBrushRig.openEditor;
import static com.belnevan.poster.edit.RasterBrushRig.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import org.junit.Test;

import com.belnevan.android.commons.IdResources;
import com.belnevan.android.commons.view.ColorPickerView;
import com.belnevan.android.commons.view.StrokePainterView;
import com.belnevan.poster.PosterTestCase;
import com.belnevan.poster.R;
import com.belnevan.poster.activity.EditActivity;

public class BrushTest extends PosterTestCase
{
	/** color_picker_default_color, the path picker's start colour. */
	private static final int RED = 0xFFE53935;

	/** The brush button unblocks the painter; a drag paints a stroke in the start colour and width; undo removes it. */
	@Test
	public void strokePaintedThenUndone()
	{
		final EditActivity activity = openEditor();
		final StrokePainterView painter = activity.findViewById(R.id.stroke_painter_view);
		click(activity.findViewById(R.id.button_brush));
		assertFalse(painter.isBlocked());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.brush_settings).getVisibility());
		final View undo = activity.findViewById(R.id.button_aux_action);
		assertEquals(View.VISIBLE, undo.getVisibility());

		// A horizontal stroke along y = 100 from x = 40 to 280, so x = 160 lies in its middle,
		// away from either rounded end.
		drag(activity.findViewById(R.id.content_holder), 40, 100, 280, 100);
		Bitmap drawn = draw(painter);
		// Half the start width bounds the stroke below the line. For example, a 12 px start width
		// gives half = 6, so y = 105 must be inside the stroke and y = 107 outside it.
		final int half = activity.getResources().getDimensionPixelSize(R.dimen.stroke_thickness_start_value) / 2;
		assertEquals(RED, drawn.getPixel(160, 100 + half - 1));
		assertEquals(0, drawn.getPixel(160, 100 + half + 1));

		// Undo drops the last stroke; with only one stroke drawn, the whole line is gone and even
		// its centre reads 0.
		click(undo);
		drawn = draw(painter);
		assertEquals(0, drawn.getPixel(160, 100));
	}

	/** With the eraser on, a stroke clears the strokes under it; off again, strokes paint. */
	@Test
	public void eraserStrokesClear()
	{
		final EditActivity activity = openEditor();
		final View holder = activity.findViewById(R.id.content_holder);
		click(activity.findViewById(R.id.button_brush));
		drag(holder, 40, 100, 280, 100);
		final View eraser = activity.findViewById(R.id.button_eraser);
		// The first click turns the eraser on; the vertical drag at x = 160 crosses the red line
		// at (160, 100).
		click(eraser);
		drag(holder, 160, 50, 160, 150);
		// The second click turns the eraser off again, so the drag at x = 200 paints a new red
		// vertical stroke.
		click(eraser);
		drag(holder, 200, 50, 200, 150);
		final Bitmap drawn = draw(activity.findViewById(R.id.stroke_painter_view));
		// (160, 100) was erased; (100, 100) is an untouched part of the first line; (200, 60) lies
		// on the third stroke, well above the first line, so it proves painting resumed.
		assertEquals(0, drawn.getPixel(160, 100));
		assertEquals(RED, drawn.getPixel(100, 100));
		assertEquals(RED, drawn.getPixel(200, 60));
	}

	/** A tap without movement paints a round dot of the stroke width. */
	@Test
	public void tapMakesDot()
	{
		final EditActivity activity = openEditor();
		final View holder = activity.findViewById(R.id.content_holder);
		click(activity.findViewById(R.id.button_brush));
		// Down and up at one point with no move events in between, so any paint must come from the
		// tap alone.
		touch(holder, MotionEvent.ACTION_DOWN, 200, 200);
		touch(holder, MotionEvent.ACTION_UP, 200, 200);
		final Bitmap drawn = draw(activity.findViewById(R.id.stroke_painter_view));
		// The centre and the point 2 px to its right are red while 10 px below is clear, so these
		// checks assume the start width's half is over 2 px and under 10 px.
		assertEquals(RED, drawn.getPixel(200, 200));
		assertEquals(RED, drawn.getPixel(202, 200));
		assertEquals(0, drawn.getPixel(200, 210));
	}

	/** A picked colour and a new thickness apply to the next stroke only, and the thickness thumb takes the colour. */
	@Test
	public void widthAndColourApplyToNextStrokeOnly()
	{
		final EditActivity activity = openEditor();
		final View holder = activity.findViewById(R.id.content_holder);
		click(activity.findViewById(R.id.button_brush));
		drag(holder, 40, 100, 280, 100);
		final ColorPickerView picker = activity.findViewById(R.id.path_color_picker);
		// A tap at half the picker's width and a quarter of its height selects some colour; the
		// next assertion makes sure it differs from the default, or the colour checks below would
		// prove nothing.
		touch(picker, MotionEvent.ACTION_DOWN, picker.getWidth() / 2, picker.getHeight() / 4);
		touch(picker, MotionEvent.ACTION_UP, picker.getWidth() / 2, picker.getHeight() / 4);
		final int picked = picker.getColor();
		assertNotEquals(RED, picked);
		final View thickness = activity.findViewById(R.id.stroke_thickness_bar);
		final SeekBar bar = thickness.findViewById(IdResources.seek_bar);
		// Moving the bar to its end sets the width to the stroke_thickness_max dimension, the
		// value used for the bounds below.
		bar.setProgress(bar.getMax());
		drag(holder, 40, 200, 280, 200);

		final Bitmap drawn = draw(activity.findViewById(R.id.stroke_painter_view));
		// The first stroke keeps its red and its thin width: 10 px below its centre is still
		// clear, so neither change applied backwards.
		assertEquals(RED, drawn.getPixel(160, 100));
		assertEquals(0, drawn.getPixel(160, 110));
		// For example, a 40 px maximum gives half = 20, so y = 219 must be the picked colour and y
		// = 221 clear.
		final int half = activity.getResources().getDimensionPixelSize(R.dimen.stroke_thickness_max) / 2;
		assertEquals(picked, drawn.getPixel(160, 200));
		assertEquals(picked, drawn.getPixel(160, 200 + half - 1));
		assertEquals(0, drawn.getPixel(160, 200 + half + 1));
		// The thumb's background is read as a ColorDrawable; its colour must follow the picked
		// colour.
		assertEquals(picked, ((ColorDrawable) thickness.findViewById(IdResources.seek_bar_thumb).getBackground()).getColor());
	}

	/** Out of brush mode the painter is blocked: a drag paints nothing, and the strokes made stay. */
	@Test
	public void blockedPainterPaintsNothing()
	{
		final EditActivity activity = openEditor();
		final View holder = activity.findViewById(R.id.content_holder);
		final StrokePainterView painter = activity.findViewById(R.id.stroke_painter_view);
		click(activity.findViewById(R.id.button_brush));
		drag(holder, 40, 100, 280, 100);
		// The pic-action button leaves brush mode, which the next line confirms by the painter
		// reporting itself blocked.
		click(activity.findViewById(R.id.button_pic_action));
		assertTrue(painter.isBlocked());
		drag(holder, 40, 200, 280, 200);
		final Bitmap drawn = draw(painter);
		// The stroke from brush mode survives, while the drag along y = 200 left nothing.
		assertEquals(RED, drawn.getPixel(160, 100));
		assertEquals(0, drawn.getPixel(160, 200));
	}
}
