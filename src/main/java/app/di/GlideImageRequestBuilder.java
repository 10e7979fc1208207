/*
 * Glide request builder in which each override calls the RequestBuilder method of the same name
 * and casts the result back to GlideImageRequestBuilder. A chain of calls therefore keeps this
 * type and reaches these overrides at every step. The class holds no state of its own; in the code
 * shown, GlideRequestManager.i creates it and passes itself as the requestManager.
 */
package app.di;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;

public class GlideImageRequestBuilder extends RequestBuilder {
    /**
     * Package-private, so code outside app.di cannot construct one directly; all four arguments go
     * unchanged to RequestBuilder.
     */
    GlideImageRequestBuilder(Glide glide, RequestManager requestManager, Class cls, Context context) {
        super(glide, requestManager, cls, context);
    }

    /**
     * Each cast below holds only while the superclass method returns this builder or another
     * object of the same class; a result of any other class would throw ClassCastException.
     */
    @Override
    public GlideImageRequestBuilder p0(z4.b_2 listener) {return (GlideImageRequestBuilder) super.p0(listener);}

    @Override
    public GlideImageRequestBuilder a(BaseRequestOptions options) {return (GlideImageRequestBuilder) super.a(options);}

    /**
     * The inherited clone keeps the runtime class, so the copy is again a
     * GlideImageRequestBuilder.
     */
    @Override
    public GlideImageRequestBuilder clone() {return (GlideImageRequestBuilder) super.clone();}

    @Override
    public GlideImageRequestBuilder e(Class cls) {return (GlideImageRequestBuilder) super.e(cls);}

    @Override
    public GlideImageRequestBuilder g(k4.a_2 strategy) {return (GlideImageRequestBuilder) super.g(strategy);}

    @Override
    public GlideImageRequestBuilder h(DownsampleStrategy downsample) {return (GlideImageRequestBuilder) super.h(downsample);}

    @Override
    public GlideImageRequestBuilder C0(Bitmap bitmap) {return (GlideImageRequestBuilder) super.C0(bitmap);}

    /**
     * The model object goes to the superclass as it is; this override only narrows the return
     * type.
     */
    @Override
    public GlideImageRequestBuilder D0(Object model) {return (GlideImageRequestBuilder) super.D0(model);}

    @Override
    public GlideImageRequestBuilder R() {return (GlideImageRequestBuilder) super.R();}

    @Override
    public GlideImageRequestBuilder T() {return (GlideImageRequestBuilder) super.T();}

    @Override
    public GlideImageRequestBuilder U() {return (GlideImageRequestBuilder) super.U();}

    @Override
    public GlideImageRequestBuilder V() {return (GlideImageRequestBuilder) super.V();}

    /**
     * Width and height pass through unchanged, and this class adds no check on their range.
     */
    @Override
    public GlideImageRequestBuilder Y(int width, int height) {return (GlideImageRequestBuilder) super.Y(width, height);}

    @Override
    public GlideImageRequestBuilder Z(Drawable placeholder) {return (GlideImageRequestBuilder) super.Z(placeholder);}

    @Override
    public GlideImageRequestBuilder a0(Priority priority) {return (GlideImageRequestBuilder) super.a0(priority);}

    @Override
    public GlideImageRequestBuilder e0(i4.c_2 option, Object value) {return (GlideImageRequestBuilder) super.e0(option, value);}

    @Override
    public GlideImageRequestBuilder f0(i4.b_2 signature) {return (GlideImageRequestBuilder) super.f0(signature);}

    @Override
    public GlideImageRequestBuilder g0(float sizeMultiplier) {return (GlideImageRequestBuilder) super.g0(sizeMultiplier);}

    @Override
    public GlideImageRequestBuilder h0(boolean skip) {return (GlideImageRequestBuilder) super.h0(skip);}

    @Override
    public GlideImageRequestBuilder k0(i4.g_2 format) {return (GlideImageRequestBuilder) super.k0(format);}

    @Override
    public GlideImageRequestBuilder o0(boolean skip) {return (GlideImageRequestBuilder) super.o0(skip);}
}
