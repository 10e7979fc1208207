/*
 * Stores and reads past search strings in the searchedQuery table through Room. Single items are
 * inserted with INSERT OR REPLACE and deleted by matching their query text, and a shared statement
 * clears the table. getAll reads the table once in a suspending call, and observeAll exposes it as
 * LiveData that re-queries after each change. The write methods each run inside a transaction and,
 * like observeAll, report to a Sentry child span when one is active, while getAll opens no span.
 */
package dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import app.model.SearchedQuery;

import kotlin.coroutines.Continuation;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class SearchHistoryDaoImpl implements PlayerItemProgressLiveDao {
    private final RoomDatabase __db;

    /**
     * With INSERT OR REPLACE, a row that conflicts on a key or unique constraint is replaced
     * instead of failing the insert.
     */
    private final EntityInsertionAdapter<SearchedQuery> __insertAdapterOfSearchedQuery;

    /**
     * Deletes by the query text alone, so every row whose text equals the item's is removed.
     */
    private final EntityDeletionOrUpdateAdapter<SearchedQuery> __deleteAdapterOfSearchedQuery;

    /**
     * Clears the whole table; it is acquired and released around each deleteAll call.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public SearchHistoryDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfSearchedQuery = new EntityInsertionAdapter<SearchedQuery>(__db) {
            @Override
            public void bind(final SupportSQLiteStatement stmt, final SearchedQuery value) {
                if (value.getQuery() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getQuery());
                }
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `SearchedQuery` (`query`) VALUES (?)";
            }
        };
        this.__deleteAdapterOfSearchedQuery = new EntityDeletionOrUpdateAdapter<SearchedQuery>(__db) {
            @Override
            public void bind(final SupportSQLiteStatement stmt, final SearchedQuery value) {
                if (value.getQuery() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getQuery());
                }
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `SearchedQuery` WHERE `query` = ?";
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM searchedQuery";
                return _query;
            }
        };
    }

    /**
     * Suspends until the item's row is removed; an item whose text matches no row changes nothing.
     * A null query binds NULL and so matches nothing.
     */
    @Override
    public Object deleteItem(final SearchedQuery item, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                ISpan _wrappedSpan = null;
                ISpan _span = Sentry.getSpan();
                if (_span != null) {
                    _wrappedSpan = _span.startChild("db",
                        "nl.obleria.npo.luister.data.room_database.dao.SearchHistoryDao");
                }
                // The delete commits only if setTransactionSuccessful is reached before
                // endTransaction runs in finally; an exception skips it and rolls the change back.
                __db.beginTransaction();
                try {
                    __deleteAdapterOfSearchedQuery.handle(item);
                    __db.setTransactionSuccessful();
                    if (_wrappedSpan != null) {
                        _wrappedSpan.setStatus(SpanStatus.OK);
                    }
                    return Unit.INSTANCE;
                } catch (Exception e) {
                    if (_wrappedSpan != null) {
                        _wrappedSpan.setStatus(SpanStatus.INTERNAL_ERROR);
                        _wrappedSpan.setThrowable(e);
                    }
                    throw e;
                } finally {
                    __db.endTransaction();
                    if (_wrappedSpan != null) {
                        _wrappedSpan.finish();
                    }
                }
            }
        }, $completion);
    }

    /**
     * Suspends until the row is written; the span, transaction and error handling follow the same
     * order as deleteItem.
     */
    @Override
    public Object insertItem(final SearchedQuery item, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                ISpan _wrappedSpan = null;
                ISpan _span = Sentry.getSpan();
                if (_span != null) {
                    _wrappedSpan = _span.startChild("db",
                        "nl.obleria.npo.luister.data.room_database.dao.SearchHistoryDao");
                }
                __db.beginTransaction();
                try {
                    __insertAdapterOfSearchedQuery.insert(item);
                    __db.setTransactionSuccessful();
                    if (_wrappedSpan != null) {
                        _wrappedSpan.setStatus(SpanStatus.OK);
                    }
                    return Unit.INSTANCE;
                } catch (Exception e) {
                    if (_wrappedSpan != null) {
                        _wrappedSpan.setStatus(SpanStatus.INTERNAL_ERROR);
                        _wrappedSpan.setThrowable(e);
                    }
                    throw e;
                } finally {
                    __db.endTransaction();
                    if (_wrappedSpan != null) {
                        _wrappedSpan.finish();
                    }
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteAll(final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                ISpan _wrappedSpan = null;
                ISpan _span = Sentry.getSpan();
                if (_span != null) {
                    _wrappedSpan = _span.startChild("db",
                        "nl.obleria.npo.luister.data.room_database.dao.SearchHistoryDao");
                }
                // Acquired outside the try so the finally block always releases it, even when the
                // delete throws.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    if (_wrappedSpan != null) {
                        _wrappedSpan.setStatus(SpanStatus.OK);
                    }
                    return Unit.INSTANCE;
                } catch (Exception e) {
                    if (_wrappedSpan != null) {
                        _wrappedSpan.setStatus(SpanStatus.INTERNAL_ERROR);
                        _wrappedSpan.setThrowable(e);
                    }
                    throw e;
                } finally {
                    __db.endTransaction();
                    if (_wrappedSpan != null) {
                        _wrappedSpan.finish();
                    }
                    __preparedStmtOfDeleteAll.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * One-shot read of every stored query with no span. There is no ORDER BY, so row order is
     * whatever SQLite returns. The finally block closes the cursor and releases the pooled query
     * on both outcomes.
     */
    @Override
    public Object getAll(final Continuation $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM searchedQuery", 0);
        // Lets Room cancel the query when the calling coroutine is cancelled.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SearchedQuery>>() {
            @Override
            public List<SearchedQuery> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfQuery = CursorUtil.getColumnIndexOrThrow(_cursor, "query");
                    final List<SearchedQuery> _result = new ArrayList<SearchedQuery>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(new SearchedQuery(_cursor.getString(_cursorIndexOfQuery)));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * The LiveData from the invalidation tracker re-runs the callable while it is observed and
     * after each write to searchedQuery, posting a fresh list; an empty table posts an empty list.
     */
    @Override
    public LiveData<List<SearchedQuery>> observeAll() {
        final String _sql = "SELECT * FROM searchedQuery";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return __db.getInvalidationTracker().createLiveData(new String[] {"searchedQuery"}, false, new Callable<List<SearchedQuery>>() {
            @Override
            public List<SearchedQuery> call() throws Exception {
                ISpan _wrappedSpan = null;
                ISpan _span = Sentry.getSpan();
                if (_span != null) {
                    _wrappedSpan = _span.startChild("db",
                        "nl.obleria.npo.luister.data.room_database.dao.SearchHistoryDao");
                }
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                final List<SearchedQuery> _result;
                try {
                    try {
                        final int _cursorIndexOfQuery = CursorUtil.getColumnIndexOrThrow(_cursor, "query");
                        _result = new ArrayList<SearchedQuery>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final String _item_query;
                            // A NULL query column becomes a SearchedQuery holding null rather than
                            // being skipped.
                            if (_cursor.isNull(_cursorIndexOfQuery)) {
                                _item_query = null;
                            } else {
                                _item_query = _cursor.getString(_cursorIndexOfQuery);
                            }
                            final SearchedQuery _item = new SearchedQuery(_item_query);
                            _result.add(_item);
                        }
                    } catch (Exception e) {
                        if (_wrappedSpan != null) {
                            _wrappedSpan.setStatus(SpanStatus.INTERNAL_ERROR);
                            _wrappedSpan.setThrowable(e);
                        }
                        throw e;
                    }
                } catch (Throwable t) {
                    // Closes the cursor before rethrowing; the pooled query stays held for later
                    // runs and is released in finalize.
                    _cursor.close();
                    if (_wrappedSpan != null) {
                        _wrappedSpan.finish();
                    }
                    throw t;
                }
                _cursor.close();
                if (_wrappedSpan != null) {
                    _wrappedSpan.finish(SpanStatus.OK);
                }
                return _result;
            }

            // Ties the pooled query's release to the callable's garbage collection, since every
            // refresh reuses it.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Returns the shared immutable empty list; adding to it throws UnsupportedOperationException.
     */
    public static List<Class<?>> emptyQueries() {
        return Collections.emptyList();
    }
}
