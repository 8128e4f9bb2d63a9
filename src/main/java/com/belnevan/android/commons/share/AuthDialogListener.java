/*
 * Receives the outcome of the SocialAuth login dialog. On success it turns on the adapter's
 * loading state and starts an asynchronous upload of the adapter's message and bitmap. The upload
 * result goes to a ProviderAuthListener built around this listener, which reaches the adapter
 * through it. Error, cancel, back and a thrown exception each turn loading back off and log.
 */
package com.belnevan.android.commons.share;

import android.os.Bundle;
import android.util.Log;

import org.brickred.socialauth.android.DialogListener;
import org.brickred.socialauth.android.SocialAuthError;

class AuthDialogListener implements DialogListener {

    final ShareAdapter adapter;

    AuthDialogListener(ShareAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onComplete(Bundle values) {
        try {
            adapter.setLoading(true);
            adapter.socialAuth.uploadImageAsync(
                    adapter.getMessage(),
                    "scroll.jpg",
                    adapter.getBitmap(), 100, new ProviderAuthListener(this));
        } catch(Exception ex) {
            adapter.setLoading(false);
            Log.e(ShareAdapter.class.getName(), ex.toString());
        }
    }

    @Override
    public void onError(SocialAuthError error) {
        adapter.setLoading(false);
        Log.e(ShareAdapter.class.getName(), error.toString());
    }

    @Override
    public void onCancel() {
        adapter.setLoading(false);
        Log.e(ShareAdapter.class.getName(), "cancel");
    }

    @Override
    public void onBack() {
        adapter.setLoading(false);
        Log.e(ShareAdapter.class.getName(), "back");
    }
}
