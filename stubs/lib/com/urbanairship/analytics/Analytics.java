package com.urbanairship.analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * A stand-in for the Airship push SDK's analytics: only the associated identifiers, kept in
 * memory.
 */
public class Analytics {

    private final Map<String, String> associatedIdentifiers = new HashMap<>();

    public AssociatedIdentifiers.Editor editAssociatedIdentifiers() {
        return new AssociatedIdentifiers.Editor(this);
    }

    public synchronized AssociatedIdentifiers getAssociatedIdentifiers() {
        return new AssociatedIdentifiers(new HashMap<>(associatedIdentifiers));
    }

    synchronized void putAssociatedIdentifiers(Map<String, String> ids) {
        associatedIdentifiers.putAll(ids);
    }
}
