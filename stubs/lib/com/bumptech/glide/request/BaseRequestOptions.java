package com.bumptech.glide.request;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * A stand-in for Glide's BaseRequestOptions (Glide 4 is not served here): the options of a load,
 * with the option calls that the app's generated-API copies make. The size, size multiplier,
 * memory-cache and signature options steer the stand-in's loads; the others are recorded.
 * A locked instance refuses changes; with auto-clone on, each change is made on a copy.
 */
@SuppressWarnings("unchecked")
public abstract class BaseRequestOptions<T extends BaseRequestOptions<T>> implements Cloneable {
    private static final int SIZE_MULTIPLIER = 1;
    private static final int OVERRIDE = 1 << 1;
    private static final int MEMORY_CACHE = 1 << 2;
    private static final int PRIORITY = 1 << 3;
    private static final int SIGNATURE = 1 << 4;
    private static final int DISK_CACHE_STRATEGY = 1 << 5;
    private static final int RESOURCE_CLASS = 1 << 6;
    private static final int TRANSFORMATION = 1 << 7;
    private static final int ANIMATION_POOL = 1 << 8;

    private int fields;
    private float sizeMultiplier = 1f;
    private int overrideWidth = -1;
    private int overrideHeight = -1;
    private boolean isCacheable = true;
    private Priority priority = Priority.NORMAL;
    /**
     * Null by default here, whereas Glide starts with its empty signature; a null passed to
     * signature below is also stored, where Glide throws NullPointerException.
     */
    private Key signature;
    /**
     * Null by default here, whereas Glide starts with DiskCacheStrategy.AUTOMATIC.
     */
    private DiskCacheStrategy diskCacheStrategy;
    private Class<?> resourceClass = Object.class;
    private Transformation<Bitmap> transformation;
    private boolean useAnimationPool;
    private boolean isLocked;
    private boolean isAutoCloneEnabled;

    private BaseRequestOptions<T> edit(int field) {
        if (isAutoCloneEnabled) {
            return ((BaseRequestOptions<T>) clone()).edit(field);
        }
        if (isLocked) {
            throw new IllegalStateException("You cannot modify locked options, clone() them first");
        }
        fields |= field;
        return this;
    }

    public T sizeMultiplier(float sizeMultiplier) {
        if (sizeMultiplier < 0f || sizeMultiplier > 1f) {
            throw new IllegalArgumentException("sizeMultiplier must be between 0 and 1");
        }
        BaseRequestOptions<T> options = edit(SIZE_MULTIPLIER);
        options.sizeMultiplier = sizeMultiplier;
        return (T) options;
    }

    public T override(int width, int height) {
        BaseRequestOptions<T> options = edit(OVERRIDE);
        options.overrideWidth = width;
        options.overrideHeight = height;
        return (T) options;
    }

    public T skipMemoryCache(boolean skip) {
        BaseRequestOptions<T> options = edit(MEMORY_CACHE);
        options.isCacheable = !skip;
        return (T) options;
    }

    /**
     * A null priority is stored here, unlike Glide, which rejects it with NullPointerException, as
     * it also does for a null disk cache strategy or resource class.
     */
    public T priority(Priority priority) {
        BaseRequestOptions<T> options = edit(PRIORITY);
        options.priority = priority;
        return (T) options;
    }

    public T signature(Key signature) {
        BaseRequestOptions<T> options = edit(SIGNATURE);
        options.signature = signature;
        return (T) options;
    }

    public T diskCacheStrategy(DiskCacheStrategy strategy) {
        BaseRequestOptions<T> options = edit(DISK_CACHE_STRATEGY);
        options.diskCacheStrategy = strategy;
        return (T) options;
    }

    public T decode(Class<?> resourceClass) {
        BaseRequestOptions<T> options = edit(RESOURCE_CLASS);
        options.resourceClass = resourceClass;
        return (T) options;
    }

    /**
     * Only records the transformation; Glide also registers it for drawable and GIF resources and
     * marks the transformation as required.
     */
    public T transform(Transformation<Bitmap> transformation) {
        BaseRequestOptions<T> options = edit(TRANSFORMATION);
        options.transformation = transformation;
        return (T) options;
    }

    public T useAnimationPool(boolean flag) {
        BaseRequestOptions<T> options = edit(ANIMATION_POOL);
        options.useAnimationPool = flag;
        return (T) options;
    }

    /** Copies every option that other has set onto these options. */
    public T apply(BaseRequestOptions<?> other) {
        BaseRequestOptions<T> options = edit(other.fields);
        if ((other.fields & SIZE_MULTIPLIER) != 0) options.sizeMultiplier = other.sizeMultiplier;
        if ((other.fields & OVERRIDE) != 0) {
            options.overrideWidth = other.overrideWidth;
            options.overrideHeight = other.overrideHeight;
        }
        if ((other.fields & MEMORY_CACHE) != 0) options.isCacheable = other.isCacheable;
        if ((other.fields & PRIORITY) != 0) options.priority = other.priority;
        if ((other.fields & SIGNATURE) != 0) options.signature = other.signature;
        if ((other.fields & DISK_CACHE_STRATEGY) != 0) options.diskCacheStrategy = other.diskCacheStrategy;
        if ((other.fields & RESOURCE_CLASS) != 0) options.resourceClass = other.resourceClass;
        if ((other.fields & TRANSFORMATION) != 0) options.transformation = other.transformation;
        if ((other.fields & ANIMATION_POOL) != 0) options.useAnimationPool = other.useAnimationPool;
        return (T) options;
    }

    public T lock() {
        isLocked = true;
        return (T) this;
    }

    public T autoClone() {
        if (isLocked && !isAutoCloneEnabled) {
            throw new IllegalStateException("You cannot auto lock an already locked options object, try clone() first");
        }
        isAutoCloneEnabled = true;
        return lock();
    }

    /** A copy that is neither locked nor auto-cloning. */
    @Override
    public T clone() {
        try {
            BaseRequestOptions<T> copy = (BaseRequestOptions<T>) super.clone();
            copy.isLocked = false;
            copy.isAutoCloneEnabled = false;
            return (T) copy;
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

    public final float getSizeMultiplier() {
        return sizeMultiplier;
    }

    public final int getOverrideWidth() {
        return overrideWidth;
    }

    public final int getOverrideHeight() {
        return overrideHeight;
    }

    public final boolean isMemoryCacheable() {
        return isCacheable;
    }

    public final Key getSignature() {
        return signature;
    }

    public final Priority getPriority() {
        return priority;
    }

    protected final boolean isAutoCloneEnabled() {
        return isAutoCloneEnabled;
    }
}
