/*
 * Maps HomePileInfoResponse objects to and from the home_pile_info table through Room and the
 * Android SQLite layer. On writes, each object's 46 properties become positional statement
 * parameters; on reads, each result row is copied back into a fresh object, with columns found by
 * name. Every write follows one pattern: check that the call is not inside a suspending
 * transaction, open a transaction, run one statement or a batch, mark it successful, and always
 * end it, so a failure rolls back everything done in that call. Insert, delete and update each go
 * through an adapter that holds its own SQL and binding code, while the two bulk deletes reuse
 * shared compiled statements that must be acquired before binding and released afterwards. The
 * powerList property is the only one that is not a plain scalar; ListStringConverter turns it into
 * a string on write and back into a list on read.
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

import com.evrilin.chargehomeclient.bean.ListStringConverter;
import com.evrilin.chargehomeclient.bean.response.HomePileInfoResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements HomePileInfoDao with one database handle and five statement holders, all built in the
 * constructor and kept for the life of the instance. Each public method either wraps a single
 * write in a transaction or runs a single query and maps its cursor. The class has no other
 * mutable state of its own.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class HomePileInfoDao_Impl implements HomePileInfoDao {
    // Database that every adapter and shared statement is tied to. Transactions opened on it wrap
    // each write, and each query runs against it, so all calls on one instance share its
    // connection and transaction state.
    private final RoomDatabase __db;

    // Writes whole rows with INSERT OR REPLACE. It serves both insertHomePile and
    // insertHomePileList, so a list insert runs this one statement once per element rather than
    // building a separate multi-row statement.
    private final EntityInsertionAdapter<HomePileInfoResponse> __insertionAdapterOfHomePileInfoResponse;

    // Deletes rows by primary key only. The other 45 properties of the object passed in play no
    // part in deciding which row is removed.
    private final EntityDeletionOrUpdateAdapter<HomePileInfoResponse> __deletionAdapterOfHomePileInfoResponse;

    // Rewrites every column of the row whose id equals the object's id. The same instance serves
    // both the single update and the list update.
    private final EntityDeletionOrUpdateAdapter<HomePileInfoResponse> __updateAdapterOfHomePileInfoResponse;

    // Shared statement for the unconditional delete that empties the table. It is acquired and
    // released around each call instead of being compiled again every time.
    private final SharedSQLiteStatement __preparedStmtOfDeleteHomePileListInfo;

    // Shared statement for the delete that matches urlState, holderId and userId. Its three
    // parameters are bound fresh on each call between acquire and release, so no values carry over
    // from an earlier call.
    private final SharedSQLiteStatement __preparedStmtOfDeleteHomePileByHolderId;

    // Only builds the adapter and statement objects, supplying their SQL through createQuery; no
    // SQL runs while the constructor executes. The database passed in must be the one whose schema
    // contains home_pile_info with the column names used below.
    public HomePileInfoDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfHomePileInfoResponse = new EntityInsertionAdapter<HomePileInfoResponse>(__db) {
            @Override
            public String createQuery() {
                // Lists 46 columns and 46 placeholders in the same order as the bind positions
                // below, so adding or renaming a column means changing this list, the placeholder
                // count and every bind index together. nullif(?, 0) turns an id of 0 into NULL, so
                // an object whose id was never set is not written with the key 0. A set id such as
                // 12 is kept as is, and OR REPLACE first removes any existing row that conflicts
                // on a unique column before the new row goes in.
                return "INSERT OR REPLACE INTO `home_pile_info` (`id`,`userId`,`holderId`,`holderCode`,`holderCustomName`,`owner`,`imgUrl`,`networkStatus`,`dbm`,`dbmLevel`,`bindAddress`,`hardwareVersion`,`softwareVersion`,`activeTime`,`softwareUpdate`,`displayTop`,`buttonOpen`,`authenticationOpen`,`plugChargeOpen`,`simCardId`,`simCardNumber`,`userManuelUrl`,`mobile`,`isChoose`,`urlState`,`bluetoothAddress`,`vinUpdateTime`,`cardUpdateTime`,`settingUpdateTime`,`bleNameUpdateTime`,`cardNeedSync`,`settingNeedSync`,`vinNeedSync`,`bleNameNeedSync`,`agreeUserProtocol`,`hardwareVersionFromBlue`,`devicePowerType`,`protectRemainDays`,`flowDataRemainDays`,`hideButton`,`patrolChockAppUrl`,`powerLimit`,`unit`,`powerButtonFlag`,`currentType`,`powerList`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, HomePileInfoResponse value) {
                // Position 1 is the value that nullif inspects, so binding 0 here means "no id" as
                // described in the query. The id is bound as a long, matching how both queries
                // read it back with getLong.
                stmt.bindLong(1, value.getId());
                // Each nullable String is checked first and bound with bindNull when it is absent,
                // because the Android bindString call does not accept a null value. Every
                // placeholder gets a value on every call.
                if (value.getUserId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getUserId());
                }
                if (value.getHolderId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getHolderId());
                }
                if (value.getHolderCode() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getHolderCode());
                }
                if (value.getHolderCustomName() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getHolderCustomName());
                }
                // Booleans are stored as the integers 1 and 0. The read methods turn any nonzero
                // value back into true, so true is written as 1 and read back as true.
                final int _tmp;
                _tmp = value.isOwner() ? 1 : 0;
                stmt.bindLong(6, _tmp);
                if (value.getImgUrl() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getImgUrl());
                }
                // These three numeric properties are bound directly with no null branch, and the
                // read side uses getInt for them, so they are always stored as numbers.
                stmt.bindLong(8, value.getNetworkStatus());
                stmt.bindLong(9, value.getDbm());
                stmt.bindLong(10, value.getDbmLevel());
                if (value.getBindAddress() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getBindAddress());
                }
                if (value.getHardwareVersion() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getHardwareVersion());
                }
                if (value.getSoftwareVersion() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getSoftwareVersion());
                }
                if (value.getActiveTime() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getActiveTime());
                }
                // Positions 15 to 19 are five consecutive flags using the same 1/0 encoding. Their
                // order here must match the order of softwareUpdate through plugChargeOpen in the
                // column list of the query.
                final int _tmp_1;
                _tmp_1 = value.isSoftwareUpdate() ? 1 : 0;
                stmt.bindLong(15, _tmp_1);
                final int _tmp_2;
                _tmp_2 = value.isDisplayTop() ? 1 : 0;
                stmt.bindLong(16, _tmp_2);
                final int _tmp_3;
                _tmp_3 = value.isButtonOpen() ? 1 : 0;
                stmt.bindLong(17, _tmp_3);
                final int _tmp_4;
                _tmp_4 = value.isAuthenticationOpen() ? 1 : 0;
                stmt.bindLong(18, _tmp_4);
                final int _tmp_5;
                _tmp_5 = value.isPlugChargeOpen() ? 1 : 0;
                stmt.bindLong(19, _tmp_5);
                // Positions 20 to 23 are text columns. Each one stores NULL when its getter
                // returns null and the text unchanged otherwise.
                if (value.getSimCardId() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getSimCardId());
                }
                if (value.getSimCardNumber() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getSimCardNumber());
                }
                if (value.getUserManuelUrl() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.getUserManuelUrl());
                }
                if (value.getMobile() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.getMobile());
                }
                // The isChoose getter and the setChoose setter used on read both map to the column
                // named isChoose. The value is stored at position 24 as 1 or 0.
                final int _tmp_6;
                _tmp_6 = value.isChoose() ? 1 : 0;
                stmt.bindLong(24, _tmp_6);
                // urlState is also part of the WHERE clause of both queries and of the holder
                // delete. The value stored here therefore decides which of those lookups can find
                // or remove the row later.
                stmt.bindLong(25, value.getUrlState());
                if (value.getBluetoothAddress() == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindString(26, value.getBluetoothAddress());
                }
                // Positions 27 to 30 hold the four update-time values as text. No parsing or
                // formatting happens, so whatever string the object carries is stored exactly.
                if (value.getVinUpdateTime() == null) {
                    stmt.bindNull(27);
                } else {
                    stmt.bindString(27, value.getVinUpdateTime());
                }
                if (value.getCardUpdateTime() == null) {
                    stmt.bindNull(28);
                } else {
                    stmt.bindString(28, value.getCardUpdateTime());
                }
                if (value.getSettingUpdateTime() == null) {
                    stmt.bindNull(29);
                } else {
                    stmt.bindString(29, value.getSettingUpdateTime());
                }
                if (value.getBleNameUpdateTime() == null) {
                    stmt.bindNull(30);
                } else {
                    stmt.bindString(30, value.getBleNameUpdateTime());
                }
                // Positions 31 to 34 are the four need-sync flags, encoded as 1 or 0 in the same
                // order as their columns.
                final int _tmp_7;
                _tmp_7 = value.isCardNeedSync() ? 1 : 0;
                stmt.bindLong(31, _tmp_7);
                final int _tmp_8;
                _tmp_8 = value.isSettingNeedSync() ? 1 : 0;
                stmt.bindLong(32, _tmp_8);
                final int _tmp_9;
                _tmp_9 = value.isVinNeedSync() ? 1 : 0;
                stmt.bindLong(33, _tmp_9);
                final int _tmp_10;
                _tmp_10 = value.isBleNameNeedSync() ? 1 : 0;
                stmt.bindLong(34, _tmp_10);
                final int _tmp_11;
                _tmp_11 = value.isAgreeUserProtocol() ? 1 : 0;
                stmt.bindLong(35, _tmp_11);
                // Position 36 is text and follows the usual null check. Position 37, bound just
                // after it, is numeric and has no null branch.
                if (value.getHardwareVersionFromBlue() == null) {
                    stmt.bindNull(36);
                } else {
                    stmt.bindString(36, value.getHardwareVersionFromBlue());
                }
                stmt.bindLong(37, value.getDevicePowerType());
                // The remaining-days values are stored as text rather than numbers. No numeric
                // conversion happens on write or on read, so a value such as "30" comes back as
                // the same string.
                if (value.getProtectRemainDays() == null) {
                    stmt.bindNull(38);
                } else {
                    stmt.bindString(38, value.getProtectRemainDays());
                }
                if (value.getFlowDataRemainDays() == null) {
                    stmt.bindNull(39);
                } else {
                    stmt.bindString(39, value.getFlowDataRemainDays());
                }
                // Position 40 is the hideButton flag, again stored as 1 or 0.
                final int _tmp_12;
                _tmp_12 = value.isHideButton() ? 1 : 0;
                stmt.bindLong(40, _tmp_12);
                if (value.getPatrolChockAppUrl() == null) {
                    stmt.bindNull(41);
                } else {
                    stmt.bindString(41, value.getPatrolChockAppUrl());
                }
                // powerLimit and unit, at positions 42 and 43, are both text. A numeric limit is
                // therefore stored as its string form and not validated here.
                if (value.getPowerLimit() == null) {
                    stmt.bindNull(42);
                } else {
                    stmt.bindString(42, value.getPowerLimit());
                }
                if (value.getUnit() == null) {
                    stmt.bindNull(43);
                } else {
                    stmt.bindString(43, value.getUnit());
                }
                // Position 44 is a flag and position 45 a plain number, bound just before the list
                // column that ends the parameter list.
                final int _tmp_13;
                _tmp_13 = value.isPowerButtonFlag() ? 1 : 0;
                stmt.bindLong(44, _tmp_13);
                stmt.bindLong(45, value.getCurrentType());
                // The list is turned into a single string by ListStringConverter before binding.
                // The null check applies to the converter's result, not to the list, so it is the
                // converter that decides whether NULL is stored for a given list.
                final String _tmp_14;
                _tmp_14 = ListStringConverter.fromList(value.getPowerList());
                if (_tmp_14 == null) {
                    stmt.bindNull(46);
                } else {
                    stmt.bindString(46, _tmp_14);
                }
            }
        };
        // Binds only the id, so deletion matches exactly the row with that key. An object whose id
        // is still 0 matches a row only if one is stored with key 0.
        this.__deletionAdapterOfHomePileInfoResponse = new EntityDeletionOrUpdateAdapter<HomePileInfoResponse>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `home_pile_info` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, HomePileInfoResponse value) {
                stmt.bindLong(1, value.getId());
            }
        };
        this.__updateAdapterOfHomePileInfoResponse = new EntityDeletionOrUpdateAdapter<HomePileInfoResponse>(__db) {
            @Override
            public String createQuery() {
                // Sets all 46 columns, including id set to its own value, then matches the row
                // through a 47th placeholder on id. OR ABORT makes a constraint failure end this
                // statement with an exception, which skips setTransactionSuccessful in the caller
                // and rolls the transaction back. If no row has that id, nothing changes and no
                // error is raised.
                return "UPDATE OR ABORT `home_pile_info` SET `id` = ?,`userId` = ?,`holderId` = ?,`holderCode` = ?,`holderCustomName` = ?,`owner` = ?,`imgUrl` = ?,`networkStatus` = ?,`dbm` = ?,`dbmLevel` = ?,`bindAddress` = ?,`hardwareVersion` = ?,`softwareVersion` = ?,`activeTime` = ?,`softwareUpdate` = ?,`displayTop` = ?,`buttonOpen` = ?,`authenticationOpen` = ?,`plugChargeOpen` = ?,`simCardId` = ?,`simCardNumber` = ?,`userManuelUrl` = ?,`mobile` = ?,`isChoose` = ?,`urlState` = ?,`bluetoothAddress` = ?,`vinUpdateTime` = ?,`cardUpdateTime` = ?,`settingUpdateTime` = ?,`bleNameUpdateTime` = ?,`cardNeedSync` = ?,`settingNeedSync` = ?,`vinNeedSync` = ?,`bleNameNeedSync` = ?,`agreeUserProtocol` = ?,`hardwareVersionFromBlue` = ?,`devicePowerType` = ?,`protectRemainDays` = ?,`flowDataRemainDays` = ?,`hideButton` = ?,`patrolChockAppUrl` = ?,`powerLimit` = ?,`unit` = ?,`powerButtonFlag` = ?,`currentType` = ?,`powerList` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, HomePileInfoResponse value) {
                // Positions 1 to 46 repeat the insert binding exactly. A column change must be
                // made in the insert adapter, in this adapter and in both read methods, or values
                // will land in the wrong columns.
                stmt.bindLong(1, value.getId());
                if (value.getUserId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getUserId());
                }
                if (value.getHolderId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getHolderId());
                }
                if (value.getHolderCode() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getHolderCode());
                }
                if (value.getHolderCustomName() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getHolderCustomName());
                }
                // Same 1/0 encoding as on insert, so a row that is inserted and later updated
                // keeps one consistent representation for owner.
                final int _tmp;
                _tmp = value.isOwner() ? 1 : 0;
                stmt.bindLong(6, _tmp);
                if (value.getImgUrl() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getImgUrl());
                }
                // Numeric properties are bound without null checks, as in the insert adapter, so
                // an update always overwrites these three columns.
                stmt.bindLong(8, value.getNetworkStatus());
                stmt.bindLong(9, value.getDbm());
                stmt.bindLong(10, value.getDbmLevel());
                if (value.getBindAddress() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getBindAddress());
                }
                if (value.getHardwareVersion() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getHardwareVersion());
                }
                if (value.getSoftwareVersion() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getSoftwareVersion());
                }
                if (value.getActiveTime() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getActiveTime());
                }
                // Every flag is rewritten on each update, so a caller that changes only one
                // property must still pass an object whose other flags hold their current values,
                // or those values are overwritten.
                final int _tmp_1;
                _tmp_1 = value.isSoftwareUpdate() ? 1 : 0;
                stmt.bindLong(15, _tmp_1);
                final int _tmp_2;
                _tmp_2 = value.isDisplayTop() ? 1 : 0;
                stmt.bindLong(16, _tmp_2);
                final int _tmp_3;
                _tmp_3 = value.isButtonOpen() ? 1 : 0;
                stmt.bindLong(17, _tmp_3);
                final int _tmp_4;
                _tmp_4 = value.isAuthenticationOpen() ? 1 : 0;
                stmt.bindLong(18, _tmp_4);
                final int _tmp_5;
                _tmp_5 = value.isPlugChargeOpen() ? 1 : 0;
                stmt.bindLong(19, _tmp_5);
                if (value.getSimCardId() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getSimCardId());
                }
                if (value.getSimCardNumber() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getSimCardNumber());
                }
                if (value.getUserManuelUrl() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.getUserManuelUrl());
                }
                if (value.getMobile() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.getMobile());
                }
                // Position 24 carries the isChoose flag. An update rewrites it along with every
                // other column, even when only another field changed.
                final int _tmp_6;
                _tmp_6 = value.isChoose() ? 1 : 0;
                stmt.bindLong(24, _tmp_6);
                stmt.bindLong(25, value.getUrlState());
                if (value.getBluetoothAddress() == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindString(26, value.getBluetoothAddress());
                }
                if (value.getVinUpdateTime() == null) {
                    stmt.bindNull(27);
                } else {
                    stmt.bindString(27, value.getVinUpdateTime());
                }
                if (value.getCardUpdateTime() == null) {
                    stmt.bindNull(28);
                } else {
                    stmt.bindString(28, value.getCardUpdateTime());
                }
                if (value.getSettingUpdateTime() == null) {
                    stmt.bindNull(29);
                } else {
                    stmt.bindString(29, value.getSettingUpdateTime());
                }
                if (value.getBleNameUpdateTime() == null) {
                    stmt.bindNull(30);
                } else {
                    stmt.bindString(30, value.getBleNameUpdateTime());
                }
                // The four need-sync flags are rewritten here together with their update times at
                // positions 27 to 30, all within the same single-row statement.
                final int _tmp_7;
                _tmp_7 = value.isCardNeedSync() ? 1 : 0;
                stmt.bindLong(31, _tmp_7);
                final int _tmp_8;
                _tmp_8 = value.isSettingNeedSync() ? 1 : 0;
                stmt.bindLong(32, _tmp_8);
                final int _tmp_9;
                _tmp_9 = value.isVinNeedSync() ? 1 : 0;
                stmt.bindLong(33, _tmp_9);
                final int _tmp_10;
                _tmp_10 = value.isBleNameNeedSync() ? 1 : 0;
                stmt.bindLong(34, _tmp_10);
                final int _tmp_11;
                _tmp_11 = value.isAgreeUserProtocol() ? 1 : 0;
                stmt.bindLong(35, _tmp_11);
                if (value.getHardwareVersionFromBlue() == null) {
                    stmt.bindNull(36);
                } else {
                    stmt.bindString(36, value.getHardwareVersionFromBlue());
                }
                stmt.bindLong(37, value.getDevicePowerType());
                if (value.getProtectRemainDays() == null) {
                    stmt.bindNull(38);
                } else {
                    stmt.bindString(38, value.getProtectRemainDays());
                }
                if (value.getFlowDataRemainDays() == null) {
                    stmt.bindNull(39);
                } else {
                    stmt.bindString(39, value.getFlowDataRemainDays());
                }
                // The hideButton flag at position 40 follows the same 1/0 rule as every other
                // boolean in this adapter.
                final int _tmp_12;
                _tmp_12 = value.isHideButton() ? 1 : 0;
                stmt.bindLong(40, _tmp_12);
                if (value.getPatrolChockAppUrl() == null) {
                    stmt.bindNull(41);
                } else {
                    stmt.bindString(41, value.getPatrolChockAppUrl());
                }
                if (value.getPowerLimit() == null) {
                    stmt.bindNull(42);
                } else {
                    stmt.bindString(42, value.getPowerLimit());
                }
                if (value.getUnit() == null) {
                    stmt.bindNull(43);
                } else {
                    stmt.bindString(43, value.getUnit());
                }
                // Positions 44 and 45 close the column values before the list column and the id
                // used by the WHERE clause.
                final int _tmp_13;
                _tmp_13 = value.isPowerButtonFlag() ? 1 : 0;
                stmt.bindLong(44, _tmp_13);
                stmt.bindLong(45, value.getCurrentType());
                final String _tmp_14;
                // The list is converted the same way as on insert, so an updated row and an
                // inserted row store powerList in the same string form.
                _tmp_14 = ListStringConverter.fromList(value.getPowerList());
                if (_tmp_14 == null) {
                    stmt.bindNull(46);
                } else {
                    stmt.bindString(46, _tmp_14);
                }
                // Position 47 is the WHERE id. Because the same id is also bound at position 1, an
                // update never moves a row to a different key; for example, an object with id 5
                // rewrites row 5 and leaves its key as 5.
                stmt.bindLong(47, value.getId());
            }
        };
        this.__preparedStmtOfDeleteHomePileListInfo = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Has no WHERE clause, so this removes every row in the table regardless of userId
                // or urlState.
                final String _query = "DELETE FROM home_pile_info";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteHomePileByHolderId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The parameter order is urlState, holderId, userId, which differs from the
                // argument order of the Java method. The binding code in deleteHomePileByHolderId
                // follows this SQL order.
                final String _query = "delete  from home_pile_info where urlState=? and holderId = ? and userId=?";
                return _query;
            }
        };
    }

    // Inserts or replaces one row inside its own transaction. If the adapter throws,
    // setTransactionSuccessful is skipped and endTransaction rolls the change back.
    @Override
    public void insertHomePile(final HomePileInfoResponse data) {
        // Throws before any work starts if the calling thread is inside a suspending Room
        // transaction, where a blocking call like this one is not allowed.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfHomePileInfoResponse.insert(data);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Every element goes through the same statement inside one transaction. With three items where
    // the third fails, the first two are rolled back as well. An empty list opens and commits a
    // transaction that changes nothing.
    @Override
    public void insertHomePileList(final List<HomePileInfoResponse> data) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfHomePileInfoResponse.insert(data);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // handleMultiple runs the id-only DELETE once per element. Elements whose id matches no row
    // are passed over silently, and the count it returns is discarded.
    @Override
    public void deleteHomePileInfo(final List<HomePileInfoResponse> users) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfHomePileInfoResponse.handleMultiple(users);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // handle returns the number of rows affected, but that value is ignored here, so a caller
    // cannot tell from this method whether the id existed.
    @Override
    public void updateHomePile(final HomePileInfoResponse data) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfHomePileInfoResponse.handle(data);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Updates each element in list order within one transaction. If two elements share an id, the
    // values of the later one are what remain after the commit.
    @Override
    public void updateHomePileList(final List<HomePileInfoResponse> data) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfHomePileInfoResponse.handleMultiple(data);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Empties the table in one transaction. The number of deleted rows is not reported to the
    // caller.
    @Override
    public void deleteHomePileListInfo() {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction begins and released in finally after it
        // ends, so it goes back to its holder even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteHomePileListInfo.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteHomePileListInfo.release(_stmt);
        }
    }

    // Removes the rows that match all three of urlState, holderId (given as pileId) and userId at
    // once; rows that match only some of them are kept.
    @Override
    public void deleteHomePileByHolderId(final String pileId, final int urlState, final String userId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteHomePileByHolderId.acquire();
        int _argIndex = 1;
        // urlState is bound at position 1 even though it is the second Java argument, matching the
        // placeholder order of the SQL.
        _stmt.bindLong(_argIndex, urlState);
        _argIndex = 2;
        // A null pileId binds NULL, and holderId = NULL is never true in SQL, so in that case the
        // call deletes nothing. The same holds for a null userId.
        if (pileId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, pileId);
        }
        _argIndex = 3;
        if (userId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, userId);
        }
        // Binding happens outside the transaction and only the execution is wrapped. A result of
        // zero deleted rows is not treated as an error.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteHomePileByHolderId.release(_stmt);
        }
    }

    // Returns every row stored for one user under one urlState, each mapped to a new object.
    @Override
    public List<HomePileInfoResponse> queryHomePileInfo(final int urlState, final String userId) {
        // SELECT * returns every column, so the positions are looked up by name below rather than
        // assumed, and the physical column order of the table does not affect the mapping.
        final String _sql = "select * from home_pile_info where urlState=? and userId=?";
        // The 2 is the number of placeholders in the SQL. The query object is acquired here and
        // must be released, which the finally block below does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, urlState);
        _argIndex = 2;
        // A null userId binds NULL, and userId = NULL matches no row, so this method then returns
        // an empty list rather than the rows whose userId is NULL.
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        // The check runs after binding but before the cursor is opened, so a disallowed call fails
        // without reading anything.
        __db.assertNotSuspendingTransaction();
        // Reads run without a transaction opened by this method. The cursor belongs to this call
        // and is closed in finally.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Each index is looked up once per call, before the loop, rather than once per row.
            // getColumnIndexOrThrow throws if the result lacks the named column, so a schema
            // without one of these 46 columns fails here before any object is built.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfHolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "holderId");
            final int _cursorIndexOfHolderCode = CursorUtil.getColumnIndexOrThrow(_cursor, "holderCode");
            final int _cursorIndexOfHolderCustomName = CursorUtil.getColumnIndexOrThrow(_cursor, "holderCustomName");
            final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
            final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imgUrl");
            final int _cursorIndexOfNetworkStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "networkStatus");
            final int _cursorIndexOfDbm = CursorUtil.getColumnIndexOrThrow(_cursor, "dbm");
            final int _cursorIndexOfDbmLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "dbmLevel");
            final int _cursorIndexOfBindAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "bindAddress");
            final int _cursorIndexOfHardwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "hardwareVersion");
            final int _cursorIndexOfSoftwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "softwareVersion");
            final int _cursorIndexOfActiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "activeTime");
            final int _cursorIndexOfSoftwareUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "softwareUpdate");
            final int _cursorIndexOfDisplayTop = CursorUtil.getColumnIndexOrThrow(_cursor, "displayTop");
            final int _cursorIndexOfButtonOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "buttonOpen");
            final int _cursorIndexOfAuthenticationOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "authenticationOpen");
            final int _cursorIndexOfPlugChargeOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "plugChargeOpen");
            final int _cursorIndexOfSimCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "simCardId");
            final int _cursorIndexOfSimCardNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "simCardNumber");
            final int _cursorIndexOfUserManuelUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "userManuelUrl");
            final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
            final int _cursorIndexOfIsChoose = CursorUtil.getColumnIndexOrThrow(_cursor, "isChoose");
            final int _cursorIndexOfUrlState = CursorUtil.getColumnIndexOrThrow(_cursor, "urlState");
            final int _cursorIndexOfBluetoothAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "bluetoothAddress");
            final int _cursorIndexOfVinUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "vinUpdateTime");
            final int _cursorIndexOfCardUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "cardUpdateTime");
            final int _cursorIndexOfSettingUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "settingUpdateTime");
            final int _cursorIndexOfBleNameUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "bleNameUpdateTime");
            final int _cursorIndexOfCardNeedSync = CursorUtil.getColumnIndexOrThrow(_cursor, "cardNeedSync");
            final int _cursorIndexOfSettingNeedSync = CursorUtil.getColumnIndexOrThrow(_cursor, "settingNeedSync");
            final int _cursorIndexOfVinNeedSync = CursorUtil.getColumnIndexOrThrow(_cursor, "vinNeedSync");
            final int _cursorIndexOfBleNameNeedSync = CursorUtil.getColumnIndexOrThrow(_cursor, "bleNameNeedSync");
            final int _cursorIndexOfAgreeUserProtocol = CursorUtil.getColumnIndexOrThrow(_cursor, "agreeUserProtocol");
            final int _cursorIndexOfHardwareVersionFromBlue = CursorUtil.getColumnIndexOrThrow(_cursor, "hardwareVersionFromBlue");
            final int _cursorIndexOfDevicePowerType = CursorUtil.getColumnIndexOrThrow(_cursor, "devicePowerType");
            final int _cursorIndexOfProtectRemainDays = CursorUtil.getColumnIndexOrThrow(_cursor, "protectRemainDays");
            final int _cursorIndexOfFlowDataRemainDays = CursorUtil.getColumnIndexOrThrow(_cursor, "flowDataRemainDays");
            final int _cursorIndexOfHideButton = CursorUtil.getColumnIndexOrThrow(_cursor, "hideButton");
            final int _cursorIndexOfPatrolChockAppUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "patrolChockAppUrl");
            final int _cursorIndexOfPowerLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "powerLimit");
            final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
            final int _cursorIndexOfPowerButtonFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "powerButtonFlag");
            final int _cursorIndexOfCurrentType = CursorUtil.getColumnIndexOrThrow(_cursor, "currentType");
            final int _cursorIndexOfPowerList = CursorUtil.getColumnIndexOrThrow(_cursor, "powerList");
            // The list is sized to the row count up front. Zero matching rows give an empty list,
            // never null.
            final List<HomePileInfoResponse> _result = new ArrayList<HomePileInfoResponse>(_cursor.getCount());
            // moveToNext starts before the first row, so each row is visited exactly once, and
            // each row produces a new object; no instance is reused between rows.
            while(_cursor.moveToNext()) {
                final HomePileInfoResponse _item;
                _item = new HomePileInfoResponse();
                final long _tmpId;
                // The id is read as a long with no null check, mirroring the insert, which binds
                // it as a long.
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpUserId;
                // Strings are null-checked first, so a SQL NULL reaches the setter as Java null
                // instead of depending on how getString handles NULL.
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                    _tmpUserId = null;
                } else {
                    _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                }
                _item.setUserId(_tmpUserId);
                final String _tmpHolderId;
                if (_cursor.isNull(_cursorIndexOfHolderId)) {
                    _tmpHolderId = null;
                } else {
                    _tmpHolderId = _cursor.getString(_cursorIndexOfHolderId);
                }
                _item.setHolderId(_tmpHolderId);
                final String _tmpHolderCode;
                if (_cursor.isNull(_cursorIndexOfHolderCode)) {
                    _tmpHolderCode = null;
                } else {
                    _tmpHolderCode = _cursor.getString(_cursorIndexOfHolderCode);
                }
                _item.setHolderCode(_tmpHolderCode);
                final String _tmpHolderCustomName;
                if (_cursor.isNull(_cursorIndexOfHolderCustomName)) {
                    _tmpHolderCustomName = null;
                } else {
                    _tmpHolderCustomName = _cursor.getString(_cursorIndexOfHolderCustomName);
                }
                _item.setHolderCustomName(_tmpHolderCustomName);
                final boolean _tmpOwner;
                final int _tmp;
                // The != 0 test accepts any nonzero number as true. For example, a stored 2 reads
                // back as true, and writing the object again stores 1.
                _tmp = _cursor.getInt(_cursorIndexOfOwner);
                _tmpOwner = _tmp != 0;
                _item.setOwner(_tmpOwner);
                final String _tmpImgUrl;
                if (_cursor.isNull(_cursorIndexOfImgUrl)) {
                    _tmpImgUrl = null;
                } else {
                    _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl);
                }
                _item.setImgUrl(_tmpImgUrl);
                final int _tmpNetworkStatus;
                // Numeric columns are read with getInt with no null branch, matching how they are
                // bound without one.
                _tmpNetworkStatus = _cursor.getInt(_cursorIndexOfNetworkStatus);
                _item.setNetworkStatus(_tmpNetworkStatus);
                final int _tmpDbm;
                _tmpDbm = _cursor.getInt(_cursorIndexOfDbm);
                _item.setDbm(_tmpDbm);
                final int _tmpDbmLevel;
                _tmpDbmLevel = _cursor.getInt(_cursorIndexOfDbmLevel);
                _item.setDbmLevel(_tmpDbmLevel);
                final String _tmpBindAddress;
                if (_cursor.isNull(_cursorIndexOfBindAddress)) {
                    _tmpBindAddress = null;
                } else {
                    _tmpBindAddress = _cursor.getString(_cursorIndexOfBindAddress);
                }
                _item.setBindAddress(_tmpBindAddress);
                final String _tmpHardwareVersion;
                if (_cursor.isNull(_cursorIndexOfHardwareVersion)) {
                    _tmpHardwareVersion = null;
                } else {
                    _tmpHardwareVersion = _cursor.getString(_cursorIndexOfHardwareVersion);
                }
                _item.setHardwareVersion(_tmpHardwareVersion);
                final String _tmpSoftwareVersion;
                if (_cursor.isNull(_cursorIndexOfSoftwareVersion)) {
                    _tmpSoftwareVersion = null;
                } else {
                    _tmpSoftwareVersion = _cursor.getString(_cursorIndexOfSoftwareVersion);
                }
                _item.setSoftwareVersion(_tmpSoftwareVersion);
                final String _tmpActiveTime;
                if (_cursor.isNull(_cursorIndexOfActiveTime)) {
                    _tmpActiveTime = null;
                } else {
                    _tmpActiveTime = _cursor.getString(_cursorIndexOfActiveTime);
                }
                _item.setActiveTime(_tmpActiveTime);
                final boolean _tmpSoftwareUpdate;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfSoftwareUpdate);
                _tmpSoftwareUpdate = _tmp_1 != 0;
                _item.setSoftwareUpdate(_tmpSoftwareUpdate);
                final boolean _tmpDisplayTop;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfDisplayTop);
                _tmpDisplayTop = _tmp_2 != 0;
                _item.setDisplayTop(_tmpDisplayTop);
                final boolean _tmpButtonOpen;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfButtonOpen);
                _tmpButtonOpen = _tmp_3 != 0;
                _item.setButtonOpen(_tmpButtonOpen);
                final boolean _tmpAuthenticationOpen;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfAuthenticationOpen);
                _tmpAuthenticationOpen = _tmp_4 != 0;
                _item.setAuthenticationOpen(_tmpAuthenticationOpen);
                final boolean _tmpPlugChargeOpen;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfPlugChargeOpen);
                _tmpPlugChargeOpen = _tmp_5 != 0;
                _item.setPlugChargeOpen(_tmpPlugChargeOpen);
                final String _tmpSimCardId;
                if (_cursor.isNull(_cursorIndexOfSimCardId)) {
                    _tmpSimCardId = null;
                } else {
                    _tmpSimCardId = _cursor.getString(_cursorIndexOfSimCardId);
                }
                _item.setSimCardId(_tmpSimCardId);
                final String _tmpSimCardNumber;
                if (_cursor.isNull(_cursorIndexOfSimCardNumber)) {
                    _tmpSimCardNumber = null;
                } else {
                    _tmpSimCardNumber = _cursor.getString(_cursorIndexOfSimCardNumber);
                }
                _item.setSimCardNumber(_tmpSimCardNumber);
                final String _tmpUserManuelUrl;
                if (_cursor.isNull(_cursorIndexOfUserManuelUrl)) {
                    _tmpUserManuelUrl = null;
                } else {
                    _tmpUserManuelUrl = _cursor.getString(_cursorIndexOfUserManuelUrl);
                }
                _item.setUserManuelUrl(_tmpUserManuelUrl);
                final String _tmpMobile;
                if (_cursor.isNull(_cursorIndexOfMobile)) {
                    _tmpMobile = null;
                } else {
                    _tmpMobile = _cursor.getString(_cursorIndexOfMobile);
                }
                _item.setMobile(_tmpMobile);
                final boolean _tmpIsChoose;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfIsChoose);
                _tmpIsChoose = _tmp_6 != 0;
                // The isChoose column goes to setChoose, pairing with the isChoose getter used
                // when binding.
                _item.setChoose(_tmpIsChoose);
                final int _tmpUrlState;
                // Every row returned has the urlState passed in, since that value is part of the
                // WHERE clause.
                _tmpUrlState = _cursor.getInt(_cursorIndexOfUrlState);
                _item.setUrlState(_tmpUrlState);
                final String _tmpBluetoothAddress;
                if (_cursor.isNull(_cursorIndexOfBluetoothAddress)) {
                    _tmpBluetoothAddress = null;
                } else {
                    _tmpBluetoothAddress = _cursor.getString(_cursorIndexOfBluetoothAddress);
                }
                _item.setBluetoothAddress(_tmpBluetoothAddress);
                final String _tmpVinUpdateTime;
                if (_cursor.isNull(_cursorIndexOfVinUpdateTime)) {
                    _tmpVinUpdateTime = null;
                } else {
                    _tmpVinUpdateTime = _cursor.getString(_cursorIndexOfVinUpdateTime);
                }
                _item.setVinUpdateTime(_tmpVinUpdateTime);
                final String _tmpCardUpdateTime;
                if (_cursor.isNull(_cursorIndexOfCardUpdateTime)) {
                    _tmpCardUpdateTime = null;
                } else {
                    _tmpCardUpdateTime = _cursor.getString(_cursorIndexOfCardUpdateTime);
                }
                _item.setCardUpdateTime(_tmpCardUpdateTime);
                final String _tmpSettingUpdateTime;
                if (_cursor.isNull(_cursorIndexOfSettingUpdateTime)) {
                    _tmpSettingUpdateTime = null;
                } else {
                    _tmpSettingUpdateTime = _cursor.getString(_cursorIndexOfSettingUpdateTime);
                }
                _item.setSettingUpdateTime(_tmpSettingUpdateTime);
                final String _tmpBleNameUpdateTime;
                if (_cursor.isNull(_cursorIndexOfBleNameUpdateTime)) {
                    _tmpBleNameUpdateTime = null;
                } else {
                    _tmpBleNameUpdateTime = _cursor.getString(_cursorIndexOfBleNameUpdateTime);
                }
                _item.setBleNameUpdateTime(_tmpBleNameUpdateTime);
                final boolean _tmpCardNeedSync;
                final int _tmp_7;
                _tmp_7 = _cursor.getInt(_cursorIndexOfCardNeedSync);
                _tmpCardNeedSync = _tmp_7 != 0;
                _item.setCardNeedSync(_tmpCardNeedSync);
                final boolean _tmpSettingNeedSync;
                final int _tmp_8;
                _tmp_8 = _cursor.getInt(_cursorIndexOfSettingNeedSync);
                _tmpSettingNeedSync = _tmp_8 != 0;
                _item.setSettingNeedSync(_tmpSettingNeedSync);
                final boolean _tmpVinNeedSync;
                final int _tmp_9;
                _tmp_9 = _cursor.getInt(_cursorIndexOfVinNeedSync);
                _tmpVinNeedSync = _tmp_9 != 0;
                _item.setVinNeedSync(_tmpVinNeedSync);
                final boolean _tmpBleNameNeedSync;
                final int _tmp_10;
                _tmp_10 = _cursor.getInt(_cursorIndexOfBleNameNeedSync);
                _tmpBleNameNeedSync = _tmp_10 != 0;
                _item.setBleNameNeedSync(_tmpBleNameNeedSync);
                final boolean _tmpAgreeUserProtocol;
                final int _tmp_11;
                _tmp_11 = _cursor.getInt(_cursorIndexOfAgreeUserProtocol);
                _tmpAgreeUserProtocol = _tmp_11 != 0;
                _item.setAgreeUserProtocol(_tmpAgreeUserProtocol);
                final String _tmpHardwareVersionFromBlue;
                if (_cursor.isNull(_cursorIndexOfHardwareVersionFromBlue)) {
                    _tmpHardwareVersionFromBlue = null;
                } else {
                    _tmpHardwareVersionFromBlue = _cursor.getString(_cursorIndexOfHardwareVersionFromBlue);
                }
                _item.setHardwareVersionFromBlue(_tmpHardwareVersionFromBlue);
                final int _tmpDevicePowerType;
                _tmpDevicePowerType = _cursor.getInt(_cursorIndexOfDevicePowerType);
                _item.setDevicePowerType(_tmpDevicePowerType);
                final String _tmpProtectRemainDays;
                if (_cursor.isNull(_cursorIndexOfProtectRemainDays)) {
                    _tmpProtectRemainDays = null;
                } else {
                    _tmpProtectRemainDays = _cursor.getString(_cursorIndexOfProtectRemainDays);
                }
                _item.setProtectRemainDays(_tmpProtectRemainDays);
                final String _tmpFlowDataRemainDays;
                if (_cursor.isNull(_cursorIndexOfFlowDataRemainDays)) {
                    _tmpFlowDataRemainDays = null;
                } else {
                    _tmpFlowDataRemainDays = _cursor.getString(_cursorIndexOfFlowDataRemainDays);
                }
                _item.setFlowDataRemainDays(_tmpFlowDataRemainDays);
                final boolean _tmpHideButton;
                final int _tmp_12;
                _tmp_12 = _cursor.getInt(_cursorIndexOfHideButton);
                _tmpHideButton = _tmp_12 != 0;
                _item.setHideButton(_tmpHideButton);
                final String _tmpPatrolChockAppUrl;
                if (_cursor.isNull(_cursorIndexOfPatrolChockAppUrl)) {
                    _tmpPatrolChockAppUrl = null;
                } else {
                    _tmpPatrolChockAppUrl = _cursor.getString(_cursorIndexOfPatrolChockAppUrl);
                }
                _item.setPatrolChockAppUrl(_tmpPatrolChockAppUrl);
                final String _tmpPowerLimit;
                if (_cursor.isNull(_cursorIndexOfPowerLimit)) {
                    _tmpPowerLimit = null;
                } else {
                    _tmpPowerLimit = _cursor.getString(_cursorIndexOfPowerLimit);
                }
                _item.setPowerLimit(_tmpPowerLimit);
                final String _tmpUnit;
                if (_cursor.isNull(_cursorIndexOfUnit)) {
                    _tmpUnit = null;
                } else {
                    _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
                }
                _item.setUnit(_tmpUnit);
                final boolean _tmpPowerButtonFlag;
                final int _tmp_13;
                _tmp_13 = _cursor.getInt(_cursorIndexOfPowerButtonFlag);
                _tmpPowerButtonFlag = _tmp_13 != 0;
                _item.setPowerButtonFlag(_tmpPowerButtonFlag);
                final int _tmpCurrentType;
                _tmpCurrentType = _cursor.getInt(_cursorIndexOfCurrentType);
                _item.setCurrentType(_tmpCurrentType);
                final List<String> _tmpPowerList;
                final String _tmp_14;
                // fromString is called even when the column is NULL, so what a missing list
                // becomes on the object is decided by ListStringConverter, not by this method.
                if (_cursor.isNull(_cursorIndexOfPowerList)) {
                    _tmp_14 = null;
                } else {
                    _tmp_14 = _cursor.getString(_cursorIndexOfPowerList);
                }
                _tmpPowerList = ListStringConverter.fromString(_tmp_14);
                _item.setPowerList(_tmpPowerList);
                // Rows are added in cursor order. The SQL has no ORDER BY, so no particular order
                // is promised.
                _result.add(_item);
            }
            // The finally block still closes the cursor and releases the query after the return
            // value has been computed.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Looks up a single row by holderId, urlState and userId, and returns null when none matches.
    @Override
    public HomePileInfoResponse queryHomePileInfoById(final String pileId, final int urlState,
            final String userId) {
        // The placeholder order here is holderId, urlState, userId, unlike the urlState-first
        // order of the holder delete. Each method binds according to its own SQL.
        final String _sql = "select * from home_pile_info where holderId = ? and urlState=? and userId=?";
        // The 3 matches the three placeholders above. The query object is released in the finally
        // block together with the cursor.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        // A null pileId binds NULL, which matches no row, so the method then returns null; a null
        // userId has the same effect.
        if (pileId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, pileId);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, urlState);
        _argIndex = 3;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfHolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "holderId");
            final int _cursorIndexOfHolderCode = CursorUtil.getColumnIndexOrThrow(_cursor, "holderCode");
            final int _cursorIndexOfHolderCustomName = CursorUtil.getColumnIndexOrThrow(_cursor, "holderCustomName");
            final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
            final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imgUrl");
            final int _cursorIndexOfNetworkStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "networkStatus");
            final int _cursorIndexOfDbm = CursorUtil.getColumnIndexOrThrow(_cursor, "dbm");
            final int _cursorIndexOfDbmLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "dbmLevel");
            final int _cursorIndexOfBindAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "bindAddress");
            final int _cursorIndexOfHardwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "hardwareVersion");
            final int _cursorIndexOfSoftwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "softwareVersion");
            final int _cursorIndexOfActiveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "activeTime");
            final int _cursorIndexOfSoftwareUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "softwareUpdate");
            final int _cursorIndexOfDisplayTop = CursorUtil.getColumnIndexOrThrow(_cursor, "displayTop");
            final int _cursorIndexOfButtonOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "buttonOpen");
            final int _cursorIndexOfAuthenticationOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "authenticationOpen");
            final int _cursorIndexOfPlugChargeOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "plugChargeOpen");
            final int _cursorIndexOfSimCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "simCardId");
            final int _cursorIndexOfSimCardNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "simCardNumber");
            final int _cursorIndexOfUserManuelUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "userManuelUrl");
            final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
            final int _cursorIndexOfIsChoose = CursorUtil.getColumnIndexOrThrow(_cursor, "isChoose");
            final int _cursorIndexOfUrlState = CursorUtil.getColumnIndexOrThrow(_cursor, "urlState");
            final int _cursorIndexOfBluetoothAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "bluetoothAddress");
            final int _cursorIndexOfVinUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "vinUpdateTime");
            final int _cursorIndexOfCardUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "cardUpdateTime");
            final int _cursorIndexOfSettingUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "settingUpdateTime");
            final int _cursorIndexOfBleNameUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "bleNameUpdateTime");
            final int _cursorIndexOfCardNeedSync = CursorUtil.getColumnIndexOrThrow(_cursor, "cardNeedSync");
            final int _cursorIndexOfSettingNeedSync = CursorUtil.getColumnIndexOrThrow(_cursor, "settingNeedSync");
            final int _cursorIndexOfVinNeedSync = CursorUtil.getColumnIndexOrThrow(_cursor, "vinNeedSync");
            final int _cursorIndexOfBleNameNeedSync = CursorUtil.getColumnIndexOrThrow(_cursor, "bleNameNeedSync");
            final int _cursorIndexOfAgreeUserProtocol = CursorUtil.getColumnIndexOrThrow(_cursor, "agreeUserProtocol");
            final int _cursorIndexOfHardwareVersionFromBlue = CursorUtil.getColumnIndexOrThrow(_cursor, "hardwareVersionFromBlue");
            final int _cursorIndexOfDevicePowerType = CursorUtil.getColumnIndexOrThrow(_cursor, "devicePowerType");
            final int _cursorIndexOfProtectRemainDays = CursorUtil.getColumnIndexOrThrow(_cursor, "protectRemainDays");
            final int _cursorIndexOfFlowDataRemainDays = CursorUtil.getColumnIndexOrThrow(_cursor, "flowDataRemainDays");
            final int _cursorIndexOfHideButton = CursorUtil.getColumnIndexOrThrow(_cursor, "hideButton");
            final int _cursorIndexOfPatrolChockAppUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "patrolChockAppUrl");
            final int _cursorIndexOfPowerLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "powerLimit");
            final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
            final int _cursorIndexOfPowerButtonFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "powerButtonFlag");
            final int _cursorIndexOfCurrentType = CursorUtil.getColumnIndexOrThrow(_cursor, "currentType");
            final int _cursorIndexOfPowerList = CursorUtil.getColumnIndexOrThrow(_cursor, "powerList");
            // Declared final and assigned on both branches, so the single return below covers both
            // the found and the not-found case.
            final HomePileInfoResponse _result;
            // Only the first row is mapped. If several rows share the same holderId, urlState and
            // userId, the rest are ignored, and which one comes first is not fixed because the SQL
            // has no ORDER BY.
            if(_cursor.moveToFirst()) {
                _result = new HomePileInfoResponse();
                final long _tmpId;
                // The row mapping below repeats the list query step for step. A change to how a
                // column is read must be made in both methods.
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _result.setId(_tmpId);
                final String _tmpUserId;
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                    _tmpUserId = null;
                } else {
                    _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                }
                _result.setUserId(_tmpUserId);
                final String _tmpHolderId;
                if (_cursor.isNull(_cursorIndexOfHolderId)) {
                    _tmpHolderId = null;
                } else {
                    _tmpHolderId = _cursor.getString(_cursorIndexOfHolderId);
                }
                _result.setHolderId(_tmpHolderId);
                final String _tmpHolderCode;
                if (_cursor.isNull(_cursorIndexOfHolderCode)) {
                    _tmpHolderCode = null;
                } else {
                    _tmpHolderCode = _cursor.getString(_cursorIndexOfHolderCode);
                }
                _result.setHolderCode(_tmpHolderCode);
                final String _tmpHolderCustomName;
                if (_cursor.isNull(_cursorIndexOfHolderCustomName)) {
                    _tmpHolderCustomName = null;
                } else {
                    _tmpHolderCustomName = _cursor.getString(_cursorIndexOfHolderCustomName);
                }
                _result.setHolderCustomName(_tmpHolderCustomName);
                final boolean _tmpOwner;
                final int _tmp;
                // As in the list query, any nonzero stored value becomes true.
                _tmp = _cursor.getInt(_cursorIndexOfOwner);
                _tmpOwner = _tmp != 0;
                _result.setOwner(_tmpOwner);
                final String _tmpImgUrl;
                if (_cursor.isNull(_cursorIndexOfImgUrl)) {
                    _tmpImgUrl = null;
                } else {
                    _tmpImgUrl = _cursor.getString(_cursorIndexOfImgUrl);
                }
                _result.setImgUrl(_tmpImgUrl);
                final int _tmpNetworkStatus;
                _tmpNetworkStatus = _cursor.getInt(_cursorIndexOfNetworkStatus);
                _result.setNetworkStatus(_tmpNetworkStatus);
                final int _tmpDbm;
                _tmpDbm = _cursor.getInt(_cursorIndexOfDbm);
                _result.setDbm(_tmpDbm);
                final int _tmpDbmLevel;
                _tmpDbmLevel = _cursor.getInt(_cursorIndexOfDbmLevel);
                _result.setDbmLevel(_tmpDbmLevel);
                final String _tmpBindAddress;
                if (_cursor.isNull(_cursorIndexOfBindAddress)) {
                    _tmpBindAddress = null;
                } else {
                    _tmpBindAddress = _cursor.getString(_cursorIndexOfBindAddress);
                }
                _result.setBindAddress(_tmpBindAddress);
                final String _tmpHardwareVersion;
                if (_cursor.isNull(_cursorIndexOfHardwareVersion)) {
                    _tmpHardwareVersion = null;
                } else {
                    _tmpHardwareVersion = _cursor.getString(_cursorIndexOfHardwareVersion);
                }
                _result.setHardwareVersion(_tmpHardwareVersion);
                final String _tmpSoftwareVersion;
                if (_cursor.isNull(_cursorIndexOfSoftwareVersion)) {
                    _tmpSoftwareVersion = null;
                } else {
                    _tmpSoftwareVersion = _cursor.getString(_cursorIndexOfSoftwareVersion);
                }
                _result.setSoftwareVersion(_tmpSoftwareVersion);
                final String _tmpActiveTime;
                if (_cursor.isNull(_cursorIndexOfActiveTime)) {
                    _tmpActiveTime = null;
                } else {
                    _tmpActiveTime = _cursor.getString(_cursorIndexOfActiveTime);
                }
                _result.setActiveTime(_tmpActiveTime);
                final boolean _tmpSoftwareUpdate;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfSoftwareUpdate);
                _tmpSoftwareUpdate = _tmp_1 != 0;
                _result.setSoftwareUpdate(_tmpSoftwareUpdate);
                final boolean _tmpDisplayTop;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfDisplayTop);
                _tmpDisplayTop = _tmp_2 != 0;
                _result.setDisplayTop(_tmpDisplayTop);
                final boolean _tmpButtonOpen;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfButtonOpen);
                _tmpButtonOpen = _tmp_3 != 0;
                _result.setButtonOpen(_tmpButtonOpen);
                final boolean _tmpAuthenticationOpen;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfAuthenticationOpen);
                _tmpAuthenticationOpen = _tmp_4 != 0;
                _result.setAuthenticationOpen(_tmpAuthenticationOpen);
                final boolean _tmpPlugChargeOpen;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfPlugChargeOpen);
                _tmpPlugChargeOpen = _tmp_5 != 0;
                _result.setPlugChargeOpen(_tmpPlugChargeOpen);
                final String _tmpSimCardId;
                if (_cursor.isNull(_cursorIndexOfSimCardId)) {
                    _tmpSimCardId = null;
                } else {
                    _tmpSimCardId = _cursor.getString(_cursorIndexOfSimCardId);
                }
                _result.setSimCardId(_tmpSimCardId);
                final String _tmpSimCardNumber;
                if (_cursor.isNull(_cursorIndexOfSimCardNumber)) {
                    _tmpSimCardNumber = null;
                } else {
                    _tmpSimCardNumber = _cursor.getString(_cursorIndexOfSimCardNumber);
                }
                _result.setSimCardNumber(_tmpSimCardNumber);
                final String _tmpUserManuelUrl;
                if (_cursor.isNull(_cursorIndexOfUserManuelUrl)) {
                    _tmpUserManuelUrl = null;
                } else {
                    _tmpUserManuelUrl = _cursor.getString(_cursorIndexOfUserManuelUrl);
                }
                _result.setUserManuelUrl(_tmpUserManuelUrl);
                final String _tmpMobile;
                if (_cursor.isNull(_cursorIndexOfMobile)) {
                    _tmpMobile = null;
                } else {
                    _tmpMobile = _cursor.getString(_cursorIndexOfMobile);
                }
                _result.setMobile(_tmpMobile);
                final boolean _tmpIsChoose;
                final int _tmp_6;
                // The isChoose column again feeds setChoose, as in the list query.
                _tmp_6 = _cursor.getInt(_cursorIndexOfIsChoose);
                _tmpIsChoose = _tmp_6 != 0;
                _result.setChoose(_tmpIsChoose);
                final int _tmpUrlState;
                // The urlState read back always equals the urlState argument, since it is part of
                // the WHERE clause.
                _tmpUrlState = _cursor.getInt(_cursorIndexOfUrlState);
                _result.setUrlState(_tmpUrlState);
                final String _tmpBluetoothAddress;
                if (_cursor.isNull(_cursorIndexOfBluetoothAddress)) {
                    _tmpBluetoothAddress = null;
                } else {
                    _tmpBluetoothAddress = _cursor.getString(_cursorIndexOfBluetoothAddress);
                }
                _result.setBluetoothAddress(_tmpBluetoothAddress);
                final String _tmpVinUpdateTime;
                if (_cursor.isNull(_cursorIndexOfVinUpdateTime)) {
                    _tmpVinUpdateTime = null;
                } else {
                    _tmpVinUpdateTime = _cursor.getString(_cursorIndexOfVinUpdateTime);
                }
                _result.setVinUpdateTime(_tmpVinUpdateTime);
                final String _tmpCardUpdateTime;
                if (_cursor.isNull(_cursorIndexOfCardUpdateTime)) {
                    _tmpCardUpdateTime = null;
                } else {
                    _tmpCardUpdateTime = _cursor.getString(_cursorIndexOfCardUpdateTime);
                }
                _result.setCardUpdateTime(_tmpCardUpdateTime);
                final String _tmpSettingUpdateTime;
                if (_cursor.isNull(_cursorIndexOfSettingUpdateTime)) {
                    _tmpSettingUpdateTime = null;
                } else {
                    _tmpSettingUpdateTime = _cursor.getString(_cursorIndexOfSettingUpdateTime);
                }
                _result.setSettingUpdateTime(_tmpSettingUpdateTime);
                final String _tmpBleNameUpdateTime;
                if (_cursor.isNull(_cursorIndexOfBleNameUpdateTime)) {
                    _tmpBleNameUpdateTime = null;
                } else {
                    _tmpBleNameUpdateTime = _cursor.getString(_cursorIndexOfBleNameUpdateTime);
                }
                _result.setBleNameUpdateTime(_tmpBleNameUpdateTime);
                final boolean _tmpCardNeedSync;
                final int _tmp_7;
                _tmp_7 = _cursor.getInt(_cursorIndexOfCardNeedSync);
                _tmpCardNeedSync = _tmp_7 != 0;
                _result.setCardNeedSync(_tmpCardNeedSync);
                final boolean _tmpSettingNeedSync;
                final int _tmp_8;
                _tmp_8 = _cursor.getInt(_cursorIndexOfSettingNeedSync);
                _tmpSettingNeedSync = _tmp_8 != 0;
                _result.setSettingNeedSync(_tmpSettingNeedSync);
                final boolean _tmpVinNeedSync;
                final int _tmp_9;
                _tmp_9 = _cursor.getInt(_cursorIndexOfVinNeedSync);
                _tmpVinNeedSync = _tmp_9 != 0;
                _result.setVinNeedSync(_tmpVinNeedSync);
                final boolean _tmpBleNameNeedSync;
                final int _tmp_10;
                _tmp_10 = _cursor.getInt(_cursorIndexOfBleNameNeedSync);
                _tmpBleNameNeedSync = _tmp_10 != 0;
                _result.setBleNameNeedSync(_tmpBleNameNeedSync);
                final boolean _tmpAgreeUserProtocol;
                final int _tmp_11;
                _tmp_11 = _cursor.getInt(_cursorIndexOfAgreeUserProtocol);
                _tmpAgreeUserProtocol = _tmp_11 != 0;
                _result.setAgreeUserProtocol(_tmpAgreeUserProtocol);
                final String _tmpHardwareVersionFromBlue;
                if (_cursor.isNull(_cursorIndexOfHardwareVersionFromBlue)) {
                    _tmpHardwareVersionFromBlue = null;
                } else {
                    _tmpHardwareVersionFromBlue = _cursor.getString(_cursorIndexOfHardwareVersionFromBlue);
                }
                _result.setHardwareVersionFromBlue(_tmpHardwareVersionFromBlue);
                // devicePowerType is read as an int with no null branch, matching how it is bound.
                final int _tmpDevicePowerType;
                _tmpDevicePowerType = _cursor.getInt(_cursorIndexOfDevicePowerType);
                _result.setDevicePowerType(_tmpDevicePowerType);
                final String _tmpProtectRemainDays;
                if (_cursor.isNull(_cursorIndexOfProtectRemainDays)) {
                    _tmpProtectRemainDays = null;
                } else {
                    _tmpProtectRemainDays = _cursor.getString(_cursorIndexOfProtectRemainDays);
                }
                _result.setProtectRemainDays(_tmpProtectRemainDays);
                final String _tmpFlowDataRemainDays;
                if (_cursor.isNull(_cursorIndexOfFlowDataRemainDays)) {
                    _tmpFlowDataRemainDays = null;
                } else {
                    _tmpFlowDataRemainDays = _cursor.getString(_cursorIndexOfFlowDataRemainDays);
                }
                _result.setFlowDataRemainDays(_tmpFlowDataRemainDays);
                final boolean _tmpHideButton;
                final int _tmp_12;
                _tmp_12 = _cursor.getInt(_cursorIndexOfHideButton);
                _tmpHideButton = _tmp_12 != 0;
                _result.setHideButton(_tmpHideButton);
                final String _tmpPatrolChockAppUrl;
                if (_cursor.isNull(_cursorIndexOfPatrolChockAppUrl)) {
                    _tmpPatrolChockAppUrl = null;
                } else {
                    _tmpPatrolChockAppUrl = _cursor.getString(_cursorIndexOfPatrolChockAppUrl);
                }
                _result.setPatrolChockAppUrl(_tmpPatrolChockAppUrl);
                final String _tmpPowerLimit;
                if (_cursor.isNull(_cursorIndexOfPowerLimit)) {
                    _tmpPowerLimit = null;
                } else {
                    _tmpPowerLimit = _cursor.getString(_cursorIndexOfPowerLimit);
                }
                _result.setPowerLimit(_tmpPowerLimit);
                final String _tmpUnit;
                if (_cursor.isNull(_cursorIndexOfUnit)) {
                    _tmpUnit = null;
                } else {
                    _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
                }
                _result.setUnit(_tmpUnit);
                final boolean _tmpPowerButtonFlag;
                final int _tmp_13;
                _tmp_13 = _cursor.getInt(_cursorIndexOfPowerButtonFlag);
                _tmpPowerButtonFlag = _tmp_13 != 0;
                _result.setPowerButtonFlag(_tmpPowerButtonFlag);
                final int _tmpCurrentType;
                _tmpCurrentType = _cursor.getInt(_cursorIndexOfCurrentType);
                _result.setCurrentType(_tmpCurrentType);
                final List<String> _tmpPowerList;
                final String _tmp_14;
                if (_cursor.isNull(_cursorIndexOfPowerList)) {
                    _tmp_14 = null;
                } else {
                    _tmp_14 = _cursor.getString(_cursorIndexOfPowerList);
                }
                // The raw column text, including null, is handed to ListStringConverter, just as
                // in the list query.
                _tmpPowerList = ListStringConverter.fromString(_tmp_14);
                _result.setPowerList(_tmpPowerList);
            } else {
                // When no row matches, the method returns null rather than an empty object, so
                // callers must check for null.
                _result = null;
            }
            return _result;
        } finally {
            // Runs on both the found and the not-found path, and also when mapping throws, so the
            // cursor is always closed and the query released.
            _cursor.close();
            _statement.release();
        }
    }

    // Returns an empty list because no converter objects need to be supplied for this DAO: the
    // only conversion, for powerList, is made through static calls on ListStringConverter.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
