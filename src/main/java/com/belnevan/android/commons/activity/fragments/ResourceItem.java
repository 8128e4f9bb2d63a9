/*
 * Adds resId on top of RasterItem; building with 7 sets resourceId, contentId, id and resId all to
 * 7.
 */
package com.belnevan.android.commons.activity.fragments;

/**
 * Raster item built from a raw resource id and a name; resId is that id again.
 */
public class ResourceItem extends RasterItem
{
	public final int resId;

	public ResourceItem(final int resId, final String name)
	{
		super(resId, name);
		this.resId = resId;
	}
}
