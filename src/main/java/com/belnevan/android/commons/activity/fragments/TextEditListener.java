/*
 * Callbacks from the text edit dialog: new text with its line count, or removal of the text.
 */
package com.belnevan.android.commons.activity.fragments;

public interface TextEditListener {
    void onTextChanged(String text, int lineCount);
    void onTextRemoved();
}
