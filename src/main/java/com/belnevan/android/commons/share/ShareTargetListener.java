/*
 * Told which target an upload succeeded to.
 */
package com.belnevan.android.commons.share;

public interface ShareTargetListener {
    void onShareTargetChosen(ShareTarget target);
}
