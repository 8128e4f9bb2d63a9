/*
 * Text view that fits its text size to its bounds and, the other way, its bounds to its text. When
 * the size changes, the width ratio is stored in scaleRatio. fitTextSize then steps the paint's
 * size up or down by 1 px against the view size less 40 and 10 × scaledDensity. The result is
 * stored in textSize and applied 2 px smaller. onTextChanged instead resizes the view to fit the
 * text and reports the new bounds to the listener.
 */
package com.belnevan.android.commons.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * Text view that auto adjusts text size to fit within the view.
 */
public class AutoFitTextView extends TextView {
    private StringRangeListener listener;

    public void setOnTextChangedListener(StringRangeListener listener) {
        this.listener = listener;
    }

    // Minimum text size for this text view
    private final float minTextSize;

    // Maximum text size for this text view
    private final float maxTextSize;

    private float scaledDensity = 1.0f;

    /**
     * Last fitted size in px, before the 2 px reduction. It starts as the view's initial text size
     * and is where the next fit begins.
     */
    private float textSize;

    /**
     * Width ratio from the last size change: above 1 grows the text, below 1 shrinks it, and
     * exactly 1 makes fitTextSize return textSize unchanged. setTypeface reuses it.
     */
    private float scaleRatio = 1.0f;

    public AutoFitTextView(Context context) {
        this(context, null);
    }

    public AutoFitTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoFitTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        scaledDensity = getResources().getDisplayMetrics().scaledDensity;
        textSize = getTextSize();
        // Both limits are in px: at scaledDensity 3 the text stays between 42 and 360 px.
        minTextSize = 14*scaledDensity;
        maxTextSize = 120*scaledDensity;
    }

    /**
     * If the text view size changed, fit the text to the size.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        setWidth(w);
        setHeight(h);
        if (oldw != 0 && w != 0) {
            // Keeps the previous ratio when either width is 0, so the first layout from width 0
            // leaves it at 1; going from 400 to 600 gives 1.5, and the text grows.
            scaleRatio = w / (float) oldw;
        }

        fitTextToBounds(w - (int)(40 * scaledDensity), h - (int)(10 * scaledDensity));
    }

    @Override
    public void setTypeface(Typeface tf, int style) {
        super.setTypeface(tf, style);

        CharSequence text = getText();
        if (!text.toString().isEmpty()) {
            fitTextToView();
        }
    }

    private float fitTextSize(String text, float textViewWidth, float textViewHeight) {
        String longestLine = findLongestLine(text);

        TextPaint textPaint = this.getPaint();
        float currentTextSize = textSize;

        int lines = this.getLineCount();
        float newHeight = lines * textPaint.getFontSpacing();

        // Grows by 1 px while the widest line fits and the height is under the limit, then steps
        // back 1 px to the last size that fit and clamps to maxTextSize. The view's own paint size
        // changes during the search.
        if (scaleRatio > 1) {
            while (textPaint.measureText(longestLine) < textViewWidth && newHeight < textViewHeight
                    && currentTextSize - 1 <= maxTextSize) {
                currentTextSize = currentTextSize + 1;

                textPaint.setTextSize(currentTextSize);

                //Update new height and line count
                newHeight = textPaint.getFontSpacing() * this.getLineCount();
            }
            currentTextSize -= 1;
            if (currentTextSize > maxTextSize || Math.ceil(currentTextSize) >= maxTextSize) {
                currentTextSize = maxTextSize;
            }

        } else if (scaleRatio < 1) {
            // Shrinks by 1 px while the widest line overflows or the height is over the limit,
            // stopping at the minimum; a result whose floor is at or below minTextSize snaps to
            // minTextSize.
            while ((textPaint.measureText(longestLine) >= textViewWidth || newHeight > textViewHeight)
                    && currentTextSize - 1 >= minTextSize) {
                currentTextSize = currentTextSize - 1;

                textPaint.setTextSize(currentTextSize);

                //Update new height and line count
                newHeight = textPaint.getFontSpacing() * this.getLineCount();
            }

            if (currentTextSize < minTextSize || Math.floor(currentTextSize) <= minTextSize) {
                    currentTextSize = minTextSize;
            }
        }
        return currentTextSize;
    }

    private String findLongestLine(String text) {
        // Trailing empty lines are kept, so text of line breaks alone still gives a line.
        String[] lines = text.split("\n", -1);

        TextPaint textPaint = this.getPaint();

        int longestLineIndex = 0;
        float longestLineWidth = 0;
        // Strict > keeps the first of several equally wide lines.
        for (int j = 0; j < lines.length; j++) {
            if (textPaint.measureText(lines[j]) > longestLineWidth) {
                longestLineIndex = j;
                longestLineWidth = textPaint.measureText(lines[j]);
            }
        }

        return lines[longestLineIndex];
    }

    private void fitTextToBounds(int boundsWidth, int boundsHeight) {
        CharSequence text = getText();

        textSize = fitTextSize(text.toString(), boundsWidth, boundsHeight);
        // The 2 px reduction is not stored: a fit of 50 px shows 48 px, while textSize stays 50
        // for the next fit.
        this.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize - 2);
    }

    private void fitTextToView () {
        CharSequence text = getText();

        int boundsWidth = getWidth() - (int)(40 * scaledDensity);
        int boundsHeight = getHeight() - (int)(10 * scaledDensity);

        textSize = fitTextSize(text.toString(), boundsWidth, boundsHeight);
        this.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize - 2);
    }

    public boolean isAtMinSize() {
        return textSize <= minTextSize;
    }

    public boolean isAtMaxSize() {
        return textSize >= maxTextSize;
    }

    @Override
    protected void onTextChanged(final CharSequence text, final int start, final int before, final int count) {
        if (!text.toString().isEmpty()) {
            // Width is the widest line plus 40 × scaledDensity. Height is the line count times the
            // font spacing cut to an int, plus 10 × scaledDensity: 3 lines at spacing 30.6 with
            // scaledDensity 2 give 3 × 30 + 20 = 110.
            int lines = text.toString().split("\n", -1).length;

            TextPaint textPaint = this.getPaint();

            int boundsWidth = (int)textPaint.measureText(findLongestLine(text.toString())) + (int)(40 * scaledDensity);
            int boundsHeight = lines * (int) textPaint.getFontSpacing() + (int)(10 * scaledDensity);

            this.setWidth(boundsWidth);
            this.setHeight(boundsHeight);

            if (listener != null) {
                listener.onRangeChanged(text.toString(), boundsWidth, boundsHeight);
            }
        }
    }
}
