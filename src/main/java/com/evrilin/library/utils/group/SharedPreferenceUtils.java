/*
 * Wraps a single process-wide MMKV instance behind static getters and setters shaped like
 * SharedPreferences. One of the init overloads must run first. It initializes MMKV, opens the
 * default store in multi-process mode with the class's crypt key, and moves any entries from a
 * named legacy SharedPreferences file into that store before clearing the file. Every other method
 * reads or writes the shared static field, and all of them except the two getString overloads
 * throw IllegalArgumentException while it is still null. Typed getters called without a default
 * fall back to -1, -1L, -1f, false or an empty set.
 */
package com.evrilin.library.utils.group;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.mmkv.MMKV;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * SharePreference 库
 * 当前版本使用 mmkv 实现，提供与 {@link SharedPreferences} 相同的方法，不初始化则无法使用，会报错
 * 参数 isCommit 无意义，仅为了对应 {@link SharedPreferences} 的 commit / apply
 */
public final class SharedPreferenceUtils {
    /**
     * Passed as the crypt key to defaultMMKV by both init overloads, so both open the store with
     * the same key.
     */
    private static final String MMKV_CRYPT_KEY = "CRYPT_KEY_PLACEHOLDER";
    /**
     * Set only by init and read by every accessor. It stays null until init runs, which is the
     * condition the accessors' null checks test. Writes happen under the class lock because init
     * is synchronized, but the accessors read the field without locking.
     */
    private static MMKV mmkv;

    /**
     * must be call on Application.onCreate
     *
     * @param app      application
     * @param oldSpFile shardPreference file name you want to migrate（same with old version）
     * @param mode     unused, the old file is always opened in private mode
     */
    public static synchronized void init(final Application app, String oldSpFile, int mode) {
        // MMKV.initialize has to run before defaultMMKV, because the store is located through the
        // library setup made from the application context.
        MMKV.initialize(app);
        // 2: multi-process mode
        mmkv = MMKV.defaultMMKV(2, MMKV_CRYPT_KEY);
        SharedPreferences sp = app.getSharedPreferences(oldSpFile, Context.MODE_PRIVATE);
        // Migration runs only when the legacy file holds entries. An empty or absent file leaves
        // the MMKV store untouched, so calling init again after a migration imports nothing.
        if (!sp.getAll().isEmpty()) {
            mmkv.importFromSharedPreferences(sp);
            // Clearing the legacy file after the import makes the migration one-shot. On later
            // launches getAll is empty and the import is skipped, so values changed since then in
            // MMKV are not overwritten by old ones. Because apply is used, the clear is written to
            // disk asynchronously.
            sp.edit().clear().apply();
        }

    }

    /**
     * Follows the same steps as the three-argument overload: initialize MMKV, open the
     * multi-process store, then import from the legacy file and clear it when it is non-empty.
     */
    public static synchronized void init(final Application app, String oldSpFile) {
        MMKV.initialize(app);
        // 2: multi-process mode
        mmkv = MMKV.defaultMMKV(2, MMKV_CRYPT_KEY);
        SharedPreferences sp = app.getSharedPreferences(oldSpFile, Context.MODE_PRIVATE);
        if (!sp.getAll().isEmpty()) {
            mmkv.importFromSharedPreferences(sp);
            sp.edit().clear().apply();
        }
    }

    /**
     * Hands out MMKV's own editor, so code written against the SharedPreferences.Editor API can
     * keep working on the migrated store.
     */
    public static SharedPreferences.Editor edit() {
        if (mmkv != null) {
            return mmkv.edit();
        }
        throw new IllegalArgumentException("MMKV is null ,please init it");
    }

    /**
     * Each short put overload delegates to its three-argument form with isCommit false, and the
     * write goes straight to encode.
     */
    public static void put(String key, String value) {
        put(key, value, false);
    }

    public static void put(String key, String value, boolean isCommit) {
        if (mmkv != null) {
            mmkv.encode(key, value);
            return;
        }
        throw new IllegalArgumentException("MMKV is null ,please init it");
    }

    public static String getString(String key) {
        return mmkv.decodeString(key);
    }

    public static String getString(String key, String defaultValue) {
        return mmkv.decodeString(key, defaultValue);
    }

    public static void put(String key, int value) {
        put(key, value, false);
    }

