/*
 * Throttles heartbeats to one per day per key. Each check compares the stored time with now and,
 * when a heartbeat is due, stores now at once, so a second check right after returns false.
 */
package heartbeat;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The times of the last heartbeats, per SDK tag and for the whole app, kept in the app's
 * preferences. A heartbeat is due once a day: asking for a due one records it.
 */
class HeartBeatStorage {

    private static final long ONE_DAY_MILLIS = 24L * 60 * 60 * 1000;
    private static final String GLOBAL_KEY = "heartbeat_global";
    private static HeartBeatStorage instance;
    private final SharedPreferences preferences;

    private HeartBeatStorage(Context context) {
        preferences = context.getSharedPreferences("heartbeat_storage", Context.MODE_PRIVATE);
    }

    static synchronized HeartBeatStorage getInstance(Context context) {
        if (instance == null) {
            // The singleton keeps the application context, not the caller's, since it outlives any
            // one caller.
            instance = new HeartBeatStorage(context.getApplicationContext());
        }
        return instance;
    }

    synchronized boolean hasSdkHeartBeat(String heartBeatTag, long now) {
        return takeIfDue("heartbeat_sdk_" + heartBeatTag, now);
    }

    synchronized boolean hasGlobalHeartBeat(long now) {
        return takeIfDue(GLOBAL_KEY, now);
    }

    private boolean takeIfDue(String key, long now) {
        // A heartbeat is due when no time is stored or a full day has passed: with 0 stored, now
        // 86399999 gives false and now 86400000 gives true. A clock set back gives a negative gap
        // and false.
        if (preferences.contains(key) && now - preferences.getLong(key, now) < ONE_DAY_MILLIS) {
            return false;
        }
        preferences.edit().putLong(key, now).apply();
        return true;
    }
}
