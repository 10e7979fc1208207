package app.di2;

import android.content.Context;

import nl.obleria.npo.luister.data.room_database.dao.PlayerItemQueuePositionDao;

import wb.b_2;
import wb.d_2;

public abstract class QueuePositionDaoModule implements b_2 {

    /**
     * Delegates to databaseModule.provideQueuePositionDao with the given context; nothing is
     * stored here.
     */
    public static PlayerItemQueuePositionDao provideQueuePositionDao(DatabaseModule databaseModule, Context context) {
        return d_2.d(
            databaseModule.provideQueuePositionDao(context)
        );
    }
}
