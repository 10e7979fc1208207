/*
 * Serves a Drawable, either as it is or redrawn into a Bitmap. When j2.i_2.t returns true,
 * j2.k_2.a.a renders it using options f, n, m and c, and the bitmap is wrapped in a
 * BitmapDrawable. The flag passed to g_2 records whether that conversion happened.
 */
package app.image.fetch;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import coil.ImageLoader;
import coil.decode.DataSource;

import app.image.fetch.g_2;

public final class DrawableFetcher implements Fetcher {
    private final Drawable drawable;
    private final f2.k_2 options;

    public DrawableFetcher(Drawable drawable, f2.k_2 options) {
        this.drawable = drawable;
        this.options = options;
    }

    @Override
    public Object fetch(dc.c_2 continuation) {
        boolean isVector = j2.i_2.t(drawable);
        Drawable result = isVector
                ? new BitmapDrawable(options.g().getResources(), j2.k_2.a.a(drawable, options.f(), options.n(), options.m(), options.c()))
                : drawable;
        return new g_2(result, isVector, DataSource.MEMORY);
    }

    public static final class DrawableFetcherFactory implements Fetcher.Factory {
        @Override
        public Fetcher create(Object data, f2.k_2 options, ImageLoader imageLoader) {
            return create((Drawable) data, options, imageLoader);
        }

        public Fetcher create(Drawable drawable, f2.k_2 options, ImageLoader imageLoader) {
            return new DrawableFetcher(drawable, options);
        }
    }
}
