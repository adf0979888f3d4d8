package app.di4;

/**
 * Each override only narrows the return type, so chained calls keep GlideOptions. GlideRequests
 * relies on this when it wraps other options.
 */
public final class GlideOptions extends c0.f_2 implements Cloneable {

    @Override
    public GlideOptions a(c0.a_2 option) {
        return (GlideOptions) super.a(option);
    }

    @Override
    public GlideOptions c() {
        return (GlideOptions) super.c();
    }

    /**
     * Implements Cloneable so that a clone keeps the GlideOptions type; the cast throws
     * ClassCastException if the copy is some other type.
     */
    @Override
    public GlideOptions clone() {
        return (GlideOptions) super.clone();
    }

    @Override
    public GlideOptions e(Class<?> clazz) {
        return (GlideOptions) super.e(clazz);
    }

    @Override
    public GlideOptions g(n.a_2 strategy) {
        return (GlideOptions) super.g(strategy);
    }

    @Override
    public GlideOptions L() {
        return (GlideOptions) super.L();
    }

    @Override
    public GlideOptions M(int width, int height) {
        return (GlideOptions) super.M(width, height);
    }

    @Override
    public GlideOptions O(com.bumptech.glide.h_2 priority) {
        return (GlideOptions) super.O(priority);
    }

    @Override
    public GlideOptions R(l.e_2 option) {
        return (GlideOptions) super.R(option);
    }

    @Override
    public GlideOptions S(float f) {
        return (GlideOptions) super.S(f);
    }

    @Override
    public GlideOptions T(boolean b) {
        return (GlideOptions) super.T(b);
    }

    @Override
    public GlideOptions V(l.k_2 transformation) {
        return (GlideOptions) super.V(transformation);
    }

    @Override
    public GlideOptions X(boolean b) {
        return (GlideOptions) super.X(b);
    }

}
