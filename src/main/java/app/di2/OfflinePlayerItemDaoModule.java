package app.di2;

import android.content.Context;

import nl.obleria.npo.luister.data.room_database.dao.OfflinePlayerItemDao;

import wb.b_2;
import wb.d_2;

public abstract class OfflinePlayerItemDaoModule implements b_2 {

    /**
     * Delegates to databaseModule.provideOfflineDao, passing the context through unchanged to that
     * call.
     */
    public static OfflinePlayerItemDao provideOfflinePlayerItemDao(DatabaseModule databaseModule, Context context) {
        return d_2.d(
            databaseModule.provideOfflineDao(context)
        );
    }
}
