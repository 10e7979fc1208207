/*
 * Reads and writes OfflineItemMetadata rows in a Room database as the implementation of
 * OfflinePlayerItemDao. One-shot reads and writes are suspending calls run through CoroutinesRoom,
 * while the full list is a Flow that queries again whenever the OfflineItemMetadata table changes.
 * Writes use one insertion adapter and two prepared statements (delete by id, set position by id),
 * all built once in the constructor against the same database, and each write runs in its own
 * transaction. Every query and write opens a Sentry child span named "db" when a span is active,
 * marks it OK or INTERNAL_ERROR, and finishes it on every path. PlayerItemType is stored as the
 * text of its constant name, while album art and the broadcaster list pass through Converters.
 */
package nl.obleria.npo.luister.data.room_database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

import nl.obleria.npo.luister.data.model.PlayerItemType;
import nl.obleria.npo.luister.data.model.SerializableBitmap;

import app.model.OfflineItemMetadata;

import kotlin.Pair;
import kotlin.Unit;

public final class OfflinePlayerItemDaoImpl implements OfflinePlayerItemDao {
  private final RoomDatabase __db;

  /**
   * Writes a whole OfflineItemMetadata as one row; only insert uses it.
   */
  private final EntityInsertionAdapter<OfflineItemMetadata> __insertionAdapterOfOfflineItemMetadata;

