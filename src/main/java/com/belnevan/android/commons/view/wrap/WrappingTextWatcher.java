package com.belnevan.android.commons.view.wrap;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.widget.EditText;

public class WrappingTextWatcher implements TextWatcher {

	private float maxWidth;
	private TextPaint paint;
	private EditText editText;
	
	public WrappingTextWatcher(Context context, int maxWidth, TextPaint paint, EditText editText) {
		// Leaves 10dp of padding on each side. For example, at density 2 a width of 600 gives 600
		// - 40 = 560 px.
		this.maxWidth = maxWidth - ((10 * 2) * context.getResources().getDisplayMetrics().density);
		this.paint = paint;
		this.editText = editText;
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		//do nothing
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		//do nothing
	}

	/**
	 * Wraps the first line wider than maxWidth, rewrites the text, then calls itself again until
	 * no line overflows.
	 */
	@Override
	public void afterTextChanged(Editable s) {
		int selection = editText.getSelectionEnd();
		if (s.length() != 0) {
			// Splits on "\n" the same way findOverflowLine does, so the returned index refers into
			// this array; trailing empty lines are kept here, so the rebuilt text keeps them.
			String[] lines = s.toString().split("\n", -1);
			int line = findOverflowLine(s.toString());
			if (line != -1) {
				// Detached while the text is rewritten, so setText does not re-enter this watcher.
				// It is attached again after both branches.
				editText.removeTextChangedListener(this);
				if(lines[line].contains(" ")) {
					StringBuilder updatedText = new StringBuilder();
					for (int i = 0; i < lines.length; i++) {
						if(i == line) {
							// With a space in the line, the last space becomes the break, so the
							// text length and caret position do not change.
							int index = lines[i].lastIndexOf(" ");
							StringBuilder current = new StringBuilder(lines[i]);
							current.replace(index, index + 1, "\n");
							lines[i] = current.toString();
							// By now lines[i] has been saved, and current is cut down to the
							// wrapped tail. If that tail, a space and the next line fit, the space
							// takes the newline's place and the tail joins the next line.
							if(lines.length >= i + 2 && paint.measureText(current.replace(0, index + 1, "").toString() + " " + lines[i + 1]) <= maxWidth) {
								updatedText.append(lines[i]).append(" ");
								continue;
							}
							updatedText.append(lines[i]).append("\n");
						} else {
							updatedText.append(lines[i]).append("\n");	
						}
					}
					// The last line ends the text, so its appended break is dropped.
					updatedText.setLength(updatedText.length() - 1);
					editText.setText(updatedText.toString());
					if(updatedText.length() >= selection) {
						editText.setSelection(selection);
					}
				} else {
					StringBuilder updatedText = new StringBuilder();
					for (int i = 0; i < lines.length; i++) {
						if(i == line) {
							StringBuilder current = new StringBuilder(lines[i]);
							// Without a space, a break is inserted, which adds a character; the
							// selection++ below moves the caret past it.
							int index = findFittingLength(lines[i]);
							current.insert(index, "\n");
							lines[i] = current.toString();
							if(lines.length >= i + 2 && paint.measureText(current.replace(0, index + 1, "").toString() + lines[i + 1]) <= maxWidth) {
								updatedText.append(lines[i]);
								continue;	
							}
							updatedText.append(lines[i]).append("\n");
							selection++;
						} else {
							updatedText.append(lines[i]).append("\n");	
						}
					}
					// The last line ends the text, so its appended break is dropped.
					updatedText.setLength(updatedText.length() - 1);
					editText.setText(updatedText.toString());
					if(updatedText.length() >= selection) {
						editText.setSelection(selection);
					}
				}
				editText.addTextChangedListener(this);
				// This recursion stops once findOverflowLine returns -1.
				afterTextChanged(new SpannableStringBuilder(editText.getText()));
			}
		}
	}
	
	private int findOverflowLine(String text) {
		int result = -1;
		String[] lines = text.split("\n");
		for(int i = 0; i < lines.length; i++) {
			if(paint.measureText(lines[i]) > maxWidth) {
				result = i;
				break;
			}	
		}
		return result;
	}
	
	private int findFittingLength(String text) {
		StringBuilder toExceed = new StringBuilder(text);
		while(paint.measureText(toExceed.toString()) > maxWidth) {
			toExceed.deleteCharAt(toExceed.length() - 1);
		}
		// Returns one less than the longest fitting prefix. If "abcd" is the longest prefix that
		// fits, this returns 3.
		return toExceed.length() - 1;
	}

}
