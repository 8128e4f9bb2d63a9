/*
 * A Path that also remembers where its first moveTo went and whether any lineTo has been added.
 */
package com.belnevan.android.commons.view;

import android.graphics.Path;

final class TrackingPath extends Path
{
	private float startX = -1;
	private float startY = -1;
	private boolean empty = true;

	@Override
	public void moveTo(final float x, final float y)
	{
		// -1 marks that there is no start yet, so if the first moveTo has an x or y of -1, the
		// next moveTo overwrites it.
		if (startX == -1 || startY == -1)
		{
			startX = x;
			startY = y;
		}
		super.moveTo(x, y);
	}

	@Override
	public void lineTo(final float x, final float y)
	{
		super.lineTo(x, y);
		empty = false;
	}

	public float getStartX()
	{
		return startX;
	}

	public float getStartY()
	{
		return startY;
	}

	// true until the first lineTo call
	public boolean hasNoLines()
	{
		return empty;
	}
}
