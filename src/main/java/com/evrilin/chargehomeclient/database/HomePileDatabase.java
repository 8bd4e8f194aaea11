/*
 * Keeps a single database, HomePile.db, that exposes three DAOs. getInstance creates it on the
 * first call and returns the same object afterwards. Creation depends on HomePileManager's SDK
 * context and initialises the SDK with the caller's application context if it has none yet.
 */
package com.evrilin.chargehomeclient.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.evrilin.chargehomeclient.manager.HomePileManager;

public abstract class HomePileDatabase extends RoomDatabase {
    private static final String DB_NAME = "HomePile.db";

    /**
     * volatile lets any thread that sees a non-null instance also see it fully built.
     */
    private volatile static HomePileDatabase instance = null;

    public synchronized static HomePileDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (HomePileDatabase.class) {
                // 必须在这里再次检查，否则出现线程A、B都进入了第一个if，
                // A创建了instance后，B仍然会创建instance
                if (instance == null) {
                    instance = create(context);
                }
            }
        }
        return instance;
    }

    private static HomePileDatabase create(final Context context) {

        if (HomePileManager.buildSdk().getContext() == null){ // SDK 未初始化时用传入的 context 初始化
            HomePileManager.buildSdk().init(context.getApplicationContext());
        }

        // The database opens on the SDK's context, which may differ from the passed one.
        // allowMainThreadQueries lets DAO calls run on the main thread.
        // fallbackToDestructiveMigration drops and rebuilds the tables, losing stored data, when
        // the schema version changes without a migration.
        return Room.databaseBuilder(
                HomePileManager.buildSdk().getContext(),
                HomePileDatabase.class,
                DB_NAME)
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .build();
    }

    public abstract HomeCarDao getHomeCarDao();

    public abstract HomePileInfoDao getHomePileDao();

    public abstract HomeCardDao getCardDao();
}
