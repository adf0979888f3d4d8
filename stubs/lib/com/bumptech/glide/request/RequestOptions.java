package com.bumptech.glide.request;

/** A stand-in for Glide's RequestOptions (Glide 4 is not served here): options that are not a load. */
public class RequestOptions extends BaseRequestOptions<RequestOptions> {
}
