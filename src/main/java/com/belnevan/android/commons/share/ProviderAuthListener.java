/*
 * Handles the SocialAuth upload result, turning loading off first. Only a status of 200 with a
 * listener set reports a target, which is mapped from the provider name.
 */
package com.belnevan.android.commons.share;

import android.util.Log;

import org.brickred.socialauth.android.SocialAuthError;
import org.brickred.socialauth.android.SocialAuthListener;

class ProviderAuthListener implements SocialAuthListener {

    final AuthDialogListener dialogListener;

    ProviderAuthListener(AuthDialogListener dialogListener){
        this.dialogListener = dialogListener;
    }

    @Override
    public void onExecute(String provider, Object t) {
        handleUploadResult(provider, (Integer) t);
    }

    public void handleUploadResult(String provider, Integer status) {
        dialogListener.adapter.setLoading(false);
        // Names must match exactly in lowercase; any other provider name or status only ends
        // loading.
        if (status == 200 && dialogListener.adapter.listener != null) {
            switch (provider) {
                case "facebook":
                    dialogListener.adapter.listener.onShareTargetChosen(ShareTarget.FACEBOOK);
                    break;
                case "twitter":
                    dialogListener.adapter.listener.onShareTargetChosen(ShareTarget.TWITTER);
                    break;
            }
        }
    }

    @Override
    public void onError(SocialAuthError error) {
        dialogListener.adapter.setLoading(false);
        Log.e(ShareAdapter.class.getName(), error.toString());
    }
}
