/*
 * Provides the Preferences DataStore by passing the context to ServiceModule.provideDataStore, so
 * how the store is built lives in that method.
 */
package app.di2;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import nl.obleria.npo.luister.data.module.ServiceModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ImageLoaderModule implements Factory {

    /**
     * The DataStore is produced by serviceModule.provideDataStore for the given context.
     */
    public static DataStore<Preferences> provideDataStore(ServiceModule serviceModule, Context context) {
        // checkNotNullFromProvides throws NullPointerException when provideDataStore returns null,
        // so consumers never receive a null DataStore.
        return Preconditions.checkNotNullFromProvides(
            serviceModule.provideDataStore(context)
        );
    }
}
