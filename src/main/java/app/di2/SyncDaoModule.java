/*
 * Provides a PlayerItemProgressLiveDao through DatabaseModule.provideItemDao with the given
 * context, and throws NullPointerException when that method returns null.
 */
package app.di2;

import android.content.Context;

import dao.PlayerItemProgressLiveDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class SyncDaoModule implements Factory {

    public static PlayerItemProgressLiveDao provideSyncDao(DatabaseModule databaseModule, Context context) {
        return Preconditions.checkNotNullFromProvides(
            databaseModule.provideItemDao(context)
        );
    }
}
