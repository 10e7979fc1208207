/*
 * Serves image bytes held in a ByteBuffer. The buffer is written into a new kk.c_2, which p_2.a
 * combines with options.g(). The result is wrapped as an l_2 with DataSource.MEMORY.
 */
package app.image.fetch;

import coil.ImageLoader;
import coil.decode.DataSource;

import java.nio.ByteBuffer;

import x1.p_2;

import app.image.fetch.l_2;

public final class ByteBufferFetcher implements Fetcher {
    private final ByteBuffer buffer;
    private final f2.k_2 options;

    public ByteBufferFetcher(ByteBuffer buffer, f2.k_2 options) {
        this.buffer = buffer;
        this.options = options;
    }

    @Override
    public Object fetch(dc.c_2 continuation) {
        kk.c_2 data;
        try {
            data = new kk.c_2();
            // Rewinding sets the position to 0, not to where it started. A buffer handed in at
            // position 10 comes back at 0.
            data.write(this.buffer);
        }
        finally {
            // Always rewinds the buffer, even if copying failed.
            this.buffer.position(0);
        }
        // The second argument is null here, whereas FileFetcher passes a MIME type in that slot.
        return new l_2(p_2.a(data, this.options.g()), null, DataSource.MEMORY);
    }

    public static final class ByteBufferFetcherFactory implements Fetcher.Factory {
        @Override
        public Fetcher create(Object data, f2.k_2 options, ImageLoader imageLoader) {
            return create((ByteBuffer) data, options, imageLoader);
        }

        public Fetcher create(ByteBuffer buffer, f2.k_2 options, ImageLoader imageLoader) {
            return new ByteBufferFetcher(buffer, options);
        }
    }
}
