/*
 * Supplier that opens the crop fragment's source URI through the content resolver and wraps the
 * stream in a BufferedInputStream. CropFragment uses it to read EXIF orientation, and it gets null
 * back when the file can't be found.
 */
package com.belnevan.android.commons.activity.fragments;

import android.util.Log;

import com.belnevan.android.commons.cache.loader.Supplier;

import java.io.BufferedInputStream;
import java.io.FileNotFoundException;

class BufferedStreamOpener implements Supplier {
    final CropFragment fragment;

    BufferedStreamOpener(CropFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public BufferedInputStream get() {
        return openBufferedStream();
    }

    public BufferedInputStream openBufferedStream() {
        BufferedInputStream is = null;
        try {
            is = new BufferedInputStream(fragment.getAppContext().getContentResolver().openInputStream(fragment.sourceUri));
        } catch (FileNotFoundException ignore) {
            // Logged under the CropFragment class name; the caller receives null.
            Log.e(CropFragment.class.getName(), ignore.toString());
        }
        return is;
    }
}
