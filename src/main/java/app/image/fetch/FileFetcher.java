/*
 * Serves an image from a File, with DataSource.DISK. The MIME type is looked up from the extension
 * that hc.e_2.k takes from the file.
 */
package app.image.fetch;

import android.webkit.MimeTypeMap;

import coil.ImageLoader;
import coil.decode.DataSource;

import java.io.File;

import app.io.q0_2;

import x1.p_2;

import app.image.fetch.l_2;

public final class FileFetcher implements Fetcher {
    private final File file;

    public FileFetcher(File file) {
        this.file = file;
    }

    @Override
    public Object fetch(dc.c_2 continuation) {
        // MimeTypeMap returns null for an unknown or empty extension, so the result may carry no
        // MIME type.
        return new l_2(p_2.d(q0_2.a_2.d(q0_2.i, this.file, false, 1, null), null, null, null, 14, null), MimeTypeMap.getSingleton().getMimeTypeFromExtension(hc.e_2.k(this.file)), DataSource.DISK);
    }

    public static final class FileFetcherFactory implements Fetcher.Factory {
        @Override
        public Fetcher create(Object data, f2.k_2 options, ImageLoader imageLoader) {
            return create((File) data, options, imageLoader);
        }

        public Fetcher create(File file, f2.k_2 options, ImageLoader imageLoader) {
            // The options and image loader are ignored; only the file is kept.
            return new FileFetcher(file);
        }
    }
}
