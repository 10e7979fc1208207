/*
 * Keeps one shared holder, reached through the static instance field, whose dispatcher method
 * returns the IO dispatcher that DispatcherModule provides.
 */
package app.di2;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class DispatcherHolder {

    public static final DispatcherHolder instance = new DispatcherHolder();

    private DispatcherHolder() {
    }

    // Dispatcher handed out to injected coroutine code.
    public CoroutineDispatcher dispatcher() {
        return Dispatchers.getIO();
    }
}
