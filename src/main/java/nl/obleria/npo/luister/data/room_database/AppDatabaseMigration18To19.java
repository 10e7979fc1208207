package nl.obleria.npo.luister.data.room_database;

import j1.i_2;

/** Schema migration from version 18 to 19: adds the PlayerItemQueuePosition table. */
class AppDatabaseMigration18To19 extends f1.a_2 {
    public AppDatabaseMigration18To19() {
        super(18, 19);
    }

    @Override
    public void a(i_2 db) {
        // IF NOT EXISTS leaves an existing table alone. The statement matches the one in
        // createAllTables.
        db.R("CREATE TABLE IF NOT EXISTS `PlayerItemQueuePosition` (`id` TEXT NOT NULL, `isOffline` INTEGER NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`id`))");
    }
}
