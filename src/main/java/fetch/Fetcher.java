/*
 * Declares one suspend-style call that fetches the given URL, resuming through the Continuation.
 */
package fetch;

import kotlin.coroutines.Continuation;

public interface Fetcher {
    Object fetch(String url, Continuation continuation);
}
