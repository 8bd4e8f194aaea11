/*
 * An InputFilter that rebuilds the text an edit would produce. It accepts that text only as a
 * whole number within the bounds, or as a prefix that more typed digits could still raise to min.
 * The bounds are given as strings, and an unparsable one leaves that side open.
 */
package com.evrilin.common.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Lets an edit through only when the resulting whole number lies within [min, max],
 * or could still reach that range as more digits are typed.
 */
public class InputFilterMinMax implements InputFilter {
    private final long min;
    private final long max;

    public InputFilterMinMax(String min, String max) {
        // parse falls back to the widest long value, so a null, blank or non-numeric bound means
        // no limit on that side.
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
        // The candidate text is the kept head of dest, then the inserted slice of source, then the
        // kept tail of dest.
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
        if (result.isEmpty()) {
            // Returning null accepts the edit, so the field may be emptied. Returning the empty
            // string below rejects the inserted text.
            return null;
        }
        try {
            long v = Long.parseLong(result);
            // Example with min 10 and max 50: typing 1 is kept, because 10..19 can still be
            // reached. Typing 6 is refused, because 60..69 all exceed max.
            if ((v >= min && v <= max) || (v < min && canGrowIntoRange(v))) {
                return null;
            }
        } catch (NumberFormatException ignored) {
            // not a whole number: refused
        }
        return "";
    }

    private boolean canGrowIntoRange(long v) {
        long lo = v;
        long hi = v;
        // Each pass appends one more digit: lo is the smallest and hi the largest value reachable
        // with that many digits. Growth stops once even lo exceeds max. Zero and negative values
        // never enter the loop and are refused.
        while (lo > 0 && lo <= max) {
            if (hi >= min) {
                return true;
            }
            // This guards the next multiplication against long overflow, while hi saturates at
            // Long.MAX_VALUE.
            if (lo > Long.MAX_VALUE / 10) {
                return false;
            }
            lo = lo * 10;
            hi = hi > (Long.MAX_VALUE - 9) / 10 ? Long.MAX_VALUE : hi * 10 + 9;
        }
        return false;
    }
}
