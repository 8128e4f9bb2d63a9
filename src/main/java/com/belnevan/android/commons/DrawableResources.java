/*
 * Exposes four share-icon drawable ids from the generated R as public static fields of this final
 * class; each field holds exactly the value of the R entry it names.
 */
package com.belnevan.android.commons;

/**
 * Drawable ids, taken from the generated R.
 */
public final class DrawableResources {
	public static final int ic_share_facebook = R.drawable.ic_share_facebook;
	public static final int ic_share_instagram = R.drawable.ic_share_instagram;
	public static final int ic_share_twitter = R.drawable.ic_share_twitter;
	public static final int ic_share_vk = R.drawable.ic_share_vk;
}
