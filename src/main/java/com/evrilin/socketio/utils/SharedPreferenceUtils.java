/*
 * Wraps one static MMKV store as a key-value settings facade with typed put and get methods. An
 * init overload must run first. It initializes MMKV for the application, opens the default store
 * in multi-process mode with an encryption key, and moves any entries left in the named
 * SharedPreferences file into it. Every accessor except the two getString methods checks that the
 * store exists and throws IllegalArgumentException if init has not run. edit() exposes the store's
 * own SharedPreferences.Editor over the same data.
 */
package com.evrilin.socketio.utils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.mmkv.MMKV;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * @Description: SharedPreference 工具类
 */

public final class SharedPreferenceUtils {
    private static final String MMKV_CRYPT_KEY = "YOUR_MMKV_CRYPT_KEY";

    // 声明一个MMKV 对象
    private static MMKV mmkv;


    /**
     * Synchronized so that concurrent init calls cannot interleave the import with the clearing of
     * the old file.
     */
    public static synchronized void init(Application app, String fileName, int mode) {
        // 在使用 MMKV 前需要调用初始化
        MMKV.initialize(app);
        // 获取单例
        mmkv = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, MMKV_CRYPT_KEY);

        // The old preferences file is read in private mode; an empty map means there is nothing to
        // migrate, so the method returns with the store already set up.
        SharedPreferences existPreference = app.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        if (existPreference.getAll().isEmpty()) {
            return;
        }

        // 老的SP数据迁移到MMKV后清空老的数据
        mmkv.importFromSharedPreferences(existPreference);
        // Because the old file is cleared after the import, a second init with the same file name
        // finds it empty and does not import again; apply writes the cleared file asynchronously.
        existPreference.edit().clear().apply();
    }

    public static synchronized void init(Application app, String fileName) {
        // 在使用 MMKV 前需要调用初始化
        MMKV.initialize(app);
        // 获取单例
        mmkv = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, MMKV_CRYPT_KEY);

        SharedPreferences existPreference = app.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        if (existPreference.getAll().isEmpty()) {
            return;
        }

        // 老的SP数据迁移到MMKV后清空老的数据
        mmkv.importFromSharedPreferences(existPreference);
        existPreference.edit().clear().apply();
    }

    /**
     * Edits made through this editor land in the same store that the put methods write to.
     */
    public static SharedPreferences.Editor edit() {
        if (mmkv == null) {
            throw new IllegalArgumentException("MMKV is null ,please init it");
        }
        // 创建编辑器
        return mmkv.edit();
    }


    public static void put(String key, String value) {
        put(key, value, false);
    }

    public static void put(String key, String value, boolean commit) {
        if (mmkv == null) {
            throw new IllegalArgumentException("MMKV is null ,please init it");
        }

        mmkv.encode(key, value);
    }

    /**
     * init must have run first; this method has no store check of its own, so before init it
     * throws NullPointerException.
     */
    public static String getString(String key) {
        return mmkv.decodeString(key);
    }

    public static String getString(String key, String defValue) {
        return mmkv.decodeString(key, defValue);
    }


    public static void put(String key, int value) {
        put(key, value, false);
    }

    public static void put(String key, int value, boolean commit) {
        if (mmkv == null) {
            throw new IllegalArgumentException("MMKV is null ,please init it");
        }

        mmkv.encode(key, value);
    }

    /**
     * A missing key reads as -1, so a stored -1 cannot be told apart from absence; use contains
     * for that.
     */
    public static int getInt(String key) {
        return getInt(key, -1);
    }

    public static int getInt(String key, int defValue) {
        if (mmkv == null) {
            throw new IllegalArgumentException("MMKV is null ,please init it");
        }
        return mmkv.decodeInt(key, defValue);
    }


    public static void put(String key, long value) {
        put(key, value, false);
    }

    public static void put(String key, long value, boolean commit) {
        if (mmkv == null) {
            throw new IllegalArgumentException("MMKV is null ,please init it");
        }
        mmkv.encode(key, value);
    }

    public static long getLong(String key) {
        // The int -1 widens to -1L and is the default for a missing key.
        return getLong(key, -1);
    }

    public static long getLong(String key, long defValue) {
        if (mmkv == null) {
            throw new IllegalArgumentException("MMKV is null ,please init it");
        }
        return mmkv.decodeLong(key, defValue);
    }


    public static void put(String key, float value) {
        put(key, value, false);
    }

    public static void put(String key, float value, boolean commit) {
        if (mmkv == null) {
            throw new IllegalArgumentException("MMKV is null ,please init it");
        }
        mmkv.encode(key, value);
    }

    public static float getFloat(String key) {
        // The int -1 widens to -1.0f and is the default for a missing key.
        return getFloat(key, -1);
    }

    public static float getFloat(String key, float defValue) {
        if (mmkv == null) {
            throw new IllegalArgumentException("MMKV is null ,please init it");
        }
        return mmkv.decodeFloat(key, defValue);
    }


    public static void put(String key, boolean value) {
        put(key, value, false);
    }

    public static void put(String key, boolean value, boolean commit) {
        if (mmkv == null) {
            throw new IllegalArgumentException("MMKV is null ,please init it");
        }
        mmkv.encode(key, value);
    }

    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        if (mmkv == null) {
            throw new IllegalArgumentException("MMKV is null ,please init it");
        }
        return mmkv.decodeBool(key, defValue);
    }


    public static void put(String key, Set<String> value) {
        put(key, value, false);
    }

    public static void put(String key, Set<String> value, boolean commit) {
        if (mmkv == null) {
            throw new IllegalArgumentException("MMKV is null ,please init it");
        }
        mmkv.encode(key, value);
    }

    public static Set<String> getStringSet(String key) {
        // A missing key yields an immutable empty set, so a caller that adds to the result gets
        // UnsupportedOperationException.
        return getStringSet(key, Collections.<String>emptySet());
    }

    public static Set<String> getStringSet(String key, Set<String> dftValue) {
        if (mmkv == null) {
            throw new IllegalArgumentException("MMKV is null ,please init it");
        }
        return mmkv.decodeStringSet(key, dftValue);
    }


    public static Map<String, ?> getAll() {
        if (mmkv == null) {
            throw new IllegalArgumentException("MMKV is null ,please init it");
        }
        return mmkv.getAll();
    }


    public static boolean contains(String key) {
        if (mmkv == null) {
            throw new IllegalArgumentException("MMKV is null ,please init it");
        }
        return mmkv.contains(key);
    }


    public static void remove(String key) {
        remove(key, false);
    }

    public static void remove(String key, boolean commit) {
        if (mmkv == null) {
            throw new IllegalArgumentException("MMKV is null ,please init it");
        }
        mmkv.remove(key);
    }


    public static void clear() {
        clear(false);
    }

    public static void clear(boolean commit) {
        if (mmkv == null) {
            throw new IllegalArgumentException("MMKV is null ,please init it");
        }
        // Wipes every key in the shared store, including entries imported from the old preferences
        // file.
        mmkv.clear();
    }
}
