package app.di2;

import android.content.Context;

import dao.PlayerItemProgressLiveDao;

import wb.b_2;
import wb.d_2;

public abstract class SyncDaoModule implements b_2 {

    /**
     * Built by databaseModule.provideItemDao with the given context.
     */
    public static PlayerItemProgressLiveDao provideSyncDao(DatabaseModule databaseModule, Context context) {
        return d_2.d(
            databaseModule.provideItemDao(context)
        );
    }
}
