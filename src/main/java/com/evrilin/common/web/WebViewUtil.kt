/*
 * Reads the callbackId from a JSON string. It returns an empty string when the input is null,
 * empty, malformed or lacks that key.
 */
package com.evrilin.common.web

import android.text.TextUtils

import org.json.JSONObject

object WebViewUtil {
    fun getCallBackId(jsonStr: String?): String {
        if (TextUtils.isEmpty(jsonStr)) return ""
        try {
            val jsonObject = JSONObject(jsonStr!!)
            val callBackID = jsonObject.getString("callbackId")
            return callBackID
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }
}
