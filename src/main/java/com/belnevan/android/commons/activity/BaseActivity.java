/*
 * Base activity that loads the default shared preferences and the local broadcast manager in
 * onCreate. It runs the onActivityClosing hook after both finish() and supportNavigateUpTo().
 */
package com.belnevan.android.commons.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
    protected SharedPreferences preferences;
    private LocalBroadcastManager broadcastManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        broadcastManager = LocalBroadcastManager.getInstance(this);
    }

    @Override
    public void finish() {
        super.finish();
        onActivityClosing();
    }

    @Override
    public void supportNavigateUpTo(Intent intent) {
        super.supportNavigateUpTo(intent);
        onActivityClosing();
    }

    /**
     * Empty hook for subclasses. It fires only after the superclass call has returned.
     */
    protected void onActivityClosing() {
    }
}
