/*
 * Static helpers that play slide animations on an activity; the transition object is built once
 * when the class loads and shared by every call.
 */
package com.belnevan.poster.activity.transition;

import android.app.Activity;

import com.belnevan.android.commons.activity.transition.ActivityTransition;
import com.belnevan.poster.R;

/**
 * Shared slide animations: applyTransition uses the app's right-in/left-out pair,
 * overrideSlideBackTransition the platform's left-in/right-out pair.
 */
public class ActivityTransitions {
    private static final ActivityTransition transition;

    static {
        transition = new ActivityTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public ActivityTransitions() {
        super();
    }

    public static void applyTransition(Activity activity) {
        ActivityTransitions.transition.apply(activity);
    }

    /**
     * overridePendingTransition affects the next start or finish, so call this right after
     * startActivity or finish.
     */
    public static void overrideSlideBackTransition(Activity activity) {
        activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}
