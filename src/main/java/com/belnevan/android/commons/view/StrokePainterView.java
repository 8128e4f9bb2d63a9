/*
 * Keeps strokes as path and style pairs and redraws the whole list on each invalidate. Touch down
 * appends a new pair, move events extend its path, and onDraw replays the list oldest first in one
 * layer. Setters change only the style that the next touch down builds from.
 */
package com.belnevan.android.commons.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Finger painting layer. Each stroke keeps the style current when it began, so colour, width and
 * eraser changes apply to the next stroke. Eraser strokes clear the strokes beneath them.
 */
public class StrokePainterView extends View
{
	private static final PorterDuffXfermode CLEAR = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
	/**
	 * List order is drawing order, so an eraser stroke clears only strokes added before it.
	 */
	private final List<Pair<TrackingPath, StrokeStyle>> strokes = new ArrayList<>();
	/**
	 * Style for the next stroke.
	 */
	private final StrokeStyle style = new StrokeStyle();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Also held in strokes, so move events that extend it appear on the next redraw.
	 */
	private TrackingPath currentPath;
	private boolean blocked = false;
	private StrokePainterListener callbacks;

	public StrokePainterView(final Context context, final AttributeSet attrs)
	{
		super(context, attrs);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeJoin(Paint.Join.ROUND);
	}

	/**
	 * While blocked the view takes no new strokes; the strokes made so far are still drawn.
	 */
	public void setBlocked(final boolean blocked)
	{
		this.blocked = blocked;
	}

	public boolean isBlocked()
	{
		return blocked;
	}

	public void setStrokePainterCallbacks(final StrokePainterListener callbacks)
	{
		this.callbacks = callbacks;
	}

	public void setStrokeColor(final int color)
	{
		// Unlike width and eraser changes, a colour change reports to no listener.
		style.color = color;
	}

	public void setStrokeWidth(final float width)
	{
		style.strokeWidth = width;
		if (callbacks != null)
		{
			callbacks.onWidthChanged(this, width);
		}
	}

	public void setEraserEnabled(final boolean enabled)
	{
		style.eraser = enabled;
		if (callbacks != null)
		{
			callbacks.onToggled(this, enabled);
		}
	}

	/**
	 * Removes the last stroke, if any.
	 */
	public void undo()
	{
		if (!strokes.isEmpty())
		{
			strokes.remove(strokes.size() - 1);
			// Undoing an eraser stroke brings back what it cleared, since the list is redrawn
			// whole.
			invalidate();
		}
	}

	@Override
	public boolean onTouchEvent(final MotionEvent event)
	{
		if (blocked)
		{
			// False lets the touch pass on to whatever lies beneath the view.
			return false;
		}
		switch (event.getActionMasked())
		{
			case MotionEvent.ACTION_DOWN:
				currentPath = new TrackingPath();
				currentPath.moveTo(event.getX(), event.getY());
				// Built from style rather than being style itself, so later setter calls leave
				// this stroke as it is.
				strokes.add(new Pair<>(currentPath, new StrokeStyle(style)));
				break;
			case MotionEvent.ACTION_MOVE:
				currentPath.lineTo(event.getX(), event.getY());
				break;
			default:
				// Up, cancel and other actions add nothing, so no redraw is asked for.
				return true;
		}
		invalidate();
		return true;
	}

	@Override
	protected void onDraw(final Canvas canvas)
	{
		// An own layer, so eraser strokes clear only strokes and not what lies beneath the view.
		final int saveCount = canvas.saveLayer(null, null);
		for (final Pair<TrackingPath, StrokeStyle> stroke : strokes)
		{
			paint.setColor(stroke.second.color);
			paint.setStrokeWidth(stroke.second.strokeWidth);
			// Null for normal strokes; otherwise the shared paint would keep clearing after an
			// eraser stroke.
			paint.setXfermode(stroke.second.eraser ? CLEAR : null);
			if (stroke.first.hasNoLines())
			{
				// A tap without movement leaves a round dot of the stroke width.
				canvas.drawPoint(stroke.first.getStartX(), stroke.first.getStartY(), paint);
			} else
			{
				canvas.drawPath(stroke.first, paint);
			}
		}
		canvas.restoreToCount(saveCount);
	}
}
