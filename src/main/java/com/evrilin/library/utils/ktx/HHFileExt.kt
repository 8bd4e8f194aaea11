/*
 * Formats a file's length as a two-decimal string in B, KB, MB or GB, using 1024-based thresholds.
 */
package com.evrilin.library.utils.ktx

import java.io.File

/**
 * 获取格式化后的文件大小
 */
fun File.getSizeStr(): String {
    val byteNum: Long = this.length()
    return when {
        byteNum < 0 -> "0B"
        byteNum < 1024 -> {
            val tmpSize: Double = (0.0005 + byteNum.toDouble())
            String.format("%.2fB", tmpSize)
        }
        byteNum < 1048576 -> {
            // The 0.0005 nudge is added before %.2f rounding: 1536 bytes gives 1.5005, printed as
            // 1.50KB with the default locale's decimal separator.
            val tmpSize: Double = (0.0005 + (byteNum.toDouble() / 1024))
            String.format("%.2fKB", tmpSize)
        }
        byteNum < 1073741824 -> {
            val tmpSize: Double = (0.0005 + (byteNum.toDouble() / (1024 * 1024)))
            String.format("%.2fMB", tmpSize)
        }
        else -> {
            val tmpSize: Double = (0.0005 + (byteNum.toDouble() / (1024 * 1024 * 1024)))
            String.format("%.2fGB", tmpSize)
        }
    }
}
