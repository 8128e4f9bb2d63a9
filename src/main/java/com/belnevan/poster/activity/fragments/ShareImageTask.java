package com.belnevan.poster.activity.fragments;

import android.app.Activity;
import android.graphics.Bitmap;

import com.belnevan.android.commons.share.BitmapShareAdapter;
import com.belnevan.poster.R;

import java.lang.ref.WeakReference;

public final class ShareImageTask extends BitmapShareAdapter {
    /**
     * Held weakly so a running share does not keep the fragment alive; it may be cleared at any
     * time.
     */
    final WeakReference<EditFragment> fragmentRef;

    public ShareImageTask(Bitmap image, Activity context, EditFragment fragment) {
        super(image, context);
        this.fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    protected String getMessage() {
        return this.getContext().getString(R.string.share_message);
    }

    @Override
    protected void setLoading(boolean isLoading) {
        // Skipped once the fragment is gone or has left its activity; otherwise the update is
        // posted with runOnUiThread. The reference is read once, as it may clear at any time.
        EditFragment fragment = this.fragmentRef != null ? (EditFragment)this.fragmentRef.get() : null;
        Activity activity = fragment != null ? fragment.getActivity() : null;
        if(activity != null) {
            activity.runOnUiThread(new ShareResultRunnable(this, isLoading));
        }
    }
}