    public static void put(String key, int value, boolean isCommit) {
        if (mmkv != null) {
            mmkv.encode(key, value);
            return;
        }
        throw new IllegalArgumentException("MMKV is null ,please init it");
    }

    /**
     * A stored -1 and a missing key both return -1 here, so callers that need to tell them apart
     * should check contains first.
     */
    public static int getInt(String key) {
        return getInt(key, -1);
    }

    public static int getInt(String key, int defaultValue) {
        if (mmkv != null) {
            return mmkv.decodeInt(key, defaultValue);
        }
        throw new IllegalArgumentException("MMKV is null ,please init it");
    }

    public static void put(String key, long value) {
        put(key, value, false);
    }

    public static void put(String key, long value, boolean isCommit) {
        if (mmkv != null) {
            mmkv.encode(key, value);
            return;
        }
        throw new IllegalArgumentException("MMKV is null ,please init it");
    }

    /**
     * As with getInt, a missing key and a stored -1L give the same result.
     */
    public static long getLong(String key) {
        return getLong(key, -1L);
    }

    public static long getLong(String key, long defaultValue) {
        if (mmkv != null) {
            return mmkv.decodeLong(key, defaultValue);
        }
        throw new IllegalArgumentException("MMKV is null ,please init it");
    }

    public static void put(String key, float value) {
        put(key, value, false);
    }

    public static void put(String key, float value, boolean isCommit) {
        if (mmkv != null) {
            mmkv.encode(key, value);
            return;
        }
        throw new IllegalArgumentException("MMKV is null ,please init it");
    }

    /**
     * A missing key and a stored -1f both yield -1f.
     */
    public static float getFloat(String key) {
        return getFloat(key, -1f);
    }

    public static float getFloat(String key, float defaultValue) {
        if (mmkv != null) {
            return mmkv.decodeFloat(key, defaultValue);
        }
        throw new IllegalArgumentException("MMKV is null ,please init it");
    }

    public static void put(String key, boolean value) {
        put(key, value, false);
    }

    public static void put(String key, boolean value, boolean isCommit) {
        if (mmkv != null) {
            mmkv.encode(key, value);
            return;
        }
        throw new IllegalArgumentException("MMKV is null ,please init it");
    }

    /**
     * A missing key reads as false, the same as a stored false.
     */
    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        if (mmkv != null) {
            return mmkv.decodeBool(key, defaultValue);
        }
        throw new IllegalArgumentException("MMKV is null ,please init it");
    }

    public static void put(String key, Set<String> value) {
        put(key, value, false);
    }

    public static void put(String key, Set<String> value, boolean isCommit) {
        if (mmkv != null) {
            mmkv.encode(key, value);
            return;
        }
        throw new IllegalArgumentException("MMKV is null ,please init it");
    }

    /**
     * When the key is missing, the result is Collections.emptySet(), which rejects add and remove,
     * so callers must copy it before modifying it.
     */
    public static Set<String> getStringSet(String key) {
        return getStringSet(key, Collections.<String>emptySet());
    }

    public static Set<String> getStringSet(String key, Set<String> defaultValue) {
        if (mmkv != null) {
            return mmkv.decodeStringSet(key, defaultValue);
        }
        throw new IllegalArgumentException("MMKV is null ,please init it");
    }

    public static Map<String, ?> getAll() {
        if (mmkv != null) {
            return mmkv.getAll();
        }
        throw new IllegalArgumentException("MMKV is null ,please init it");
    }

    /**
     * This is the way to tell a missing key from one stored with the same value as the getters'
     * defaults.
     */
    public static boolean contains(String key) {
        if (mmkv != null) {
            return mmkv.contains(key);
        }
        throw new IllegalArgumentException("MMKV is null ,please init it");
    }

    public static void remove(String key) {
        remove(key, false);
    }

    public static void remove(String key, boolean isCommit) {
        if (mmkv != null) {
            mmkv.remove(key);
            return;
        }
        throw new IllegalArgumentException("MMKV is null ,please init it");
    }

    public static void clear() {
        clear(false);
    }

    /**
     * Wipes every key in the default store, including entries imported from the legacy file during
     * init.
     */
    public static void clear(boolean isCommit) {
        if (mmkv != null) {
            mmkv.clear();
            return;
        }
        throw new IllegalArgumentException("MMKV is null ,please init it");
    }
}
