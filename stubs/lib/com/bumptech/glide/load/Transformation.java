package com.bumptech.glide.load;

/** A stand-in for Glide's Transformation (Glide 4 is not served here); the app names only the type. */
public interface Transformation<T> {
}
