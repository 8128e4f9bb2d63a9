package com.belnevan.android.commons.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageButton;

import com.belnevan.android.commons.R;

/**
 * ImageButton that changes image's (foreground) colors when touched
 *
 * stateColorFilter (boolean, default is true) applies the pressed color filter while pressed (default),
 * or permanently when false
 */

public class ColorFilterImageButton extends ImageButton {

    private int pressedColorFilter = 0;

    private boolean stateColorFilter = true;

    public ColorFilterImageButton(Context context) {
        super(context);
    }

    public ColorFilterImageButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        loadAttributes(attributeSet);
    }

    public ColorFilterImageButton(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        loadAttributes(attributeSet);
    }

    /**
     * pressedColorFilter defaults to 0, which means no pressed filter.
     */
    private void loadAttributes(AttributeSet attrs) {
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.ColorFilterImageButton, 0, 0);
        pressedColorFilter = array.getColor(R.styleable.ColorFilterImageButton_custom_pressedColorFilter, 0);
        stateColorFilter = array.getBoolean(R.styleable.ColorFilterImageButton_custom_stateColorFilter, stateColorFilter);

        // With state filtering off, the filter is applied once, permanently, to a mutated copy of
        // the drawable, so drawables from the same resource are not tinted. An image must already
        // be set.
        if (!stateColorFilter) {
            Drawable drawable = getDrawable().mutate();
            setImageDrawable(drawable.getConstantState().newDrawable());
            getDrawable().setColorFilter(pressedColorFilter, PorterDuff.Mode.MULTIPLY);
        }

        array.recycle();
    }

    /**
     * Only acts when the button is enabled and in state mode. Pressed with a non-zero filter
     * applies a multiply; every other state clears it.
     */
    @Override
    protected void drawableStateChanged() {
        // call the base class method first
        super.drawableStateChanged();

        // Set the filter based on the state of the button
        if (isEnabled() && stateColorFilter) {
            Drawable thisDrawable = getDrawable();
            if (thisDrawable != null) {
                if (isPressed() && pressedColorFilter != 0) {
                    //Set the pressed state color filter
                    thisDrawable.setColorFilter(pressedColorFilter, PorterDuff.Mode.MULTIPLY);
                } else {
                    //Remove the color filter for the normal state drawable
                    thisDrawable.clearColorFilter();
                }
            }

        }
    }

    /**
     * Only in state mode: disabling applies a fixed multiply filter, and enabling clears every
     * filter, including a pressed one.
     */
    @Override
    public void setEnabled(boolean enabled) {
        // Set the base class
        super.setEnabled(enabled);

        //dim the image when disabled, remove the filter when enabled; a button without an image has
        //nothing to filter
        if (stateColorFilter && getDrawable() != null) {
            if (enabled) {
                getDrawable().clearColorFilter();
            } else {
                getDrawable().setColorFilter(0x7E919191, PorterDuff.Mode.MULTIPLY);
            }
        }
    }

}
