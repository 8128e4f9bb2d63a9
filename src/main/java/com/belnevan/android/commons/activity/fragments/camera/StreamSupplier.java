/*
 * Lets a loader read a byte array as a stream. Each get or openStream call returns a new buffered
 * stream that starts at the beginning of the same bytes.
 */
package com.belnevan.android.commons.activity.fragments.camera;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;

import com.belnevan.android.commons.cache.loader.Supplier;

class StreamSupplier implements Supplier {

    final BaseCameraFragment fragment;
    final byte[] data;

    StreamSupplier(final BaseCameraFragment fragment, final byte[] data) {
        this.fragment = fragment;
        this.data = data;
    }

    @Override
    public Object get() {
        return openStream();
    }

    public BufferedInputStream openStream() {
        return new BufferedInputStream(new ByteArrayInputStream(data));
    }
}
