/*
 * Stores and reads playback progress rows in the PlayerItemProgress table through Room, one row
 * per item with its type, feed id, seconds played and two flags. Writes go through insert inside
 * an explicit transaction. Reads are single lookups by id (findById, hasVisibleItem) or a Flow
 * that re-runs its query whenever Room reports that the table changed. The enum type is written
 * and read as its constant name by typeToString and stringToType, and the booleans as 1 or 0. Each
 * of the four query methods opens a child span of the current Sentry span when there is one, marks
 * it OK or INTERNAL_ERROR, and finishes it.
 */
package dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import io.sentry.SpanStatus;
import io.sentry.ISpan;
import io.sentry.Sentry;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.PlayerItemProgress;

import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

import nl.obleria.npo.luister.data.model.PlayerItemType;

import kotlin.Unit;

@SuppressWarnings("unchecked")
public final class PlayerItemProgressDaoImpl implements PlayerItemProgressDao {
    /**
     * Every adapter and statement below is bound to this database, and every query method runs on
     * it.
     */
    private final RoomDatabase database;
    private final EntityInsertionAdapter<PlayerItemProgress> insertionAdapter;
    private final EntityDeletionOrUpdateAdapter<PlayerItemProgress> deletionAdapter;
    private final SharedSQLiteStatement updateStatement;
    private final SharedSQLiteStatement deleteAllStatement;

    public PlayerItemProgressDaoImpl(RoomDatabase __db) {
        this.database = __db;
        // Binds the six columns in the order the INSERT lists them: id, type name, feedId,
        // progress, then the two flags as 1 or 0. A null id, type or feedId binds SQL NULL.
        this.insertionAdapter = new EntityInsertionAdapter<PlayerItemProgress>(__db) {
            @Override
            public void bind(SupportSQLiteStatement statement, PlayerItemProgress entity) {
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }
                if (entity.getType() == null) {
                    statement.bindNull(2);
                } else {
                    // Stores the enum as its constant name; for example, LIVE_AUDIO becomes the
                    // text LIVE_AUDIO, which stringToType maps back.
                    statement.bindString(2, PlayerItemProgressDaoImpl.this.typeToString(entity.getType()));
                }
                if (entity.getFeedId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getFeedId());
                }
                statement.bindDouble(4, entity.getProgressInSeconds());
                statement.bindLong(5, entity.getFullyPlayed() ? 1 : 0);
                statement.bindLong(6, entity.isVisibleInContinueListening() ? 1 : 0);
            }

