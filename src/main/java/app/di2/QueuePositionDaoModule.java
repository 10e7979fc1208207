/*
 * Provides the PlayerItemQueuePositionDao by passing the context to
 * DatabaseModule.provideQueuePositionDao; checkNotNullFromProvides makes a null DAO fail at once
 * with NullPointerException instead of reaching consumers.
 */
package app.di2;

import android.content.Context;

import nl.obleria.npo.luister.data.room_database.dao.PlayerItemQueuePositionDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class QueuePositionDaoModule implements Factory {

    public static PlayerItemQueuePositionDao provideQueuePositionDao(DatabaseModule databaseModule, Context context) {
        return Preconditions.checkNotNullFromProvides(
            databaseModule.provideQueuePositionDao(context)
        );
    }
}
