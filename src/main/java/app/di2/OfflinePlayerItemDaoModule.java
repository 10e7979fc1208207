/*
 * Provides the OfflinePlayerItemDao by passing the context to DatabaseModule.provideOfflineDao;
 * the not-null check turns a null DAO into a NullPointerException at injection time.
 */
package app.di2;

import android.content.Context;

import nl.obleria.npo.luister.data.room_database.dao.OfflinePlayerItemDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class OfflinePlayerItemDaoModule implements Factory {

    public static OfflinePlayerItemDao provideOfflinePlayerItemDao(DatabaseModule databaseModule, Context context) {
        return Preconditions.checkNotNullFromProvides(
            databaseModule.provideOfflineDao(context)
        );
    }
}
