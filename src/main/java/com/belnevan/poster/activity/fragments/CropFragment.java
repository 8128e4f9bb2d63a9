/*
 * App subclass of the shared crop fragment that supplies its layout and output size and adds a
 * back button. onCreateView makes the fragment itself the back button's click listener; onClick
 * finishes the activity for that button and hands every other view to the base handler.
 */
package com.belnevan.poster.activity.fragments;

import android.app.Activity;
import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belnevan.android.commons.cache.DisplayUtils;
import com.belnevan.poster.R;
import com.belnevan.poster.activity.transition.ActivityTransitions;

public class CropFragment extends com.belnevan.android.commons.activity.fragments.CropFragment {
    public CropFragment() {
        super();
    }

    /**
     * Returns the support Fragment type; the bundle goes to setArguments as given.
     */
    public static android.support.v4.app.Fragment newInstance(Bundle args) {
        CropFragment fragment = new CropFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean isResultValid(int requestCode, int resultCode) {
        // Only RESULT_OK counts as valid; requestCode is never looked at.
        return resultCode == Activity.RESULT_OK;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        rootView.findViewById(R.id.button_back).setOnClickListener(this);
        return rootView;
    }

    @Override
    protected Point getOutputSize() {
        // Crop output is sized to the DisplayUtils screen size bucket for the app context.
        return DisplayUtils.getScreenSizeBucket(this.getAppContext());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_crop;
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.button_back) {
            this.getActivity().finish();
        }
        else {
            super.onClick(v);
        }
    }

    @Override
    protected void onActivityForResultStarted() {
        // Same slide transition CameraFragment uses when an activity for result starts.
        ActivityTransitions.applyTransition(this.getActivity());
    }
}
