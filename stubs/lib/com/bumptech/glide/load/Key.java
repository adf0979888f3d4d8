package com.bumptech.glide.load;

/**
 * A stand-in for Glide's Key (Glide 4 is not served here): a signature mixed into the cache key
 * through its equals and hashCode.
 */
public interface Key {
}
