/*
 * Provides the SourceResolver read from PlayerFactoryHolder's shared instance, so a null offline
 * content manager fails here with NullPointerException.
 */
package app.di2;

import app.source.SourceResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class PlayerFactoryModule implements Factory {

    public static SourceResolver providePlayerFactory() {
        return Preconditions.checkNotNullFromProvides(
            PlayerFactoryHolder.instance.playerFactory()
        );
    }
}
