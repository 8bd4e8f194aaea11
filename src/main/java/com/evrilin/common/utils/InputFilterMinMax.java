package com.evrilin.common.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Lets an edit through only when the resulting whole number lies within [min, max].
 */
public class InputFilterMinMax implements InputFilter {
    private final long min;
    private final long max;

    public InputFilterMinMax(String min, String max) {
        this.min = parse(min, Long.MIN_VALUE);
        this.max = parse(max, Long.MAX_VALUE);
    }

    private static long parse(String s, long def) {
        try {
            return Long.parseLong(s.trim());
        } catch (Exception e) {
            return def;
        }
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
        if (result.isEmpty()) {
            return null;
        }
        try {
            long v = Long.parseLong(result);
            if (v >= min && v <= max) {
                return null;
            }
        } catch (NumberFormatException ignored) {
            // not a whole number: refused
        }
        return "";
    }
}
