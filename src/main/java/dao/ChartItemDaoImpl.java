/*
 * Reads and writes rows of the ChartItem table through Room on a shared RoomDatabase. The
 * constructor prepares two reusable statements: an insert adapter that maps a ChartItem's eleven
 * fields onto an INSERT OR REPLACE, and a delete-by-trackId statement used by deleteByTrackId. The
 * lookup by track id and the delete run as suspending calls through CoroutinesRoom, while
 * observeAll returns a Flow that re-runs its query whenever the ChartItem table changes. Each
 * database call opens a Sentry child span when a span is active and finishes it with OK or with
 * the error it saw.
 */
package dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import nl.obleria.npo.luister.data.room_database.Converters;

import kotlin.coroutines.Continuation;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

import nl.obleria.npo.luister.data.model.ChartItem;

import kotlin.Unit;

public final class ChartItemDaoImpl implements ChartItemDao {
    /**
     * Shared by every method here: it supplies the connection, the transaction calls and the
     * invalidation tracking that drives observeAll.
     */
    private final RoomDatabase __db;

    /**
     * Built once per DAO and reused; with INSERT OR REPLACE a row that conflicts on a key or
     * unique constraint is replaced instead of failing the insert.
     */
    private final EntityInsertionAdapter<ChartItem> __insertAdapterOfChartItem;

