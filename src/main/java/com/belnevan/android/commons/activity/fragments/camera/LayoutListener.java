/*
 * Runs once, on the first global layout. It measures the activity content view and passes height
 * minus width as an offset to layoutControls for both control groups. It then unregisters itself
 * so later layout passes do not place the controls again.
 */
package com.belnevan.android.commons.activity.fragments.camera;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final ViewGroup mainControls;
    final ViewGroup secondaryControls;
    final BaseCameraFragment fragment;

    LayoutListener(final BaseCameraFragment fragment, final ViewGroup mainControls, final ViewGroup secondaryControls) {
        this.fragment = fragment;
        this.mainControls = mainControls;
        this.secondaryControls = secondaryControls;
    }

    @Override
    public void onGlobalLayout() {
        @SuppressWarnings("deprecation") final View contentView = fragment.getActivity().getWindow().findViewById(android.R.id.content);
        // Example: a 1080x1920 portrait view gives 840. In landscape the offset is negative.
        final int offset = contentView.getHeight() - contentView.getWidth();
        fragment.layoutControls(mainControls, secondaryControls, offset);
        // Jelly Bean replaced removeGlobalOnLayoutListener with removeOnGlobalLayoutListener, so
        // this picks the method the running platform offers.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            //noinspection deprecation
            fragment.getView().getViewTreeObserver().removeGlobalOnLayoutListener(this);
        } else {
            fragment.getView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }
}
