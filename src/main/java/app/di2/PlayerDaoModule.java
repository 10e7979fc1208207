/*
 * Provides a PlayerItemProgressDao by calling DatabaseModule.provideAuxDao with the context, and
 * throws NullPointerException if that method yields null.
 */
package app.di2;

import android.content.Context;

import dao.PlayerItemProgressDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class PlayerDaoModule implements Factory {

    public static PlayerItemProgressDao providePlayerDao(DatabaseModule databaseModule, Context context) {
        return Preconditions.checkNotNullFromProvides(
            databaseModule.provideAuxDao(context)
        );
    }
}
