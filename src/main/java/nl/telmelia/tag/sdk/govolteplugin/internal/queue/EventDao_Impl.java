/*
 * Room-backed queue of pending collector events, stored in the EventData table. insert suspends
 * and runs on Room's transaction path. delete blocks the calling thread. observeEvents emits the
 * whole table, oldest timestamp first, and emits again after each write to EventData, so a reader
 * sees every insert and delete.
 */
package nl.telmelia.tag.sdk.govolteplugin.internal.queue;

import android.database.Cursor;
import androidx.room.CoroutinesRoom;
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
import kotlinx.coroutines.flow.Flow;

/**
 * Room implementation of EventDao.
 */
public final class EventDao_Impl implements EventDao {
  /**
   * Every statement here runs against this database, and its change notifications drive
   * observeEvents.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<EventData> __insertionAdapterOfEventData;

  /**
   * A single compiled DELETE statement is reused across calls. Each acquire must be paired with a
   * release, as delete does in its outer finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public EventDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // An id of 0 becomes NULL, so SQLite assigns the next key.
    this.__insertionAdapterOfEventData = new EntityInsertionAdapter<EventData>(__db) {
      @Override
      protected String createQuery() {
        // With INSERT OR ABORT, a row whose non-zero id already exists fails the insert with a
        // constraint error instead of replacing the existing row.
        return "INSERT OR ABORT INTO `EventData` (`id`,`data`,`timestamp`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final EventData entity) {
        // Binding positions follow the column list: id, then data, then timestamp.
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getData());
        statement.bindLong(3, entity.getTimestamp());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM EventData WHERE id = ?";
      }
    };
  }

  @Override
  public Object insert(final EventData event, final Continuation<? super Unit> $completion) {
    // The true flag runs the callable on Room's transaction dispatcher. The explicit begin and end
    // roll the insert back if it throws.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfEventData.insert(event);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public void delete(final int id) {
    // Throws if called from inside a suspending transaction. Otherwise delete blocks its thread
    // until the row is gone.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    _stmt.bindLong(1, id);
    try {
      __db.beginTransaction();
      try {
        // An id with no matching row deletes nothing and raises no error.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public Flow<List<EventData>> observeEvents() {
    // When several rows share a timestamp, SQLite does not guarantee their order.
    final String _sql = "SELECT * FROM EventData ORDER BY timestamp ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false flag runs each query outside a transaction. The flow queries again whenever the
    // EventData table is invalidated.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"EventData"}, new Callable<List<EventData>>() {
      @Override
      public List<EventData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          // An empty table yields an empty list, not null.
          final List<EventData> _result = new ArrayList<EventData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(new EventData(_cursor.getInt(_cursorIndexOfId), _cursor.getString(_cursorIndexOfData), _cursor.getLong(_cursorIndexOfTimestamp)));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query object goes back to Room's pool only when this callable is garbage-collected.
        _statement.release();
      }
    });
  }
}
