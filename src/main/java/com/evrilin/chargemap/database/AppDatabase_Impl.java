/*
 * Builds the Room database for two search history tables with identical columns and hands out one
 * DAO object per table. createOpenHelper wires a RoomOpenHelper delegate that creates, drops and
 * validates the tables, calling any registered callbacks at each step. The invalidation tracker
 * watches both table names, so observers of either table hear of writes. Each DAO getter creates
 * its DAO lazily, once, under a lock on the database object, and reuses it afterwards.
 */
package com.evrilin.chargemap.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.evrilin.chargemap.database.daos.SearchMapHistoryDao;
import com.evrilin.chargemap.database.daos.SearchMapHistoryDao_Impl;
import com.evrilin.chargemap.database.daos.SearchRoutePlanHistoryDao;
import com.evrilin.chargemap.database.daos.SearchRoutePlanHistoryDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room's implementation of AppDatabase (schema version 2: the two search history tables), written
 * in the form Room's processor gives, as the DAO implementations beside it are.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // volatile so a DAO set inside the synchronized block is seen by threads that read it on the
  // unlocked fast path.
  private volatile SearchMapHistoryDao _searchMapHistoryDao;

  private volatile SearchRoutePlanHistoryDao _searchRoutePlanHistoryDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 2 is the schema version the file must reach. The two hash strings at the end are compared
    // with the one stored in room_master_table, and an existing file matching neither stops the
    // open with an exception.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // NOT NULL on type, lng and lat matches primitive fields in the entities. Any change to an
        // entity's fields must change this SQL, the validation below and the identity hash
        // together.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `searchMapHistory` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `chargeStationId` TEXT, `type` INTEGER NOT NULL, `stationName` TEXT, `address` TEXT, `lng` REAL NOT NULL, `lat` REAL NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `searchRoutePlanHistory` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `chargeStationId` TEXT, `type` INTEGER NOT NULL, `stationName` TEXT, `address` TEXT, `lng` REAL NOT NULL, `lat` REAL NOT NULL)");
        // room_master_table keeps one row holding the identity hash, which RoomOpenHelper reads on
        // later opens to catch a schema changed without a version bump.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps that single row current instead of adding a second one.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2678ea3a1fba7106743616257f89db8c')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used when the file is rebuilt without a migration path; once both tables are dropped,
        // each registered callback is told through onDestructiveMigration.
        _db.execSQL("DROP TABLE IF EXISTS `searchMapHistory`");
        _db.execSQL("DROP TABLE IF EXISTS `searchRoutePlanHistory`");
        // mCallbacks is null when no callbacks were added to the builder, so the loop is guarded.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Runs after createAllTables on a brand new file, so callbacks can seed rows into tables
        // that already exist.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Set first so the database counts as open by the time the tracker and the callbacks run.
        mDatabase = _db;
        // Sets up the tracking that lets observers of either table hear of later writes.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Drops the triggers Room keeps for full-text tables before a migration runs; neither
        // table here is full-text, so this only matters if such an entity is added.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected layout of searchMapHistory. Each Column gives a name, an SQLite type, a NOT
        // NULL flag and a primary key position: 1 for uid and 0 for the rest.
        final HashMap<String, TableInfo.Column> _columnsSearchMapHistory = new HashMap<String, TableInfo.Column>(7);
        _columnsSearchMapHistory.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchMapHistory.put("chargeStationId", new TableInfo.Column("chargeStationId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchMapHistory.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchMapHistory.put("stationName", new TableInfo.Column("stationName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchMapHistory.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchMapHistory.put("lng", new TableInfo.Column("lng", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchMapHistory.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoSearchMapHistory = new TableInfo("searchMapHistory", _columnsSearchMapHistory, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        // Reads the actual layout from the open file. equals compares columns, foreign keys and
        // indices, so an extra or retyped column fails the check.
        final TableInfo _existingSearchMapHistory = TableInfo.read(_db, "searchMapHistory");
        if (! _infoSearchMapHistory.equals(_existingSearchMapHistory)) {
          // Returning false makes RoomOpenHelper stop with an exception carrying this
          // expected-and-found text, instead of reading rows with the wrong layout.
          return new RoomOpenHelper.ValidationResult(false, "searchMapHistory(com.evrilin.chargemap.database.entities.SearchMapHistory).\n"
                  + " Expected:\n" + _infoSearchMapHistory + "\n"
                  + " Found:\n" + _existingSearchMapHistory);
        }
        // Same check for the route plan table. The first mismatch returns at once, so a broken
        // searchMapHistory hides any problem here.
        final HashMap<String, TableInfo.Column> _columnsSearchRoutePlanHistory = new HashMap<String, TableInfo.Column>(7);
        _columnsSearchRoutePlanHistory.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchRoutePlanHistory.put("chargeStationId", new TableInfo.Column("chargeStationId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchRoutePlanHistory.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchRoutePlanHistory.put("stationName", new TableInfo.Column("stationName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchRoutePlanHistory.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchRoutePlanHistory.put("lng", new TableInfo.Column("lng", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchRoutePlanHistory.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoSearchRoutePlanHistory = new TableInfo("searchRoutePlanHistory", _columnsSearchRoutePlanHistory, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingSearchRoutePlanHistory = TableInfo.read(_db, "searchRoutePlanHistory");
        if (! _infoSearchRoutePlanHistory.equals(_existingSearchRoutePlanHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "searchRoutePlanHistory(com.evrilin.chargemap.database.entities.SearchRoutePlanHistory).\n"
                  + " Expected:\n" + _infoSearchRoutePlanHistory + "\n"
                  + " Found:\n" + _existingSearchRoutePlanHistory);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "2678ea3a1fba7106743616257f89db8c", "8be4f5ec8b17dc3683bc720b04beec86");
    // The file name comes from the builder; a null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory chosen in the builder makes the actual helper, and the callback above runs
    // inside it when the file is opened.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Empty maps: there are no full-text shadow tables and no views, so only the two named tables
    // are tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "searchMapHistory","searchRoutePlanHistory");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so either both tables are emptied or, on failure,
      // neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `searchMapHistory`");
      _db.execSQL("DELETE FROM `searchRoutePlanHistory`");
      super.setTransactionSuccessful();
    } finally {
      // Runs whether or not the deletes succeeded; without setTransactionSuccessful the
      // transaction rolls back.
      super.endTransaction();
      // A full WAL checkpoint writes the emptied pages into the main file before VACUUM compacts
      // it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped when an outer transaction is
      // still open, for example when this is called from within one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converters its implementation needs, so Room can check that
    // they were supplied to the builder.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(SearchMapHistoryDao.class, SearchMapHistoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SearchRoutePlanHistoryDao.class, SearchRoutePlanHistoryDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No auto migrations, so a version change needs migrations added to the builder or a
    // destructive fallback.
    return Arrays.asList();
  }

  @Override
  public SearchMapHistoryDao searchMapHistoryDao() {
    // Double-checked locking. Threads A and B both see null; A builds the DAO under the lock, then
    // B enters, finds it set and returns A's object, so only one DAO is ever built.
    if (_searchMapHistoryDao != null) {
      return _searchMapHistoryDao;
    } else {
      synchronized(this) {
        if(_searchMapHistoryDao == null) {
          _searchMapHistoryDao = new SearchMapHistoryDao_Impl(this);
        }
        return _searchMapHistoryDao;
      }
    }
  }

  @Override
  public SearchRoutePlanHistoryDao searchRoutePlanHistoryDao() {
    // Same lazy, once-only creation as searchMapHistoryDao, using its own field.
    if (_searchRoutePlanHistoryDao != null) {
      return _searchRoutePlanHistoryDao;
    } else {
      synchronized(this) {
        if(_searchRoutePlanHistoryDao == null) {
          _searchRoutePlanHistoryDao = new SearchRoutePlanHistoryDao_Impl(this);
        }
        return _searchRoutePlanHistoryDao;
      }
    }
  }

}
