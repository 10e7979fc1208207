/*
 * Implements the Room database for five tables: search queries, played episode ids, cached RSS
 * feeds, favorite podcasts and episode play progress. createOpenHelper wires a RoomOpenHelper
 * whose delegate creates, drops and validates these tables at schema version 22. The SQLite helper
 * factory from the DatabaseConfiguration then builds the concrete helper around that delegate. The
 * invalidation tracker watches the same five tables, clearAllTables empties them in one
 * transaction, and getSearchQueryDao lazily creates one DAO that is then shared by all callers.
 */
package nl.obleria.npo.luister.room_db;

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

public final class LuisterDatabase_Impl extends LuisterDatabase {
  /**
   * Volatile so that a DAO published inside the synchronized block of getSearchQueryDao is seen
   * fully by threads that read it without locking.
   */
  private volatile SearchQueryDao searchQueryDao;

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All five DELETEs share one transaction: if any of them throws, setTransactionSuccessful is
      // skipped and endTransaction rolls every table back, so the tables are not left half
      // cleared.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `SearchQuery`");
      _db.execSQL("DELETE FROM `PlayedEpisode`");
      _db.execSQL("DELETE FROM `CachedRssFeed`");
      _db.execSQL("DELETE FROM `FavoritePodcast`");
      _db.execSQL("DELETE FROM `EpisodePlayProgress`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after endTransaction whether or not the deletes succeeded; a FULL checkpoint copies
      // the write-ahead log back into the main file, and the cursor is closed at once because only
      // the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction is
      // still open on this connection, e.g. when clearAllTables is called from within another
      // transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables and no views are mapped, so the tracker reports changes on the five entity
    // tables named below.
    final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, shadowTablesMap, _viewTables, "SearchQuery","PlayedEpisode","CachedRssFeed","FavoritePodcast","EpisodePlayProgress");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 22 is the schema version; the two hash strings after the delegate let RoomOpenHelper compare
    // the schema identity stored in the file with the expected one.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(22) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS makes each CREATE harmless on a file that already holds the table; the
        // keys are the query text, episode id, atomLink, favorite id and progress id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SearchQuery` (`query` TEXT NOT NULL, PRIMARY KEY(`query`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PlayedEpisode` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CachedRssFeed` (`atomLink` TEXT NOT NULL, `link` TEXT, `title` TEXT, `description` TEXT, `name` TEXT, `mid` TEXT, `imageUrl` TEXT, `identifier` TEXT, `items` TEXT NOT NULL, PRIMARY KEY(`atomLink`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FavoritePodcast` (`id` INTEGER NOT NULL, `rssFeedUrl` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `EpisodePlayProgress` (`id` TEXT NOT NULL, `progressInMilliS` INTEGER, `durationInMilliS` INTEGER, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // room_master_table holds the single row that later opens check against the expected
        // identity hash; INSERT OR REPLACE overwrites that row rather than adding a second one.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '67bade48746ae042f42ebd5f6d08b941')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops the five entity tables but not room_master_table, then tells each registered
        // callback that a destructive migration happened.
        _db.execSQL("DROP TABLE IF EXISTS `SearchQuery`");
        _db.execSQL("DROP TABLE IF EXISTS `PlayedEpisode`");
        _db.execSQL("DROP TABLE IF EXISTS `CachedRssFeed`");
        _db.execSQL("DROP TABLE IF EXISTS `FavoritePodcast`");
        _db.execSQL("DROP TABLE IF EXISTS `EpisodePlayProgress`");
        // Guards against a null callback list; the size is read once and the callbacks run in list
        // order, as in the onCreate and onOpen loops below.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Keeps the opened connection on the database object before the invalidation tracker is
        // set up on it and before the onOpen callbacks run.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes any FTS sync triggers before migration steps run; onPostMigrate adds nothing
        // back, since no table created here is an FTS table.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each table is checked the same way: build the expected TableInfo, read the actual one
        // with TableInfo.read, and on inequality return a failing result showing both. Column
        // arguments are name, type, notNull, primary-key position, default value and created-from;
        // e.g. query is TEXT, not null, key position 1.
        final HashMap<String, TableInfo.Column> _columnsSearchQuery = new HashMap<String, TableInfo.Column>(1);
        _columnsSearchQuery.put("query", new TableInfo.Column("query", "TEXT", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchQuery = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchQuery = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchQuery = new TableInfo("SearchQuery", _columnsSearchQuery, _foreignKeysSearchQuery, _indicesSearchQuery);
        final TableInfo _existingSearchQuery = TableInfo.read(_db, "SearchQuery");
        if (!_infoSearchQuery.equals(_existingSearchQuery)) {
          return new RoomOpenHelper.ValidationResult(false, "SearchQuery(nl.obleria.npo.luister.room_db.SearchQuery).\n"
                  + " Expected:\n" + _infoSearchQuery + "\n"
                  + " Found:\n" + _existingSearchQuery);
        }
        final HashMap<String, TableInfo.Column> _columnsPlayedEpisode = new HashMap<String, TableInfo.Column>(1);
        _columnsPlayedEpisode.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlayedEpisode = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlayedEpisode = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlayedEpisode = new TableInfo("PlayedEpisode", _columnsPlayedEpisode, _foreignKeysPlayedEpisode, _indicesPlayedEpisode);
        final TableInfo _existingPlayedEpisode = TableInfo.read(_db, "PlayedEpisode");
        if (!_infoPlayedEpisode.equals(_existingPlayedEpisode)) {
          return new RoomOpenHelper.ValidationResult(false, "PlayedEpisode(nl.obleria.npo.luister.room_db.PlayedEpisode).\n"
                  + " Expected:\n" + _infoPlayedEpisode + "\n"
                  + " Found:\n" + _existingPlayedEpisode);
        }
        final HashMap<String, TableInfo.Column> _columnsCachedRssFeed = new HashMap<String, TableInfo.Column>(9);
        // atomLink is the only key column (position 1); link through identifier are nullable, and
        // items is not null but outside the key, so its key position is 0.
        _columnsCachedRssFeed.put("atomLink", new TableInfo.Column("atomLink", "TEXT", true, 1, null, 1));
        _columnsCachedRssFeed.put("link", new TableInfo.Column("link", "TEXT", false, 0, null, 1));
        _columnsCachedRssFeed.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsCachedRssFeed.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsCachedRssFeed.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsCachedRssFeed.put("mid", new TableInfo.Column("mid", "TEXT", false, 0, null, 1));
        _columnsCachedRssFeed.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, 1));
        _columnsCachedRssFeed.put("identifier", new TableInfo.Column("identifier", "TEXT", false, 0, null, 1));
        _columnsCachedRssFeed.put("items", new TableInfo.Column("items", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCachedRssFeed = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCachedRssFeed = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCachedRssFeed = new TableInfo("CachedRssFeed", _columnsCachedRssFeed, _foreignKeysCachedRssFeed, _indicesCachedRssFeed);
        final TableInfo _existingCachedRssFeed = TableInfo.read(_db, "CachedRssFeed");
        if (!_infoCachedRssFeed.equals(_existingCachedRssFeed)) {
          return new RoomOpenHelper.ValidationResult(false, "CachedRssFeed(nl.obleria.npo.luister.room_db.CachedRssFeed).\n"
                  + " Expected:\n" + _infoCachedRssFeed + "\n"
                  + " Found:\n" + _existingCachedRssFeed);
        }
        final HashMap<String, TableInfo.Column> _columnsFavoritePodcast = new HashMap<String, TableInfo.Column>(2);
        _columnsFavoritePodcast.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsFavoritePodcast.put("rssFeedUrl", new TableInfo.Column("rssFeedUrl", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavoritePodcast = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavoritePodcast = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavoritePodcast = new TableInfo("FavoritePodcast", _columnsFavoritePodcast, _foreignKeysFavoritePodcast, _indicesFavoritePodcast);
        final TableInfo _existingFavoritePodcast = TableInfo.read(_db, "FavoritePodcast");
        if (!_infoFavoritePodcast.equals(_existingFavoritePodcast)) {
          return new RoomOpenHelper.ValidationResult(false, "FavoritePodcast(nl.obleria.npo.luister.room_db.FavoritePodcast).\n"
                  + " Expected:\n" + _infoFavoritePodcast + "\n"
                  + " Found:\n" + _existingFavoritePodcast);
        }
        final HashMap<String, TableInfo.Column> _columnsEpisodePlayProgress = new HashMap<String, TableInfo.Column>(3);
        _columnsEpisodePlayProgress.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        // Progress and duration are nullable INTEGER columns, matching the CREATE statement, so a
        // row may hold an id without timing data.
        _columnsEpisodePlayProgress.put("progressInMilliS", new TableInfo.Column("progressInMilliS", "INTEGER", false, 0, null, 1));
        _columnsEpisodePlayProgress.put("durationInMilliS", new TableInfo.Column("durationInMilliS", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEpisodePlayProgress = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEpisodePlayProgress = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEpisodePlayProgress = new TableInfo("EpisodePlayProgress", _columnsEpisodePlayProgress, _foreignKeysEpisodePlayProgress, _indicesEpisodePlayProgress);
        final TableInfo _existingEpisodePlayProgress = TableInfo.read(_db, "EpisodePlayProgress");
        if (!_infoEpisodePlayProgress.equals(_existingEpisodePlayProgress)) {
          return new RoomOpenHelper.ValidationResult(false, "EpisodePlayProgress(nl.obleria.npo.luister.room_db.EpisodePlayProgress).\n"
                  + " Expected:\n" + _infoEpisodePlayProgress + "\n"
                  + " Found:\n" + _existingEpisodePlayProgress);
        }
        // Reached only when all five tables matched; a null message marks success.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "67bade48746ae042f42ebd5f6d08b941", "34cf8fe5da4ec33b370e51b4c72c9a4e");
    // The helper configuration takes the context and database name from the Room configuration,
    // plus the callback above that creates, validates and migrates the schema.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
            .name(configuration.name)
            .callback(_openCallback)
            .build();
    // The configured factory builds the concrete SQLite helper, so whoever built the
    // DatabaseConfiguration chooses the storage implementation.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public SearchQueryDao getSearchQueryDao() {
    // Double-checked locking: the unlocked read serves the usual case, and the recheck under the
    // lock keeps two threads from each creating a PlayerStateDaoImpl.
    if (searchQueryDao != null) {
      return searchQueryDao;
    } else {
      synchronized(this) {
        if(searchQueryDao == null) {
          // The DAO receives this database; the same instance is returned on every later call.
          searchQueryDao = new PlayerStateDaoImpl(this);
        }
        return searchQueryDao;
      }
    }
  }
}
