package com.bumptech.glide.manager;

/** A stand-in for Glide's RequestManagerTreeNode (Glide 4 is not served here); the app names only the type. */
public interface RequestManagerTreeNode {
}
