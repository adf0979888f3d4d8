package com.urbanairship.channel;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A stand-in for the Airship push SDK's tag editor: collects additions and removals and applies
 * them to the channel in one go.
 */
public class TagEditor {

    private final AirshipChannel channel;
    private final Set<String> toAdd = new LinkedHashSet<>();
    private final Set<String> toRemove = new LinkedHashSet<>();

    TagEditor(AirshipChannel channel) {
        this.channel = channel;
    }

    /**
     * Takes the tag as given; the library trims tags and drops empty ones and ones longer than 127
     * characters.
     */
    public TagEditor addTag(String tag) {
        toRemove.remove(tag);
        toAdd.add(tag);
        return this;
    }

    public TagEditor removeTag(String tag) {
        toAdd.remove(tag);
        toRemove.add(tag);
        return this;
    }

    public void apply() {
        channel.applyTagChanges(toAdd, toRemove);
    }
}
