/*
 * Passes contentId up as resourceId, so resourceId, contentId and id always hold one value; name
 * is stored as given, null included.
 */
package com.belnevan.android.commons.activity.fragments;

/**
 * Thumbnail item that is also raster content; contentId and id are the same raw resource id.
 */
public class RasterItem extends ThumbnailItem
{
	public final int contentId;
	public final int id;
	public final String name;

	public RasterItem(final int contentId, final String name)
	{
		super(contentId);
		this.contentId = contentId;
		this.id = contentId;
		this.name = name;
	}
}
