package com.urbanairship;

import android.app.Application;

import com.urbanairship.analytics.Analytics;
import com.urbanairship.channel.AirshipChannel;
import com.urbanairship.contacts.Contact;
import com.urbanairship.push.PushManager;

/**
 * A stand-in for the Airship push SDK (no registry serves it): the shared instance and the
 * services the app calls, holding their state in memory. Nothing is sent to Airship's servers.
 */
public class UAirship {

    /** Told when take-off is done. */
    public interface OnReadyCallback {
        void onAirshipReady(UAirship airship);
    }

    private static final Object lock = new Object();
    private static UAirship sharedAirship;

    private final AirshipConfigOptions airshipConfigOptions;
    private final AirshipChannel channel = new AirshipChannel();
    private final PrivacyManager privacyManager = new PrivacyManager();
    private final Analytics analytics = new Analytics();
    private final Contact contact = new Contact();
    private final PushManager pushManager = new PushManager();

    UAirship(AirshipConfigOptions airshipConfigOptions) {
        this.airshipConfigOptions = airshipConfigOptions;
    }

    /** Takes off once; later calls are ignored. The callback runs before shared() returns. */
    public static void takeOff(Application application, AirshipConfigOptions options, OnReadyCallback readyCallback) {
        synchronized (lock) {
            if (sharedAirship != null) {
                return;
            }
            sharedAirship = new UAirship(options);
            // The ready callback runs here on the calling thread with the lock held, whereas the
            // library calls it on the background thread that performs take-off.
            if (readyCallback != null) {
                readyCallback.onAirshipReady(sharedAirship);
            }
        }
    }

    public static UAirship shared() {
        synchronized (lock) {
            if (sharedAirship == null) {
                throw new IllegalStateException("Take off must be called before shared()");
            }
            return sharedAirship;
        }
    }

    public AirshipConfigOptions getAirshipConfigOptions() {
        return airshipConfigOptions;
    }

    public AirshipChannel getChannel() {
        return channel;
    }

    public PrivacyManager getPrivacyManager() {
        return privacyManager;
    }

    public Analytics getAnalytics() {
        return analytics;
    }

    public Contact getContact() {
        return contact;
    }

    public PushManager getPushManager() {
        return pushManager;
    }
}
