package com.urbanairship.analytics;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * A stand-in for the Airship push SDK's associated identifiers: named ids (such as an analytics
 * client id) tied to the channel.
 */
public class AssociatedIdentifiers {

    private final Map<String, String> ids;

    AssociatedIdentifiers(Map<String, String> ids) {
        this.ids = Collections.unmodifiableMap(ids);
    }

    public Map<String, String> getIds() {
        return ids;
    }

    public static class Editor {
        private final Analytics analytics;
        private final Map<String, String> ids = new HashMap<>();

        Editor(Analytics analytics) {
            this.analytics = analytics;
        }

        public Editor addIdentifier(String key, String value) {
            ids.put(key, value);
            return this;
        }

        public void apply() {
            analytics.putAssociatedIdentifiers(ids);
        }
    }
}
