package app.di4;

import android.content.Context;

import z.q_2;

/**
 * Request manager that hands out {@link GlideRequest} builders and applies
 * {@link GlideOptions} as its request options.
 */
public class GlideRequests extends com.bumptech.glide.j_2 {
    public GlideRequests(com.bumptech.glide.c_2 glide, z.l_2 lifecycle, q_2 treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * this.a fills the glide slot and this.b the context slot of the GlideRequest constructor;
     * this instance becomes its request manager.
     */
    @Override
    public GlideRequest k(Class resourceClass) {
        return new GlideRequest(this.a, this, resourceClass, this.b);
    }

    @Override
    public GlideRequest l() {
        return (GlideRequest) super.l();
    }

    @Override
    public GlideRequest m() {
        return (GlideRequest) super.m();
    }

    @Override
    public GlideRequest r(String string) {
        return (GlideRequest) super.r(string);
    }

    /**
     * super.w always receives a GlideOptions. Any other options, null included, take the else
     * branch and are applied to a new one through a().
     */
    @Override
    protected void w(c0.f_2 options) {
        if (options instanceof GlideOptions) {
            super.w(options);
        } else {
            // Default to the GlideOptions in this extension.
            super.w(new GlideOptions().a(options));
        }
    }
}
