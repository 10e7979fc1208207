/*
 * Implements the app's Room database at schema version 19 over five tables: searched queries,
 * offline item metadata, playback progress, chart items and queue positions. createOpenHelper
 * hands RoomOpenHelper a delegate that creates, drops, opens and validates exactly these tables.
 * createInvalidationTracker lists the same five names so that writes to them reach observers. Each
 * DAO getter builds its implementation lazily, once per database instance, under a lock on this
 * object, and passes the database to it. getAutoMigrations supplies the 18-to-19 step, and
 * clearAllTables empties all five tables in one transaction before compacting the file.
 */
package nl.obleria.npo.luister.data.room_database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import dao.ChartItemDao;
import dao.ChartItemDaoImpl;
import dao.PlayerItemProgressDao;
import dao.PlayerItemProgressDaoImpl;
import dao.PlayerItemProgressLiveDao;
import dao.SearchHistoryDaoImpl;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import nl.obleria.npo.luister.data.room_database.dao.OfflinePlayerItemDao;
import nl.obleria.npo.luister.data.room_database.dao.OfflinePlayerItemDaoImpl;
import nl.obleria.npo.luister.data.room_database.dao.PlayerItemQueuePositionDao;
import nl.obleria.npo.luister.data.room_database.dao.PlayerItemQueuePositionDaoImpl;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Cached DAO instances stay null until first requested; volatile lets the unlocked first check
   * in each getter see an instance published by another thread.
   */
  private volatile PlayerItemQueuePositionDao playerItemQueuePositionDao;

  private volatile PlayerItemProgressDao playerItemProgressDao;

  private volatile ChartItemDao chartItemDao;

  private volatile PlayerItemProgressLiveDao searchedQueryDao;

  private volatile OfflinePlayerItemDao offlinePlayerItemDao;

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries, since
    // the deletes, checkpoint and VACUUM below block on disk I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All five deletes share one transaction, so a failure part-way leaves every table as it
      // was.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `SearchedQuery`");
      _db.execSQL("DELETE FROM `OfflineItemMetadata`");
      _db.execSQL("DELETE FROM `PlayerItemProgress`");
      _db.execSQL("DELETE FROM `ChartItem`");
      _db.execSQL("DELETE FROM `PlayerItemQueuePosition`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction commits only if setTransactionSuccessful was reached; on an exception the
      // deletes roll back, and the exception still propagates after this finally block.
      super.endTransaction();
      // A full write-ahead-log checkpoint moves the deletions into the main file before VACUUM;
      // the cursor is closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so when clearAllTables is called within an outer
      // transaction, endTransaction above closes only the inner one, inTransaction stays true, and
      // the file is left uncompacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no full-text-search shadow tables and no views, so both maps are empty; a table
    // added to the schema must also be named in the list below for change tracking to cover it.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "SearchedQuery", "OfflineItemMetadata", "PlayerItemProgress", "ChartItem", "PlayerItemQueuePosition");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // Version 19 is the schema version; RoomOpenHelper compares it with the version stored in the
    // file and runs migrations when they differ.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(19) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // Runs when the file is first created and again after dropAllTables; IF NOT EXISTS makes
        // each statement a no-op for a table that is already present.
        db.execSQL("CREATE TABLE IF NOT EXISTS `SearchedQuery` (`query` TEXT NOT NULL, PRIMARY KEY(`query`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `OfflineItemMetadata` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `feedId` TEXT NOT NULL, `mid` TEXT NOT NULL, `title` TEXT NOT NULL, `subtitle` TEXT NOT NULL, `albumArt` BLOB, `duration` INTEGER NOT NULL, `audioStreamUrl` TEXT NOT NULL, `position` INTEGER NOT NULL, `coreBroadcasters` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `PlayerItemProgress` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `feedId` TEXT NOT NULL, `progressInSeconds` REAL NOT NULL, `fullyPlayed` INTEGER NOT NULL, `isVisibleInContinueListening` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `ChartItem` (`position` INTEGER, `trackId` TEXT NOT NULL, `title` TEXT, `artist` TEXT, `lastPosition` INTEGER, `showPreviousPositions` INTEGER NOT NULL, `broadcastTime` TEXT, `track` TEXT, `chartIsLive` INTEGER NOT NULL, `subscribed` INTEGER NOT NULL, `isLive` INTEGER NOT NULL, PRIMARY KEY(`trackId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `PlayerItemQueuePosition` (`id` TEXT NOT NULL, `isOffline` INTEGER NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // room_master_table stores this schema's identity hash; on later opens RoomOpenHelper
        // reads it back and compares it with the hashes passed to its constructor.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE with a fixed id keeps a single row, so running this again overwrites
        // the hash instead of adding a second row.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '21121a69d80a8987caef1e19730ae86e')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        // Drops the five entity tables but leaves room_master_table; each registered callback is
        // then told of the destructive migration.
        db.execSQL("DROP TABLE IF EXISTS `SearchedQuery`");
        db.execSQL("DROP TABLE IF EXISTS `OfflineItemMetadata`");
        db.execSQL("DROP TABLE IF EXISTS `PlayerItemProgress`");
        db.execSQL("DROP TABLE IF EXISTS `ChartItem`");
        db.execSQL("DROP TABLE IF EXISTS `PlayerItemQueuePosition`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        // mCallbacks is null when the builder registered no callbacks, hence the guard; otherwise
        // each callback sees the new file in registration order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // mDatabase is stored before the tracker is initialised and before any callback runs,
        // since both may use the open database.
        mDatabase = db;
        // Prepares change tracking on this connection before any onOpen callback gets a chance to
        // write to it.
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        // Drops any full-text-search sync triggers before migrations alter tables; this schema
        // declares no FTS tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Left empty: with no FTS tables or views, there are no triggers to recreate after
      // migrating.
      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(
          final SupportSQLiteDatabase db) {
        // Each table gets one block that builds the expected TableInfo and compares it with what
        // TableInfo.read finds in the file; the first mismatch returns failure, so tables after it
        // go unchecked.
        final HashMap<String, TableInfo.Column> _columnsSearchedQuery = new HashMap<String, TableInfo.Column>(1);
        // Column arguments are name, declared type, not-null flag, primary-key position (1 for the
        // key column, 0 for the rest), default value (none) and a flag marking the column as
        // declared by the entity.
        _columnsSearchedQuery.put("query", new TableInfo.Column("query", "TEXT", true, 1, null, 1));
        // Empty sets, because none of the tables declares foreign keys or indices.
        final HashSet _foreignKeysSearchedQuery = new HashSet<>(0);
        final HashSet _indicesSearchedQuery = new HashSet<>(0);
        final TableInfo _infoSearchedQuery = new TableInfo("SearchedQuery", _columnsSearchedQuery, _foreignKeysSearchedQuery, _indicesSearchedQuery);
        final TableInfo _existingSearchedQuery = TableInfo.read(db, "SearchedQuery");
        if (!_infoSearchedQuery.equals(_existingSearchedQuery)) {
          // The message names the table and its model class, then prints the expected and found
          // layouts; RoomOpenHelper turns a false result into an IllegalStateException.
          return new RoomOpenHelper.ValidationResult(false, "SearchedQuery(nl.obleria.npo.luister.data.model.SearchedQuery).\n"
                  + " Expected:\n" + _infoSearchedQuery + "\n"
                  + " Found:\n" + _existingSearchedQuery);
        }
        // Eleven columns; albumArt and coreBroadcasters are the only nullable ones, matching the
        // missing NOT NULL clauses in createAllTables.
        final HashMap<String, TableInfo.Column> _columnsOfflineItemMetadata = new HashMap<String, TableInfo.Column>(11);
        _columnsOfflineItemMetadata.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsOfflineItemMetadata.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsOfflineItemMetadata.put("feedId", new TableInfo.Column("feedId", "TEXT", true, 0, null, 1));
        _columnsOfflineItemMetadata.put("mid", new TableInfo.Column("mid", "TEXT", true, 0, null, 1));
        _columnsOfflineItemMetadata.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsOfflineItemMetadata.put("subtitle", new TableInfo.Column("subtitle", "TEXT", true, 0, null, 1));
        _columnsOfflineItemMetadata.put("albumArt", new TableInfo.Column("albumArt", "BLOB", false, 0, null, 1));
        _columnsOfflineItemMetadata.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
        _columnsOfflineItemMetadata.put("audioStreamUrl", new TableInfo.Column("audioStreamUrl", "TEXT", true, 0, null, 1));
        _columnsOfflineItemMetadata.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, 1));
        _columnsOfflineItemMetadata.put("coreBroadcasters", new TableInfo.Column("coreBroadcasters", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysOfflineItemMetadata = new HashSet<>(0);
        final HashSet _indicesOfflineItemMetadata = new HashSet<>(0);
        final TableInfo _infoOfflineItemMetadata = new TableInfo("OfflineItemMetadata", _columnsOfflineItemMetadata, _foreignKeysOfflineItemMetadata, _indicesOfflineItemMetadata);
        final TableInfo _existingOfflineItemMetadata = TableInfo.read(db, "OfflineItemMetadata");
        if (!_infoOfflineItemMetadata.equals(_existingOfflineItemMetadata)) {
          return new RoomOpenHelper.ValidationResult(false, "OfflineItemMetadata(nl.obleria.npo.luister.data.model.OfflineItemMetadata).\n"
                  + " Expected:\n" + _infoOfflineItemMetadata + "\n"
                  + " Found:\n" + _existingOfflineItemMetadata);
        }
        final HashMap<String, TableInfo.Column> _columnsPlayerItemProgress = new HashMap<String, TableInfo.Column>(6);
        _columnsPlayerItemProgress.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsPlayerItemProgress.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsPlayerItemProgress.put("feedId", new TableInfo.Column("feedId", "TEXT", true, 0, null, 1));
        // progressInSeconds is the only REAL column in the schema, so progress can hold fractions
        // of a second, for example 12.5.
        _columnsPlayerItemProgress.put("progressInSeconds", new TableInfo.Column("progressInSeconds", "REAL", true, 0, null, 1));
        _columnsPlayerItemProgress.put("fullyPlayed", new TableInfo.Column("fullyPlayed", "INTEGER", true, 0, null, 1));
        _columnsPlayerItemProgress.put("isVisibleInContinueListening", new TableInfo.Column("isVisibleInContinueListening", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysPlayerItemProgress = new HashSet<>(0);
        final HashSet _indicesPlayerItemProgress = new HashSet<>(0);
        final TableInfo _infoPlayerItemProgress = new TableInfo("PlayerItemProgress", _columnsPlayerItemProgress, _foreignKeysPlayerItemProgress, _indicesPlayerItemProgress);
        final TableInfo _existingPlayerItemProgress = TableInfo.read(db, "PlayerItemProgress");
        if (!_infoPlayerItemProgress.equals(_existingPlayerItemProgress)) {
          return new RoomOpenHelper.ValidationResult(false, "PlayerItemProgress(nl.obleria.npo.luister.data.model.PlayerItemProgress).\n"
                  + " Expected:\n" + _infoPlayerItemProgress + "\n"
                  + " Found:\n" + _existingPlayerItemProgress);
        }
        // trackId is the key (position 1) although position is listed first; position, title,
        // artist, lastPosition, broadcastTime and track may all be null.
        final HashMap<String, TableInfo.Column> _columnsChartItem = new HashMap<String, TableInfo.Column>(11);
        _columnsChartItem.put("position", new TableInfo.Column("position", "INTEGER", false, 0, null, 1));
        _columnsChartItem.put("trackId", new TableInfo.Column("trackId", "TEXT", true, 1, null, 1));
        _columnsChartItem.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsChartItem.put("artist", new TableInfo.Column("artist", "TEXT", false, 0, null, 1));
        _columnsChartItem.put("lastPosition", new TableInfo.Column("lastPosition", "INTEGER", false, 0, null, 1));
        _columnsChartItem.put("showPreviousPositions", new TableInfo.Column("showPreviousPositions", "INTEGER", true, 0, null, 1));
        _columnsChartItem.put("broadcastTime", new TableInfo.Column("broadcastTime", "TEXT", false, 0, null, 1));
        _columnsChartItem.put("track", new TableInfo.Column("track", "TEXT", false, 0, null, 1));
        _columnsChartItem.put("chartIsLive", new TableInfo.Column("chartIsLive", "INTEGER", true, 0, null, 1));
        _columnsChartItem.put("subscribed", new TableInfo.Column("subscribed", "INTEGER", true, 0, null, 1));
        _columnsChartItem.put("isLive", new TableInfo.Column("isLive", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysChartItem = new HashSet<>(0);
        final HashSet _indicesChartItem = new HashSet<>(0);
        final TableInfo _infoChartItem = new TableInfo("ChartItem", _columnsChartItem, _foreignKeysChartItem, _indicesChartItem);
        final TableInfo _existingChartItem = TableInfo.read(db, "ChartItem");
        if (!_infoChartItem.equals(_existingChartItem)) {
          return new RoomOpenHelper.ValidationResult(false, "ChartItem(nl.obleria.npo.luister.data.model.ChartItem).\n"
                  + " Expected:\n" + _infoChartItem + "\n"
                  + " Found:\n" + _existingChartItem);
        }
        // This layout must match both createAllTables and AppDatabaseMigration18To19, or a file
        // upgraded from version 18 fails here.
        final HashMap<String, TableInfo.Column> _columnsPlayerItemQueuePosition = new HashMap<String, TableInfo.Column>(3);
        _columnsPlayerItemQueuePosition.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsPlayerItemQueuePosition.put("isOffline", new TableInfo.Column("isOffline", "INTEGER", true, 0, null, 1));
        _columnsPlayerItemQueuePosition.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysPlayerItemQueuePosition = new HashSet<>(0);
        final HashSet _indicesPlayerItemQueuePosition = new HashSet<>(0);
        final TableInfo _infoPlayerItemQueuePosition = new TableInfo("PlayerItemQueuePosition", _columnsPlayerItemQueuePosition, _foreignKeysPlayerItemQueuePosition, _indicesPlayerItemQueuePosition);
        final TableInfo _existingPlayerItemQueuePosition = TableInfo.read(db, "PlayerItemQueuePosition");
        if (!_infoPlayerItemQueuePosition.equals(_existingPlayerItemQueuePosition)) {
          return new RoomOpenHelper.ValidationResult(false, "PlayerItemQueuePosition(nl.obleria.npo.luister.data.model.PlayerItemQueuePosition).\n"
                  + " Expected:\n" + _infoPlayerItemQueuePosition + "\n"
                  + " Found:\n" + _existingPlayerItemQueuePosition);
        }
        // Reached only when all five tables match their expected layouts.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "21121a69d80a8987caef1e19730ae86e", "6bfbef5ab8bcb6ff8a321052b0f4862f");
    // The helper comes from the configuration's factory, with RoomOpenHelper as its callback, so
    // create, upgrade, open and validation all run whenever the file is opened; the two hash
    // strings above are the identity and legacy hashes checked against room_master_table.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Returns the 18-to-19 migration on the automatic-migration path; Arrays.asList gives a
    // fixed-size list, so callers cannot add to it.
    final List<Migration> _autoMigrations = Arrays.asList(new Migration[]{new nl.obleria.npo.luister.data.room_database.AppDatabaseMigration18To19()});
    return _autoMigrations;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No automatic migration needs a spec class, so the set is empty.
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecs = new HashSet<>();
    return _autoMigrationSpecs;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter list that a static method on the class built for it
    // reports, for Room to match against converters supplied to the builder.
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(PlayerItemProgressDao.class, PlayerItemProgressDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(OfflinePlayerItemDao.class, OfflinePlayerItemDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(PlayerItemProgressLiveDao.class, SearchHistoryDaoImpl.emptyQueries());
    _typeConvertersMap.put(ChartItemDao.class, ChartItemDaoImpl.emptyChartItems());
    _typeConvertersMap.put(PlayerItemQueuePositionDao.class, PlayerItemQueuePositionDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * Double-checked lazy creation: after the first call the unlocked read returns the cached DAO,
   * and the recheck under the lock stops two threads that both saw null from building two
   * instances.
   */
  @Override
  public PlayerItemProgressDao getPlayerItemProgressDao() {
    if (playerItemProgressDao != null) {
      return playerItemProgressDao;
    } else {
      // The lock is this database object, shared by all five getters, so creating one DAO briefly
      // blocks a first call to any of the others.
      synchronized(this) {
        if(playerItemProgressDao == null) {
          playerItemProgressDao = new PlayerItemProgressDaoImpl(this);
        }
        return playerItemProgressDao;
      }
    }
  }

  @Override
  public OfflinePlayerItemDao getOfflinePlayerItemDao() {
    // Same lazy, double-checked creation as getPlayerItemProgressDao.
    if (offlinePlayerItemDao != null) {
      return offlinePlayerItemDao;
    } else {
      // Inside the lock the field is read again, because another thread may have filled it after
      // the unlocked check.
      synchronized(this) {
        if(offlinePlayerItemDao == null) {
          offlinePlayerItemDao = new OfflinePlayerItemDaoImpl(this);
        }
        return offlinePlayerItemDao;
      }
    }
  }

  @Override
  public PlayerItemQueuePositionDao getPlayerItemQueuePositionDao() {
    // Same lazy, double-checked creation as getPlayerItemProgressDao.
    if (playerItemQueuePositionDao != null) {
      return playerItemQueuePositionDao;
    } else {
      // The instance created here is kept for the life of this database object, so every caller
      // shares one DAO.
      synchronized(this) {
        if(playerItemQueuePositionDao == null) {
          playerItemQueuePositionDao = new PlayerItemQueuePositionDaoImpl(this);
        }
        return playerItemQueuePositionDao;
      }
    }
  }

  @Override
  public PlayerItemProgressLiveDao getSearchHistoryDao() {
    // Same lazy, double-checked creation as getPlayerItemProgressDao.
    if (searchedQueryDao != null) {
      return searchedQueryDao;
    } else {
      // Creation happens at most once per database instance; later calls skip the lock entirely.
      synchronized(this) {
        if(searchedQueryDao == null) {
          searchedQueryDao = new SearchHistoryDaoImpl(this);
        }
        return searchedQueryDao;
      }
    }
  }

  @Override
  public ChartItemDao getChartItemDao() {
    // Same lazy, double-checked creation as getPlayerItemProgressDao.
    if (chartItemDao != null) {
      return chartItemDao;
    } else {
      // Same pattern as the other getters: a null check without the lock, then a second check
      // under the shared lock on this object.
      synchronized(this) {
        if(chartItemDao == null) {
          chartItemDao = new ChartItemDaoImpl(this);
        }
        // Returning inside the lock hands back the value just written or found, never a stale
        // null.
        return chartItemDao;
      }
    }
  }
}
