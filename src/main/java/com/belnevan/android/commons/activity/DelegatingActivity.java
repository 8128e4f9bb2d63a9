/*
 * Single-fragment activity that reads a class name from the DELEGATE extra. If that class can't be
 * loaded, it fails with IllegalArgumentException before any view or fragment is created.
 */
package com.belnevan.android.commons.activity;

import android.os.Bundle;

public abstract class DelegatingActivity extends SingleFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        String delegate = getIntent().getExtras().getString("com.belnevan.android.commons.activity.DELEGATE");
        try {
            // The class is loaded only to check that it exists; the result is discarded.
            Class.forName(delegate);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("couldn't find the Class to be run with the result of CameraActivity execution: " + delegate);
        }
        super.onCreate(savedInstanceState);
    }

}
