/*
 * Holds an enter and exit animation pair and applies it to an activity as its pending transition.
 */
package com.belnevan.android.commons.activity.transition;

import android.app.Activity;

public class ActivityTransition {
    private final int enterAnim;
    private final int exitAnim;

    public ActivityTransition(int enterAnim, int exitAnim) {
        this.enterAnim = enterAnim;
        this.exitAnim = exitAnim;
    }

    public void apply(Activity activity) {
        // Takes effect only when called right after startActivity or finish on that activity.
        activity.overridePendingTransition(enterAnim, exitAnim);
    }
}
