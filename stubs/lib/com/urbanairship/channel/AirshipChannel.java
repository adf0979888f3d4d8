package com.urbanairship.channel;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

/**
 * A stand-in for the Airship push SDK's channel: the channel id is made here (Airship's servers
 * would assign it) and the channel's tags are kept in memory.
 */
public class AirshipChannel {

    /**
     * Set at once, whereas the library's getId gives null until the channel has been created.
     */
    private final String id = UUID.randomUUID().toString();
    private final Set<String> tags = new LinkedHashSet<>();

    public String getId() {
        return id;
    }

    public synchronized Set<String> getTags() {
        return Collections.unmodifiableSet(new LinkedHashSet<>(tags));
    }

    public TagEditor editTags() {
        return new TagEditor(this);
    }

    synchronized void applyTagChanges(Set<String> toAdd, Set<String> toRemove) {
        tags.removeAll(toRemove);
        tags.addAll(toAdd);
    }
}
