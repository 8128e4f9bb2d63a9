/*
 * Declares a readiness check and a release call for implementers to provide.
 */
package com.belnevan.android.commons.activity.fragments.b;

public interface ActionCallbacks {
    boolean isReady();
    void release();
}
