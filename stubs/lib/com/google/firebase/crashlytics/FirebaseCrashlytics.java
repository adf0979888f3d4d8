package com.google.firebase.crashlytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics, not served here): a
 * crash-reporting service that sends nothing. It keeps what it is given (the collection flag, the
 * log lines and the recorded exceptions) so that a test can see what the app reported. Only the
 * members that the app calls, and readers for what it keeps.
 */
public class FirebaseCrashlytics {
    /** Log lines kept, as the real service keeps a bounded log of the latest lines. */
    private static final int MAX_LOG_LINES = 1024;

    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private final List<String> logs = new ArrayList<>();
    private final List<Throwable> recordedExceptions = new ArrayList<>();
    /**
     * False until set, where the real service starts enabled unless the manifest or the
     * data-collection setting turns it off.
     */
    private volatile boolean collectionEnabled;

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public boolean isCrashlyticsCollectionEnabled() {
        return collectionEnabled;
    }

    public synchronized void log(String message) {
        if (logs.size() == MAX_LOG_LINES) logs.remove(0);
        logs.add(message);
    }

    public synchronized void recordException(Throwable throwable) {
        if (throwable == null) return;
        recordedExceptions.add(throwable);
    }

    /** The stand-in's own: the log lines kept, oldest first. */
    public synchronized List<String> getLogs() {
        return Collections.unmodifiableList(new ArrayList<>(logs));
    }

    /** The stand-in's own: the exceptions recorded, oldest first. */
    public synchronized List<Throwable> getRecordedExceptions() {
        return Collections.unmodifiableList(new ArrayList<>(recordedExceptions));
    }
}
