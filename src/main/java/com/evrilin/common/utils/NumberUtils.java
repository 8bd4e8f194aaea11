/*
 * Static helpers for percentages, one-decimal score text and decimal arithmetic. The rate methods
 * compute 100 × value / total as a double and give zero for a zero total. The String and
 * BigDecimal forms pass that double through formatScore, which rounds half-up to one decimal and
 * prints it with the pattern "0.#". The string-based arithmetic methods parse decimal text
 * straight into BigDecimal, so their inputs carry no binary rounding error.
 */
package com.evrilin.common.utils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class NumberUtils implements Serializable {

    private static final long serialVersionUID = -5150959497544913041L;

    /**
     * 计算百分比
     *
     * @param value
     * @param total
     * @return
     */
    public static Double toDoubleRate(int value, int total) {
        if (total == 0) {
            return 0D;
        } else {
            // Multiplying by 100.0 first makes the division floating point, so 1 of 3 gives
            // 33.333... rather than integer 0.
            return 100.0 * value / total;
        }
    }

    public static BigDecimal toBigDecimalRate(int value, int total) {
        if (total == 0) {
            return BigDecimal.ZERO;
        } else {
            // Built from the formatted text, so the result has at most one decimal: 1 of 3 gives
            // 33.3 and 2 of 2 gives 100.
            return new BigDecimal(formatScore(100.0 * value / total));
        }
    }


    public static BigDecimal bigDecimalAdd(BigDecimal value1, BigDecimal value2) {
        value1 = value1 == null ? BigDecimal.ZERO : value1;
        value2 = value2 == null ? BigDecimal.ZERO : value2;
        return value1.add(value2);
    }

    /** 默认保留一位小数 */
    public static String toRate(int value, int total) {
        if (total == 0) {
            return "0";
        } else {
            return formatScore(100.0 * value / total);
        }
    }

    /** 分数处理，保留一位小数 */
    public static String formatScore(Double value) {
        return formatScore(new BigDecimal(String.valueOf(value)));
    }

    /** 分数处理，保留一位小数 */
    public static String formatScore(BigDecimal value) {
        // Rounding happens here, so the pattern only trims: 50.0 prints as "50" and 12.35 prints
        // as "12.4".
        return NumberUtils.format(value.setScale(1, BigDecimal.ROUND_HALF_UP), "0.#"); // 从不显示小数点一位后面的0
    }

    public static String format(Number value, String pattern) {
        DecimalFormat formatter = new DecimalFormat(pattern);
        return formatter.format(value);
    }


    public static String getStringRate(Double rateNum) {
        double rate = rateNum != null ? rateNum : 0D;
        double eps = 1.0e-10;

        // Whole values lose the ".0", so 50.0 gives "50" and 33.5 gives "33.5"; a value less than
        // 1e-10 above a whole number also counts as whole, and null reads as 0.
        boolean isInteger = (rate - Math.floor(rate) < eps) ? true : false;
        return isInteger ? String.valueOf((long) rate) : String.valueOf(rate);
    }


    /**
     * 比较两个Double的大小，高精度
     */
    public static int compareDoubleSize(double a, double b){
        // new BigDecimal(double) keeps the exact binary value, and compareTo returns -1, 0 or 1;
        // NaN or infinite input throws NumberFormatException.
        BigDecimal data1 = new BigDecimal(a);
        BigDecimal data2 = new BigDecimal(b);
        return data1.compareTo(data2);
    }


    /**
     * 解决减法float精度丢失
     */
    public static BigDecimal subtract(String a, String b){
        // Twenty significant digits, rounded half-up; "0.3" minus "0.1" gives exactly 0.2.
        MathContext mc = new MathContext(20, RoundingMode.HALF_UP);
        return new BigDecimal(a).subtract(new BigDecimal(b), mc);
    }

    /**
     * 解决乘法float精度丢失
     */
    public static BigDecimal multiply(String a, String b){
        MathContext mc = new MathContext(20, RoundingMode.HALF_UP);
        return new BigDecimal(a).multiply(new BigDecimal(b), mc);
    }

    /**
     * 解决除法float精度丢失
     */
    public static BigDecimal divide(String a, String b){
        // Here 20 is the scale, so it counts digits after the point: "1" / "3" gives
        // 0.33333333333333333333, and a zero divisor throws ArithmeticException.
        return new BigDecimal(a).divide(new BigDecimal(b), 20, BigDecimal.ROUND_HALF_UP);
    }
}
