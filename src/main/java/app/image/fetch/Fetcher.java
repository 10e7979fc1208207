package app.image.fetch;

import coil.ImageLoader;

/**
 * Contract for producing a fetch result from source data, with factories creating fetchers.
 */
public interface Fetcher {
    Object fetch(dc.c_2 continuation);

    public interface Factory {
        Fetcher create(Object data, f2.k_2 options, ImageLoader imageLoader);
    }
}
