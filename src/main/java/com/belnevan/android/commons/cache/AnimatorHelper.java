/*
 * Sets the same float values on every child of an AnimatorSet; each child must be an
 * ObjectAnimator, or the cast throws ClassCastException.
 */
package com.belnevan.android.commons.cache;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

public final class AnimatorHelper {
    public static void setChildFloatValues(final AnimatorSet animatorSet, final float... values) {
        for (final Animator animator : animatorSet.getChildAnimations()) {
            ((ObjectAnimator) animator).setFloatValues(values);
        }
    }
}
