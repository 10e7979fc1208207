/*
 * On first open, the callback creates EventData and Room's bookkeeping table. On every open, it
 * checks that EventData still has the expected layout and starts change tracking, which
 * observeEvents depends on. eventDao creates its DAO on the first call and shares that one
 * instance afterwards.
 */
package nl.telmelia.tag.sdk.govolteplugin.internal.queue;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Room implementation of NpoTagDatabase at schema version 1: the single EventData table.
 */
public final class NpoTagDatabase_Impl extends NpoTagDatabase {
  /**
   * volatile, so the unsynchronised first check in eventDao sees a fully built DAO published by
   * another thread.
   */
  private volatile EventDao _eventDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // Version 1 is the schema version recorded in the file. A file at any other version goes
    // through Room's migration handling before it is used.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // AUTOINCREMENT stops SQLite from reusing the ids of deleted rows, so a deleted event's id
        // never comes back for a later event.
        db.execSQL("CREATE TABLE IF NOT EXISTS `EventData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `data` TEXT NOT NULL, `timestamp` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c4a1d0f2b7e9c1a3d5f7b9e1c3a5d7f9')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        // Runs on destructive migration. The queue is dropped together with any events still
        // waiting to be sent, and then the callbacks are told.
        db.execSQL("DROP TABLE IF EXISTS `EventData`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // Stores the opened database and starts invalidation tracking before any registered
        // callback runs.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      // Compares the real EventData table with the expected three NOT NULL columns and id as
      // primary key. Any difference, even one extra column, fails validation, and the message
      // shows both layouts.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsEventData = new HashMap<String, TableInfo.Column>(3);
        // The 1 marks id as the first and only primary-key column; 0 on the other columns means
        // they are not part of the key.
        _columnsEventData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventData.put("data", new TableInfo.Column("data", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventData.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEventData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEventData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEventData = new TableInfo("EventData", _columnsEventData, _foreignKeysEventData, _indicesEventData);
        final TableInfo _existingEventData = TableInfo.read(db, "EventData");
        if (!_infoEventData.equals(_existingEventData)) {
          return new RoomOpenHelper.ValidationResult(false, "EventData(nl.telmelia.tag.sdk.govolteplugin.internal.queue.EventData).\n"
                  + " Expected:\n" + _infoEventData + "\n"
                  + " Found:\n" + _existingEventData);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c4a1d0f2b7e9c1a3d5f7b9e1c3a5d7f9", "5e0b8c2a4d6f8a0c2e4b6d8f0a2c4e6b");
    // The file name comes from the config, and the config's helper factory decides how the file is
    // opened.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only EventData is tracked; there are no shadow or view tables.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "EventData");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, because clearing the table blocks on disk work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `EventData`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // These steps run in the finally block, so they run even if the delete failed. A full WAL
      // checkpoint and, when no transaction is open, VACUUM then shrink the file.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public EventDao eventDao() {
    // Double-checked locking: the first caller creates the DAO under the lock, and later callers
    // get it without locking.
    if (_eventDao != null) {
      return _eventDao;
    } else {
      synchronized(this) {
        if(_eventDao == null) {
          _eventDao = new EventDao_Impl(this);
        }
        return _eventDao;
      }
    }
  }
}
