package app.di4;

import android.content.Context;

/**
 * Request builder that keeps the {@code GlideRequest} type through chained option calls.
 */
public class GlideRequest extends com.bumptech.glide.i_2 implements Cloneable {

    /**
     * Package-private: instances come from GlideRequests.k, which passes itself in as the request
     * manager.
     */
    GlideRequest(com.bumptech.glide.c_2 glide, com.bumptech.glide.j_2 requestManager,
                 Class transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Every override here only casts the superclass result. A superclass call that returned
     * another type would fail with ClassCastException at that call.
     */
    @Override
    public GlideRequest O(com.bumptech.glide.h_2 priority) {
        return (GlideRequest) super.O(priority);
    }

    /**
     * Implements Cloneable so that a clone keeps the GlideRequest type for the caller.
     */
    @Override
    public GlideRequest clone() {
        return (GlideRequest) super.clone();
    }

    @Override
    public GlideRequest R(l.e_2 option) {
        return (GlideRequest) super.R(option);
    }

    @Override
    public GlideRequest S(float value) {
        return (GlideRequest) super.S(value);
    }

    @Override
    public GlideRequest T(boolean value) {
        return (GlideRequest) super.T(value);
    }

    @Override
    public GlideRequest X(boolean memoryCache) {
        return (GlideRequest) super.X(memoryCache);
    }

    /**
     * n0 and o0 take the model; only the return type differs from the superclass.
     */
    @Override
    public GlideRequest n0(Object model) {
        return (GlideRequest) super.n0(model);
    }

    @Override
    public GlideRequest o0(String string) {
        return (GlideRequest) super.o0(string);
    }

    @Override
    public GlideRequest Y(c0.e_2 option) {
        return (GlideRequest) super.Y(option);
    }

    @Override
    public GlideRequest a(c0.a_2 option) {
        return (GlideRequest) super.a(option);
    }

    @Override
    public GlideRequest g(n.a_2 strategy) {
        return (GlideRequest) super.g(strategy);
    }

    @Override
    public GlideRequest e(Class<?> clazz) {
        return (GlideRequest) super.e(clazz);
    }

    @Override
    public GlideRequest L() {
        return (GlideRequest) super.L();
    }

    @Override
    public GlideRequest M(int width, int height) {
        return (GlideRequest) super.M(width, height);
    }

}
