package com.evrilin.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date text helpers: parse and format by pattern, today/yesterday/this-year checks on
 * "yyyy-MM-dd HH:mm:ss" strings, and the current time for logs.
 */
public class DateUtils {
    private static final String FULL = "yyyy-MM-dd HH:mm:ss";

    public static String getCurrentTimeString() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA).format(new Date());
    }

    /** Null when the text does not parse. */
    public static Date ConvertToDate(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    public static String ConvertToString(Date date, String pattern) {
        return date == null ? "" : new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    private static Calendar calendar(String text) {
        Date d = ConvertToDate(text, FULL);
        if (d == null) {
            return null;
        }
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        return c;
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    public static boolean isToday(String text) {
        Calendar c = calendar(text);
        return c != null && sameDay(c, Calendar.getInstance());
    }

    public static boolean isYesterday(String text) {
        Calendar c = calendar(text);
        if (c == null) {
            return false;
        }
        Calendar y = Calendar.getInstance();
        y.add(Calendar.DAY_OF_YEAR, -1);
        return sameDay(c, y);
    }

    public static boolean isCurrentYear(String text) {
        Calendar c = calendar(text);
        return c != null && c.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR);
    }
}
