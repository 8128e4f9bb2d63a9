// Stand-in for BaseGestureDetector of the Almeros multitouch gesture detectors
// (com.almeros.android.multitouch.gesturedetectors, not served): feeds MotionEvents to a detector that keeps
// one gesture in progress at a time.
package com.almeros.android.multitouch.gesturedetectors;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Unlike the library's base class, this one keeps no copies of the previous or current event, no
 * time delta and no pressure.
 */
public abstract class BaseGestureDetector
{
	protected final Context mContext;
	protected boolean mGestureInProgress;

	public BaseGestureDetector(Context context)
	{
		mContext = context;
	}

	/**
	 * Starts a gesture or carries the one in progress on; always takes the event.
	 */
	public boolean onTouchEvent(MotionEvent event)
	{
		final int action = event.getActionMasked();
		if (mGestureInProgress)
		{
			handleInProgressEvent(action, event);
		}
		else
		{
			handleStartProgressEvent(action, event);
		}
		return true;
	}

	public boolean isInProgress()
	{
		return mGestureInProgress;
	}

	protected abstract void handleStartProgressEvent(int action, MotionEvent event);

	protected abstract void handleInProgressEvent(int action, MotionEvent event);
}
