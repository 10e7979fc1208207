/*
 * Request options subclass of z4.c_2 in which each override calls the inherited method and casts
 * the result to GlideRequestOptions. Chained option calls therefore keep the subtype instead of
 * widening to the parent. GlideRequestManager.u creates a new instance and copies options of other
 * types into it through a, and GlideImageRequestBuilder offers the same calls on requests.
 */
package app.di;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;

/**
 * Final, so no subclass can exist and each cast below targets exactly this class.
 */
public final class GlideRequestOptions extends z4.c_2 {

    @Override
    public GlideRequestOptions clone() {
        // Relies on the inherited clone keeping the runtime class, so the cast gets a
        // GlideRequestOptions back.
        return (GlideRequestOptions) super.clone();
    }

    @Override
    public GlideRequestOptions U() {
        return (GlideRequestOptions) super.U();
    }

    @Override
    public GlideRequestOptions V() {
        return (GlideRequestOptions) super.V();
    }

    @Override
    public GlideRequestOptions Y(int width, int height) {
        return (GlideRequestOptions) super.Y(width, height);
    }

    @Override
    public GlideRequestOptions Z(Drawable drawable) {
        return (GlideRequestOptions) super.Z(drawable);
    }

    @Override
    public GlideRequestOptions a0(Priority priority) {
        return (GlideRequestOptions) super.a0(priority);
    }

    @Override
    public GlideRequestOptions e0(i4.c_2 option, Object value) {
        return (GlideRequestOptions) super.e0(option, value);
    }

    @Override
    public GlideRequestOptions f0(i4.b_2 signature) {
        return (GlideRequestOptions) super.f0(signature);
    }

    @Override
    public GlideRequestOptions g0(float ratio) {
        return (GlideRequestOptions) super.g0(ratio);
    }

    @Override
    public GlideRequestOptions h0(boolean enable) {
        return (GlideRequestOptions) super.h0(enable);
    }

    @Override
    public GlideRequestOptions k0(i4.g_2 format) {
        return (GlideRequestOptions) super.k0(format);
    }

    @Override
    public GlideRequestOptions o0(boolean skip) {
        return (GlideRequestOptions) super.o0(skip);
    }

    @Override
    public GlideRequestOptions a(BaseRequestOptions other) {
        // GlideRequestManager.u calls this on a fresh instance with options of another type; the
        // argument may be any BaseRequestOptions.
        return (GlideRequestOptions) super.a(other);
    }

    @Override
    public GlideRequestOptions b() {
        // Takes no argument and, like the other overrides, only narrows the return type.
        return (GlideRequestOptions) super.b();
    }

    @Override
    public GlideRequestOptions e(Class resourceClass) {
        return (GlideRequestOptions) super.e(resourceClass);
    }

    @Override
    public GlideRequestOptions g(k4.a_2 diskCacheStrategy) {
        return (GlideRequestOptions) super.g(diskCacheStrategy);
    }

    @Override
    public GlideRequestOptions h(DownsampleStrategy downsampleStrategy) {
        return (GlideRequestOptions) super.h(downsampleStrategy);
    }

    @Override
    public GlideRequestOptions R() {
        return (GlideRequestOptions) super.R();
    }

    @Override
    public GlideRequestOptions T() {
        return (GlideRequestOptions) super.T();
    }
}
