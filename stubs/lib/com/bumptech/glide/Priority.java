package com.bumptech.glide;

/** A stand-in for Glide's Priority (Glide 4 is not served here): the order in which loads start. */
public enum Priority {
    IMMEDIATE,
    HIGH,
    NORMAL,
    LOW
}
