/*
 * Implements SearchQueryDao on top of a RoomDatabase. The constructor prepares insert-or-replace
 * and delete-by-key adapters for the PlayedEpisode, CachedRssFeed, SearchQuery, FavoritePodcast
 * and EpisodePlayProgress tables, plus two delete-all statements. The suspend methods insert,
 * delete and clearAll each run one statement inside a write transaction through
 * CoroutinesRoom.execute. observeAll returns LiveData whose query Room runs again when the
 * searchQuery table is invalidated.
 */
package nl.obleria.npo.luister.room_db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class PlayerStateDaoImpl implements SearchQueryDao {
    private final RoomDatabase database;
    private final SharedSQLiteStatement deleteAllPlayedEpisodesStatement;
    private final SharedSQLiteStatement deleteAllSearchQueriesStatement;
    private final EntityDeletionOrUpdateAdapter<CachedRssFeed> cachedRssFeedDeletionAdapter;
    private final EntityInsertionAdapter<CachedRssFeed> cachedRssFeedInsertionAdapter;
    private final EntityDeletionOrUpdateAdapter<EpisodePlayProgress> episodePlayProgressDeletionAdapter;
    private final EntityInsertionAdapter<EpisodePlayProgress> episodePlayProgressInsertionAdapter;
    private final EntityDeletionOrUpdateAdapter<FavoritePodcast> favoritePodcastDeletionAdapter;
    private final EntityInsertionAdapter<FavoritePodcast> favoritePodcastInsertionAdapter;
    private final EntityDeletionOrUpdateAdapter<PlayedEpisode> playedEpisodeDeletionAdapter;
    private final EntityInsertionAdapter<PlayedEpisode> playedEpisodeInsertionAdapter;
    private final EntityDeletionOrUpdateAdapter<SearchQuery> searchQueryDeletionAdapter;
    private final EntityInsertionAdapter<SearchQuery> searchQueryInsertionAdapter;
    /**
     * Turns a feed's item list into one string for the items column through toJson.
     */
    private final RssItemListAdapter converters = new RssItemListAdapter();

    public PlayerStateDaoImpl(final RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        // INSERT OR REPLACE means a row with the same key overwrites the existing row instead of
        // failing.
        this.playedEpisodeInsertionAdapter = new EntityInsertionAdapter<PlayedEpisode>(roomDatabase) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `PlayedEpisode` (`id`) VALUES (?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final PlayedEpisode entity) {
                // bindString does not accept null, so each nullable column is bound through
                // bindNull instead.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }
            }
        };
        this.cachedRssFeedInsertionAdapter = new EntityInsertionAdapter<CachedRssFeed>(roomDatabase) {
            @Override
            public String createQuery() {
                // The nine placeholders are numbered 1 to 9 in column order, and bind must use
                // those same indices.
                return "INSERT OR REPLACE INTO `CachedRssFeed` (`atomLink`,`link`,`title`,`description`,`name`,`mid`,`imageUrl`,`identifier`,`items`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final CachedRssFeed entity) {
                if (entity.getAtomLink() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getAtomLink());
                }
                if (entity.getLink() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getLink());
                }
                if (entity.getTitle() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getTitle());
                }
                if (entity.getDescription() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getDescription());
                }
                if (entity.getName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getName());
                }
                if (entity.getMid() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getMid());
                }
                if (entity.getImageUrl() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getImageUrl());
                }
                if (entity.getIdentifier() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getIdentifier());
                }
                // A null result from the converter is stored as SQL NULL in column 9.
                final String stringFromRss = PlayerStateDaoImpl.this.converters.toJson(entity.getItems());
                if (stringFromRss == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, stringFromRss);
                }
            }
        };
        this.searchQueryInsertionAdapter = new EntityInsertionAdapter<SearchQuery>(roomDatabase) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `SearchQuery` (`query`) VALUES (?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final SearchQuery entity) {
                if (entity.getQuery() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getQuery());
                }
            }
        };
        this.favoritePodcastInsertionAdapter = new EntityInsertionAdapter<FavoritePodcast>(roomDatabase) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `FavoritePodcast` (`id`,`rssFeedUrl`) VALUES (?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final FavoritePodcast entity) {
                // The id is bound directly as a long, with no null branch.
                statement.bindLong(1, entity.getId());
                if (entity.getRssFeedUrl() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getRssFeedUrl());
                }
            }
        };
        this.episodePlayProgressInsertionAdapter = new EntityInsertionAdapter<EpisodePlayProgress>(roomDatabase) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `EpisodePlayProgress` (`id`,`progressInMilliS`,`durationInMilliS`) VALUES (?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final EpisodePlayProgress entity) {
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }
                if (entity.getProgressInMilliS() == null) {
                    statement.bindNull(2);
                } else {
                    // The boxed Long is unboxed only after the null check, so a missing progress
                    // value becomes NULL instead of throwing.
                    statement.bindLong(2, entity.getProgressInMilliS().longValue());
                }
                if (entity.getDurationInMilliS() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, entity.getDurationInMilliS().longValue());
                }
            }
        };
        // Deletion adapters bind only the key column used in the WHERE clause.
        this.playedEpisodeDeletionAdapter = new EntityDeletionOrUpdateAdapter<PlayedEpisode>(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM `PlayedEpisode` WHERE `id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final PlayedEpisode entity) {
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }
            }
        };
        this.cachedRssFeedDeletionAdapter = new EntityDeletionOrUpdateAdapter<CachedRssFeed>(roomDatabase) {
            @Override
            public String createQuery() {
                // Cached feeds are matched for deletion on atomLink.
                return "DELETE FROM `CachedRssFeed` WHERE `atomLink` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final CachedRssFeed entity) {
                if (entity.getAtomLink() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getAtomLink());
                }
            }
        };
        this.searchQueryDeletionAdapter = new EntityDeletionOrUpdateAdapter<SearchQuery>(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM `SearchQuery` WHERE `query` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final SearchQuery entity) {
                if (entity.getQuery() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getQuery());
                }
            }
        };
        this.favoritePodcastDeletionAdapter = new EntityDeletionOrUpdateAdapter<FavoritePodcast>(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM `FavoritePodcast` WHERE `id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final FavoritePodcast entity) {
                // Favorite podcasts are matched for deletion on their numeric id.
                statement.bindLong(1, entity.getId());
            }
        };
        this.episodePlayProgressDeletionAdapter = new EntityDeletionOrUpdateAdapter<EpisodePlayProgress>(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM `EpisodePlayProgress` WHERE `id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final EpisodePlayProgress entity) {
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }
            }
        };
        this.deleteAllPlayedEpisodesStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // Removes every row of the played-episode table; there is no WHERE clause.
                return "DELETE  FROM playedEpisode";
            }
        };
        this.deleteAllSearchQueriesStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM searchQuery";
            }
        };
    }

    @Override
    public Object insert(final SearchQuery searchQuery, final Continuation<? super Unit> continuation) {
        // The second argument, true, makes Room run the callable as a transaction on its
        // transaction executor. The returned Object is the suspend-function result handed to the
        // continuation.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // If the insert throws, setTransactionSuccessful is skipped and endTransaction in
                // finally rolls the write back.
                PlayerStateDaoImpl.this.database.beginTransaction();
                try {
                    PlayerStateDaoImpl.this.searchQueryInsertionAdapter.insert(searchQuery);
                    PlayerStateDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    PlayerStateDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object delete(final SearchQuery searchQuery, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                PlayerStateDaoImpl.this.database.beginTransaction();
                try {
                    // handle deletes the rows whose query matches. When nothing matches, it simply
                    // affects no rows.
                    PlayerStateDaoImpl.this.searchQueryDeletionAdapter.handle(searchQuery);
                    PlayerStateDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    PlayerStateDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public LiveData<List<SearchQuery>> observeAll() {
        // The query takes no arguments, hence 0. The pooled statement is released in finalize
        // because the LiveData may run it many times.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM searchQuery", 0);
        // false means each run of the query is not wrapped in a transaction. Any write that
        // touches the searchQuery table triggers a fresh call.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"searchQuery"}, false, new Callable<List<SearchQuery>>() {
            @Override
            protected void finalize() {
                statement.release();
            }

            @Override
            public List<SearchQuery> call() {
                // No sorting of the cursor is requested and no cancellation signal is passed.
                final Cursor cursor = DBUtil.query(PlayerStateDaoImpl.this.database, statement, false, null);
                try {
                    // The column index is looked up once, before the loop; a missing column throws
                    // at that point.
                    final int queryColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "query");
                    // The list is pre-sized to the row count; an empty table yields an empty list.
                    final ArrayList<SearchQuery> result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        result.add(new SearchQuery(cursor.getString(queryColumnIndex)));
                    }
                    return result;
                } finally {
                    cursor.close();
                }
            }
        });
    }

    @Override
    public Object clearAll(final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The shared statement is acquired before the transaction and released in finally,
                // so later calls reuse the compiled statement.
                final SupportSQLiteStatement statement = PlayerStateDaoImpl.this.deleteAllSearchQueriesStatement.acquire();
                PlayerStateDaoImpl.this.database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    PlayerStateDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    PlayerStateDaoImpl.this.database.endTransaction();
                    PlayerStateDaoImpl.this.deleteAllSearchQueriesStatement.release(statement);
                }
            }
        }, continuation);
    }
}
