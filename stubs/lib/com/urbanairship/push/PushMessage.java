package com.urbanairship.push;

import android.os.Bundle;

/**
 * A stand-in for the Airship push SDK's push message: the payload that came with a push.
 */
public class PushMessage {

    private final Bundle pushBundle;

    public PushMessage(Bundle pushBundle) {
        this.pushBundle = new Bundle(pushBundle);
    }

    public Bundle getPushBundle() {
        return new Bundle(pushBundle);
    }
}
