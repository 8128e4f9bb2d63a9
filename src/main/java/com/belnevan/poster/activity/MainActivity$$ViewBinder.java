/*
 * Wires MainActivity's views by id: it fills four fields, attaches click listeners for the camera
 * and media buttons, and sets the fields back to null in unbind.
 */
package com.belnevan.poster.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.belnevan.poster.R;

public class MainActivity$$ViewBinder implements ButterKnife.ViewBinder<MainActivity> {
  /**
   * findRequiredView fails with the given description if source has no view with that id, so each
   * listed id must exist in activity_main.
   */
  @Override public void bind(final ButterKnife.Finder finder, final MainActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.face_view, "field 'mFaceView'");
    target.mFaceView = finder.castView(view, R.id.face_view, "field 'mFaceView'");
    view = finder.findRequiredView(source, R.id.app_name_view, "field 'mAppNameView'");
    target.mAppNameView = finder.castView(view, R.id.app_name_view, "field 'mAppNameView'");
    view = finder.findRequiredView(source, R.id.button_camera, "field 'mButtonCamera' and method 'onCameraClick'");
    target.mButtonCamera = finder.castView(view, R.id.button_camera, "field 'mButtonCamera'");
    // The camera view gets both a field and a listener, while the media button gets only a
    // listener. Unbind therefore clears just the four fields.
    view.setOnClickListener(new CameraButtonListener(this, target));
    view = finder.findRequiredView(source, R.id.buttons_source_container, "field 'mButtonsSourceContainer'");
    target.mButtonsSourceContainer = view;
    view = finder.findRequiredView(source, R.id.button_media, "method 'onMediaClick'");
    view.setOnClickListener(new MediaClickListener(this, target));
  }

  @Override public void unbind(MainActivity target) {
    target.mFaceView = null;
    target.mAppNameView = null;
    target.mButtonCamera = null;
    target.mButtonsSourceContainer = null;
  }
}
