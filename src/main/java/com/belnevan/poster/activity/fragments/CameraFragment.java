/*
 * Camera screen on BaseCameraFragment that supplies its layout, flash mode cycle, screen size
 * bucket and crop rectangles, and reports captures to analytics. Each of the four getRect methods
 * returns a square whose side equals the preview width, offset by secondaryControlsHeight. That
 * height is set in layoutControls, so those rects and handleTouch depend on it having run.
 */
package com.belnevan.poster.activity.fragments;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.RectF;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.belnevan.android.commons.activity.fragments.camera.BaseCameraFragment;
import com.belnevan.android.commons.activity.fragments.camera.PairCycler;
import com.belnevan.android.commons.cache.DisplayUtils;
import com.belnevan.poster.PosterApplication;
import com.belnevan.poster.R;
import com.belnevan.poster.activity.transition.ActivityTransitions;

/**
 * Camera screen; layoutControls sets the secondaryControlsHeight and mainControlsHeight fields that the touch
 * check and the crop rects read.
 */
public class CameraFragment extends BaseCameraFragment {
    public CameraFragment() {
        super();
    }

    /**
     * Passes the caller's bundle to setArguments unchanged, with no check on its contents.
     */
    public static CameraFragment newInstance(Bundle args) {
        CameraFragment fragment = new CameraFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the root; binding must follow so the back button listener is
        // attached to that root.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the bind done in onCreateView(), after the superclass step.
        ButterKnife.unbind(this);
    }

    @Override
    protected PairCycler createFlashModes() {
        return new FlashModeOptions();
    }

    @Override
    protected boolean shouldFinish(int requestCode, int resultCode) {
        // Only RESULT_OK finishes; requestCode is never looked at.
        return resultCode == Activity.RESULT_OK;
    }

    /**
     * Besides the position checks, moves, ups and a closed camera all return false, so only a
     * fresh press on an open camera is accepted.
     */
    @Override
    protected boolean handleTouch(MotionEvent event) {
        // E.g. focus circle height 100 gives radius 50: x must lie strictly between 50 and preview
        // width minus 50, y above secondaryControlsHeight plus 50.
        int focusRadius = this.focusCircle.getHeight() / 2;
        // accept only a touch-down inside the preview, far enough from its edges for the focus circle
        return !(event.getY() <= this.secondaryControlsHeight + focusRadius)
                && !(event.getY() >= this.cameraPreview.getHeight() - this.mainControlsHeight - focusRadius)
                && !(event.getX() <= focusRadius)
                && !(event.getX() >= this.cameraPreview.getWidth() - focusRadius)
                && this.cameraPreview.isCameraOpen() && event.getAction() == MotionEvent.ACTION_DOWN;
    }

    @Override
    protected void layoutControls(ViewGroup controlContainer, ViewGroup bottomBar, int totalHeight) {
        // An unmeasured bottom bar reads as 0, in which case the container takes the full total
        // height.
        ViewGroup.LayoutParams previewParams = controlContainer.getLayoutParams();
        // secondaryControlsHeight holds the bottom bar height; e.g. total 1920 and bar 240 give
        // 240, mainControlsHeight 1680 and container height 1680.
        this.secondaryControlsHeight = bottomBar.getMeasuredHeight();
        this.mainControlsHeight = totalHeight - this.secondaryControlsHeight;
        previewParams.height = totalHeight - bottomBar.getMeasuredHeight();
        controlContainer.setLayoutParams(previewParams);
    }

    @Override
    protected Point getScreenSize() {
        // Same DisplayUtils screen size bucket that CropFragment uses for its output size.
        return DisplayUtils.getScreenSizeBucket(this.getAppContext());
    }

    /**
     * Analytics follow the superclass capture call; getActivity is dereferenced, so the fragment
     * must be attached.
     */
    @Override
    protected void takePicture() {
        super.takePicture();
        Tracker tracker = ((PosterApplication)this.getActivity().getApplication()).getTracker();
        tracker.send(new HitBuilders.EventBuilder("user_choice", "camera_choice").setLabel(this.getCameraId() == Camera.CameraInfo.CAMERA_FACING_FRONT ? "front" : "back")
                .setLabel(String.valueOf(Camera.getNumberOfCameras())).build());
        // The first element of the current flash pair is its mode name, such as "auto", sent as
        // the label.
        tracker.send(new HitBuilders.EventBuilder("user_choice", "flash_choice").setLabel(((String)this.flashModes.getCurrent().first)).build());
    }

    @Override
    protected RectF getRectDefault() {
        // E.g. width 1080, field 240: rect (0, 240, 1080, 1320).
        int previewWidth = this.cameraPreview.getWidth();
        return new RectF(0f, this.secondaryControlsHeight, previewWidth, previewWidth + this.secondaryControlsHeight);
    }

    @Override
    protected RectF getRectLandscape() {
        // Square at the far end of the long axis, stopping secondaryControlsHeight short of it;
        // e.g. height 1920, width 1080 and 240 give (600, 0, 1680, 1080).
        int previewHeight = this.cameraPreview.getHeight();
        int previewWidth = this.cameraPreview.getWidth();
        return new RectF(previewHeight - previewWidth - this.secondaryControlsHeight, 0f, previewHeight - this.secondaryControlsHeight, previewWidth);
    }

    @Override
    protected RectF getRectReverse() {
        // Same square placed along y instead; the same numbers give (0, 600, 1080, 1680).
        int previewHeight = this.cameraPreview.getHeight();
        int previewWidth = this.cameraPreview.getWidth();
        return new RectF(0f, previewHeight - previewWidth - this.secondaryControlsHeight, previewWidth, previewHeight - this.secondaryControlsHeight);
    }

    @Override
    protected RectF getRectLandscapeFront() {
        // Starts secondaryControlsHeight from the left edge; e.g. 240 and width 1080 give (240, 0,
        // 1320, 1080).
        int previewWidth = this.cameraPreview.getWidth();
        return new RectF(this.secondaryControlsHeight, 0f, this.secondaryControlsHeight + previewWidth, previewWidth);
    }

    /**
     * Leaves the camera parameters unchanged.
     */
    @Override
    protected void configureParameters(Camera.Parameters parameters) {
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_camera;
    }

    /**
     * Bound through CameraFragment$$ViewBinder; closes the host activity.
     */
    @OnClick(R.id.button_back)
    protected void onBackButtonClicked() {
        this.getActivity().finish();
    }

    /**
     * Applies the shared right-in/left-out slide to the host activity.
     */
    @Override
    protected void onActivityForResultStarted() {
        ActivityTransitions.applyTransition(this.getActivity());
    }
}
