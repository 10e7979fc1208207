/*
 * Upgrades a stored database from schema version 18 to 19 by adding one table, without touching
 * existing rows.
 */
package nl.obleria.npo.luister.data.room_database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/** Schema migration from version 18 to 19: adds the PlayerItemQueuePosition table. */
class AppDatabaseMigration18To19 extends Migration {
    public AppDatabaseMigration18To19() {
        super(18, 19);
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        // The statement must stay identical to the one in createAllTables, or validation rejects
        // upgraded files.
        db.execSQL("CREATE TABLE IF NOT EXISTS `PlayerItemQueuePosition` (`id` TEXT NOT NULL, `isOffline` INTEGER NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`id`))");
    }
}
