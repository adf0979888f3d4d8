/*
 * Subclass of Glide's RequestOptions that overrides chained option methods only to narrow the
 * return type, so a chain started on GlideOptions stays GlideOptions. Each override delegates to
 * the superclass and casts its result.
 */
package app.di4;

public final class GlideOptions extends com.bumptech.glide.request.RequestOptions implements Cloneable {

    @Override
    public GlideOptions apply(com.bumptech.glide.request.BaseRequestOptions option) {
        return (GlideOptions) super.apply(option);
    }

    @Override
    public GlideOptions autoClone() {
        return (GlideOptions) super.autoClone();
    }

    @Override
    public GlideOptions clone() {
        // The cast assumes the superclass copy keeps the runtime class GlideOptions; a copy of any
        // other class would throw ClassCastException.
        return (GlideOptions) super.clone();
    }

    @Override
    public GlideOptions decode(Class<?> clazz) {
        return (GlideOptions) super.decode(clazz);
    }

    @Override
    public GlideOptions diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
        return (GlideOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    public GlideOptions lock() {
        // Per Glide, lock() marks these options as fixed, and later changes to locked options
        // throw unless autoClone was called first.
        return (GlideOptions) super.lock();
    }

    @Override
    public GlideOptions override(int width, int height) {
        return (GlideOptions) super.override(width, height);
    }

    @Override
    public GlideOptions priority(com.bumptech.glide.Priority priority) {
        return (GlideOptions) super.priority(priority);
    }

    @Override
    public GlideOptions signature(com.bumptech.glide.load.Key option) {
        return (GlideOptions) super.signature(option);
    }

    @Override
    public GlideOptions sizeMultiplier(float value) {
        return (GlideOptions) super.sizeMultiplier(value);
    }

    @Override
    public GlideOptions skipMemoryCache(boolean skip) {
        return (GlideOptions) super.skipMemoryCache(skip);
    }

    @Override
    public GlideOptions transform(com.bumptech.glide.load.Transformation transformation) {
        return (GlideOptions) super.transform(transformation);
    }

    @Override
    public GlideOptions useAnimationPool(boolean flag) {
        return (GlideOptions) super.useAnimationPool(flag);
    }

}
