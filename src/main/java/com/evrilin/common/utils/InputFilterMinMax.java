package com.evrilin.common.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Lets an edit through only when the resulting text is a whole number from min to max.
 */
public class InputFilterMinMax implements InputFilter {

    private final int min;
    private final int max;

    public InputFilterMinMax(int min, int max) {
        this.min = min;
        this.max = max;
    }

    public InputFilterMinMax(String min, String max) {
        this.min = parse(min, 0);
        this.max = parse(max, Integer.MAX_VALUE);
    }

    private static int parse(String s, int def) {
        try {
            return (int) Math.floor(Double.parseDouble(s));
        } catch (Exception e) {
            return def;
        }
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        if (result.isEmpty()) {
            return null;
        }
        try {
            long value = Long.parseLong(result);
            if (value >= min && value <= max) {
                return null;
            }
        } catch (NumberFormatException ignored) {
        }
        return "";
    }
}
