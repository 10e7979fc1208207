/*
 * Stores and reads PlayerItemQueuePosition rows and maps them to OrderedFlag values. Each row
 * holds an id, an isOffline flag and a position. Single-row writes and the clear-all delete are
 * suspend functions run through CoroutinesRoom, while deleteItems and getAll block the calling
 * thread. Each method that touches the database directly opens a "db" child span under the current
 * Sentry span when one exists, marks it OK or INTERNAL_ERROR, and finishes it afterwards. The
 * fixed-text queries are held as shared statements created in the constructor; each call acquires
 * one and releases it when done, so later calls can reuse it.
 */
package nl.obleria.npo.luister.data.room_database.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import app.model.OrderedFlag;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PlayerItemQueuePositionDaoImpl implements PlayerItemQueuePositionDao {
  // Database that every statement is compiled against and every transaction is opened on.
  private final RoomDatabase __db;

  // Writes one OrderedFlag with INSERT OR REPLACE, so a row whose key conflicts with an existing
  // one replaces it instead of making the insert fail.
  private final EntityInsertionAdapter<OrderedFlag> __insertionAdapterOfOrderedFlag;

  // Shared statements for the three queries whose text never changes; each is acquired, bound, run
  // and released inside a single call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByIdAsync;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllAsync;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePositionAsync;

  public PlayerItemQueuePositionDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Bind indexes must follow the column list in createQuery: id, isOffline, position.
    this.__insertionAdapterOfOrderedFlag = new EntityInsertionAdapter<OrderedFlag>(__db) {
      @Override
      public void bind(SupportSQLiteStatement statement, OrderedFlag value) {
        // A null id is bound as SQL NULL, because bindString cannot take null.
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getId());
        }
        // The enabled flag is stored in the isOffline column as 1 for true and 0 for false; getAll
        // reads any non-zero value back as true.
        final int _tmp = value.isEnabled() ? 1 : 0;
        statement.bindLong(2, _tmp);
        statement.bindLong(3, value.getOrder());
      }

      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `PlayerItemQueuePosition` (`id`,`isOffline`,`position`) VALUES (?,?,?)";
      }
    };
    this.__preparedStmtOfDeleteByIdAsync = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PlayerItemQueuePosition WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllAsync = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PlayerItemQueuePosition";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePositionAsync = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE PlayerItemQueuePosition SET position = ? WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public void deleteItems(final List<String> itemIds) {
    // Sentry.getSpan() returns the active span or null; the child span is created, and later
    // updated, only while a trace is running.
    final ISpan _sentry_tracer = Sentry.getSpan();
    ISpan _sentry_span = null;
    if (_sentry_tracer != null) {
        _sentry_span = _sentry_tracer.startChild("db", "nl.obleria.npo.luister.data.room_database.dao.PlayerItemQueuePositionDao");
    }
    // The method blocks, so Room checks that it is not being called from inside a suspending
    // transaction.
    this.__db.assertNotSuspendingTransaction();
    // The SQL is built on each call because the placeholder count follows the list size; three ids
    // give WHERE id IN (?,?,?), with the ids bound to indexes 1 to 3.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM PlayerItemQueuePosition WHERE id IN (");
    StringUtil.appendPlaceholders(_stringBuilder, itemIds.size());
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = this.__db.compileStatement(_sql);
    int _argIndex = 1;
    // Arguments bind from index 1 in list order; a null entry binds NULL, which IN never matches,
    // so that entry removes no row.
    for (String _item : itemIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // All listed rows are deleted in one transaction; endTransaction commits only if
    // setTransactionSuccessful was reached, and otherwise rolls back.
    this.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
      if (_sentry_span != null) {
          _sentry_span.setStatus(SpanStatus.OK);
      }
    } catch (Exception _e) {
      if (_sentry_span != null) {
          _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
          _sentry_span.setThrowable(_e);
      }
      throw _e;
    } finally {
      this.__db.endTransaction();
      if (_sentry_span != null) {
          _sentry_span.finish();
      }
    }
  }

  @Override
  public List<OrderedFlag> getAll() {
    final ISpan _sentry_tracer = Sentry.getSpan();
    ISpan _sentry_span = null;
    if (_sentry_tracer != null) {
        _sentry_span = _sentry_tracer.startChild("db", "nl.obleria.npo.luister.data.room_database.dao.PlayerItemQueuePositionDao");
    }
    // Rows come back sorted by position, lowest first; SQL gives rows with equal positions no
    // fixed order.
    final String _sql = "SELECT * FROM PlayerItemQueuePosition order by position";
    // Pooled query object with zero arguments; it is released on both the failure path and the
    // success path below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
    final List<OrderedFlag> _result;
    try {
      try {
        // Column indexes are looked up by name once, before the loop; a missing column throws, and
        // the catch blocks below handle it.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfIsOffline = CursorUtil.getColumnIndexOrThrow(_cursor, "isOffline");
        final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
        // Sized to the row count so the list does not grow while it is filled.
        _result = new ArrayList<OrderedFlag>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final OrderedFlag _item;
          final String _tmpId;
          // A NULL id is kept as null in the result rather than failing the read.
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId);
          }
          final boolean _tmpIsEnabled;
          final int _tmp;
          // isOffline is read as an int, so 0 gives false and any other value, such as 1 or 2,
          // gives true.
          _tmp = _cursor.getInt(_cursorIndexOfIsOffline);
          _tmpIsEnabled = _tmp != 0;
          final int _tmpOrder;
          _tmpOrder = _cursor.getInt(_cursorIndexOfPosition);
          // Constructor arguments follow the same id, flag, position order that the insert binding
          // uses.
          _item = new OrderedFlag(_tmpId,_tmpIsEnabled,_tmpOrder);
          _result.add(_item);
        }
      } catch (Exception _e) {
        if (_sentry_span != null) {
            _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
            _sentry_span.setThrowable(_e);
        }
        throw _e;
      }
    } catch (Throwable _e) {
      _cursor.close();
      if (_sentry_span != null) {
          _sentry_span.finish();
      }
      _statement.release();
      throw _e;
    }
    // The span is finished with an OK status only when all rows were read
    _cursor.close();
    if (_sentry_span != null) {
        _sentry_span.finish(SpanStatus.OK);
    }
    _statement.release();
    return _result;
  }

  // Column values are converted inline in the code above, so no type converters are required.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    // Passing true makes Room run the Callable on its transaction dispatcher; the returned Object
    // is the suspend result, delivered through $completion.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final ISpan _sentry_tracer = Sentry.getSpan();
        ISpan _sentry_span = null;
        if (_sentry_tracer != null) {
            _sentry_span = _sentry_tracer.startChild("db", "nl.obleria.npo.luister.data.room_database.dao.PlayerItemQueuePositionDao");
        }
        // The delete has no parameters, so it runs as soon as it is acquired and empties the whole
        // table.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllAsync.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          if (_sentry_span != null) {
              _sentry_span.setStatus(SpanStatus.OK);
          }
          // Unit.INSTANCE is the value the suspend function completes with.
          return Unit.INSTANCE;
        } catch (Exception _e) {
          if (_sentry_span != null) {
              _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
              _sentry_span.setThrowable(_e);
          }
          throw _e;
        } finally {
          __db.endTransaction();
          if (_sentry_span != null) {
              _sentry_span.finish();
          }
          // Release runs after the transaction ends, whether or not it succeeded, so the next call
          // can acquire the statement again.
          __preparedStmtOfDeleteAllAsync.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object updatePosition(final String itemId, final int position,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final ISpan _sentry_tracer = Sentry.getSpan();
        ISpan _sentry_span = null;
        if (_sentry_tracer != null) {
            _sentry_span = _sentry_tracer.startChild("db", "nl.obleria.npo.luister.data.room_database.dao.PlayerItemQueuePositionDao");
        }
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePositionAsync.acquire();
        int _argIndex = 1;
        // The position fills the first placeholder and the id the second, matching SET position =
        // ? WHERE id = ?.
        _stmt.bindLong(_argIndex, position);
        _argIndex = 2;
        // A null id binds NULL, and id = NULL matches no row, so the update then changes nothing.
        if (itemId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, itemId);
        }
        __db.beginTransaction();
        try {
          // An id with no matching row updates zero rows and raises no error.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          if (_sentry_span != null) {
              _sentry_span.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } catch (Exception _e) {
          if (_sentry_span != null) {
              _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
              _sentry_span.setThrowable(_e);
          }
          throw _e;
        } finally {
          __db.endTransaction();
          if (_sentry_span != null) {
              _sentry_span.finish();
          }
          __preparedStmtOfUpdatePositionAsync.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object updatePositions(final List<Pair<String, Integer>> items,
      final Continuation<? super Unit> $completion) {
    // Every position update goes through the interface's default moveItems inside one withTransaction
    // block. A failure part-way rolls back every row it wrote.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> PlayerItemQueuePositionDao.DefaultImpls.moveItems(PlayerItemQueuePositionDaoImpl.this, items, (Continuation) __cont), $completion);
  }

  @Override
  public Object insert(final OrderedFlag flag, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final ISpan _sentry_tracer = Sentry.getSpan();
        ISpan _sentry_span = null;
        if (_sentry_tracer != null) {
            _sentry_span = _sentry_tracer.startChild("db", "nl.obleria.npo.luister.data.room_database.dao.PlayerItemQueuePositionDao");
        }
        // The insertion adapter compiles and binds its own statement, so this method, unlike the
        // other writers, acquires no shared statement.
        __db.beginTransaction();
        try {
          __insertionAdapterOfOrderedFlag.insert(flag);
          __db.setTransactionSuccessful();
          if (_sentry_span != null) {
              _sentry_span.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } catch (Exception _e) {
          if (_sentry_span != null) {
              _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
              _sentry_span.setThrowable(_e);
          }
          throw _e;
        } finally {
          __db.endTransaction();
          if (_sentry_span != null) {
              _sentry_span.finish();
          }
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteById(final String itemId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final ISpan _sentry_tracer = Sentry.getSpan();
        ISpan _sentry_span = null;
        if (_sentry_tracer != null) {
            _sentry_span = _sentry_tracer.startChild("db", "nl.obleria.npo.luister.data.room_database.dao.PlayerItemQueuePositionDao");
        }
        // Bound the same way as the id in updatePosition: a null id matches no row.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByIdAsync.acquire();
        int _argIndex = 1;
        if (itemId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, itemId);
        }
        __db.beginTransaction();
        try {
          // Deleting an id that is not present affects zero rows and still completes normally.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          if (_sentry_span != null) {
              _sentry_span.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } catch (Exception _e) {
          if (_sentry_span != null) {
              _sentry_span.setStatus(SpanStatus.INTERNAL_ERROR);
              _sentry_span.setThrowable(_e);
          }
          throw _e;
        } finally {
          __db.endTransaction();
          if (_sentry_span != null) {
              _sentry_span.finish();
          }
          __preparedStmtOfDeleteByIdAsync.release(_stmt);
        }
      }
    }, $completion);
  }
}
