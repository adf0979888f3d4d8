package com.google.firebase.crashlytics.internal;

import android.util.Log;

/**
 * Stand-in for the logger inside Firebase Crashlytics (not served here): writes to the Android log
 * under the Crashlytics tag. Only the members that the app calls.
 */
public class Logger {
    private static final Logger DEFAULT_LOGGER = new Logger("FirebaseCrashlytics");

    private final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    public static Logger getLogger() {
        return DEFAULT_LOGGER;
    }

    public void i(String text) {
        if (Log.isLoggable(tag, Log.INFO)) Log.i(tag, text);
    }
}
