package com.normelio.basework.utils;

import android.text.Html;
import android.text.TextUtils;

/**
 * Object format
 */
public class ParseUtil {

    private final static int DEFAULT_COLOR = 0xFF000000;

    /**
     * Convert to Integer, the default is '0'.
     *
     * @param string String
     * @return int
     */
    public static int parseInt(String string) {
        return parseInt(string, 0);
    }

    /**
     * Convert to Integer, default to def.
     *
     * @param string String
     * @param def def
     * @return int
     */
    public static int parseInt(String string, int def) {

        // Null or empty input returns def without trying to parse.
        if (TextUtils.isEmpty(string)) {
            return def;
        }

        int num = def;

        // Any parse failure returns def, so "12 ", "1.5" and "3000000000" all give def here.
        try {
            num = Integer.parseInt(string);
        } catch (Exception e) {
            // Ignore
        }

        return num;
    }

    /**
     * Convert to Long, the default is 0L.
     *
     * @param string String
     * @return long
     */
    public static long parseLong(String string) {
        return parseLong(string, 0L);
    }

    /**
     * Convert to Long, default to def.
     *
     * @param string String
     * @param def def
     * @return long
     */
    public static long parseLong(String string, long def) {

        if (TextUtils.isEmpty(string)) {
            return def;
        }

        long num = def;

        try {
            // Accepts values up to 9223372036854775807; anything larger, or text with spaces,
            // gives def.
            num = Long.parseLong(string);
        } catch (Exception e) {
            // Ignore
        }

        return num;
    }

    /**
     * Convert to Float, default to def.
     *
     * @param string String
     * @param def def
     * @return float
     */
    public static float parseFloat(String string, float def) {

        if (TextUtils.isEmpty(string)) {
            return def;
        }

        float num = def;

        try {
            // Unlike the integer parsers, this accepts surrounding spaces, so " 1.5 " gives 1.5
            // and "NaN" gives NaN.
            num = Float.parseFloat(string);
        } catch (Exception e) {
            // Ignore
        }

        return num;
    }

    /**
     * Convert to Float, default is 0F.
     *
     * @param string String
     * @return float
     */
    public static float parseFloat(String string) {
        return parseFloat(string, 0F);
    }

    /**
     * Convert to Double, default to def.
     *
     * @param string String
     * @param def def
     * @return double
     */
    public static double parseDouble(String string, double def) {

        if (TextUtils.isEmpty(string)) {
            return def;
        }

        double num = def;

        try {
            // Same rules as parseFloat, and exponent forms like "1e3" give 1000.0.
            num = Double.parseDouble(string);
        } catch (Exception e) {
            // Ignore
        }

        return num;
    }

    /**
     * Convert to Double, default 0D.
     *
     * @param string String
     * @return double
     */
    public static double parseDouble(String string) {
        return parseDouble(string, 0D);
    }

    public static String parseHtml(String str) {
        // Null becomes an empty string instead of failing.
        if (str == null) {
            return "";
        }
        // Tags are stripped and entities decoded, so "<b>a&amp;b</b>" gives "a&b".
        return Html.fromHtml(str).toString();
    }

    /**
     * String to Hexadecimal: concatenates the hex code of each character.
     */
    public static String strTo16(String valueString) {
        // A null input throws, since it is not checked.
        StringBuffer sb = new StringBuffer();
        char[] values = valueString.toCharArray();
        for (int i = 0; i < values.length; i++) {

            // Each UTF-16 char becomes its hex code with no padding: "A1" gives "4131", but a
            // newline gives only "a".
            int codePoint = values[i];
            String str = Integer.toHexString(codePoint);
            sb.append(str);
        }
        return sb.toString();
    }

}
