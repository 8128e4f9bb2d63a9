// Stand-in for RotateGestureDetector of the Almeros multitouch gesture detectors
// (com.almeros.android.multitouch.gesturedetectors, not served): follows the angle of the line between the first
// two fingers from the second finger down until a finger goes up.
package com.almeros.android.multitouch.gesturedetectors;

import android.content.Context;
import android.view.MotionEvent;

public class RotateGestureDetector extends BaseGestureDetector
{
	public interface OnRotateGestureListener
	{
		/**
		 * True consumes the delta; false lets the next delta still count from the same angle.
		 */
		boolean onRotate(RotateGestureDetector detector);

		/**
		 * False keeps the gesture from starting.
		 */
		boolean onRotateBegin(RotateGestureDetector detector);

		void onRotateEnd(RotateGestureDetector detector);
	}

	public static class SimpleOnRotateGestureListener implements OnRotateGestureListener
	{
		public boolean onRotate(RotateGestureDetector detector)
		{
			return false;
		}

		public boolean onRotateBegin(RotateGestureDetector detector)
		{
			return true;
		}

		public void onRotateEnd(RotateGestureDetector detector)
		{
		}
	}

	private final OnRotateGestureListener mListener;
	/**
	 * Finger line angle, in degrees, the delta counts from.
	 */
	private float mStartAngle;
	private float mRotationDelta;

	public RotateGestureDetector(Context context, OnRotateGestureListener listener)
	{
		super(context);
		mListener = listener;
	}

	/**
	 * Previous minus current angle of the finger line, in degrees, within -180..180.
	 */
	public float getRotationDegreesDelta()
	{
		return mRotationDelta;
	}

	@Override
	protected void handleStartProgressEvent(int action, MotionEvent event)
	{
		// There is no edge check here. The library's detector holds off onRotateBegin while a
		// finger is near the screen edge.
		if (action == MotionEvent.ACTION_POINTER_DOWN && event.getPointerCount() == 2)
		{
			mStartAngle = angle(event);
			mRotationDelta = 0;
			mGestureInProgress = mListener.onRotateBegin(this);
		}
	}

	@Override
	protected void handleInProgressEvent(int action, MotionEvent event)
	{
		switch (action)
		{
			case MotionEvent.ACTION_MOVE:
				float angle = angle(event);
				float delta = (mStartAngle - angle) % 360;
				// The delta is wrapped into -180..180, for example 350 becomes -10. The library
				// returns the plain difference of the two atan2 angles, which can approach ±360.
				mRotationDelta = delta > 180 ? delta - 360 : delta < -180 ? delta + 360 : delta;
				if (mListener.onRotate(this))
				{
					mStartAngle = angle;
				}
				break;
			case MotionEvent.ACTION_POINTER_UP:
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				mListener.onRotateEnd(this);
				mGestureInProgress = false;
				break;
		}
	}

	/**
	 * Angle of the line from the first to the second pointer, in degrees.
	 */
	private static float angle(MotionEvent event)
	{
		return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
	}
}
