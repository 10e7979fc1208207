/*
 * Request manager that hands out GlideImageRequestBuilder instances and keeps its stored options
 * typed as GlideRequestOptions.
 */
package app.di;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

public class GlideRequestManager extends RequestManager {
    public GlideRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode requestManagerTreeNode, Context context) {
        super(glide, lifecycle, requestManagerTreeNode, context);
    }

    // Options of any other type are wrapped so the stored options are always GlideRequestOptions.
    @Override
    protected void u(z4.c_2 options) {
        if (options instanceof GlideRequestOptions) {
            super.u(options);
        } else {
            // A fresh GlideRequestOptions takes over the given options through a, so later typed
            // option calls keep returning the subtype.
            super.u(new GlideRequestOptions().a(options));
        }
    }

    @Override
    public GlideImageRequestBuilder k() {
        // The cast assumes that the superclass creates its builder through i below; if it did not,
        // it would throw ClassCastException.
        return (GlideImageRequestBuilder) super.k();
    }

    @Override
    public GlideImageRequestBuilder p(Bitmap bitmap) {
        return (GlideImageRequestBuilder) super.p(bitmap);
    }

    @Override
    public GlideImageRequestBuilder i(Class resourceClass) {
        // Builds the typed builder directly and passes this manager as its request manager.
        return new GlideImageRequestBuilder(h, this, resourceClass, i);
    }

    @Override
    public GlideImageRequestBuilder j() {
        return (GlideImageRequestBuilder) super.j();
    }
}
