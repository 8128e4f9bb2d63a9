/*
 * Holds one int constant, assigned in a static initializer, not inlined.
 */
package com.belnevan.android.commons;

public final class IntegerResources {

	public static final int downscale_upscale;

	static {
		downscale_upscale = 2131099648;
	}
}
