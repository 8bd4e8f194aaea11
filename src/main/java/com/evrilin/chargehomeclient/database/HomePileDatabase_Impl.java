/*
 * Builds the SQLite open helper for a four-table schema at version 16. On first open it creates
 * the tables, on each open it checks the live schema against expected column definitions, and on
 * destructive migration it drops everything. The same four table names recur in creation,
 * dropping, validation, invalidation tracking and clearAllTables, so a schema change must update
 * all of them together with the identity hash. DAO implementations are built lazily, once per
 * database instance, and all of them run their queries through this database object.
 */
package com.evrilin.chargehomeclient.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HomePileDatabase_Impl extends HomePileDatabase {
  // Set once by getCardDao; volatile so the unsynchronized first read in the getter sees a fully
  // constructed DAO published by another thread.
  private volatile HomeCardDao _homeCardDao;

  // Set once by getHomePileDao under the same volatile double-checked scheme.
  private volatile HomePileInfoDao _homePileInfoDao;

  // Set once by getHomeCarDao under the same volatile double-checked scheme.
  private volatile HomeCarDao _homeCarDao;

  // Only builds and returns the helper; no file is opened here, and the delegate callbacks below
  // run when the helper first hands out a database.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 16 is what RoomOpenHelper compares with the file's stored version to choose between
    // creating, migrating or simply opening the database.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(16) {
      // Runs only for a brand-new file; IF NOT EXISTS keeps each statement harmless if a table is
      // already present.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // cardUid is the primary key, so a second card row with the same cardUid conflicts; every
        // column except cardUid and urlState may hold null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `home_card_history` (`cardUid` TEXT NOT NULL, `holderId` TEXT, `cardName` TEXT, `createTime` TEXT, `urlState` INTEGER NOT NULL, PRIMARY KEY(`cardUid`))");
        // id is an AUTOINCREMENT alias for the rowid, so SQLite hands out increasing ids and does
        // not reuse ids of deleted rows; no unique constraint exists on holderId, so several rows
        // for one holder are not blocked by the table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `home_pile_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT, `holderId` TEXT, `holderCode` TEXT, `holderCustomName` TEXT, `owner` INTEGER NOT NULL, `imgUrl` TEXT, `networkStatus` INTEGER NOT NULL, `dbm` INTEGER NOT NULL, `dbmLevel` INTEGER NOT NULL, `bindAddress` TEXT, `hardwareVersion` TEXT, `softwareVersion` TEXT, `activeTime` TEXT, `softwareUpdate` INTEGER NOT NULL, `displayTop` INTEGER NOT NULL, `buttonOpen` INTEGER NOT NULL, `authenticationOpen` INTEGER NOT NULL, `plugChargeOpen` INTEGER NOT NULL, `simCardId` TEXT, `simCardNumber` TEXT, `userManuelUrl` TEXT, `mobile` TEXT, `isChoose` INTEGER NOT NULL, `urlState` INTEGER NOT NULL, `bluetoothAddress` TEXT, `vinUpdateTime` TEXT, `cardUpdateTime` TEXT, `settingUpdateTime` TEXT, `bleNameUpdateTime` TEXT, `cardNeedSync` INTEGER NOT NULL, `settingNeedSync` INTEGER NOT NULL, `vinNeedSync` INTEGER NOT NULL, `bleNameNeedSync` INTEGER NOT NULL, `agreeUserProtocol` INTEGER NOT NULL, `hardwareVersionFromBlue` TEXT, `devicePowerType` INTEGER NOT NULL, `protectRemainDays` TEXT, `flowDataRemainDays` TEXT, `hideButton` INTEGER NOT NULL, `patrolChockAppUrl` TEXT, `powerLimit` TEXT, `unit` TEXT, `powerButtonFlag` INTEGER NOT NULL, `currentType` INTEGER NOT NULL, `powerList` TEXT)");
        // pileId is the primary key; the other four text columns may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `home_pile_ble` (`pileId` TEXT NOT NULL, `pileCode` TEXT, `mac` TEXT, `bleName` TEXT, `pileName` TEXT, PRIMARY KEY(`pileId`))");
        // vinCode is the primary key even though it is listed third, and it must not be null;
        // relationId may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `home_car_identify` (`relationId` TEXT, `holderId` TEXT, `vinCode` TEXT NOT NULL, `blueToothMac` TEXT, `name` TEXT, `activeStatus` INTEGER NOT NULL, `activeStatusName` TEXT, `createTime` TEXT, `activeTime` TEXT, `urlState` INTEGER NOT NULL, `needSync` INTEGER NOT NULL, PRIMARY KEY(`vinCode`))");
        // Room's bookkeeping table, kept outside the entity tables so dropAllTables leaves it in
        // place.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the schema identity hash under a fixed row key; on later opens RoomOpenHelper
        // reads it back and compares it with the expected hash, catching a schema change made
        // without a version bump.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4475bcad0dbf26beb3d3455b2fe56830')");
      }

      // Runs on destructive migration: drops the four entity tables and keeps room_master_table,
      // then tells each registered callback through onDestructiveMigration.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `home_card_history`");
        _db.execSQL("DROP TABLE IF EXISTS `home_pile_info`");
        _db.execSQL("DROP TABLE IF EXISTS `home_pile_ble`");
        _db.execSQL("DROP TABLE IF EXISTS `home_car_identify`");
        // The null check lets the database run with no registered callbacks; the same guard
        // appears in onCreate and onOpen.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables on a new file and forwards to each callback in registration
      // order.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // mDatabase must be set before the invalidation tracker is initialised, because the tracker
      // sets up its change tracking on this same handle; callbacks run last so they see a fully
      // wired database.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Removes full-text-search sync triggers before any migration SQL runs.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Runs after creation or migration. For each table it builds the expected TableInfo and
      // compares it with what TableInfo.read finds in the file. The first mismatch returns a
      // failed result with both descriptions, so later tables go unchecked and Room refuses to use
      // the database.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Column arguments are name, type affinity, not-null flag, position in the primary key and
        // default value; for example cardUid is TEXT, not null, key position 1, while holderId is
        // TEXT, nullable, position 0, meaning not part of the key.
        final HashMap<String, TableInfo.Column> _columnsHomeCardHistory = new HashMap<String, TableInfo.Column>(5);
        _columnsHomeCardHistory.put("cardUid", new TableInfo.Column("cardUid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeCardHistory.put("holderId", new TableInfo.Column("holderId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeCardHistory.put("cardName", new TableInfo.Column("cardName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeCardHistory.put("createTime", new TableInfo.Column("createTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeCardHistory.put("urlState", new TableInfo.Column("urlState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indices are declared, so the table found in the file must have none
        // either for equals to pass.
        final HashSet<TableInfo.ForeignKey> _foreignKeysHomeCardHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHomeCardHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHomeCardHistory = new TableInfo("home_card_history", _columnsHomeCardHistory, _foreignKeysHomeCardHistory, _indicesHomeCardHistory);
        final TableInfo _existingHomeCardHistory = TableInfo.read(_db, "home_card_history");
        // Equality covers table name, columns, foreign keys and indices, so a migrated column with
        // a different type or nullability fails here.
        if (! _infoHomeCardHistory.equals(_existingHomeCardHistory)) {
          // The message names the table and the entity class, then prints the expected and found
          // descriptions for comparison.
          return new RoomOpenHelper.ValidationResult(false, "home_card_history(com.evrilin.chargehomeclient.bean.response.HomeCardListInfoResponse).\n"
                  + " Expected:\n" + _infoHomeCardHistory + "\n"
                  + " Found:\n" + _existingHomeCardHistory);
        }
        // Capacity 46 matches the 46 columns put below and in the CREATE statement; id is the only
        // key column, at position 1.
        final HashMap<String, TableInfo.Column> _columnsHomePileInfo = new HashMap<String, TableInfo.Column>(46);
        _columnsHomePileInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomePileInfo.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomePileInfo.put("holderId", new TableInfo.Column("holderId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomePileInfo.put("holderCode", new TableInfo.Column("holderCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomePileInfo.put("holderCustomName", new TableInfo.Column("holderCustomName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Java primitive fields such as this owner flag map to INTEGER NOT NULL; a migration that
        // adds such a column without NOT NULL fails validation.
        _columnsHomePileInfo.put("owner", new TableInfo.Column("owner", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomePileInfo.put("imgUrl", new TableInfo.Column("imgUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomePileInfo.put("networkStatus", new TableInfo.Column("networkStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomePileInfo.put("dbm", new TableInfo.Column("dbm", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomePileInfo.put("dbmLevel", new TableInfo.Column("dbmLevel", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomePileInfo.put("bindAddress", new TableInfo.Column("bindAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomePileInfo.put("hardwareVersion", new TableInfo.Column("hardwareVersion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomePileInfo.put("softwareVersion", new TableInfo.Column("softwareVersion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomePileInfo.put("activeTime", new TableInfo.Column("activeTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomePileInfo.put("softwareUpdate", new TableInfo.Column("softwareUpdate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomePileInfo.put("displayTop", new TableInfo.Column("displayTop", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomePileInfo.put("buttonOpen", new TableInfo.Column("buttonOpen", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomePileInfo.put("authenticationOpen", new TableInfo.Column("authenticationOpen", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomePileInfo.put("plugChargeOpen", new TableInfo.Column("plugChargeOpen", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomePileInfo.put("simCardId", new TableInfo.Column("simCardId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomePileInfo.put("simCardNumber", new TableInfo.Column("simCardNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomePileInfo.put("userManuelUrl", new TableInfo.Column("userManuelUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomePileInfo.put("mobile", new TableInfo.Column("mobile", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomePileInfo.put("isChoose", new TableInfo.Column("isChoose", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomePileInfo.put("urlState", new TableInfo.Column("urlState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomePileInfo.put("bluetoothAddress", new TableInfo.Column("bluetoothAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomePileInfo.put("vinUpdateTime", new TableInfo.Column("vinUpdateTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomePileInfo.put("cardUpdateTime", new TableInfo.Column("cardUpdateTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomePileInfo.put("settingUpdateTime", new TableInfo.Column("settingUpdateTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomePileInfo.put("bleNameUpdateTime", new TableInfo.Column("bleNameUpdateTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomePileInfo.put("cardNeedSync", new TableInfo.Column("cardNeedSync", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomePileInfo.put("settingNeedSync", new TableInfo.Column("settingNeedSync", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomePileInfo.put("vinNeedSync", new TableInfo.Column("vinNeedSync", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomePileInfo.put("bleNameNeedSync", new TableInfo.Column("bleNameNeedSync", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomePileInfo.put("agreeUserProtocol", new TableInfo.Column("agreeUserProtocol", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomePileInfo.put("hardwareVersionFromBlue", new TableInfo.Column("hardwareVersionFromBlue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomePileInfo.put("devicePowerType", new TableInfo.Column("devicePowerType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomePileInfo.put("protectRemainDays", new TableInfo.Column("protectRemainDays", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomePileInfo.put("flowDataRemainDays", new TableInfo.Column("flowDataRemainDays", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomePileInfo.put("hideButton", new TableInfo.Column("hideButton", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomePileInfo.put("patrolChockAppUrl", new TableInfo.Column("patrolChockAppUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomePileInfo.put("powerLimit", new TableInfo.Column("powerLimit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomePileInfo.put("unit", new TableInfo.Column("unit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomePileInfo.put("powerButtonFlag", new TableInfo.Column("powerButtonFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomePileInfo.put("currentType", new TableInfo.Column("currentType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomePileInfo.put("powerList", new TableInfo.Column("powerList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHomePileInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHomePileInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHomePileInfo = new TableInfo("home_pile_info", _columnsHomePileInfo, _foreignKeysHomePileInfo, _indicesHomePileInfo);
        final TableInfo _existingHomePileInfo = TableInfo.read(_db, "home_pile_info");
        // Reached only after home_card_history matched, so at most one mismatch is ever reported
        // per open.
        if (! _infoHomePileInfo.equals(_existingHomePileInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "home_pile_info(com.evrilin.chargehomeclient.bean.response.HomePileInfoResponse).\n"
                  + " Expected:\n" + _infoHomePileInfo + "\n"
                  + " Found:\n" + _existingHomePileInfo);
        }
        // Five columns with pileId as the sole key column.
        final HashMap<String, TableInfo.Column> _columnsHomePileBle = new HashMap<String, TableInfo.Column>(5);
        _columnsHomePileBle.put("pileId", new TableInfo.Column("pileId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomePileBle.put("pileCode", new TableInfo.Column("pileCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomePileBle.put("mac", new TableInfo.Column("mac", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomePileBle.put("bleName", new TableInfo.Column("bleName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomePileBle.put("pileName", new TableInfo.Column("pileName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHomePileBle = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHomePileBle = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHomePileBle = new TableInfo("home_pile_ble", _columnsHomePileBle, _foreignKeysHomePileBle, _indicesHomePileBle);
        final TableInfo _existingHomePileBle = TableInfo.read(_db, "home_pile_ble");
        if (! _infoHomePileBle.equals(_existingHomePileBle)) {
          return new RoomOpenHelper.ValidationResult(false, "home_pile_ble(com.evrilin.chargehomeclient.bean.response.HomePileBleResponse).\n"
                  + " Expected:\n" + _infoHomePileBle + "\n"
                  + " Found:\n" + _existingHomePileBle);
        }
        // Eleven columns; vinCode at key position 1 is the only key column.
        final HashMap<String, TableInfo.Column> _columnsHomeCarIdentify = new HashMap<String, TableInfo.Column>(11);
        _columnsHomeCarIdentify.put("relationId", new TableInfo.Column("relationId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeCarIdentify.put("holderId", new TableInfo.Column("holderId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeCarIdentify.put("vinCode", new TableInfo.Column("vinCode", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeCarIdentify.put("blueToothMac", new TableInfo.Column("blueToothMac", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeCarIdentify.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeCarIdentify.put("activeStatus", new TableInfo.Column("activeStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeCarIdentify.put("activeStatusName", new TableInfo.Column("activeStatusName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeCarIdentify.put("createTime", new TableInfo.Column("createTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeCarIdentify.put("activeTime", new TableInfo.Column("activeTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeCarIdentify.put("urlState", new TableInfo.Column("urlState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeCarIdentify.put("needSync", new TableInfo.Column("needSync", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHomeCarIdentify = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHomeCarIdentify = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHomeCarIdentify = new TableInfo("home_car_identify", _columnsHomeCarIdentify, _foreignKeysHomeCarIdentify, _indicesHomeCarIdentify);
        final TableInfo _existingHomeCarIdentify = TableInfo.read(_db, "home_car_identify");
        if (! _infoHomeCarIdentify.equals(_existingHomeCarIdentify)) {
          return new RoomOpenHelper.ValidationResult(false, "home_car_identify(com.evrilin.chargehomeclient.bean.response.HomeCarIdentifyVinResponse).\n"
                  + " Expected:\n" + _infoHomeCarIdentify + "\n"
                  + " Found:\n" + _existingHomeCarIdentify);
        }
        // Returned only when all four tables match their expected definitions.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "4475bcad0dbf26beb3d3455b2fe56830", "068d352947706cca9831b8744cf8c8fc");
    // Name and callback come from the Room configuration; the factory from the same configuration
    // decides which SQLite implementation backs the helper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Shadow-table and view maps are empty because the schema has no full-text tables or views; the
  // four names listed are the tables observers can watch, so a new table must also be added here.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "home_card_history","home_pile_info","home_pile_ble","home_car_identify");
  }

  // Empties the four entity tables in one transaction, so on failure none of them are emptied; the
  // tables and room_master_table themselves remain.
  @Override
  public void clearAllTables() {
    // Blocking disk work, so Room's check rejects the call on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Going through the RoomDatabase transaction methods rather than _db keeps Room's
      // transaction bookkeeping and change notification in step.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `home_card_history`");
      _db.execSQL("DELETE FROM `home_pile_info`");
      _db.execSQL("DELETE FROM `home_pile_ble`");
      _db.execSQL("DELETE FROM `home_car_identify`");
      super.setTransactionSuccessful();
    } finally {
      // Runs even when a DELETE throws; without setTransactionSuccessful having been reached, the
      // transaction rolls back.
      super.endTransaction();
      // Checkpoints the write-ahead log into the main file so the deleted pages are there for
      // VACUUM to reclaim; the cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped when an outer transaction
      // opened by a caller is still active.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the converter classes its implementation declares, so Room can
  // check these against the converters supplied when the database was built.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(HomeCardDao.class, HomeCardDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(HomePileInfoDao.class, HomePileInfoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(HomeCarDao.class, HomeCarDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // No auto-migration specs are required, so an empty set is returned.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Returns an empty list whatever map is passed, so no automatic migrations are applied.
  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  // Double-checked locking: the unsynchronized read serves the common case, and the second check
  // inside the lock stops two threads that both saw null from creating two DAOs.
  @Override
  public HomeCardDao getCardDao() {
    if (_homeCardDao != null) {
      return _homeCardDao;
    } else {
      synchronized(this) {
        if(_homeCardDao == null) {
          _homeCardDao = new HomeCardDao_Impl(this);
        }
        return _homeCardDao;
      }
    }
  }

  // Same once-only lazy creation as getCardDao, locked on this database instance.
  @Override
  public HomePileInfoDao getHomePileDao() {
    if (_homePileInfoDao != null) {
      return _homePileInfoDao;
    } else {
      synchronized(this) {
        if(_homePileInfoDao == null) {
          _homePileInfoDao = new HomePileInfoDao_Impl(this);
        }
        return _homePileInfoDao;
      }
    }
  }

  // Same once-only lazy creation as getCardDao, locked on this database instance.
  @Override
  public HomeCarDao getHomeCarDao() {
    if (_homeCarDao != null) {
      return _homeCarDao;
    } else {
      synchronized(this) {
        if(_homeCarDao == null) {
          _homeCarDao = new HomeCarDao_Impl(this);
        }
        return _homeCarDao;
      }
    }
  }
}
