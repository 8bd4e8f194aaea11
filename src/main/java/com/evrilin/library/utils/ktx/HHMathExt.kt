/*
 * Lenient conversions from Any? to String and numeric types return an empty string or zero instead
 * of throwing, and two formatters print a Float or Double with at most two decimals.
 */
package com.evrilin.library.utils.ktx

import java.text.DecimalFormat

/**
 *
 * 扩展标准类型的转换方法
 */

/**
 * Any转String
 */
fun Any?.parseString(): String {
    // Null maps to an empty string rather than the text "null".
    return if (null != this) {
        this.toString()
    } else {
        ""
    }
}

/**
 * Any转Int
 */
fun Any?.parseInt(): Int {
    return try {
        // Strings must hold whole numbers: "3.5" throws NumberFormatException and yields 0, and
        // types other than the five listed, such as Boolean or Short, also yield 0.
        when (this) {
            is String -> {
                this.toInt()
            }
            is Int -> {
                this
            }
            is Long -> {
                // Long to Int keeps the low 32 bits, so 4294967297L becomes 1; Double and Float
                // truncate toward zero, so 3.9 becomes 3.
                this.toInt()
            }
            is Double -> {
                this.toInt()
            }
            is Float -> {
                this.toInt()
            }
            else -> {
                0
            }
        }
    } catch (e: Exception) {
        0
    }
}

/**
 * Any转Long
 */
fun Any?.parseLong(): Long {
    return try {
        when (this) {
            is String -> {
                // Decimal strings such as "2.0" fail to parse here and return 0L.
                this.toLong()
            }
            is Int -> {
                this.toLong()
            }
            is Long -> {
                this
            }
            is Double -> {
                this.toLong()
            }
            is Float -> {
                this.toLong()
            }
            else -> {
                0L
            }
        }
    } catch (e: Exception) {
        0L
    }
}


/**
 * Any转Double
 */
fun Any?.parseDouble(): Double {
    return try {
        when (this) {
            is String -> {
                this.toDouble()
            }
            is Int -> {
                this.toDouble()
            }
            is Long -> {
                this.toDouble()
            }
            is Double -> {
                this
            }
            is Float -> {
                this.toDouble()
            }
            else -> {
                0.0
            }
        }
    } catch (e: Exception) {
        0.0
    }
}

/**
 * Any转Float
 */
fun Any?.parseFloat(): Float {
    return try {
        when (this) {
            is String -> {
                this.toFloat()
            }
            is Int -> {
                this.toFloat()
            }
            is Long -> {
                this.toFloat()
            }
            is Double -> {
                this.toFloat()
            }
            is Float -> {
                this
            }
            else -> {
                0.0f
            }
        }
    } catch (e: Exception) {
        0.0f
    }
}

/**
 * 最多保留两位小数
 */
fun Float.getFloatStr(): String {
    return try {
        // The pattern "0.##" drops trailing zeros: 3.0f prints "3", 2.5f prints "2.5" and 3.14159f
        // prints "3.14"; the catch fallback "0.00" keeps two zeros, unlike normal output.
        val df = DecimalFormat("0.##")
        df.format(this)
    } catch (e: Exception) {
        "0.00"
    }
}

/**
 * 最多保留两位小数
 */
fun Double.getDoubleStr(): String {
    return try {
        val df = DecimalFormat("0.##")
        df.format(this)
    } catch (e: Exception) {
        "0.00"
    }
}
