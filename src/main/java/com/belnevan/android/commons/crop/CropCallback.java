/*
 * Start and finish notifications for a crop run, used to show and hide a progress view.
 */
package com.belnevan.android.commons.crop;

public interface CropCallback {
    void onCropStarted();
    void onCropFinished();
}
