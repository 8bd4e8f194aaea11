/*
 * Formats a duration in seconds as a zero-padded hours:minutes:seconds string for the charging
 * display.
 */
package com.evrilin.charge.utils;

public class DateUtils {

    public static final int TIME_SECONDS = 1;
    public static final int TIME_MINUTE = 60;
    public static final int TIME_HOUR = 3600;

    /**
     * 将时间-秒数转成时间字符串
     *
     * @param val 时间-秒数
     * @return 格式 时：分：秒
     */
    public static String timeToStringForCharge(long val) {
        if (val == 0) {
            return "00:00:00";
        }
        int tempH, tempM, tempS;
        // Hours, minutes and seconds come from integer division; for 3725 s, hours is 1, minutes
        // is (3725-3600)/60 = 2 and seconds is 5, giving "01:02:05". Hours above 99 print with
        // more than two digits.
        tempH = (int)(val / (TIME_HOUR));
        tempM = (int)((val - tempH * TIME_HOUR) / (TIME_MINUTE));
        tempS = (int)(val - tempH * (TIME_HOUR) - tempM * (TIME_MINUTE));
        if (tempH == 0) {
            if (tempM == 0) {    //时=0,分=0 -> 显示“00:00:xx”形式
                return "00:00:" + getNumStr(tempS);
            }
            //时=0,分！=0 -> 显示“00:xx:xx”形式
            return "00:" + getNumStr(tempM) + ":" + getNumStr(tempS);
        }
        //时！=0
        return getNumStr(tempH) + ":" + getNumStr(tempM) + ":" + getNumStr(tempS);
    }

    public static String getNumStr(int num) {
        if (num < 10) {
            return "0" + num;
        }
        return String.valueOf(num);
    }
}