    /**
     * Compiled once and handed out by acquire; each acquire has to be matched by release so the
     * shared statement can be handed out again.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteByTrackId;

    public ChartItemDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfChartItem = new EntityInsertionAdapter<ChartItem>(__db) {
            // Binds parameters 1 to 11 in the same order as the column list in createQuery, so
            // adding or moving a field means changing both places. Nullable Integer and String
            // fields bind SQL NULL when absent, so bindString and bindLong are only given real
            // values.
            @Override
            public void bind(final SupportSQLiteStatement stmt, final ChartItem value) {
                if (value.getPosition() == null) {
                    stmt.bindNull(1);
                } else {
                    // intValue unboxes the Integer and bindLong widens it, so a position of 7 is
                    // stored as the integer 7.
                    stmt.bindLong(1, value.getPosition().intValue());
                }
                if (value.getTrackId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getTrackId());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getTitle());
                }
                if (value.getArtist() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getArtist());
                }
                if (value.getLastPosition() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.getLastPosition().intValue());
                }
                // SQLite has no boolean type, so the flag is written as 1 or 0; the readers below
                // turn any non-zero value back into true.
                final int _tmp = value.isShowPreviousPositions() ? 1 : 0;
                stmt.bindLong(6, _tmp);
                final Converters _tmpConverters = Converters.INSTANCE;
                // The date-time goes through the shared converter to a String column; when the
                // converter returns null the column gets NULL, so bindString only ever sees a
                // non-null value.
                final String _tmpConverters_1 = Converters.fromZonedDateTime(value.getBroadcastTime());
                if (_tmpConverters_1 == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, _tmpConverters_1);
                }
                final Converters _tmp_1 = Converters.INSTANCE;
                value.getTrack();
                // The track itself is not stored; the converter only sees null.
                String _tmpStringJson = _tmp_1.fromTrack(null);
                // Parameter 8 takes whatever the converter returns, and NULL when that is null.
                if (_tmpStringJson == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, _tmpStringJson);
                }
                // Parameters 9 to 11 are the three remaining flags, each stored as 1 for true and
                // 0 for false, so isLive true binds 1 to parameter 11.
                final int _tmp_2 = value.isChartIsLive() ? 1 : 0;
                stmt.bindLong(9, _tmp_2);
                final int _tmp_3 = value.isSubscribed() ? 1 : 0;
                stmt.bindLong(10, _tmp_3);
                final int _tmp_4 = value.isLive() ? 1 : 0;
                stmt.bindLong(11, _tmp_4);
            }

            @Override
            public String createQuery() {
                // Eleven placeholders, one per column; their positions are the indexes that bind
                // uses.
                return "INSERT OR REPLACE INTO `ChartItem` (`position`,`trackId`,`title`,`artist`,`lastPosition`,`showPreviousPositions`,`broadcastTime`,`track`,`chartIsLive`,`subscribed`,`isLive`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // Single-parameter delete whose placeholder is bound on each call to deleteByTrackId.
        this.__preparedStmtOfDeleteByTrackId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM ChartItem WHERE trackId = ?";
                return _query;
            }
        };
    }

    /**
     * Suspends until the delete has run on Room's write path and completes with Unit. Rows whose
     * trackId equals the argument are removed, and finding none is not an error. A null trackId
     * binds NULL, and because trackId = NULL is never true in SQL, that deletes nothing.
     */
    @Override
    public Object deleteByTrackId(final String trackId, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The child span exists only when a caller already has an active Sentry span;
                // every later span call is guarded by the null check.
                ISpan _wrappedSpan = null;
                ISpan _span = Sentry.getSpan();
                if (_span != null) {
                    _wrappedSpan = _span.startChild("db",
                        "nl.obleria.npo.luister.data.room_database.dao.SubscribedChartItemDao");
                }
                // Acquired before the transaction so the finally block can release it on every
                // path, including a failed bind or delete.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByTrackId.acquire();
                int _argIndex = 1;
                if (trackId == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, trackId);
                }
                // The delete is committed only if setTransactionSuccessful runs before
                // endTransaction; an exception skips that call, so the change is rolled back.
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
                    // Runs on success and failure alike: it closes the transaction, ends the span
                    // and returns the shared statement for reuse.
                    __db.endTransaction();
                    if (_wrappedSpan != null) {
                        _wrappedSpan.finish();
                    }
                    __preparedStmtOfDeleteByTrackId.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Suspends and completes with the first matching row, or with null when no row has that
     * trackId. A null argument matches nothing because trackId = NULL is never true.
     */
    @Override
    public Object findByTrackId(final String trackId, final Continuation<? super ChartItem> $completion) {
        final String _sql = "SELECT * FROM ChartItem WHERE trackId = ?";
        // Pooled query object with one argument slot; it is released after the cursor closes, on
        // both the success and the error path.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (trackId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, trackId);
        }
        // Lets Room cancel the running query when the calling coroutine is cancelled.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ChartItem>() {
            @Override
            public ChartItem call() throws Exception {
                ISpan _wrappedSpan = null;
                ISpan _span = Sentry.getSpan();
                if (_span != null) {
                    _wrappedSpan = _span.startChild("db",
                        "nl.obleria.npo.luister.data.room_database.dao.SubscribedChartItemDao");
                }
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                final ChartItem _result;
                try {
                    try {
                        // Column indexes are looked up by name once, before any row is read; a
                        // missing column throws, and that exception takes the error path below.
                        final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
                        final int _cursorIndexOfTrackId = CursorUtil.getColumnIndexOrThrow(_cursor, "trackId");
                        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                        final int _cursorIndexOfArtist = CursorUtil.getColumnIndexOrThrow(_cursor, "artist");
                        final int _cursorIndexOfLastPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "lastPosition");
                        final int _cursorIndexOfShowPreviousPositions = CursorUtil.getColumnIndexOrThrow(_cursor, "showPreviousPositions");
                        final int _cursorIndexOfBroadcastTime = CursorUtil.getColumnIndexOrThrow(_cursor, "broadcastTime");
                        final int _cursorIndexOfTrack = CursorUtil.getColumnIndexOrThrow(_cursor, "track");
                        final int _cursorIndexOfChartIsLive = CursorUtil.getColumnIndexOrThrow(_cursor, "chartIsLive");
                        final int _cursorIndexOfSubscribed = CursorUtil.getColumnIndexOrThrow(_cursor, "subscribed");
                        final int _cursorIndexOfIsLive = CursorUtil.getColumnIndexOrThrow(_cursor, "isLive");
                        // Only the first row becomes a ChartItem. If several rows share the
                        // trackId, the rest are ignored, and an empty cursor yields null.
                        if (_cursor.moveToFirst()) {
                            final Integer _tmpPosition;
                            // Integer columns are checked with isNull first because getInt returns
                            // a plain int and cannot express NULL, which would blur no position
                            // with a real number.
                            if (_cursor.isNull(_cursorIndexOfPosition)) {
                                _tmpPosition = null;
                            } else {
                                _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
                            }
                            final String _tmpTrackId;
                            if (_cursor.isNull(_cursorIndexOfTrackId)) {
                                _tmpTrackId = null;
                            } else {
                                _tmpTrackId = _cursor.getString(_cursorIndexOfTrackId);
                            }
                            final String _tmpTitle;
                            if (_cursor.isNull(_cursorIndexOfTitle)) {
                                _tmpTitle = null;
                            } else {
                                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                            }
                            final String _tmpArtist;
                            if (_cursor.isNull(_cursorIndexOfArtist)) {
                                _tmpArtist = null;
                            } else {
                                _tmpArtist = _cursor.getString(_cursorIndexOfArtist);
                            }
                            final Integer _tmpLastPosition;
                            if (_cursor.isNull(_cursorIndexOfLastPosition)) {
                                _tmpLastPosition = null;
                            } else {
                                _tmpLastPosition = _cursor.getInt(_cursorIndexOfLastPosition);
                            }
                            final boolean _tmpShowPreviousPositions;
                            // Read as a non-zero test, so a stored 1 gives true and 0 gives false.
                            _tmpShowPreviousPositions = _cursor.getInt(_cursorIndexOfShowPreviousPositions) != 0;
                            final String _tmp;
                            if (_cursor.isNull(_cursorIndexOfBroadcastTime)) {
                                _tmp = null;
                            } else {
                                _tmp = _cursor.getString(_cursorIndexOfBroadcastTime);
                            }
                            // Turns the stored string back into a ZonedDateTime through the same
                            // converter used when binding; a NULL column passes null to it.
                            final ZonedDateTime _tmpConverters_1 = Converters.toZonedDateTime(_tmp);
                            final Converters _tmp_1 = Converters.INSTANCE;
                            final String _tmp_2;
                            if (_cursor.isNull(_cursorIndexOfTrack)) {
                                _tmp_2 = null;
                            } else {
                                _tmp_2 = _cursor.getString(_cursorIndexOfTrack);
                            }
                            // The converted track is discarded; items are built without one.
                            _tmp_1.toTrack(_tmp_2);
                            final boolean _tmpChartIsLive;
                            _tmpChartIsLive = _cursor.getInt(_cursorIndexOfChartIsLive) != 0;
                            final boolean _tmpSubscribed;
                            _tmpSubscribed = _cursor.getInt(_cursorIndexOfSubscribed) != 0;
                            final boolean _tmpIsLive;
                            _tmpIsLive = _cursor.getInt(_cursorIndexOfIsLive) != 0;
                            // Arguments follow the constructor order, with null in the track slot.
                            _result = new ChartItem(_tmpPosition, _tmpTrackId, _tmpTitle, _tmpArtist, _tmpLastPosition, _tmpShowPreviousPositions, _tmpConverters_1, null, _tmpChartIsLive, _tmpSubscribed, _tmpIsLive);
                        } else {
                            _result = null;
                        }
                    } catch (Exception e) {
                        if (_wrappedSpan != null) {
                            _wrappedSpan.setStatus(SpanStatus.INTERNAL_ERROR);
                            _wrappedSpan.setThrowable(e);
                        }
                        throw e;
                    }
                } catch (Throwable t) {
                    // Cleanup on failure: the cursor is closed and the pooled query released
                    // before rethrowing, so neither is left held.
                    _cursor.close();
                    if (_wrappedSpan != null) {
                        _wrappedSpan.finish();
                    }
                    _statement.release();
                    throw t;
                }
                // The success path repeats the cleanup and finishes the span as OK.
                _cursor.close();
                if (_wrappedSpan != null) {
                    _wrappedSpan.finish(SpanStatus.OK);
                }
                _statement.release();
                return _result;
            }
        }, $completion);
    }

    /**
     * Returns a cold Flow that runs the query when collected and again after each change to the
     * ChartItem table, emitting a new list each time. Rows come in descending position, so
     * positions 1, 2, 3 are emitted as 3, 2, 1. SQLite sorts NULL below every number, so rows with
     * no position come last.
     */
    @Override
    public Flow<List<ChartItem>> observeAll() {
        final String _sql = "SELECT * FROM ChartItem ORDER BY position DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The table-name array tells Room which invalidations re-run the callable.
        return CoroutinesRoom.createFlow(__db, false, new String[] {"ChartItem"}, new Callable<List<ChartItem>>() {
            @Override
            public List<ChartItem> call() throws Exception {
                ISpan _wrappedSpan = null;
                ISpan _span = Sentry.getSpan();
                if (_span != null) {
                    _wrappedSpan = _span.startChild("db",
                        "nl.obleria.npo.luister.data.room_database.dao.SubscribedChartItemDao");
                }
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                final List<ChartItem> _result;
                try {
                    try {
                        final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
                        final int _cursorIndexOfTrackId = CursorUtil.getColumnIndexOrThrow(_cursor, "trackId");
                        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                        final int _cursorIndexOfArtist = CursorUtil.getColumnIndexOrThrow(_cursor, "artist");
                        final int _cursorIndexOfLastPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "lastPosition");
                        final int _cursorIndexOfShowPreviousPositions = CursorUtil.getColumnIndexOrThrow(_cursor, "showPreviousPositions");
                        final int _cursorIndexOfBroadcastTime = CursorUtil.getColumnIndexOrThrow(_cursor, "broadcastTime");
                        final int _cursorIndexOfTrack = CursorUtil.getColumnIndexOrThrow(_cursor, "track");
                        final int _cursorIndexOfChartIsLive = CursorUtil.getColumnIndexOrThrow(_cursor, "chartIsLive");
                        final int _cursorIndexOfSubscribed = CursorUtil.getColumnIndexOrThrow(_cursor, "subscribed");
                        final int _cursorIndexOfIsLive = CursorUtil.getColumnIndexOrThrow(_cursor, "isLive");
                        // Capacity is the row count, so the list does not grow while it fills; an
                        // empty table gives an empty list, never null.
                        _result = new ArrayList<ChartItem>(_cursor.getCount());
                        // moveToNext starts from before the first row and visits every row in
                        // query order.
                        while (_cursor.moveToNext()) {
                            final ChartItem _item;
                            final Integer _tmpPosition;
                            if (_cursor.isNull(_cursorIndexOfPosition)) {
                                _tmpPosition = null;
                            } else {
                                _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
                            }
                            final String _tmpTrackId;
                            if (_cursor.isNull(_cursorIndexOfTrackId)) {
                                _tmpTrackId = null;
                            } else {
                                _tmpTrackId = _cursor.getString(_cursorIndexOfTrackId);
                            }
                            final String _tmpTitle;
                            if (_cursor.isNull(_cursorIndexOfTitle)) {
                                _tmpTitle = null;
                            } else {
                                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                            }
                            final String _tmpArtist;
                            if (_cursor.isNull(_cursorIndexOfArtist)) {
                                _tmpArtist = null;
                            } else {
                                _tmpArtist = _cursor.getString(_cursorIndexOfArtist);
                            }
                            final Integer _tmpLastPosition;
                            if (_cursor.isNull(_cursorIndexOfLastPosition)) {
                                _tmpLastPosition = null;
                            } else {
                                _tmpLastPosition = _cursor.getInt(_cursorIndexOfLastPosition);
                            }
                            final boolean _tmpShowPreviousPositions;
                            _tmpShowPreviousPositions = _cursor.getInt(_cursorIndexOfShowPreviousPositions) != 0;
                            final String _tmp;
                            if (_cursor.isNull(_cursorIndexOfBroadcastTime)) {
                                _tmp = null;
                            } else {
                                _tmp = _cursor.getString(_cursorIndexOfBroadcastTime);
                            }
                            final ZonedDateTime _tmpConverters_1 = Converters.toZonedDateTime(_tmp);
                            final Converters _tmp_1 = Converters.INSTANCE;
                            final String _tmp_2;
                            if (_cursor.isNull(_cursorIndexOfTrack)) {
                                _tmp_2 = null;
                            } else {
                                _tmp_2 = _cursor.getString(_cursorIndexOfTrack);
                            }
                            // The converted track is discarded; items are built without one.
                            _tmp_1.toTrack(_tmp_2);
                            final boolean _tmpChartIsLive;
                            _tmpChartIsLive = _cursor.getInt(_cursorIndexOfChartIsLive) != 0;
                            final boolean _tmpSubscribed;
                            _tmpSubscribed = _cursor.getInt(_cursorIndexOfSubscribed) != 0;
                            final boolean _tmpIsLive;
                            _tmpIsLive = _cursor.getInt(_cursorIndexOfIsLive) != 0;
                            _item = new ChartItem(_tmpPosition, _tmpTrackId, _tmpTitle, _tmpArtist, _tmpLastPosition, _tmpShowPreviousPositions, _tmpConverters_1, null, _tmpChartIsLive, _tmpSubscribed, _tmpIsLive);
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
                    // Unlike findByTrackId, the query is not released here, because the same
                    // statement serves every later emission.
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

            // Releases the pooled query only when the callable itself is garbage-collected, which
            // ends its reuse across emissions.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Returns the shared immutable empty list; adding to it throws UnsupportedOperationException.
     */
    public static List<Class<?>> emptyChartItems() {
        return Collections.emptyList();
    }
}
