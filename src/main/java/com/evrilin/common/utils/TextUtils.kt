/*
 * Puts plain text on the clipboard under the label "text". Null is copied as empty text, and a
 * missing clipboard service does nothing.
 */
package com.evrilin.common.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

/**
 * Copies text to the clipboard.
 */
object TextUtils {
    fun copy(context: Context, text: String?) {
        val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
        cm.setPrimaryClip(ClipData.newPlainText("text", text ?: ""))
    }
}
