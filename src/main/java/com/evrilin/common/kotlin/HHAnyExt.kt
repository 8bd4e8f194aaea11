/*
 * Lenient conversions from any value to String, Int, Long, Double or Float, plus a readable size
 * label for a file. Each number parser handles String and the four numeric types. A null value,
 * any other type, or a string that fails to parse yields zero, because the exception is swallowed
 * and the default stays.
 */
package com.evrilin.common.kotlin

import java.io.File

/**
 * null becomes an empty string rather than "null".
 */
fun Any?.parseString(): String {
    var str = ""
    if (this != null) {
        str = this.toString()
    }
    return str
}

fun Any?.parseInt(): Int {
    var int = 0
    // Narrowing follows Kotlin rules: the Double 3.9 gives 3, the string "3.9" throws and gives 0,
    // and a Long beyond Int range wraps around.
    try {
        when (this) {
            is String -> {
                int = this.toInt()
            }
            is Int -> {
                int = this
            }
            is Long -> {
                int = this.toInt()
            }
            is Double -> {
                int = this.toInt()
            }
            is Float -> {
                int = this.toInt()
            }
        }
    } catch (e: Exception) {
    }
    return int
}

fun Any?.parseLong(): Long {
    var long = 0L
    // A String must be a whole number: "12.0" throws and yields 0, while the Double 12.0 yields
    // 12.
    try {
        when (this) {
            is String -> {
                long = this.toLong()
            }
            is Int -> {
                long = this.toLong()
            }
            is Long -> {
                long = this
            }
            is Double -> {
                long = this.toLong()
            }
            is Float -> {
                long = this.toLong()
            }
        }
    } catch (e: Exception) {
    }
    return long
}

fun Any?.parseDouble(): Double {
    var double = 0.0
    try {
        when (this) {
            is String -> {
                double = this.toDouble()
            }
            is Int -> {
                double = this.toDouble()
            }
            is Long -> {
                double = this.toDouble()
            }
            is Double -> {
                double = this
            }
            is Float -> {
                double = this.toDouble()
            }
        }
    } catch (e: Exception) {
    }
    return double
}

fun Any?.parseFloat(): Float {
    var float = 0F
    // Converting a Double to Float can lose precision, and a value beyond Float range becomes
    // Infinity instead of throwing.
    try {
        when (this) {
            is String -> {
                float = this.toFloat()
            }
            is Int -> {
                float = this.toFloat()
            }
            is Long -> {
                float = this.toFloat()
            }
            is Double -> {
                float = this.toFloat()
            }
            is Float -> {
                float = this
            }
        }
    } catch (e: Exception) {
    }
    return float
}

fun File.getSizeStr(): String {
    val byteNum = length()
    // The unit is chosen by thresholds of 1024, 1048576 and 1073741824 bytes. 0.0005 is added
    // before formatting to two places, so 1536 bytes gives 1.5005 and then "1.50KB". format uses
    // the default locale, so the decimal separator can be a comma.
    return when {
        byteNum < 0 -> {
            "0B"
        }
        // Bytes also get two decimals, so 500 bytes shows as "500.00B".
        byteNum < 1024 -> { // 小于1KB时...
            "%.2fB".format(byteNum.toDouble() + 0.0005)
        }
        byteNum < 1048576 -> { // 小于1MB时...
            "%.2fKB".format(byteNum.toDouble() / 1024.toDouble() + 0.0005)
        }
        byteNum < 1073741824 -> { // 小于1GB时...
            "%.2fMB".format(byteNum.toDouble() / 1048576.toDouble() + 0.0005)
        }
        else -> "%.2fGB".format(byteNum.toDouble() / 1073741824.toDouble() + 0.0005)
    }
}
