package com.bumptech.glide.load.engine;

/**
 * A stand-in for Glide's DiskCacheStrategy (Glide 4 is not served here). The stand-in keeps no
 * disk cache, so a strategy is only recorded with the options.
 */
public abstract class DiskCacheStrategy {
}
