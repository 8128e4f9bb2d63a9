/*
 * Holds one resource id, set once in the constructor and read through the public final field.
 */
package com.belnevan.android.commons.activity.fragments;

/**
 * List item shown as a thumbnail of a raw resource.
 */
public class ThumbnailItem
{
	public final int resourceId;

	public ThumbnailItem(final int resourceId)
	{
		this.resourceId = resourceId;
	}
}
