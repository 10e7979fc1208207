/*
 * Supplies the application-wide CoroutineScope from CoroutineScopes.Companion.createScope, and
 * throws NullPointerException if that call returns null.
 */
package app.di2;

import kotlinx.coroutines.CoroutineScope;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ApplicationScopeModule implements Factory {

    public static CoroutineScope provideApplicationScope() {
        return Preconditions.checkNotNullFromProvides(
            CoroutineScopes.Companion.createScope()
        );
    }
}
