package com.belnevan.android.commons.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Counts uncaught exceptions in the default preferences, then passes them on to the previous default handler.*/
public class CrashCounter implements Thread.UncaughtExceptionHandler{
    private final Thread.UncaughtExceptionHandler defaultHandler;
    private final SharedPreferences preferences;

    public CrashCounter(final Context context){
        // This is read at construction, so create the counter before installing it as default.
        // Installing first would make it forward to itself.
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        this.preferences =  PreferenceManager.getDefaultSharedPreferences(context);
    }
    @Override
    public void uncaughtException(final Thread thread, final Throwable ex) {
        int crashCount = preferences.getInt("com.belnevan.android.commons.utils.PreferencesLabels.CRASH_AMOUNT", 0);
        preferences.edit().putInt("com.belnevan.android.commons.utils.PreferencesLabels.CRASH_AMOUNT", ++crashCount).commit();
        // Written at once: the previous handler may end the process. With no previous handler the
        // crash is only counted.
        if (this.defaultHandler != null) {
            this.defaultHandler.uncaughtException(thread, ex);
        }
    }
}
