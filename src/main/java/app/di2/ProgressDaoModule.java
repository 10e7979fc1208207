package app.di2;

import android.content.Context;

import dao.ChartItemDao;

import wb.b_2;
import wb.d_2;

public abstract class ProgressDaoModule implements b_2 {

    /**
     * Returns a ChartItemDao, built by databaseModule.provideSyncDao for this context.
     */
    public static ChartItemDao provideProgressDao(DatabaseModule databaseModule, Context context) {
        return d_2.d(
            databaseModule.provideSyncDao(context)
        );
    }
}
