/*
 * Runs the search map history DAO against a RoomDatabase. The constructor prepares an insert
 * adapter, a delete-by-uid adapter and a shared delete-all statement, and each method runs one of
 * them on the same database. Writes run inside a transaction that commits only when
 * setTransactionSuccessful is reached, so a failure partway through a batch changes no rows. The
 * query maps each cursor row to a SearchMapHistory, using column indexes looked up once by name.
 */
package com.evrilin.chargemap.database.daos;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.evrilin.chargemap.database.entities.SearchMapHistory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SearchMapHistoryDao_Impl implements SearchMapHistoryDao {
  // The database that every statement and transaction runs on, shared by all three prepared
  // adapters.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SearchMapHistory> __insertionAdapterOfSearchMapHistory;

  private final EntityDeletionOrUpdateAdapter<SearchMapHistory> __deletionAdapterOfSearchMapHistory;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SearchMapHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSearchMapHistory = new EntityInsertionAdapter<SearchMapHistory>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) binds NULL in place of a uid of 0, so an unset uid is not written as a
        // literal 0. OR REPLACE carries the REPLACE conflict strategy declared on insert.
        return "INSERT OR REPLACE INTO `searchMapHistory` (`uid`,`chargeStationId`,`type`,`stationName`,`address`,`lng`,`lat`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchMapHistory value) {
        // The binding order must match the column list in createQuery, from 1 for uid through 7
        // for lat.
        stmt.bindLong(1, value.getUid());
        // Null strings go through bindNull, since bindString rejects null; the same pattern covers
        // stationName and address.
        if (value.getChargeStationId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getChargeStationId());
        }
        stmt.bindLong(3, value.getType());
        if (value.getStationName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStationName());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAddress());
        }
        // The coordinates are primitive doubles, so they are always bound as values and never as
        // NULL.
        stmt.bindDouble(6, value.getLng());
        stmt.bindDouble(7, value.getLat());
      }
    };
    this.__deletionAdapterOfSearchMapHistory = new EntityDeletionOrUpdateAdapter<SearchMapHistory>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched only on uid, so the other fields of the passed entity do not affect
        // which row is deleted.
        return "DELETE FROM `searchMapHistory` WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchMapHistory value) {
        stmt.bindLong(1, value.getUid());
      }
    };
    // A SharedSQLiteStatement lets repeated deleteAll calls reuse one compiled statement, and each
    // acquire must be paired with a release.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM searchMapHistory";
        return _query;
      }
    };
  }

  @Override
  public void insert(SearchMapHistory... searchHistories) {
    // Stops this blocking call from running inside a suspending Room transaction on the current
    // thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every entity in the varargs is inserted in one transaction. If any insert throws,
      // setTransactionSuccessful is skipped and endTransaction rolls back the whole batch.
      __insertionAdapterOfSearchMapHistory.insert(searchHistories);
      __db.setTransactionSuccessful();
    } finally {
      // Runs even on failure, so the transaction is always closed.
      __db.endTransaction();
    }
  }

  @Override
  public void delete(SearchMapHistory... searchHistories) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes each entity by its uid; a uid with no matching row affects nothing.
      __deletionAdapterOfSearchMapHistory.handleMultiple(searchHistories);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it goes back to the shared slot even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<SearchMapHistory> loadSearchMapHistories() {
    final String _sql = "SELECT * from searchMapHistory ORDER BY uid desc";
    // The query takes no bind arguments, hence the count of 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false argument skips copying the cursor, and null means no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The indexes are looked up by name before the loop. getColumnIndexOrThrow throws if a
      // column is missing, so such a schema fails here rather than returning partial rows.
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfChargeStationId = CursorUtil.getColumnIndexOrThrow(_cursor, "chargeStationId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfStationName = CursorUtil.getColumnIndexOrThrow(_cursor, "stationName");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      // Sized from the row count; an empty table gives an empty list, not null.
      final List<SearchMapHistory> _result = new ArrayList<SearchMapHistory>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SearchMapHistory _item;
        _item = new SearchMapHistory();
        final long _tmpUid;
        // uid, type, lng and lat are read as primitives with no null check, unlike the three
        // string columns.
        _tmpUid = _cursor.getLong(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final String _tmpChargeStationId;
        if (_cursor.isNull(_cursorIndexOfChargeStationId)) {
          _tmpChargeStationId = null;
        } else {
          _tmpChargeStationId = _cursor.getString(_cursorIndexOfChargeStationId);
        }
        _item.setChargeStationId(_tmpChargeStationId);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpStationName;
        if (_cursor.isNull(_cursorIndexOfStationName)) {
          _tmpStationName = null;
        } else {
          _tmpStationName = _cursor.getString(_cursorIndexOfStationName);
        }
        _item.setStationName(_tmpStationName);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _item.setAddress(_tmpAddress);
        final double _tmpLng;
        _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
        _item.setLng(_tmpLng);
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        _item.setLat(_tmpLat);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query statement released in finally, even if mapping a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed, since every column maps to a primitive or a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
