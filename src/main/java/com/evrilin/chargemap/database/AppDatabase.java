/*
 * Holds the app's Room database, with its two search history tables, as a lazily built
 * process-wide singleton. getInstance builds it on first use with the version 1 to 2 migration,
 * and every later call returns the same object. The two abstract accessors give the DAOs for those
 * tables.
 */
package com.evrilin.chargemap.database;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.evrilin.chargemap.database.daos.SearchMapHistoryDao;
import com.evrilin.chargemap.database.daos.SearchRoutePlanHistoryDao;
import com.evrilin.chargemap.database.entities.SearchMapHistory;
import com.evrilin.chargemap.database.entities.SearchRoutePlanHistory;
import com.evrilin.common.manager.EvriLinApi;

/**
 * 公共的database 继承RoomDatabase 注意标签@Database
 * 标签参数entities数组列表，将所有已定义实体指定为参数
 */
@Database(entities = {SearchMapHistory.class, SearchRoutePlanHistory.class}, version = 2,
        exportSchema = false
)
public abstract class AppDatabase extends RoomDatabase {

    // volatile lets another thread's unlocked null check see only a fully built database, and the
    // double-checked locking in getInstance depends on that.
    private static volatile AppDatabase INSTANCE = null;

    /**
     * 单例模式，获取AppDatabase实例
     *
     * @return
     */
    public static AppDatabase getInstance() {
        // 调用两次判断的目的，避免 INSTANCE==null 穿透到synchronized语句,造成资源浪费
        if (null == INSTANCE) {
            //同步锁,首先判断是否已经上锁，否则阻塞，等待；
            synchronized (AppDatabase.class) {
                //第二次判断，如果为空，则new一个
                if (null == INSTANCE) {
                    // The context comes from EvriLinApi.buildSdk(), so that must be usable before
                    // the first call. Main-thread queries are allowed, so the DAO calls may block
                    // the UI thread.
                    INSTANCE = Room.databaseBuilder(EvriLinApi.buildSdk().getContext(),
                            AppDatabase.class, "ly_charge_app.db")
                            .allowMainThreadQueries()//允许在主线程查询
                            .addMigrations(MIGRATION_1_2)//数据库升级
                            .build();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 直接返回对应的dao实例对象
     * 在此添加dao对象
     *
     * @return searchHistoryDao
     */
    public abstract SearchMapHistoryDao searchMapHistoryDao();

    // Returns the DAO for the route plan history table.
    public abstract SearchRoutePlanHistoryDao searchRoutePlanHistoryDao();

    // Brings a version 1 file up to the declared version 2 by creating the route plan history
    // table. Room needs this step to open a version 1 file without failing. IF NOT EXISTS makes
    // the step harmless when the table is already there.
    static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            //创建路线规划历史的表
            database.execSQL(
                    "CREATE TABLE IF NOT EXISTS " + "searchRoutePlanHistory " + "("
                            + "`uid` bigint NOT NULL DEFAULT 0, "
                            + " `chargeStationId` varchar(32) DEFAULT NULL, "
                            + "  `type` tinyint NOT NULL DEFAULT 1, "
                            + " `stationName` varchar(100) DEFAULT NULL, "
                            + " `address` varchar(255) DEFAULT NULL, "
                            + " `lng` double(4,6) NOT NULL DEFAULT 0, "
                            + " `lat` double(4,6) NOT NULL DEFAULT 0, "
                            + " PRIMARY KEY (`uid`)"
                            + ")");

        }
    };

}
