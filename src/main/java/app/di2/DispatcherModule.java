/*
 * Provides the CoroutineDispatcher taken from DispatcherHolder's shared instance, which is the IO
 * dispatcher, and rejects a null result with NullPointerException.
 */
package app.di2;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class DispatcherModule implements Factory {

    public static CoroutineDispatcher provideDispatcher() {
        return Preconditions.checkNotNullFromProvides(DispatcherHolder.instance.dispatcher());
    }
}
