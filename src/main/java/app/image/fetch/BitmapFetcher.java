/*
 * Serves an in-memory Bitmap by wrapping it in a BitmapDrawable built with the resources from
 * options.g(), reported with DataSource.MEMORY.
 */
package app.image.fetch;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import coil.ImageLoader;
import coil.decode.DataSource;

import app.image.fetch.g_2;

public final class BitmapFetcher implements Fetcher {
    private final Bitmap bitmap;
    private final f2.k_2 options;

    public BitmapFetcher(Bitmap bitmap, f2.k_2 options) {
        this.bitmap = bitmap;
        this.options = options;
    }

    @Override
    public Object fetch(dc.c_2 continuation) {
        // Does no I/O: the continuation is unused and the result is returned directly, with the
        // flag false.
        return new g_2(new BitmapDrawable(options.g().getResources(), bitmap), false, DataSource.MEMORY);
    }

    public static final class BitmapFetcherFactory implements Fetcher.Factory {
        @Override
        public Fetcher create(Object data, f2.k_2 options, ImageLoader imageLoader) {
            // A non-Bitmap data object fails here with ClassCastException.
            return create((Bitmap) data, options, imageLoader);
        }

        public Fetcher create(Bitmap bitmap, f2.k_2 options, ImageLoader imageLoader) {
            return new BitmapFetcher(bitmap, options);
        }
    }
}
