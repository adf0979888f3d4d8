/*
 * Narrows each chained RequestBuilder call to GlideRequest: every override calls the superclass
 * method and casts the result, so options, listeners and models can be chained without losing the
 * subtype.
 */
package app.di4;

import android.content.Context;

/**
 * Request builder that keeps the {@code GlideRequest} type through chained option calls.
 */
public class GlideRequest extends com.bumptech.glide.RequestBuilder implements Cloneable {

    /**
     * Package-private: instances come from GlideRequests.as, which passes itself in as the request
     * manager.
     */
    GlideRequest(com.bumptech.glide.Glide glide, com.bumptech.glide.RequestManager requestManager,
                 Class transcodeClass, Context context) {
        // The superclass stores these four values; transcodeClass is the resource type the
        // finished request delivers, such as a Bitmap for asBitmap.
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public GlideRequest priority(com.bumptech.glide.Priority priority) {
        return (GlideRequest) super.priority(priority);
    }

    @Override
    public GlideRequest clone() {
        // The cast assumes the superclass copy keeps the runtime class GlideRequest; otherwise it
        // throws ClassCastException.
        return (GlideRequest) super.clone();
    }

    @Override
    public GlideRequest signature(com.bumptech.glide.load.Key option) {
        return (GlideRequest) super.signature(option);
    }

    @Override
    public GlideRequest sizeMultiplier(float value) {
        return (GlideRequest) super.sizeMultiplier(value);
    }

    @Override
    public GlideRequest skipMemoryCache(boolean value) {
        return (GlideRequest) super.skipMemoryCache(value);
    }

    @Override
    public GlideRequest useAnimationPool(boolean flag) {
        return (GlideRequest) super.useAnimationPool(flag);
    }

    /**
     * load(Object) and load(String) take the model; only the return type differs from the superclass.
     */
    @Override
    public GlideRequest load(Object model) {
        return (GlideRequest) super.load(model);
    }

    @Override
    public GlideRequest load(String string) {
        return (GlideRequest) super.load(string);
    }

    @Override
    public GlideRequest addListener(com.bumptech.glide.request.RequestListener option) {
        // Per Glide, addListener appends to the listeners already on the builder rather than
        // replacing them.
        return (GlideRequest) super.addListener(option);
    }

    @Override
    public GlideRequest apply(com.bumptech.glide.request.BaseRequestOptions option) {
        // Options passed here are merged into this builder's options, and values set in option
        // take precedence over earlier ones.
        return (GlideRequest) super.apply(option);
    }

    @Override
    public GlideRequest diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
        return (GlideRequest) super.diskCacheStrategy(strategy);
    }

    @Override
    public GlideRequest decode(Class clazz) {
        return (GlideRequest) super.decode(clazz);
    }

    @Override
    public GlideRequest lock() {
        // After lock(), per Glide, further option changes on this builder throw unless it was
        // cloned first.
        return (GlideRequest) super.lock();
    }

    @Override
    public GlideRequest override(int width, int height) {
        return (GlideRequest) super.override(width, height);
    }

}
