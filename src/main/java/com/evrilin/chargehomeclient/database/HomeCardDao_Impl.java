/*
 * Implements the card DAO over a RoomDatabase using three statement helpers built once in the
 * constructor: an INSERT OR REPLACE adapter, an UPDATE OR ABORT adapter keyed on cardUid, and a
 * shared DELETE statement. Each write method wraps its helper in a transaction that is marked
 * successful only if the call returns without throwing, so a failure rolls back everything that
 * call did. The two reads bind urlState into a pooled query and copy the cursor rows into a list.
 * They close the cursor and release the query in finally.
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

import com.evrilin.chargehomeclient.bean.response.HomeCardListInfoResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HomeCardDao_Impl implements HomeCardDao {
  // This database is shared by every statement helper and transaction in this class.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<HomeCardListInfoResponse> __insertionAdapterOfHomeCardListInfoResponse;

  private final EntityDeletionOrUpdateAdapter<HomeCardListInfoResponse> __updateAdapterOfHomeCardListInfoResponse;

  private final SharedSQLiteStatement __preparedStmtOfDeleteCardList;

  public HomeCardDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHomeCardListInfoResponse = new EntityInsertionAdapter<HomeCardListInfoResponse>(__db) {
      @Override
      public String createQuery() {
        // A row that conflicts with an existing one, such as one with the same cardUid, deletes
        // the old row and inserts the new one instead of failing.
        return "INSERT OR REPLACE INTO `home_card_history` (`cardUid`,`holderId`,`cardName`,`createTime`,`urlState`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HomeCardListInfoResponse value) {
        // Parameter indexes 1–4 follow the column order in the INSERT, and null strings are bound
        // with bindNull rather than bindString.
        if (value.getCardUid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCardUid());
        }
        if (value.getHolderId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getHolderId());
        }
        if (value.getCardName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCardName());
        }
        if (value.getCreateTime() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCreateTime());
        }
        // urlState is a primitive int, so it needs no null check and is always bound as a long.
        stmt.bindLong(5, value.getUrlState());
      }
    };
    this.__updateAdapterOfHomeCardListInfoResponse = new EntityDeletionOrUpdateAdapter<HomeCardListInfoResponse>(__db) {
      @Override
      public String createQuery() {
        // The WHERE clause uses the card's own cardUid, so the row is found by that key and an
        // update cannot move a card to a different cardUid.
        return "UPDATE OR ABORT `home_card_history` SET `cardUid` = ?,`holderId` = ?,`cardName` = ?,`createTime` = ?,`urlState` = ? WHERE `cardUid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HomeCardListInfoResponse value) {
        if (value.getCardUid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCardUid());
        }
        if (value.getHolderId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getHolderId());
        }
        if (value.getCardName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCardName());
        }
        if (value.getCreateTime() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCreateTime());
        }
        stmt.bindLong(5, value.getUrlState());
        // Parameter 6 repeats cardUid for the WHERE clause. For example, card "A" with urlState 1
        // binds "A", …, 1, "A" and updates the row whose cardUid is "A". If no row matches,
        // nothing changes and no error is raised.
        if (value.getCardUid() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCardUid());
        }
      }
    };
    this.__preparedStmtOfDeleteCardList = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row, whatever its urlState.
        final String _query = "DELETE FROM home_card_history";
        return _query;
      }
    };
  }

  @Override
  public void insertCard(HomeCardListInfoResponse homePileOrderInfoResponse) {
    // Blocks use from inside a suspending Room transaction before any work starts.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfHomeCardListInfoResponse.insert(homePileOrderInfoResponse);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertCardList(List<HomeCardListInfoResponse> homePileOrderInfoResponseList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in one transaction. If any row throws, setTransactionSuccessful is
      // skipped and endTransaction rolls back the rows already inserted. An empty list commits
      // nothing.
      __insertionAdapterOfHomeCardListInfoResponse.insert(homePileOrderInfoResponseList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateCardList(List<HomeCardListInfoResponse> homePileOrderInfoResponseList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the update once per card, and the count of changed rows it returns is
      // discarded. An ABORT on any card throws, which also rolls back the earlier cards' updates.
      __updateAdapterOfHomeCardListInfoResponse.handleMultiple(homePileOrderInfoResponseList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteCardList() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released after endTransaction in
    // finally, so it goes back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCardList.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteCardList.release(_stmt);
    }
  }

  @Override
  public List<HomeCardListInfoResponse> queryCardListInfo(int urlState) {
    final String _sql = "select * from home_card_history where urlState=?";
    // Reserves a pooled query with one argument slot for urlState, which release in finally hands
    // back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // For example, urlState 2 binds slot 1 to 2, so only rows with urlState = 2 are returned.
    _statement.bindLong(_argIndex, urlState);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once by name, and getColumnIndexOrThrow throws if the table
      // lacks any of them.
      final int _cursorIndexOfCardUid = CursorUtil.getColumnIndexOrThrow(_cursor, "cardUid");
      final int _cursorIndexOfHolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "holderId");
      final int _cursorIndexOfCardName = CursorUtil.getColumnIndexOrThrow(_cursor, "cardName");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfUrlState = CursorUtil.getColumnIndexOrThrow(_cursor, "urlState");
      // The list is sized to the row count, so no matching rows gives an empty list, never null.
      final List<HomeCardListInfoResponse> _result = new ArrayList<HomeCardListInfoResponse>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final HomeCardListInfoResponse _item;
        // Each row fills a new card through its setters, and text columns that are NULL stay null.
        _item = new HomeCardListInfoResponse();
        final String _tmpCardUid;
        if (_cursor.isNull(_cursorIndexOfCardUid)) {
          _tmpCardUid = null;
        } else {
          _tmpCardUid = _cursor.getString(_cursorIndexOfCardUid);
        }
        _item.setCardUid(_tmpCardUid);
        final String _tmpHolderId;
        if (_cursor.isNull(_cursorIndexOfHolderId)) {
          _tmpHolderId = null;
        } else {
          _tmpHolderId = _cursor.getString(_cursorIndexOfHolderId);
        }
        _item.setHolderId(_tmpHolderId);
        final String _tmpCardName;
        if (_cursor.isNull(_cursorIndexOfCardName)) {
          _tmpCardName = null;
        } else {
          _tmpCardName = _cursor.getString(_cursorIndexOfCardName);
        }
        _item.setCardName(_tmpCardName);
        final String _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        }
        _item.setCreateTime(_tmpCreateTime);
        final int _tmpUrlState;
        // urlState is read as an int with no null check, matching the primitive field.
        _tmpUrlState = _cursor.getInt(_cursorIndexOfUrlState);
        _item.setUrlState(_tmpUrlState);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> queryHolderId(int urlState) {
    // Grouping by holderId yields one row per distinct holder, and the holderId column is read as a
    // string.
    final String _sql = "select holderId from home_card_history where urlState=? group by holderId";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, urlState);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Reads index 0 because the query selects a single column.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        // All rows with a NULL holderId fall into one group, so the list can hold one null entry.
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

  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed, since every column maps to String or int.
    return Collections.emptyList();
  }
}
