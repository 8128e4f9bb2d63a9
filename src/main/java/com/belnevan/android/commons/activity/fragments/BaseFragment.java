/*
 * Base fragment that holds the default shared preferences and a local broadcast manager. It also
 * gives helpers for the application context and for non-null arguments, plus a hook that runs
 * after startActivityForResult.
 */
package com.belnevan.android.commons.activity.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {
    protected SharedPreferences preferences;
    private LocalBroadcastManager broadcastManager;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Fetched only once the activity exists, so getActivity() is non-null here.
        broadcastManager = LocalBroadcastManager.getInstance(getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // By onCreate the fragment is attached, so getAppContext returns the application context
        // rather than null.
        preferences = PreferenceManager.getDefaultSharedPreferences(getAppContext());
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        // Runs after the start request has been passed to the superclass, so subclasses can react
        // to it.
        onActivityForResultStarted();
    }

    protected void onActivityForResultStarted() {
    }


    /**
     * Returns null whenever getActivity() returns null.
     */
    public Context getAppContext() {
        return getActivity() != null ? getActivity().getApplicationContext() : null;
    }

    public Bundle getArgsOrEmpty() {
        Bundle args = getArguments();
        // Missing arguments become Bundle.EMPTY, so callers read keys and get defaults instead of
        // checking for null.
        if(args == null) {
            args = Bundle.EMPTY;
        }
        return args;
    }

}
