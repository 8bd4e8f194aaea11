/*
 * Parses and formats dates with Locale.CHINA patterns. It classifies "yyyy-MM-dd HH:mm:ss" strings
 * as today, yesterday or this year by comparing calendar days in the default time zone. Every
 * check parses through ConvertToDate, so unparsable text just yields false. Durations in seconds
 * become either Chinese hour and minute text or a zero-padded clock string.
 */
package com.evrilin.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期与时长的格式化。
 */
public class DateUtils {

    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /** 解析失败返回 null */
    public static Date ConvertToDate(String time, String pattern) {
        try {
            // A new SimpleDateFormat is built on each call, so no formatter instance is shared
            // between threads. A malformed pattern throws IllegalArgumentException, which is also
            // caught below and turned into null.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(time);
        } catch (ParseException | RuntimeException e) {
            return null;
        }
    }

    public static String ConvertToString(Date date, String pattern) {
        return date == null ? "" : new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /** 当前时间 yyyy-MM-dd HH:mm:ss.SSS */
    public static String getCurrentTimeString() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA).format(new Date());
    }

    /** time 为 yyyy-MM-dd HH:mm:ss */
    public static boolean isToday(String time) {
        return dayOffset(time) == 0;
    }

    public static boolean isYesterday(String time) {
        return dayOffset(time) == -1;
    }

    public static boolean isCurrentYear(String time) {
        Date date = ConvertToDate(time, DEFAULT_PATTERN);
        if (date == null) {
            return false;
        }
        // The current year is read before setTime overwrites this same Calendar with the parsed
        // date.
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        c.setTime(date);
        return c.get(Calendar.YEAR) == year;
    }

    /** 与今天相差的天数（今天 0，昨天 -1）；无法解析时返回 Integer.MIN_VALUE */
    private static int dayOffset(String time) {
        Date date = ConvertToDate(time, DEFAULT_PATTERN);
        if (date == null) {
            return Integer.MIN_VALUE;
        }
        Calendar today = Calendar.getInstance();
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        // Both calendars are cut to midnight so the difference counts calendar days, not 24-hour
        // spans: 23:59 yesterday against 00:01 today still gives -1.
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        // Rounding instead of truncating absorbs a 23- or 25-hour daylight-saving day, e.g. -23/24
        // rounds to -1. The MIN_VALUE sentinel never equals 0 or -1, so unparsable text is neither
        // today nor yesterday.
        return (int) Math.round((day.getTimeInMillis() - today.getTimeInMillis()) / 86400000d);
    }

    /** 秒数 -> "X小时Y分钟" 或 "Y分钟" */
    public static String timeToString(long seconds) {
        // Seconds are floored to whole minutes: 3659 s gives 1 hour 0 minutes and prints only the
        // hours. Anything under 60 s prints as 0 minutes.
        long minutes = seconds / 60;
        long hours = minutes / 60;
        minutes = minutes % 60;
        if (hours > 0) {
            return minutes > 0 ? hours + "小时" + minutes + "分钟" : hours + "小时";
        }
        return minutes + "分钟";
    }

    /** 秒数 -> "HH:mm:ss" */
    public static String timeToStringForCharge(long seconds) {
        // Hours do not wrap at 24, so 90061 s prints as 25:01:01.
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        return String.format(Locale.CHINA, "%02d:%02d:%02d", h, m, s);
    }
}
