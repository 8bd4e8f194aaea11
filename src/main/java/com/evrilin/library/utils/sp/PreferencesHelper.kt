/*
 * Wraps one named SharedPreferences file, opened in private mode through AppCache's context, with
 * typed getters that read from it and setters that write through one Editor created in init.
 * Setters apply in the background by default, or commit and wait when isCommit is true. Because
 * the editor is shared, edits staged by one call are written by whichever call next applies or
 * commits.
 */
package com.evrilin.library.utils.sp

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils

import com.evrilin.library.utils.AppCache

/**
 * @constructor 文件存储帮助类
 * @param fileName 存储文件名称
 */
class PreferencesHelper constructor(fileName: String?) {
    private var mSharedPreferences: SharedPreferences =
        AppCache.getContext().getSharedPreferences(fileName, Context.MODE_PRIVATE)
    private val mEdit: SharedPreferences.Editor

    fun getString(key: String?, defaultValue: String?): String? {
        return mSharedPreferences.getString(key, defaultValue)
    }

    /**
     * commit() blocks until the write finishes and its boolean result is discarded; apply()
     * returns at once.
     */
    fun putString(key: String?, value: String?, isCommit: Boolean = false) {
        mEdit.putString(key, value)
        if (isCommit) {
            mEdit.commit()
        } else {
            mEdit.apply()
        }
    }

    fun getBoolean(key: String?, defaultValue: Boolean): Boolean {
        return mSharedPreferences.getBoolean(key, defaultValue)
    }

    fun putBoolean(key: String?, value: Boolean, isCommit: Boolean = false) {
        mEdit.putBoolean(key, value)
        if (isCommit) {
            mEdit.commit()
        } else {
            mEdit.apply()
        }
    }

    fun getInt(key: String?, defaultValue: Int): Int {
        return mSharedPreferences.getInt(key, defaultValue)
    }

    fun putInt(key: String?, value: Int, isCommit: Boolean = false) {
        mEdit.putInt(key, value)
        if (isCommit) {
            mEdit.commit()
        } else {
            mEdit.apply()
        }
    }

    fun getFloat(key: String?, defaultValue: Float): Float {
        return mSharedPreferences.getFloat(key, defaultValue)
    }

    fun putFloat(key: String?, value: Float, isCommit: Boolean = false) {
        mEdit.putFloat(key, value)
        if (isCommit) {
            mEdit.commit()
        } else {
            mEdit.apply()
        }
    }

    fun getLong(key: String?, defaultValue: Long): Long {
        return mSharedPreferences.getLong(key, defaultValue)
    }

    fun putLong(key: String?, value: Long, isCommit: Boolean = false) {
        mEdit.putLong(key, value)
        if (isCommit) {
            mEdit.commit()
        } else {
            mEdit.apply()
        }
    }

    fun hasKey(key: String?): Boolean {
        return mSharedPreferences.contains(key)
    }

    /**
     * 移除对应key 多个
     */
    fun removeKeys(vararg keys: String?) {
        // With no keys nothing is staged and apply is not called.
        if (keys.isNotEmpty()) {
            for (key in keys) {
                // Null or empty keys are skipped, so removeKeys("a", "", null) removes only "a".
                if (!TextUtils.isEmpty(key)) {
                    mEdit.remove(key)
                }
            }
            mEdit.apply()
        }
    }

    /**
     * 清空所有数据
     */
    fun clearPreference() {
        // The editor performs clear before other edits in the same batch, so puts already staged
        // on the shared editor are kept.
        mEdit.clear()
        mEdit.apply()
    }

    /**
     * This runs after mSharedPreferences is set, because property initialisers and init blocks
     * execute in declaration order.
     */
    init {
        mEdit = mSharedPreferences.edit()
    }
}
