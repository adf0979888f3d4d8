package com.bumptech.glide.load;

/** A stand-in for Glide's DataSource (Glide 4 is not served here): where a loaded resource came from. */
public enum DataSource {
    LOCAL,
    REMOTE,
    MEMORY_CACHE
}
