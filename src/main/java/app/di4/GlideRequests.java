package app.di4;

import android.content.Context;

import com.bumptech.glide.manager.RequestManagerTreeNode;

/**
 * Request manager that hands out {@link GlideRequest} builders and applies
 * {@link GlideOptions} as its request options.
 */
public class GlideRequests extends com.bumptech.glide.RequestManager {
    public GlideRequests(com.bumptech.glide.Glide glide, com.bumptech.glide.manager.Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * this.glide fills the glide slot and this.context the context slot of the GlideRequest constructor;
     * this instance becomes its request manager.
     */
    @Override
    public GlideRequest as(Class resourceClass) {
        return new GlideRequest(this.glide, this, resourceClass, this.context);
    }

    @Override
    public GlideRequest asBitmap() {
        return (GlideRequest) super.asBitmap();
    }

    @Override
    public GlideRequest asDrawable() {
        return (GlideRequest) super.asDrawable();
    }

    @Override
    public GlideRequest load(String string) {
        return (GlideRequest) super.load(string);
    }

    /**
     * super.setRequestOptions always receives a GlideOptions. Any other options, null included, take the else
     * branch and are applied to a new one through apply().
     */
    @Override
    protected void setRequestOptions(com.bumptech.glide.request.RequestOptions options) {
        if (options instanceof GlideOptions) {
            super.setRequestOptions(options);
        } else {
            // Default to the GlideOptions in this extension.
            super.setRequestOptions(new GlideOptions().apply(options));
        }
    }
}
