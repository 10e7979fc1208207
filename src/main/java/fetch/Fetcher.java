package fetch;

import dc.c_2;

public interface Fetcher {
    /**
     * Returns an untyped Object, so callers must cast the result.
     */
    Object fetch(String url, c_2 continuation);
}
