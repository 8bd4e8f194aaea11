/*
 * Keeps the route-plan search history in the searchRoutePlanHistory table through Room. The
 * constructor prepares three reusable statements on the given database: an insert-or-replace, a
 * delete matched on uid, and a delete of every row. insert, delete and deleteAll each run their
 * statement inside a transaction that is marked successful only after the write, so an exception
 * rolls back the whole batch. loadSearchRoutePlanHistories reads every row back, highest uid
 * first, and copies each column into a new SearchRoutePlanHistory. All methods block on the
 * calling thread.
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

import com.evrilin.chargemap.database.entities.SearchRoutePlanHistory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SearchRoutePlanHistoryDao_Impl implements SearchRoutePlanHistoryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SearchRoutePlanHistory> __insertionAdapterOfSearchRoutePlanHistory;

  private final EntityDeletionOrUpdateAdapter<SearchRoutePlanHistory> __deletionAdapterOfSearchRoutePlanHistory;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SearchRoutePlanHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSearchRoutePlanHistory = new EntityInsertionAdapter<SearchRoutePlanHistory>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a uid of 0 into NULL, so an entity whose uid was never set is not written
        // with 0 as its key. OR REPLACE replaces a row that clashes on a unique key instead of
        // failing the insert.
        return "INSERT OR REPLACE INTO `searchRoutePlanHistory` (`uid`,`chargeStationId`,`type`,`stationName`,`address`,`lng`,`lat`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchRoutePlanHistory value) {
        // Placeholder numbers follow the column order in the query above. The three String columns
        // are bound as NULL when their getter returns null, while the numeric ones are bound
        // directly.
        stmt.bindLong(1, value.getUid());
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
        stmt.bindDouble(6, value.getLng());
        stmt.bindDouble(7, value.getLat());
      }
    };
    this.__deletionAdapterOfSearchRoutePlanHistory = new EntityDeletionOrUpdateAdapter<SearchRoutePlanHistory>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched on uid alone, so only the entity's uid matters here. An entity whose
        // uid matches no row deletes nothing.
        return "DELETE FROM `searchRoutePlanHistory` WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchRoutePlanHistory value) {
        stmt.bindLong(1, value.getUid());
      }
    };
    // The query has no placeholders, so one compiled statement can be shared across deleteAll
    // calls.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM searchRoutePlanHistory";
        return _query;
      }
    };
  }

  @Override
  public void insert(SearchRoutePlanHistory... searchRoutePlanHistories) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every entity in the varargs array is written in this one transaction. An empty call opens
      // and commits an empty transaction.
      __insertionAdapterOfSearchRoutePlanHistory.insert(searchRoutePlanHistories);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(SearchRoutePlanHistory... searchMapHistories) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfSearchRoutePlanHistory.handleMultiple(searchMapHistories);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken from the shared holder before the transaction. It is handed back in
    // the finally block after the transaction ends, so it is returned even when the delete throws.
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
  public List<SearchRoutePlanHistory> loadSearchRoutePlanHistories() {
    // Rows come back highest uid first.
    final String _sql = "SELECT * from searchRoutePlanHistory ORDER BY uid desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once, before the loop. A column missing from the result
      // throws here rather than reading the wrong field.
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfChargeStationId = CursorUtil.getColumnIndexOrThrow(_cursor, "chargeStationId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfStationName = CursorUtil.getColumnIndexOrThrow(_cursor, "stationName");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      // Capacity is the row count, so the list never grows. An empty table yields an empty list,
      // never null.
      final List<SearchRoutePlanHistory> _result = new ArrayList<SearchRoutePlanHistory>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SearchRoutePlanHistory _item;
        _item = new SearchRoutePlanHistory();
        final long _tmpUid;
        _tmpUid = _cursor.getLong(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final String _tmpChargeStationId;
        // String columns are checked for NULL so that the entity gets null for an empty cell. uid,
        // type, lng and lat are read without a check.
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
      // The cursor is closed and the query statement released on every path, including when a
      // column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list because every column maps to a long, int, double or String, and none of
   * these needs a type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
