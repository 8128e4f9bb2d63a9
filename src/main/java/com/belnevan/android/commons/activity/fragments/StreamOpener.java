/*
 * Supplier that opens the crop fragment's source URI through the content resolver, without
 * buffering; CropFragment decodes the preview from it.
 */
package com.belnevan.android.commons.activity.fragments;

import com.belnevan.android.commons.cache.loader.Supplier;

import java.io.FileNotFoundException;
import java.io.InputStream;

class StreamOpener implements Supplier {
    final CropFragment fragment;

    StreamOpener(CropFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public InputStream get() {
        return openSourceStream();
    }

    public InputStream openSourceStream() {
        // Stays null when the file can't be found, and nothing is logged.
        InputStream is = null;
        try {
            is = fragment.getAppContext().getContentResolver().openInputStream(fragment.sourceUri);
        } catch (FileNotFoundException ignore) {
        }
        return is;
    }
}
