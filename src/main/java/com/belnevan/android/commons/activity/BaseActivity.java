package com.belnevan.android.commons.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.a.n;
import android.support.v7.a.q;

/**
 * Gives subclasses default shared preferences and one hook, onActivityClosing, that runs on both
 * closing paths.
 */
public class BaseActivity extends q {
    protected SharedPreferences preferences;
    private n broadcastManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        broadcastManager = n.a(this);
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish(), so the activity is already finishing when the hook executes.
        onActivityClosing();
    }

    /**
     * Second path that ends in onActivityClosing, after its super call.
     */
    @Override
    public void b(Intent intent) {
        super.b(intent);
        onActivityClosing();
    }

    /**
     * Empty by default; override for work that must happen on close.
     */
    protected void onActivityClosing() {
    }
}
