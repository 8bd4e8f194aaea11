/*
 * Stores and reads car records of type HomeCarIdentifyVinResponse in the SQLite table
 * home_car_identify through Room, mapping each object to eleven columns. Writes go through three
 * entity adapters (insert-or-replace, delete by vinCode, update by vinCode) and three reusable
 * fixed statements. Each write runs inside a transaction that commits only when the statement
 * finishes without throwing. Reads bind a filter on urlState, sometimes with holderId or vinCode,
 * then copy each cursor row into a new HomeCarIdentifyVinResponse through its setters. Every query
 * and write method first asserts it is not inside a suspending transaction and then blocks until
 * the database work is done.
 */
package com.evrilin.chargehomeclient.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.evrilin.chargehomeclient.bean.response.HomeCarIdentifyVinResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class HomeCarDao_Impl implements HomeCarDao {
  /**
   * The database that every adapter and statement below is bound to; it also supplies the begin,
   * success and end calls that wrap every write.
   */
  private final RoomDatabase __db;

  /**
   * Insert adapter that is kept for reuse; its INSERT text is fixed and it is rebound for each
   * entity passed in.
   */
  private final EntityInsertionAdapter<HomeCarIdentifyVinResponse> __insertionAdapterOfHomeCarIdentifyVinResponse;

  /**
   * Delete adapter that matches rows only by vinCode; every other field of the passed object is
   * ignored.
   */
  private final EntityDeletionOrUpdateAdapter<HomeCarIdentifyVinResponse> __deletionAdapterOfHomeCarIdentifyVinResponse;

  /**
   * Update adapter that rewrites all eleven columns of the row whose vinCode equals the object's
   * vinCode.
   */
  private final EntityDeletionOrUpdateAdapter<HomeCarIdentifyVinResponse> __updateAdapterOfHomeCarIdentifyVinResponse;

  /**
   * Each shared statement holds one fixed SQL text and hands out a compiled statement through
   * acquire; callers must release it after use so later calls can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteCarByCode;

  /**
   * Shared statement for deleting by holderId together with urlState.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteCarByHolderId;

  /**
   * Shared statement that clears the whole table.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteCarInfo;

  /**
   * Only the SQL text and the bind logic are defined here; statements are created from them when
   * first used.
   */
  public HomeCarDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE means a row that collides with an existing key is removed and the new row
    // is written. Inserting a car that is already stored therefore overwrites it instead of
    // failing.
    this.__insertionAdapterOfHomeCarIdentifyVinResponse = new EntityInsertionAdapter<HomeCarIdentifyVinResponse>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `home_car_identify` (`relationId`,`holderId`,`vinCode`,`blueToothMac`,`name`,`activeStatus`,`activeStatusName`,`createTime`,`activeTime`,`urlState`,`needSync`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HomeCarIdentifyVinResponse value) {
        // Placeholder numbers follow the column list one to one, from relationId at 1 to needSync
        // at 11. Reordering either the list or these binds writes values into the wrong columns. A
        // null string is bound as SQL NULL.
        if (value.getRelationId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getRelationId());
        }
        if (value.getHolderId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getHolderId());
        }
        if (value.getVinCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getVinCode());
        }
        if (value.getBlueToothMac() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBlueToothMac());
        }
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        // activeStatus and urlState are bound directly as integers with no null branch, unlike the
        // string columns around them.
        stmt.bindLong(6, value.getActiveStatus());
        if (value.getActiveStatusName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getActiveStatusName());
        }
        if (value.getCreateTime() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCreateTime());
        }
        if (value.getActiveTime() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getActiveTime());
        }
        stmt.bindLong(10, value.getUrlState());
        final int _tmp;
        // SQL has no boolean type, so needSync is stored as 1 for true and 0 for false. The read
        // methods turn it back with != 0.
        _tmp = value.isNeedSync() ? 1 : 0;
        stmt.bindLong(11, _tmp);
      }
    };
    this.__deletionAdapterOfHomeCarIdentifyVinResponse = new EntityDeletionOrUpdateAdapter<HomeCarIdentifyVinResponse>(__db) {
      @Override
      public String createQuery() {
        // When vinCode is null the condition becomes vinCode = NULL, which SQL never treats as
        // true, so such an entity deletes nothing.
        return "DELETE FROM `home_car_identify` WHERE `vinCode` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HomeCarIdentifyVinResponse value) {
        if (value.getVinCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getVinCode());
        }
      }
    };
    this.__updateAdapterOfHomeCarIdentifyVinResponse = new EntityDeletionOrUpdateAdapter<HomeCarIdentifyVinResponse>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT makes a constraint violation throw and undo this statement. vinCode is
        // both set and used as the match key, so this adapter cannot move a row to a new vinCode.
        return "UPDATE OR ABORT `home_car_identify` SET `relationId` = ?,`holderId` = ?,`vinCode` = ?,`blueToothMac` = ?,`name` = ?,`activeStatus` = ?,`activeStatusName` = ?,`createTime` = ?,`activeTime` = ?,`urlState` = ?,`needSync` = ? WHERE `vinCode` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HomeCarIdentifyVinResponse value) {
        if (value.getRelationId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getRelationId());
        }
        if (value.getHolderId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getHolderId());
        }
        if (value.getVinCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getVinCode());
        }
        if (value.getBlueToothMac() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBlueToothMac());
        }
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        stmt.bindLong(6, value.getActiveStatus());
        if (value.getActiveStatusName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getActiveStatusName());
        }
        if (value.getCreateTime() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCreateTime());
        }
        if (value.getActiveTime() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getActiveTime());
        }
        stmt.bindLong(10, value.getUrlState());
        final int _tmp;
        _tmp = value.isNeedSync() ? 1 : 0;
        stmt.bindLong(11, _tmp);
        // Placeholder 12 is the WHERE key. It is bound from the same getter as placeholder 3 and
        // must stay last to match the SQL order.
        if (value.getVinCode() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getVinCode());
        }
      }
    };
    this.__preparedStmtOfDeleteCarByCode = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes only rows that match both vinCode and urlState, so the same vinCode stored under
        // another urlState survives.
        final String _query = "delete from home_car_identify where vinCode=? and urlState =?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteCarByHolderId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row of one holder at the given urlState in a single statement, leaving
        // that holder's rows at other urlStates.
        final String _query = "delete from home_car_identify where holderId=? and urlState =?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteCarInfo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause: this empties the table whatever the holder or urlState.
        final String _query = "DELETE FROM home_car_identify";
        return _query;
      }
    };
  }

  /**
   * Writes one car in its own transaction. If the insert throws, setTransactionSuccessful is
   * skipped and endTransaction rolls the write back.
   */
  @Override
  public void insertCar(final HomeCarIdentifyVinResponse data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfHomeCarIdentifyVinResponse.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * All entities go in one transaction, so if any insert throws, none of the list is kept. When
   * two items in the list collide, the later one replaces the earlier one because of INSERT OR
   * REPLACE.
   */
  @Override
  public void insertCarList(final List<HomeCarIdentifyVinResponse> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfHomeCarIdentifyVinResponse.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * handleMultiple runs the vinCode delete once per item inside one transaction. An item whose
   * vinCode is not stored affects zero rows and does not throw.
   */
  @Override
  public void deleteCarInfoList(final List<HomeCarIdentifyVinResponse> users) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfHomeCarIdentifyVinResponse.handleMultiple(users);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Each item updates the row with its vinCode. An item with no matching row changes nothing and
   * is not inserted, so this cannot add missing cars. An abort on one item undoes the whole list.
   */
  @Override
  public void updateCarList(final List<HomeCarIdentifyVinResponse> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfHomeCarIdentifyVinResponse.handleMultiple(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Single-object form of updateCarList, with the same match-by-vinCode rule and rollback on
   * failure.
   */
  @Override
  public void updateCarInfo(final HomeCarIdentifyVinResponse data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfHomeCarIdentifyVinResponse.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Arguments are bound before the transaction starts. Release sits in finally after
   * endTransaction, so the shared statement goes back for reuse even if the delete throws.
   * Example: deleteCarByCode("V1", 1) binds 1→"V1" and 2→1.
   */
  @Override
  public void deleteCarByCode(final String vinCode, final int urlState) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCarByCode.acquire();
    int _argIndex = 1;
    // A null vinCode binds NULL, and vinCode=NULL matches no row, so nothing is deleted.
    if (vinCode == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, vinCode);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, urlState);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteCarByCode.release(_stmt);
    }
  }

  /**
   * Same acquire, bind, run and release pattern as deleteCarByCode, keyed on holderId. A null
   * holderId likewise deletes nothing.
   */
  @Override
  public void deleteCarByHolderId(final String holderId, final int urlState) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCarByHolderId.acquire();
    int _argIndex = 1;
    if (holderId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, holderId);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, urlState);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteCarByHolderId.release(_stmt);
    }
  }

  /**
   * Nothing is bound; the shared statement is only acquired, executed inside a transaction and
   * released.
   */
  @Override
  public void deleteCarInfo() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCarInfo.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteCarInfo.release(_stmt);
    }
  }

  /**
   * Returns a new list, empty when nothing matches, with one object per row in the order the
   * cursor yields them.
   */
  @Override
  public List<HomeCarIdentifyVinResponse> queryCarListInfo(final String holderId,
      final int urlState) {
    // urlState comes first in this SQL, so it takes placeholder 1 and holderId takes placeholder
    // 2, the reverse of the parameter order. Example: queryCarListInfo("h1", 3) binds 1→3 and
    // 2→"h1".
    final String _sql = "select * from home_car_identify where urlState=? and holderId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, urlState);
    _argIndex = 2;
    // A null holderId is compared with = NULL and matches nothing, so an empty list comes back
    // rather than the cars that have no holder.
    if (holderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, holderId);
    }
    __db.assertNotSuspendingTransaction();
    // The read runs outside any explicit transaction. The false argument means the cursor is not
    // copied, and the null argument means no cancellation signal is used.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once before the loop, so the column order of SELECT
      // * does not matter. A missing column throws here, before any row is read.
      final int _cursorIndexOfRelationId = CursorUtil.getColumnIndexOrThrow(_cursor, "relationId");
      final int _cursorIndexOfHolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "holderId");
      final int _cursorIndexOfVinCode = CursorUtil.getColumnIndexOrThrow(_cursor, "vinCode");
      final int _cursorIndexOfBlueToothMac = CursorUtil.getColumnIndexOrThrow(_cursor, "blueToothMac");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfActiveStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "activeStatus");
      final int _cursorIndexOfActiveStatusName = CursorUtil.getColumnIndexOrThrow(_cursor, "activeStatusName");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfActiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "activeTime");
      final int _cursorIndexOfUrlState = CursorUtil.getColumnIndexOrThrow(_cursor, "urlState");
      final int _cursorIndexOfNeedSync = CursorUtil.getColumnIndexOrThrow(_cursor, "needSync");
      // The list is sized to the row count so it does not need to grow while rows are copied.
      final List<HomeCarIdentifyVinResponse> _result = new ArrayList<HomeCarIdentifyVinResponse>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final HomeCarIdentifyVinResponse _item;
        _item = new HomeCarIdentifyVinResponse();
        final String _tmpRelationId;
        // Each text column is checked with isNull first, so a SQL NULL stays null in the object.
        if (_cursor.isNull(_cursorIndexOfRelationId)) {
          _tmpRelationId = null;
        } else {
          _tmpRelationId = _cursor.getString(_cursorIndexOfRelationId);
        }
        _item.setRelationId(_tmpRelationId);
        final String _tmpHolderId;
        if (_cursor.isNull(_cursorIndexOfHolderId)) {
          _tmpHolderId = null;
        } else {
          _tmpHolderId = _cursor.getString(_cursorIndexOfHolderId);
        }
        _item.setHolderId(_tmpHolderId);
        final String _tmpVinCode;
        if (_cursor.isNull(_cursorIndexOfVinCode)) {
          _tmpVinCode = null;
        } else {
          _tmpVinCode = _cursor.getString(_cursorIndexOfVinCode);
        }
        _item.setVinCode(_tmpVinCode);
        final String _tmpBlueToothMac;
        if (_cursor.isNull(_cursorIndexOfBlueToothMac)) {
          _tmpBlueToothMac = null;
        } else {
          _tmpBlueToothMac = _cursor.getString(_cursorIndexOfBlueToothMac);
        }
        _item.setBlueToothMac(_tmpBlueToothMac);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final int _tmpActiveStatus;
        _tmpActiveStatus = _cursor.getInt(_cursorIndexOfActiveStatus);
        _item.setActiveStatus(_tmpActiveStatus);
        final String _tmpActiveStatusName;
        if (_cursor.isNull(_cursorIndexOfActiveStatusName)) {
          _tmpActiveStatusName = null;
        } else {
          _tmpActiveStatusName = _cursor.getString(_cursorIndexOfActiveStatusName);
        }
        _item.setActiveStatusName(_tmpActiveStatusName);
        final String _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        }
        _item.setCreateTime(_tmpCreateTime);
        final String _tmpActiveTime;
        if (_cursor.isNull(_cursorIndexOfActiveTime)) {
          _tmpActiveTime = null;
        } else {
          _tmpActiveTime = _cursor.getString(_cursorIndexOfActiveTime);
        }
        _item.setActiveTime(_tmpActiveTime);
        final int _tmpUrlState;
        _tmpUrlState = _cursor.getInt(_cursorIndexOfUrlState);
        _item.setUrlState(_tmpUrlState);
        final boolean _tmpNeedSync;
        final int _tmp;
        // Any nonzero stored value reads back as true: 1 gives true and 0 gives false.
        _tmp = _cursor.getInt(_cursorIndexOfNeedSync);
        _tmpNeedSync = _tmp != 0;
        _item.setNeedSync(_tmpNeedSync);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query is released in finally, even when a column
      // lookup throws. The query object must not be used after release.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Uses the same row mapping as queryCarListInfo but filters by urlState alone, so cars of every
   * holder at that state come back.
   */
  @Override
  public List<HomeCarIdentifyVinResponse> queryAllCarListInfo(final int urlState) {
    final String _sql = "select * from home_car_identify where urlState=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, urlState);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRelationId = CursorUtil.getColumnIndexOrThrow(_cursor, "relationId");
      final int _cursorIndexOfHolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "holderId");
      final int _cursorIndexOfVinCode = CursorUtil.getColumnIndexOrThrow(_cursor, "vinCode");
      final int _cursorIndexOfBlueToothMac = CursorUtil.getColumnIndexOrThrow(_cursor, "blueToothMac");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfActiveStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "activeStatus");
      final int _cursorIndexOfActiveStatusName = CursorUtil.getColumnIndexOrThrow(_cursor, "activeStatusName");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfActiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "activeTime");
      final int _cursorIndexOfUrlState = CursorUtil.getColumnIndexOrThrow(_cursor, "urlState");
      final int _cursorIndexOfNeedSync = CursorUtil.getColumnIndexOrThrow(_cursor, "needSync");
      final List<HomeCarIdentifyVinResponse> _result = new ArrayList<HomeCarIdentifyVinResponse>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final HomeCarIdentifyVinResponse _item;
        _item = new HomeCarIdentifyVinResponse();
        final String _tmpRelationId;
        if (_cursor.isNull(_cursorIndexOfRelationId)) {
          _tmpRelationId = null;
        } else {
          _tmpRelationId = _cursor.getString(_cursorIndexOfRelationId);
        }
        _item.setRelationId(_tmpRelationId);
        final String _tmpHolderId;
        if (_cursor.isNull(_cursorIndexOfHolderId)) {
          _tmpHolderId = null;
        } else {
          _tmpHolderId = _cursor.getString(_cursorIndexOfHolderId);
        }
        _item.setHolderId(_tmpHolderId);
        final String _tmpVinCode;
        if (_cursor.isNull(_cursorIndexOfVinCode)) {
          _tmpVinCode = null;
        } else {
          _tmpVinCode = _cursor.getString(_cursorIndexOfVinCode);
        }
        _item.setVinCode(_tmpVinCode);
        final String _tmpBlueToothMac;
        if (_cursor.isNull(_cursorIndexOfBlueToothMac)) {
          _tmpBlueToothMac = null;
        } else {
          _tmpBlueToothMac = _cursor.getString(_cursorIndexOfBlueToothMac);
        }
        _item.setBlueToothMac(_tmpBlueToothMac);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final int _tmpActiveStatus;
        _tmpActiveStatus = _cursor.getInt(_cursorIndexOfActiveStatus);
        _item.setActiveStatus(_tmpActiveStatus);
        final String _tmpActiveStatusName;
        if (_cursor.isNull(_cursorIndexOfActiveStatusName)) {
          _tmpActiveStatusName = null;
        } else {
          _tmpActiveStatusName = _cursor.getString(_cursorIndexOfActiveStatusName);
        }
        _item.setActiveStatusName(_tmpActiveStatusName);
        final String _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        }
        _item.setCreateTime(_tmpCreateTime);
        final String _tmpActiveTime;
        if (_cursor.isNull(_cursorIndexOfActiveTime)) {
          _tmpActiveTime = null;
        } else {
          _tmpActiveTime = _cursor.getString(_cursorIndexOfActiveTime);
        }
        _item.setActiveTime(_tmpActiveTime);
        final int _tmpUrlState;
        _tmpUrlState = _cursor.getInt(_cursorIndexOfUrlState);
        _item.setUrlState(_tmpUrlState);
        final boolean _tmpNeedSync;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfNeedSync);
        _tmpNeedSync = _tmp != 0;
        _item.setNeedSync(_tmpNeedSync);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns at most one car, or null when no row matches.
   */
  @Override
  public HomeCarIdentifyVinResponse queryCarInfo(final String vinCode, final int urlState) {
    final String _sql = "select * from home_car_identify where vinCode =? and urlState=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (vinCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, vinCode);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, urlState);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRelationId = CursorUtil.getColumnIndexOrThrow(_cursor, "relationId");
      final int _cursorIndexOfHolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "holderId");
      final int _cursorIndexOfVinCode = CursorUtil.getColumnIndexOrThrow(_cursor, "vinCode");
      final int _cursorIndexOfBlueToothMac = CursorUtil.getColumnIndexOrThrow(_cursor, "blueToothMac");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfActiveStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "activeStatus");
      final int _cursorIndexOfActiveStatusName = CursorUtil.getColumnIndexOrThrow(_cursor, "activeStatusName");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfActiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "activeTime");
      final int _cursorIndexOfUrlState = CursorUtil.getColumnIndexOrThrow(_cursor, "urlState");
      final int _cursorIndexOfNeedSync = CursorUtil.getColumnIndexOrThrow(_cursor, "needSync");
      final HomeCarIdentifyVinResponse _result;
      // Only the first matching row is read. If several rows share the vinCode and urlState, the
      // rest are ignored; with no row, the result is null.
      if(_cursor.moveToFirst()) {
        _result = new HomeCarIdentifyVinResponse();
        final String _tmpRelationId;
        if (_cursor.isNull(_cursorIndexOfRelationId)) {
          _tmpRelationId = null;
        } else {
          _tmpRelationId = _cursor.getString(_cursorIndexOfRelationId);
        }
        _result.setRelationId(_tmpRelationId);
        final String _tmpHolderId;
        if (_cursor.isNull(_cursorIndexOfHolderId)) {
          _tmpHolderId = null;
        } else {
          _tmpHolderId = _cursor.getString(_cursorIndexOfHolderId);
        }
        _result.setHolderId(_tmpHolderId);
        final String _tmpVinCode;
        if (_cursor.isNull(_cursorIndexOfVinCode)) {
          _tmpVinCode = null;
        } else {
          _tmpVinCode = _cursor.getString(_cursorIndexOfVinCode);
        }
        _result.setVinCode(_tmpVinCode);
        final String _tmpBlueToothMac;
        if (_cursor.isNull(_cursorIndexOfBlueToothMac)) {
          _tmpBlueToothMac = null;
        } else {
          _tmpBlueToothMac = _cursor.getString(_cursorIndexOfBlueToothMac);
        }
        _result.setBlueToothMac(_tmpBlueToothMac);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final int _tmpActiveStatus;
        _tmpActiveStatus = _cursor.getInt(_cursorIndexOfActiveStatus);
        _result.setActiveStatus(_tmpActiveStatus);
        final String _tmpActiveStatusName;
        if (_cursor.isNull(_cursorIndexOfActiveStatusName)) {
          _tmpActiveStatusName = null;
        } else {
          _tmpActiveStatusName = _cursor.getString(_cursorIndexOfActiveStatusName);
        }
        _result.setActiveStatusName(_tmpActiveStatusName);
        final String _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        }
        _result.setCreateTime(_tmpCreateTime);
        final String _tmpActiveTime;
        if (_cursor.isNull(_cursorIndexOfActiveTime)) {
          _tmpActiveTime = null;
        } else {
          _tmpActiveTime = _cursor.getString(_cursorIndexOfActiveTime);
        }
        _result.setActiveTime(_tmpActiveTime);
        final int _tmpUrlState;
        _tmpUrlState = _cursor.getInt(_cursorIndexOfUrlState);
        _result.setUrlState(_tmpUrlState);
        final boolean _tmpNeedSync;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfNeedSync);
        _tmpNeedSync = _tmp != 0;
        _result.setNeedSync(_tmpNeedSync);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists the distinct holders that have at least one car at the given urlState.
   */
  @Override
  public List<String> queryHolderId(final int urlState) {
    // GROUP BY collapses duplicates, so each distinct holderId appears once. Rows with a NULL
    // holderId fall into one group and give a single null entry.
    final String _sql = "select holderId from home_car_identify where urlState=? group by holderId";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, urlState);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // Only one column is selected, so it is read at index 0 without a name lookup.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No type converters are needed because every stored field is a string, an integer, or a boolean
   * encoded as 0/1.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
