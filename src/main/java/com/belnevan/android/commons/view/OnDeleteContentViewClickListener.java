/*
 * Passes the item itself, so the handler knows which one to remove.
 */
package com.belnevan.android.commons.view;

/**
 * Told when the delete button of an editable item is clicked.
 */
public interface OnDeleteContentViewClickListener
{
	void onDeleteContentView(final EditableContentView content);
}
