package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.List;

/**
 * A stand-in for Glide's RequestBuilder (Glide 4 is not served here): a model, options and
 * listeners, started into a target by into(). into() accepts any target that takes the
 * transcode type or a supertype of it.
 */
public class RequestBuilder<TranscodeType> extends BaseRequestOptions<RequestBuilder<TranscodeType>>
        implements Cloneable {
    private final Glide glide;
    private final Context context;
    private final Class<TranscodeType> transcodeClass;
    private Object model;
    private boolean isModelSet;
    private List<RequestListener<TranscodeType>> requestListeners;

    protected RequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass,
                             Context context) {
        this.glide = glide;
        this.context = context;
        this.transcodeClass = transcodeClass;
        apply(requestManager.getDefaultRequestOptions());
    }

    public RequestBuilder<TranscodeType> load(Object model) {
        if (isAutoCloneEnabled()) {
            return clone().load(model);
        }
        this.model = model;
        this.isModelSet = true;
        return this;
    }

    public RequestBuilder<TranscodeType> load(String string) {
        return load((Object) string);
    }

    public RequestBuilder<TranscodeType> addListener(RequestListener<TranscodeType> requestListener) {
        if (isAutoCloneEnabled()) {
            return clone().addListener(requestListener);
        }
        if (requestListeners == null) {
            requestListeners = new ArrayList<>();
        }
        requestListeners.add(requestListener);
        return this;
    }

    @Override
    public RequestBuilder<TranscodeType> clone() {
        RequestBuilder<TranscodeType> copy = super.clone();
        if (requestListeners != null) {
            copy.requestListeners = new ArrayList<>(requestListeners);
        }
        return copy;
    }

    /** Starts the load; the target receives the resource on the main thread. */
    public <Y extends Target<? super TranscodeType>> Y into(Y target) {
        if (!isModelSet) {
            throw new IllegalArgumentException("You must call #load() before calling #into()");
        }
        // An earlier load into the same target is neither cleared nor replaced, unlike Glide,
        // which clears the target's earlier request first, so two loads into one target can both
        // deliver, in the order they finish.
        glide.load(context, model, transcodeClass, clone(), requestListeners, target);
        return target;
    }
}
