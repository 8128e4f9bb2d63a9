/*
 * Flip axes; fromValue maps attribute value 0 to X and 1 to Y, throwing on anything else.
 */
package com.belnevan.android.commons.view;

public enum Rotation
{

	X,

	Y;

	public static Rotation fromValue(final int value)
	{
		switch (value)
		{
			case 0:
				return X;

			case 1:
				return Y;

			default:
				throw new IllegalArgumentException("illegal value passed for Rotation enum: " + value);
		}
	}
}
