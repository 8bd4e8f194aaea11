/*
 * Static key-value store backed by one MMKV instance held in a static field. init must run before
 * any other call. It initialises MMKV, opens the default instance in multi-process mode with an
 * encryption key, and moves the entries of the named SharedPreferences file into it. Each put
 * overload writes straight to MMKV through encode, and each getter returns the stored value or a
 * default. Most methods throw IllegalArgumentException while the instance is still null.
 */
package com.evrilin.common.utils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.mmkv.MMKV;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * 使用MMKV存取数据，初始化时迁移原有SharedPreferences中的数据，
 * 在Application的onCreate()方法中初始化。
 */


public final class SharedPreferenceUtils {
    /**
     * Shared by every method; it is null until init runs and is replaced by each later init call.
     */
    private static MMKV mmkv;

    /**
     * Encryption key for the default instance; the same key must be used on every launch for data
     * already written to stay readable.
     */
    private static final String MMKV_CRYPT_KEY = "CRYPT_KEY_HERE";

    /**
     * 初始化MMKV，在Application的onCreate()方法中初始化
     *
     * @param context  this
     * @param fileName file name
     */
    public static synchronized void init(Application context, String fileName, int mode) {
        // The method is synchronized on the class, so concurrent init calls cannot interleave
        // setup and migration; MMKV.initialize has to come before defaultMMKV.
        MMKV.initialize(context);

        mmkv = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, MMKV_CRYPT_KEY);

        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        // Import only when the old file has entries, then clear it so later launches find it empty
        // and do not write its stale values over newer MMKV data.
        if (!sp.getAll().isEmpty()) {
            mmkv.importFromSharedPreferences(sp);
            sp.edit().clear().apply();
        }
    }

    /**
     * Same setup and one-time migration as the overload above.
     */
    public static synchronized void init(Application context, String fileName) {
        MMKV.initialize(context);

        mmkv = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, MMKV_CRYPT_KEY);

        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        if (!sp.getAll().isEmpty()) {
            mmkv.importFromSharedPreferences(sp);
            sp.edit().clear().apply();
        }
    }


    /**
     * 获得编辑类
     * Retrieve an editor to modify the values
     */
    public static SharedPreferences.Editor edit() {
        // MMKV implements SharedPreferences.Editor itself, so edits made through this editor land
        // in the same store that put writes to.
        if (mmkv == null) {
            throw new IllegalArgumentException("MMKV is null ,please init it");
        }
        return mmkv.edit();
    }


    /**
     * 存入String
     */
    public static void put(String key, String value) {
        put(key, value, false);
    }

    /**
     * 存入String
     */
    public static void put(String key, String value, boolean isCommit) {
        if (mmkv == null) {
            throw new IllegalArgumentException("MMKV is null ,please init it");
        }
        // encode stores the value at once; no apply or commit step follows.
        mmkv.encode(key, value);
    }

    /**
     * @Description: 获取String
     */
    public static String getString(String key) {
        // decodeString gives null when the key is absent.
        return mmkv.decodeString(key);
    }

    public static String getString(String key, String defValue) {
        return mmkv.decodeString(key, defValue);
    }

    /**
     * 存入int型数据
     */
    public static void put(String key, int value) {
        put(key, value, false);
    }

    /**
     * 存入int型数据
     */
    public static void put(String key, int value, boolean isCommit) {
        if (mmkv == null) {
            throw new IllegalArgumentException("MMKV is null ,please init it");
        }
        mmkv.encode(key, value);
    }


    /**
     * @return The value if it exists, or -1.
     * @Description: 获取int
     */
    public static int getInt(String key) {
        // A missing key reads as -1, which cannot be told apart from a stored -1 without contains.
        return getInt(key, -1);
    }

    public static int getInt(String key, int defValue) {
        if (mmkv == null) {
            throw new IllegalArgumentException("MMKV is null ,please init it");
        }
        return mmkv.decodeInt(key, defValue);
    }


    /**
     * 存入long型数据
     */
    public static void put(String key, long value) {
        put(key, value, false);
    }

    /**
     * 存入long型数据
     */
    public static void put(String key, long value, boolean isCommit) {
        if (mmkv == null) {
            throw new IllegalArgumentException("MMKV is null ,please init it");
        }
        mmkv.encode(key, value);
    }

    public static long getLong(String key) {
        // A missing key reads as -1, as with getInt.
        return getLong(key, -1);
    }

    /**
     * @return The value if it exists, or defValue.
     * @Description: 获取Long
     */

    public static long getLong(String key, long defValue) {
        if (mmkv == null) {
            throw new IllegalArgumentException("MMKV is null ,please init it");
        }
        return mmkv.decodeLong(key, defValue);
    }

    /**
     * 存入float型数据
     */
    public static void put(String key, float value) {
        put(key, value, false);
    }

    /**
     * 存入float型数据
     */
    public static void put(String key, float value, boolean isCommit) {
        if (mmkv == null) {
            throw new IllegalArgumentException("MMKV is null ,please init it");
        }
        mmkv.encode(key, value);
    }

    public static float getFloat(String key) {
        // A missing key reads as -1F.
        return getFloat(key, -1F);
    }

    /**
     * @return The value if it exists, or defValue.
     * @Description: 获取Float
     */

    public static float getFloat(String key, float defValue) {
        if (mmkv == null) {
            throw new IllegalArgumentException("MMKV is null ,please init it");
        }
        return mmkv.decodeFloat(key, defValue);
    }

    /**
     * 存入boolean类型数据
     */
    public static void put(String key, boolean value) {
        put(key, value, false);
    }

    /**
     * 存入boolean型数据
     */
    public static void put(String key, boolean value, boolean isCommit) {
        if (mmkv == null) {
            throw new IllegalArgumentException("MMKV is null ,please init it");
        }
        mmkv.encode(key, value);
    }

    public static boolean getBoolean(String key) {
        // A missing key reads as false.
        return getBoolean(key, false);
    }

    /**
     * @return The value if it exists, or defValue.
     * @Description: 获取Boolean
     */

    public static boolean getBoolean(String key, boolean defValue) {
        if (mmkv == null) {
            throw new IllegalArgumentException("MMKV is null ,please init it");
        }
        return mmkv.decodeBool(key, defValue);
    }

    /**
     * 存入StringSet型数据
     */
    public static void put(String key, Set<String> value) {
        put(key, value, false);
    }

    /**
     * 存入StringSet型数据
     */
    public static void put(String key, Set<String> value, boolean isCommit) {
        if (mmkv == null) {
            throw new IllegalArgumentException("MMKV is null ,please init it");
        }
        mmkv.encode(key, value);
    }


    /**
     * @return The value if it exists, or an empty set.
     * @Description: 获取StringSet
     */
    public static Set<String> getStringSet(String key) {
        // Collections.emptySet() is immutable, so callers must not add to the set returned for a
        // missing key.
        return getStringSet(key, Collections.<String>emptySet());
    }

    public static Set<String> getStringSet(String key, Set<String> defValue) {
        if (mmkv == null) {
            throw new IllegalArgumentException("MMKV is null ,please init it");
        }
        return mmkv.decodeStringSet(key, defValue);
    }

    /**
     * 返回所有数据
     *
     * @return a Map containing a list of pairs key/value.
     * @Description: Get all data
     */
    public static Map<String, ?> getAll() {
        if (mmkv == null) {
            throw new IllegalArgumentException("MMKV is null ,please init it");
        }
        return mmkv.getAll();
    }


    /**
     * 是否包含
     */
    public static boolean contains(String key) {
        if (mmkv == null) {
            throw new IllegalArgumentException("MMKV is null ,please init it");
        }
        // Use this to tell a stored default value, such as -1 from getInt, apart from a key that
        // was never written.
        return mmkv.contains(key);
    }

    /**
     * remove掉K-V
     *
     * @param key The name of the value to remove.
     */
    public static void remove(String key) {
        remove(key, false);
    }


    /**
     * remove掉K-V
     */
    public static void remove(String key, boolean isCommit) {
        if (mmkv == null) {
            throw new IllegalArgumentException("MMKV is null ,please init it");
        }
        // Removes the key from the shared multi-process instance, so other processes using the
        // store no longer see it.
        mmkv.remove(key);
    }

    /**
     * 清除所有内容
     */
    public static void clear() {
        clear(false);
    }


    /**
     * 清除所有内容
     */
    public static void clear(boolean isCommit) {
        if (mmkv == null) {
            throw new IllegalArgumentException("MMKV is null ,please init it");
        }
        // Wipes every key in the default instance, including the entries migrated from
        // SharedPreferences during init.
        mmkv.clear();
    }


}
