package com.belnevan.android.commons.activity.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.a.n;
import android.support.v4.app.s;

/**
 * Gives subclasses shared preferences and an onResultReceived hook.
 */
public class BaseFragment extends s {
    protected SharedPreferences preferences;
    private n broadcastManager;

    @Override
    public void d(Bundle savedInstanceState) {
        super.d(savedInstanceState);
        broadcastManager = n.a(j());
    }

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
        // Preferences come from the application context, so getAppContext must be non-null here.
        preferences = PreferenceManager.getDefaultSharedPreferences(getAppContext());
    }

    @Override
    public void a(Intent intent, int resultCode) {
        super.a(intent, resultCode);
        // The hook runs after the super call.
        onResultReceived();
    }

    protected void onResultReceived() {
    }


    /**
     * Returns null whenever j() returns null.
     */
    public Context getAppContext() {
        return j() != null ? j().getApplicationContext() : null;
    }

    /**
     * Never returns null; the fallback is the shared empty Bundle, which callers should only read.
     */
    public Bundle getArgsOrEmpty() {
        Bundle args = i();
        if(args == null) {
            args = Bundle.EMPTY;
        }
        return args;
    }

}
