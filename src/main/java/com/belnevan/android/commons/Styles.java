/*
 * Exposes the RateDialog style id from the generated R as a public static field.
 */
package com.belnevan.android.commons;

/**
 * Style ids, taken from the generated R.
 */
public final class Styles {
	public static final int RateDialog = R.style.RateDialog;
}
