package app.di2;

import kotlinx.coroutines.CoroutineDispatcher;

import wb.b_2;
import wb.d_2;

public abstract class DispatcherModule implements b_2 {

    /**
     * Each call goes through the shared holder rather than caching a dispatcher.
     */
    public static CoroutineDispatcher provideDispatcher() {
        return d_2.d(DispatcherHolder.instance.dispatcher());
    }
}