            @Override
            public String createQuery() {
                // With OR REPLACE, SQLite deletes any existing row that the new one would clash
                // with under the table's unique constraints, instead of failing the insert.
                return "INSERT OR REPLACE INTO `PlayerItemProgress` (`id`,`type`,`feedId`,`progressInSeconds`,`fullyPlayed`,`isVisibleInContinueListening`) VALUES (?,?,?,?,?,?)";
            }
        };
        // Deletes match on id alone; the other fields of the passed entity play no part.
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<PlayerItemProgress>(__db) {
            @Override
            public void bind(SupportSQLiteStatement statement, PlayerItemProgress entity) {
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `PlayerItemProgress` WHERE `id` = ?";
            }
        };
        // Placeholder 1 is the new visibility flag and placeholder 2 the id. SQLite table names
        // are case-insensitive, so this is the same table the INSERT names as PlayerItemProgress.
        this.updateStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE playeritemprogress SET isVisibleInContinueListening = ? WHERE id = ?";
            }
        };
        // There is no WHERE clause, so this empties the whole table.
        this.deleteAllStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM playeritemprogress";
            }
        };
    }

    /**
     * Maps each listed constant to its own name and returns null for null. A constant not listed
     * here throws IllegalArgumentException, which fails the insert that bound it.
     */
    private String typeToString(PlayerItemType _value) {
        if (_value == null) {
            return null;
        }
        switch (_value) {
            case PROGRAM_EPISODE:
                return "PROGRAM_EPISODE";
            case PROGRAM_FRAGMENT:
                return "PROGRAM_FRAGMENT";
            case PODCAST_EPISODE:
                return "PODCAST_EPISODE";
            case LIVE_AUDIO:
                return "LIVE_AUDIO";
            case LIVE_VIDEO:
                return "LIVE_VIDEO";
            case RADIO_NEWS:
                return "RADIO_NEWS";
            default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
        }
    }

    /**
     * Inverse of typeToString. Text that is not exactly one of the six names, such as lowercase
     * live_audio, throws IllegalArgumentException, and that fails the whole read that met it.
     */
    private PlayerItemType stringToType(String _value) {
        if (_value == null) {
            return null;
        }
        switch (_value) {
            case "PROGRAM_EPISODE":
                return PlayerItemType.PROGRAM_EPISODE;
            case "PROGRAM_FRAGMENT":
                return PlayerItemType.PROGRAM_FRAGMENT;
            case "PODCAST_EPISODE":
                return PlayerItemType.PODCAST_EPISODE;
            case "LIVE_AUDIO":
                return PlayerItemType.LIVE_AUDIO;
            case "LIVE_VIDEO":
                return PlayerItemType.LIVE_VIDEO;
            case "RADIO_NEWS":
                return PlayerItemType.RADIO_NEWS;
            default:
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
        }
    }

    /**
     * Suspends the caller through CoroutinesRoom.execute with inTransaction set to true, and
     * resumes with Unit once the row is written.
     */
    @Override
    public Object insert(final PlayerItemProgress playerItemProgress, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                ISpan span;
                // A child span is opened only when Sentry reports a current span. Every later span
                // call is guarded because span may be null.
                ISpan parentSpan = Sentry.getSpan();
                if (parentSpan != null) {
                    span = parentSpan.startChild("db", "nl.obleria.npo.luister.data.room_database.dao.PlayerItemProgressDao");
                } else {
                    span = null;
                }
                // setTransactionSuccessful runs only after insert returns. If insert throws,
                // endTransaction in the finally block rolls the write back.
                PlayerItemProgressDaoImpl.this.database.beginTransaction();
                try {
                    PlayerItemProgressDaoImpl.this.insertionAdapter.insert(playerItemProgress);
                    PlayerItemProgressDaoImpl.this.database.setTransactionSuccessful();
                    if (span != null) {
                        span.setStatus(SpanStatus.OK);
                    }
                    return Unit.INSTANCE;
                } catch (Exception exception) {
                    if (span != null) {
                        span.setStatus(SpanStatus.INTERNAL_ERROR);
                        span.setThrowable(exception);
                    }
                    // Rethrows after recording it on the span, so the failure reaches the
                    // suspended caller.
                    throw exception;
                } finally {
                    // Runs on both success and failure. The transaction ends before the span
                    // finishes, so the commit or rollback falls inside the span's timing.
                    PlayerItemProgressDaoImpl.this.database.endTransaction();
                    if (span != null) {
                        span.finish();
                    }
                }
            }
        }, continuation);
    }

    @Override
    public Object hasVisibleItem(final String id, Continuation continuation) {
        // COUNT(*) always yields exactly one row. With a null id, the test id = NULL is never
        // true, so the count is 0 and the result is false.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM playeritemprogress WHERE id = ? AND isVisibleInContinueListening = 1", 1);
        if (id == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, id);
        }
        // Passing the cancellation signal lets Room abort the running query when the calling
        // coroutine is cancelled.
        CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                Boolean result = null;
                ISpan parentSpan = Sentry.getSpan();
                Integer count = null;
                ISpan span = null;
                if (parentSpan != null) {
                    span = parentSpan.startChild("db", "nl.obleria.npo.luister.data.room_database.dao.PlayerItemProgressDao");
                }
                Cursor _cursor = DBUtil.query(PlayerItemProgressDaoImpl.this.database, statement, false, null);
                try {
                    try {
                        if (_cursor.moveToFirst()) {
                            if (!_cursor.isNull(0)) {
                                count = Integer.valueOf(_cursor.getInt(0));
                            }
                            // Any nonzero count gives true; for example, one visible matching row
                            // gives true and none gives false. result stays null only if the
                            // cursor has no row or the count is NULL.
                            result = count == null ? null : Boolean.valueOf(count.intValue() != 0);
                        }
                    } catch (Exception exception) {
                        if (span != null) {
                            span.setStatus(SpanStatus.INTERNAL_ERROR);
                            span.setThrowable(exception);
                        }
                        throw exception;
                    }
                } catch (Throwable throwable) {
                    _cursor.close();
                    if (span != null) {
                        span.finish();
                    }
                    statement.release();
                    throw throwable;
                }
                // Success path does the same cleanup but finishes the span as OK. The query object
                // must not be touched after release.
                _cursor.close();
                if (span != null) {
                    span.finish(SpanStatus.OK);
                }
                statement.release();
                return result;
            }
        }, continuation);
    }

    @Override
    public Object findById(final String id, Continuation continuation) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM playeritemprogress WHERE id = ?", 1);
        if (id == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, id);
        }
        CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<PlayerItemProgress>() {
            @Override
            public PlayerItemProgress call() throws Exception {
                ISpan span;
                ISpan parentSpan = Sentry.getSpan();
                if (parentSpan != null) {
                    span = parentSpan.startChild("db", "nl.obleria.npo.luister.data.room_database.dao.PlayerItemProgressDao");
                } else {
                    span = null;
                }
                PlayerItemProgress _result = null;
                Cursor _cursor = DBUtil.query(PlayerItemProgressDaoImpl.this.database, statement, false, null);
                try {
                    try {
                        // Columns are found by name, so their order in the table does not matter.
                        // A missing column throws IllegalArgumentException.
                        int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                        int _cursorIndexOfFeedId = CursorUtil.getColumnIndexOrThrow(_cursor, "feedId");
                        int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progressInSeconds");
                        int _cursorIndexOfFullyPlayed = CursorUtil.getColumnIndexOrThrow(_cursor, "fullyPlayed");
                        int _cursorIndexOfVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "isVisibleInContinueListening");
                        // Only the first row is read. When no row matches, _result stays null and
                        // the caller gets null.
                        if (_cursor.moveToFirst()) {
                            String _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId);
                            // type is read without a null check because stringToType maps a null
                            // string to null.
                            PlayerItemType _tmpType = PlayerItemProgressDaoImpl.this.stringToType(_cursor.getString(_cursorIndexOfType));
                            String _tmpFeedId = _cursor.isNull(_cursorIndexOfFeedId) ? null : _cursor.getString(_cursorIndexOfFeedId);
                            double _tmpProgress = _cursor.getDouble(_cursorIndexOfProgress);
                            // Flags are stored as integers, and any nonzero value reads as true.
                            boolean _tmpFullyPlayed = _cursor.getInt(_cursorIndexOfFullyPlayed) != 0;
                            boolean _tmpVisible = _cursor.getInt(_cursorIndexOfVisible) != 0;
                            _result = new PlayerItemProgress(_tmpId, _tmpType, _tmpFeedId, _tmpProgress, _tmpFullyPlayed, _tmpVisible);
                        }
                    } catch (Exception exception) {
                        if (span != null) {
                            span.setStatus(SpanStatus.INTERNAL_ERROR);
                            span.setThrowable(exception);
                        }
                        throw exception;
                    }
                } catch (Throwable throwable) {
                    _cursor.close();
                    if (span != null) {
                        span.finish();
                    }
                    statement.release();
                    throw throwable;
                }
                _cursor.close();
                if (span != null) {
                    span.finish(SpanStatus.OK);
                }
                statement.release();
                return _result;
            }
        }, continuation);
    }

    @Override
    public Flow<List<PlayerItemProgress>> observeContinueListening() {
        // Selects items that are not fully played and still visible, at most 15. The query has no
        // ORDER BY, so it does not fix which 15 rows come back or in what order.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM playeritemprogress WHERE fullyPlayed = 0 AND isVisibleInContinueListening = 1 LIMIT 15", 0);
        // createFlow runs the callable again and emits a new list each time Room invalidates the
        // playeritemprogress table, for example after insert.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"playeritemprogress"}, new Callable<List<PlayerItemProgress>>() {
            @Override
            public List<PlayerItemProgress> call() throws Exception {
                ISpan span;
                ISpan parentSpan = Sentry.getSpan();
                if (parentSpan != null) {
                    span = parentSpan.startChild("db", "nl.obleria.npo.luister.data.room_database.dao.PlayerItemProgressDao");
                } else {
                    span = null;
                }
                Cursor _cursor = DBUtil.query(PlayerItemProgressDaoImpl.this.database, statement, false, null);
                List<PlayerItemProgress> _result;
                try {
                    try {
                        int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                        // The indices below hold, in order, the positions of feedId,
                        // progressInSeconds, fullyPlayed and isVisibleInContinueListening. They
                        // feed the PlayerItemProgress constructor in the same order as in
                        // findById.
                        int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "feedId");
                        int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "progressInSeconds");
                        int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "fullyPlayed");
                        int _cursorIndexOfIsNew2 = CursorUtil.getColumnIndexOrThrow(_cursor, "isVisibleInContinueListening");
                        // The list is sized to the row count. No matches gives an empty list,
                        // never null.
                        _result = new ArrayList<>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            String _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId);
                            PlayerItemType _tmpType = PlayerItemProgressDaoImpl.this.stringToType(_cursor.getString(_cursorIndexOfType));
                            String _tmpDisplayName = _cursor.isNull(_cursorIndexOfDisplayName) ? null : _cursor.getString(_cursorIndexOfDisplayName);
                            double _tmpImageUrl = _cursor.getDouble(_cursorIndexOfImageUrl);
                            boolean _tmpIsNew = _cursor.getInt(_cursorIndexOfIsNew) != 0;
                            boolean _tmpIsNew2 = _cursor.getInt(_cursorIndexOfIsNew2) != 0;
                            PlayerItemProgress _item = new PlayerItemProgress(_tmpId, _tmpType, _tmpDisplayName, _tmpImageUrl, _tmpIsNew, _tmpIsNew2);
                            _result.add(_item);
                        }
                    } catch (Exception exception) {
                        if (span != null) {
                            span.setStatus(SpanStatus.INTERNAL_ERROR);
                            span.setThrowable(exception);
                        }
                        throw exception;
                    }
                } catch (Throwable throwable) {
                    _cursor.close();
                    if (span != null) {
                        span.finish();
                    }
                    // Unlike the suspend reads, this path has no release, because the same query
                    // object serves every re-run of the flow.
                    throw throwable;
                }
                _cursor.close();
                if (span != null) {
                    span.finish(SpanStatus.OK);
                }
                return _result;
            }

            // The query object is released only when this callable is finalized, since the flow
            // may run it again at any time until then.
            @Override
            protected void finalize() {
                statement.release();
            }
        });
    }

    /**
     * Returns an empty list, since this DAO converts its enum inline with typeToString and
     * stringToType.
     */
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }
}
