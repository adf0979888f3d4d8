package com.bumptech.glide.request.transition;

/**
 * A stand-in for Glide's Transition (Glide 4 is not served here). The stand-in animates nothing:
 * targets receive a null transition.
 */
public interface Transition<R> {
}
