/*
 * Static helpers for number and time formatting: two-place decimal arithmetic through BigDecimal,
 * rounding, a fixed zoom-to-distance table, and second counts rendered as clock strings or
 * hour/minute text. No state is shared between calls; getStrTime relies on getNumStr for its zero
 * padding.
 */
package com.evrilin.common.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class DataUtils {

    //默认除法保留小数点位数
    private static final Integer def_div_scale = 2;
    /**
     * Seconds per hour and per minute; getStrTime treats its input as a count of seconds.
     */
    private static final long TIME_HOUR = 60 * 60;
    private static final long TIME_MINUTE = 60;

    /**
     * DecimalFormat rounds half-even and uses the default locale's separator, so 3.1 gives "3.10"
     * and the exact binary value 0.125 gives "0.12".
     */
    public static String doubleToString(double value) {
        DecimalFormat format = new DecimalFormat("0.00");
        return format.format(value);
    }

    /**
     * 根据转化关系表计算地图缩放等级所对应当前最接近的距离
     */
    public static long zoomToDistance(int zoom) {
        // Zoom levels outside 4 to 20 fall through to this default of 5; for example zoom 12 maps
        // to 2000, and zoom 3 or 21 maps to 5.
        long distance = 5;
        if (zoom == 4) {
            distance = 500000;
        } else if (zoom == 5) {
            distance = 200000;
        } else if (zoom == 6) {
            distance = 100000;
        } else if (zoom == 7) {
            distance = 50000;
        } else if (zoom == 8) {
            distance = 30000;
        } else if (zoom == 9) {
            distance = 20000;
        } else if (zoom == 10) {
            distance = 10000;
        } else if (zoom == 11) {
            distance = 5000;
        } else if (zoom == 12) {
            distance = 2000;
        } else if (zoom == 13) {
            distance = 1000;
        } else if (zoom == 14) {
            distance = 500;
        } else if (zoom == 15) {
            distance = 200;
        } else if (zoom == 16) {
            distance = 100;
        } else if (zoom == 17) {
            distance = 50;
        } else if (zoom == 18) {
            distance = 20;
        } else if (zoom == 19) {
            distance = 15;
        } else if (zoom == 20) {
            distance = 10;
        }
        return distance;
    }

    /**
     * 加法
     * 提供精确的加法运算。
     *
     * @param v1 被加数
     * @param v2 加数
     * @return 两个参数的和
     */
    public static Double add(Double v1, Double v2) {
        // Going through Double.toString builds the decimal the double prints as, so 0.1 + 0.2
        // yields 0.3 rather than the binary sum. The sum is then rounded half-up to two places,
        // and a null argument fails on unboxing.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.add(b2).setScale(def_div_scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 减法
     * 提供精确的减法运算。
     *
     * @param v1 被减数
     * @param v2 减数
     * @return 两个参数的差
     */
    public static double sub(Double v1, Double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.subtract(b2).setScale(def_div_scale, BigDecimal.ROUND_HALF_UP)
                .doubleValue();
    }

    /**
     * 乘法
     * 提供精确的乘法运算。
     *
     * @param v1 被乘数
     * @param v2 乘数
     * @return 两个参数的积
     */
    public static Double mul(Double v1, Double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        // The product keeps every digit before rounding, so 1.25 * 1.1 = 1.375 becomes 1.38.
        return b1.multiply(b2).setScale(def_div_scale, BigDecimal.ROUND_HALF_UP)
                .doubleValue();
    }

    /**
     * 除法
     * 提供（相对）精确的除法运算，当发生除不尽的情况时，按默认精度
     * 保留小数位，以后的数字四舍五入。
     *
     * @param v1 被除数
     * @param v2 除数
     * @return 两个参数的值
     */
    public static Double divide(Double v1, Double v2) {
        // A zero divisor makes BigDecimal.divide throw ArithmeticException; otherwise the quotient
        // is cut to two places half-up, so 1 / 3 gives 0.33.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        //默认四舍五入的方式
        return b1.divide(b2, def_div_scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 提供精确的小数位四舍五入处理。
     *
     * @param v     需要四舍五入的数字
     * @param scale 小数点后保留几位
     * @return 四舍五入后的结果
     */
    public static double round(double v, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "精度必须是正的Integer类型或者为0");
        }
        // Dividing by one at the requested scale is what does the rounding. For example,
        // round(2.345, 2) gives 2.35, because the string form keeps the decimal digits 2.345.
        BigDecimal b = new BigDecimal(Double.toString(v));
        BigDecimal one = new BigDecimal("1");
        return b.divide(one, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static String getStrTime(Long timer) {

        // The Long is unboxed for this test, so null fails here; zero short-circuits to all zeros.
        if (timer == 0) {
            return "00:00:00";
        }

        // Worked example: 3725 seconds gives hour 1, minute 2 and second 5, formatted as
        // "01:02:05". Hours above 99 print with three digits.
        int hour = (int) (timer / TIME_HOUR);
        int minute = (int) ((timer - hour * TIME_HOUR) / TIME_MINUTE);
        int second = (int) (timer - hour * TIME_HOUR - minute * TIME_MINUTE);

        if (hour == 0) {
            if (minute == 0) {
                return "00:00:" + getNumStr(second);
            } else {
                return "00:" + getNumStr(minute) + ":" + getNumStr(second);
            }
        } else {
            return getNumStr(hour) + ":" + getNumStr(minute) + ":" + getNumStr(second);
        }

    }

    public static String timeToString(long currentSeconds, boolean showZeroHour) {
        // Leftover seconds are dropped. With showZeroHour false, 3725 gives "1小时2分" and 125 gives
        // "2分"; with showZeroHour true, 125 gives "0小时2分".
        long hours = currentSeconds / 3600;
        long minutes = (currentSeconds % 3600) / 60;
        StringBuilder stringBuilder = new StringBuilder();
        if (showZeroHour || hours > 0) {
            stringBuilder.append(hours);
            stringBuilder.append("小时");
        }
        stringBuilder.append(minutes);
        stringBuilder.append("分");
        return stringBuilder.toString();

    }

    public static String getNumStr(int num) {
        // Single digits get a leading zero, so 7 becomes "07" and 12 stays "12".
        if (num < 10) {
            return "0" + num;
        } else {
            return String.valueOf(num);
        }
    }

}
