/*
 * View binder for CameraFragment: bind looks up the required back button view in the given source
 * and attaches a CameraBackButtonListener for the target. Unbind does nothing, since no views are
 * stored on the fragment.
 */
package com.belnevan.poster.activity.fragments;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.belnevan.poster.R;

public class CameraFragment$$ViewBinder implements ViewBinder<CameraFragment> {
    public CameraFragment$$ViewBinder() {
        super();
    }

    @Override
    public void bind(Finder finder, CameraFragment target, Object source) {
        View view = finder.findRequiredView(source, R.id.button_back, "method 'onBackButtonClicked'");
        view.setOnClickListener(new CameraBackButtonListener(this, target));
    }

    @Override
    public void unbind(CameraFragment target) {
    }
}
