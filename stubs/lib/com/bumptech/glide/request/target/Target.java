package com.bumptech.glide.request.target;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.transition.Transition;

/** A stand-in for Glide's Target (Glide 4 is not served here): what receives a loaded resource. */
public interface Target<R> {
    /**
     * Glide's Target also declares getSize, onLoadStarted and onLoadCleared.
     */
    void onResourceReady(R resource, Transition<? super R> transition);

    void onLoadFailed(Drawable errorDrawable);
}
