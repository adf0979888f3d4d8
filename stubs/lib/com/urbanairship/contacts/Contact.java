package com.urbanairship.contacts;

/**
 * A stand-in for the Airship push SDK's contact: the named user id that identify sets and reset
 * clears.
 */
public class Contact {

    private String namedUserId;

    public synchronized void identify(String externalId) {
        namedUserId = externalId;
    }

    public synchronized void reset() {
        namedUserId = null;
    }

    public synchronized String getNamedUserId() {
        return namedUserId;
    }
}