  /**
   * Used by deleteById, which must pair each acquire with a release so the statement object can be
   * reused on the next call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteItem;

  /**
   * Used by updatePosition under the same acquire and release pairing as the delete statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdatePosition;

  /**
   * All three write helpers are tied to the database passed in here, so their statements run
   * inside that database's transactions.
   */
  public OfflinePlayerItemDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOfflineItemMetadata = new EntityInsertionAdapter<OfflineItemMetadata>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means a new row that clashes with an existing one on a unique key is
        // swapped in for the old row instead of the insert failing. The column order here fixes
        // bind indices 1 to 11 in bind below.
        return "INSERT OR REPLACE INTO `OfflineItemMetadata` (`id`,`type`,`feedId`,`mid`,`title`,`subtitle`,`albumArt`,`duration`,`audioStreamUrl`,`position`,`coreBroadcasters`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final OfflineItemMetadata entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getType() == null) {
          statement.bindNull(2);
        } else {
          // The type is stored as its constant name, e.g. LIVE_AUDIO becomes the text
          // "LIVE_AUDIO", which stringToPlayerItemType turns back into the enum on read.
          statement.bindString(2, playerItemTypeToString(entity.getType()));
        }
        if (entity.getFeedId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getFeedId());
        }
        if (entity.getMid() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getMid());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getTitle());
        }
        if (entity.getSubtitle() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getSubtitle());
        }
        // Album art is turned into a byte array by Converters, and a null result from the
        // converter stores NULL instead of a blob.
        final byte[] _tmp_1 = Converters.bitmapToBytes(entity.getAlbumArt());
        if (_tmp_1 == null) {
          statement.bindNull(7);
        } else {
          statement.bindBlob(7, _tmp_1);
        }
        statement.bindLong(8, entity.getDuration());
        if (entity.getAudioStreamUrl() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getAudioStreamUrl());
        }
        statement.bindLong(10, entity.getPosition());
        // The broadcaster list is stored as one string built by Converters, and the read paths
        // turn it back with stringToList.
        final String _tmp_2 = Converters.INSTANCE.listToString(entity.getCoreBroadcasters());
        if (_tmp_2 == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp_2);
        }
      }
    };
    this.__preparedStmtOfDeleteItem = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM OfflineItemMetadata WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePosition = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE OfflineItemMetadata SET position = ? WHERE id = ?";
        return _query;
      }
    };
  }

  /**
   * Maps each listed PlayerItemType to its exact constant name; null maps to null so bind can
   * store NULL.
   */
  private String playerItemTypeToString(final PlayerItemType _value) {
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
        // Reached only for a constant this switch does not list, so adding an enum value without a
        // case here makes inserting an item of that type throw.
        throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * Reverses playerItemTypeToString: the text must match a constant name exactly, case included,
   * or this throws, so a single row holding "live_audio" fails the whole read it is part of.
   */
  private PlayerItemType stringToPlayerItemType(final String _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case "LIVE_AUDIO":
        return PlayerItemType.LIVE_AUDIO;
      case "LIVE_VIDEO":
        return PlayerItemType.LIVE_VIDEO;
      case "PROGRAM_FRAGMENT":
        return PlayerItemType.PROGRAM_FRAGMENT;
      case "PROGRAM_EPISODE":
        return PlayerItemType.PROGRAM_EPISODE;
      case "RADIO_NEWS":
        return PlayerItemType.RADIO_NEWS;
      case "PODCAST_EPISODE":
        return PlayerItemType.PODCAST_EPISODE;
      default:
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  @Override
  public Object getItem(final String id, final Continuation $completion) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM OfflineItemMetadata WHERE id = ?", 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The cancellation signal lets a cancelled caller abort the running query; false means no
    // transaction is opened for this read.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<OfflineItemMetadata>() {
      @Override
      public OfflineItemMetadata call() throws Exception {
        final String _tmpId;
        final PlayerItemType _tmpType;
        final String _tmpFeedId;
        final String _tmpMid;
        final String _tmpTitle;
        final String _tmpSubtitle;
        final SerializableBitmap _tmpAlbumArt;
        final long _tmpDuration;
        final String _tmpAudioStreamUrl;
        final int _tmpPosition;
        final String _tmp;
        final List<String> _tmpCoreBroadcasters;
        // A child span is opened only when a Sentry span is currently active; every later span
        // call checks for null so tracing stays optional.
        final ISpan _span = Sentry.getSpan();
        final String _desc = "nl.obleria.npo.luister.data.room_database.dao.OfflinePlayerItemDao";
        final ISpan _child;
        if (_span != null) {
          _child = _span.startChild("db", _desc);
        } else {
          _child = null;
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        final OfflineItemMetadata _result;
        try {
          try {
            // SELECT * gives no fixed column order, so each index is looked up by name, and a
            // missing column throws before any row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfFeedId = CursorUtil.getColumnIndexOrThrow(_cursor, "feedId");
            final int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
            final int _cursorIndexOfAlbumArt = CursorUtil.getColumnIndexOrThrow(_cursor, "albumArt");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfAudioStreamUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "audioStreamUrl");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfCoreBroadcasters = CursorUtil.getColumnIndexOrThrow(_cursor, "coreBroadcasters");
            // Only the first row is used; an empty result makes moveToFirst false and the method
            // yields null.
            if (_cursor.moveToFirst()) {
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfId);
              }
              // No null check is made here: the text goes straight to stringToPlayerItemType,
              // which gives null for null input and throws for unknown text.
              _tmpType = stringToPlayerItemType(_cursor.getString(_cursorIndexOfType));
              if (_cursor.isNull(_cursorIndexOfFeedId)) {
                _tmpFeedId = null;
              } else {
                _tmpFeedId = _cursor.getString(_cursorIndexOfFeedId);
              }
              if (_cursor.isNull(_cursorIndexOfMid)) {
                _tmpMid = null;
              } else {
                _tmpMid = _cursor.getString(_cursorIndexOfMid);
              }
              if (_cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              }
              if (_cursor.isNull(_cursorIndexOfSubtitle)) {
                _tmpSubtitle = null;
              } else {
                _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
              }
              final byte[] _tmp_1;
              if (_cursor.isNull(_cursorIndexOfAlbumArt)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getBlob(_cursorIndexOfAlbumArt);
              }
              _tmpAlbumArt = Converters.bytesToBitmap(_tmp_1);
              // Duration and position are read without null checks, so they rely on those columns
              // always holding numbers.
              _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
              if (_cursor.isNull(_cursorIndexOfAudioStreamUrl)) {
                _tmpAudioStreamUrl = null;
              } else {
                _tmpAudioStreamUrl = _cursor.getString(_cursorIndexOfAudioStreamUrl);
              }
              _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
              if (_cursor.isNull(_cursorIndexOfCoreBroadcasters)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfCoreBroadcasters);
              }
              _tmpCoreBroadcasters = Converters.INSTANCE.stringToList(_tmp);
              _result = new OfflineItemMetadata(_tmpId,_tmpType,_tmpFeedId,_tmpMid,_tmpTitle,_tmpSubtitle,_tmpAlbumArt,_tmpDuration,_tmpAudioStreamUrl,_tmpPosition,_tmpCoreBroadcasters);
            } else {
              _result = null;
            }
          } catch (final Exception e) {
            if (_child != null) {
              _child.setStatus(SpanStatus.INTERNAL_ERROR);
              _child.setThrowable(e);
            }
            throw e;
          }
        } catch (final Throwable e) {
          _cursor.close();
          if (_child != null) {
            _child.finish();
          }
          _statement.release();
          throw e;
        }
        // The success path repeats the cleanup but finishes the span as OK; the query is released
        // here because it runs only once.
        _cursor.close();
        if (_child != null) {
          _child.finish(SpanStatus.OK);
        }
        _statement.release();
        return _result;
      }
    }, $completion);
  }

  @Override
  public Object findId(final String id, final Continuation $completion) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT id FROM OfflineItemMetadata WHERE id = ?", 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<String>() {
      @Override
      public String call() throws Exception {
        final String _result;
        final ISpan _span = Sentry.getSpan();
        final String _desc = "nl.obleria.npo.luister.data.room_database.dao.OfflinePlayerItemDao";
        final ISpan _child;
        if (_span != null) {
          _child = _span.startChild("db", _desc);
        } else {
          _child = null;
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          try {
            if (_cursor.moveToFirst()) {
              if (_cursor.isNull(0)) {
                _result = null;
              } else {
                _result = _cursor.getString(0);
              }
            } else {
              _result = null;
            }
          } catch (final Exception e) {
            if (_child != null) {
              _child.setStatus(SpanStatus.INTERNAL_ERROR);
              _child.setThrowable(e);
            }
            throw e;
          }
        } catch (final Throwable e) {
          _cursor.close();
          if (_child != null) {
            _child.finish();
          }
          _statement.release();
          throw e;
        }
        _cursor.close();
        if (_child != null) {
          _child.finish(SpanStatus.OK);
        }
        _statement.release();
        return _result;
      }
    }, $completion);
  }

  @Override
  public Flow<List<OfflineItemMetadata>> getAllItems() {
    // With albumArt left out the result positions are id 0, type 1, feedId 2, mid 3, title 4,
    // subtitle 5, duration 6, audioStreamUrl 7, position 8 and coreBroadcasters 9; the reads below
    // use these fixed numbers, so changing the column list means renumbering them.
    final String _sql = "SELECT id, type, feedId, mid, title, subtitle, duration, audioStreamUrl, position, coreBroadcasters FROM OfflineItemMetadata ORDER BY position DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"OfflineItemMetadata"}, new Callable<List<OfflineItemMetadata>>() {
      @Override
      public List<OfflineItemMetadata> call() throws Exception {
        final ISpan _span = Sentry.getSpan();
        final String _desc = "nl.obleria.npo.luister.data.room_database.dao.OfflinePlayerItemDao";
        final ISpan _child;
        if (_span != null) {
          _child = _span.startChild("db", _desc);
        } else {
          _child = null;
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        final List<OfflineItemMetadata> _result;
        try {
          try {
            // The list is sized to the row count up front; an empty table yields an empty list,
            // not null.
            _result = new ArrayList<OfflineItemMetadata>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final OfflineItemMetadata _item;
              final String _tmpId;
              if (_cursor.isNull(0)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(0);
              }
              final PlayerItemType _tmpType;
              _tmpType = stringToPlayerItemType(_cursor.getString(1));
              final String _tmpFeedId;
              if (_cursor.isNull(2)) {
                _tmpFeedId = null;
              } else {
                _tmpFeedId = _cursor.getString(2);
              }
              final String _tmpMid;
              if (_cursor.isNull(3)) {
                _tmpMid = null;
              } else {
                _tmpMid = _cursor.getString(3);
              }
              final String _tmpTitle;
              if (_cursor.isNull(4)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = _cursor.getString(4);
              }
              final String _tmpSubtitle;
              if (_cursor.isNull(5)) {
                _tmpSubtitle = null;
              } else {
                _tmpSubtitle = _cursor.getString(5);
              }
              // Set to null because the query never selects the blob column.
              final SerializableBitmap _tmpAlbumArt = null;
              final long _tmpDuration;
              _tmpDuration = _cursor.getLong(6);
              final String _tmpAudioStreamUrl;
              if (_cursor.isNull(7)) {
                _tmpAudioStreamUrl = null;
              } else {
                _tmpAudioStreamUrl = _cursor.getString(7);
              }
              final int _tmpPosition;
              _tmpPosition = _cursor.getInt(8);
              final String _tmp_2;
              if (_cursor.isNull(9)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(9);
              }
              final List<String> _tmpCoreBroadcasters;
              _tmpCoreBroadcasters = Converters.INSTANCE.stringToList(_tmp_2);
              _item = new OfflineItemMetadata(_tmpId,_tmpType,_tmpFeedId,_tmpMid,_tmpTitle,_tmpSubtitle,_tmpAlbumArt,_tmpDuration,_tmpAudioStreamUrl,_tmpPosition,_tmpCoreBroadcasters);
              _result.add(_item);
            }
          } catch (final Exception e) {
            if (_child != null) {
              _child.setStatus(SpanStatus.INTERNAL_ERROR);
              _child.setThrowable(e);
            }
            throw e;
          }
        } catch (final Throwable e) {
          _cursor.close();
          if (_child != null) {
            _child.finish();
          }
          throw e;
        }
        _cursor.close();
        if (_child != null) {
          _child.finish(SpanStatus.OK);
        }
        return _result;
      }

      // The query is reused by every emission of the flow, so it is only released here.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object getMaxPosition(final Continuation $completion) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT MAX(position) FROM OfflineItemMetadata", 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Integer _result;
        final ISpan _span = Sentry.getSpan();
        final String _desc = "nl.obleria.npo.luister.data.room_database.dao.OfflinePlayerItemDao";
        final ISpan _child;
        if (_span != null) {
          _child = _span.startChild("db", _desc);
        } else {
          _child = null;
        }
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          try {
            if (_cursor.moveToFirst()) {
              if (_cursor.isNull(0)) {
                _result = null;
              } else {
                _result = _cursor.getInt(0);
              }
            } else {
              _result = null;
            }
          } catch (final Exception e) {
            if (_child != null) {
              _child.setStatus(SpanStatus.INTERNAL_ERROR);
              _child.setThrowable(e);
            }
            throw e;
          }
        } catch (final Throwable e) {
          _cursor.close();
          if (_child != null) {
            _child.finish();
          }
          _statement.release();
          throw e;
        }
        _cursor.close();
        if (_child != null) {
          _child.finish(SpanStatus.OK);
        }
        _statement.release();
        return _result;
      }
    }, $completion);
  }

  /**
   * Returns an empty list, so no converter has to be handed to this DAO from outside; Converters
   * is called directly instead.
   */
  public static List getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object updatePosition(final String id, final int position,
      final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final ISpan _span = Sentry.getSpan();
        final String _desc = "nl.obleria.npo.luister.data.room_database.dao.OfflinePlayerItemDao";
        final ISpan _child;
        if (_span != null) {
          _child = _span.startChild("db", _desc);
        } else {
          _child = null;
        }
        // Bind order follows the SQL, with position as parameter 1 and id as parameter 2. The
        // shared statement is given back in finally, after the transaction ends, whether or not
        // the update succeeded.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePosition.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, position);
        _argIndex = 2;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          // Marking the transaction successful before endTransaction is what commits the change;
          // when executeUpdateDelete throws, this step is skipped and endTransaction rolls the
          // change back.
          __db.setTransactionSuccessful();
          if (_child != null) {
            _child.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } catch (final Exception e) {
          if (_child != null) {
            _child.setStatus(SpanStatus.INTERNAL_ERROR);
            _child.setThrowable(e);
          }
          throw e;
        } finally {
          __db.endTransaction();
          if (_child != null) {
            _child.finish();
          }
          __preparedStmtOfUpdatePosition.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object updatePositions(final List<Pair<String, Integer>> items,
      final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> OfflinePlayerItemDao.DefaultImpls.moveItems(OfflinePlayerItemDaoImpl.this, items, (Continuation) __cont), $completion);
  }

  @Override
  public Object deleteById(final String id, final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final ISpan _span = Sentry.getSpan();
        final String _desc = "nl.obleria.npo.luister.data.room_database.dao.OfflinePlayerItemDao";
        final ISpan _child;
        if (_span != null) {
          _child = _span.startChild("db", _desc);
        } else {
          _child = null;
        }
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteItem.acquire();
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          if (_child != null) {
            _child.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } catch (final Exception e) {
          if (_child != null) {
            _child.setStatus(SpanStatus.INTERNAL_ERROR);
            _child.setThrowable(e);
          }
          throw e;
        } finally {
          __db.endTransaction();
          if (_child != null) {
            _child.finish();
          }
          __preparedStmtOfDeleteItem.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object insert(final OfflineItemMetadata item, final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final ISpan _span = Sentry.getSpan();
        final String _desc = "nl.obleria.npo.luister.data.room_database.dao.OfflinePlayerItemDao";
        final ISpan _child;
        if (_span != null) {
          _child = _span.startChild("db", _desc);
        } else {
          _child = null;
        }
        // Unlike updatePosition and deleteById, no shared statement is acquired first, so finally
        // only ends the transaction and finishes the span.
        __db.beginTransaction();
        try {
          __insertionAdapterOfOfflineItemMetadata.insert(item);
          __db.setTransactionSuccessful();
          if (_child != null) {
            _child.setStatus(SpanStatus.OK);
          }
          return Unit.INSTANCE;
        } catch (final Exception e) {
          if (_child != null) {
            _child.setStatus(SpanStatus.INTERNAL_ERROR);
            _child.setThrowable(e);
          }
          throw e;
        } finally {
          __db.endTransaction();
          if (_child != null) {
            _child.finish();
          }
        }
      }
    }, $completion);
  }
}
