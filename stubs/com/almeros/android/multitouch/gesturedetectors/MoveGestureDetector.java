// Stand-in for MoveGestureDetector of the Almeros multitouch gesture detectors
// (com.almeros.android.multitouch.gesturedetectors, not served): follows the focal point (the average of the
// pointers) of a touch from the first finger down until the last finger up.
package com.almeros.android.multitouch.gesturedetectors;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;

public class MoveGestureDetector extends BaseGestureDetector
{
	public interface OnMoveGestureListener
	{
		/**
		 * True consumes the delta; false lets the next delta still count from the same point.
		 */
		boolean onMove(MoveGestureDetector detector);

		/**
		 * False keeps the gesture from starting.
		 */
		boolean onMoveBegin(MoveGestureDetector detector);

		void onMoveEnd(MoveGestureDetector detector);
	}

	public static class SimpleOnMoveGestureListener implements OnMoveGestureListener
	{
		public boolean onMove(MoveGestureDetector detector)
		{
			return false;
		}

		public boolean onMoveBegin(MoveGestureDetector detector)
		{
			return true;
		}

		public void onMoveEnd(MoveGestureDetector detector)
		{
		}
	}

	private final OnMoveGestureListener mListener;
	/**
	 * The focal point the delta counts from.
	 */
	private final PointF mStartFocus = new PointF();
	private final PointF mFocusDelta = new PointF();

	public MoveGestureDetector(Context context, OnMoveGestureListener listener)
	{
		super(context);
		mListener = listener;
	}

	/**
	 * Focal point movement since the last consumed event (or the gesture start).
	 */
	public PointF getFocusDelta()
	{
		return mFocusDelta;
	}

	@Override
	protected void handleStartProgressEvent(int action, MotionEvent event)
	{
		// The gesture starts here on the first finger down. The library's detector only records
		// the down event, and starts the gesture by asking onMoveBegin on the first ACTION_MOVE.
		if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN)
		{
			mStartFocus.set(focusX(event, -1), focusY(event, -1));
			mFocusDelta.set(0, 0);
			mGestureInProgress = mListener.onMoveBegin(this);
		}
	}

	@Override
	protected void handleInProgressEvent(int action, MotionEvent event)
	{
		switch (action)
		{
			case MotionEvent.ACTION_MOVE:
				float x = focusX(event, -1);
				float y = focusY(event, -1);
				mFocusDelta.set(x - mStartFocus.x, y - mStartFocus.y);
				// Every move reaches the listener. The library calls onMove only when the
				// pressure, compared with the previous event, stays above a threshold.
				if (mListener.onMove(this))
				{
					mStartFocus.set(x, y);
				}
				break;
			case MotionEvent.ACTION_DOWN:
				// a new touch whose last finger up was never seen counts from its own point
				mStartFocus.set(focusX(event, -1), focusY(event, -1));
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
				// the focal point jumps when a finger comes: move the start by the same jump
				int down = event.getActionIndex();
				mStartFocus.offset(focusX(event, -1) - focusX(event, down), focusY(event, -1) - focusY(event, down));
				break;
			case MotionEvent.ACTION_POINTER_UP:
				// likewise when one of several fingers goes
				int up = event.getActionIndex();
				mStartFocus.offset(focusX(event, up) - focusX(event, -1), focusY(event, up) - focusY(event, -1));
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				mListener.onMoveEnd(this);
				mGestureInProgress = false;
				break;
		}
	}

	/**
	 * Average x of the pointers, leaving out the pointer at index skip (-1: none).
	 */
	private static float focusX(MotionEvent event, int skip)
	{
		float sum = 0;
		int count = 0;
		for (int i = 0; i < event.getPointerCount(); i++)
		{
			if (i != skip)
			{
				sum += event.getX(i);
				count++;
			}
		}
		return sum / count;
	}

	private static float focusY(MotionEvent event, int skip)
	{
		float sum = 0;
		int count = 0;
		for (int i = 0; i < event.getPointerCount(); i++)
		{
			if (i != skip)
			{
				sum += event.getY(i);
				count++;
			}
		}
		return sum / count;
	}
}
