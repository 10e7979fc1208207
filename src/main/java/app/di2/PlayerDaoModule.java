package app.di2;

import android.content.Context;

import dao.PlayerItemProgressDao;

import wb.b_2;
import wb.d_2;

public abstract class PlayerDaoModule implements b_2 {

    /**
     * Returns the DAO that databaseModule.provideAuxDao builds for this context.
     */
    public static PlayerItemProgressDao providePlayerDao(DatabaseModule databaseModule, Context context) {
        return d_2.d(
            databaseModule.provideAuxDao(context)
        );
    }
}
