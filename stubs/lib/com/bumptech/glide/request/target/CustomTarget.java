package com.bumptech.glide.request.target;

import android.graphics.drawable.Drawable;

/**
 * A stand-in for Glide's CustomTarget (Glide 4 is not served here): a target that is no view and
 * takes the resource at its original size.
 */
public abstract class CustomTarget<T> implements Target<T> {
    @Override
    public void onLoadFailed(Drawable errorDrawable) {
    }
}
