/*
 * Provides a ChartItemDao from DatabaseModule.provideSyncDao for the given context; a null result
 * is rejected with NullPointerException before injection.
 */
package app.di2;

import android.content.Context;

import dao.ChartItemDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProgressDaoModule implements Factory {

    public static ChartItemDao provideProgressDao(DatabaseModule databaseModule, Context context) {
        return Preconditions.checkNotNullFromProvides(
            databaseModule.provideSyncDao(context)
        );
    }
}
