/*
 * Holds no fields or behaviour; only this package can create one.
 */
package com.belnevan.android.commons.view;

class EmptyMarker
{
	EmptyMarker() {}
}
