package com.evrilin.common.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Text checks and formatting: mobile numbers, e-mail addresses, digits grouped with spaces, and a
 * search keyword coloured where it occurs.
 */
public class RegularUtils {

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean isMobileNO(String mobile) {
        return mobile != null && mobile.matches("^1\\d{10}$");
    }

    public static boolean isEmail(String email) {
        return email != null && email.matches("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    }

    /** Every occurrence of the keyword (taken literally) in the text, coloured. */
    public static SpannableString matcherSearchText(int color, String text, String keyword) {
        SpannableString s = new SpannableString(text == null ? "" : text);
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(keyword)) {
            return s;
        }
        Matcher m = Pattern.compile(Pattern.quote(keyword)).matcher(s);
        while (m.find()) {
            s.setSpan(new ForegroundColorSpan(color), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return s;
    }

    /** A phone number as "138 0013 8000": spaces after the 3rd and 7th digits, at most maxDigits digits. */
    public static String addSpaceByPhone(String content, int maxDigits) {
        String digits = digits(content, maxDigits);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i == 3 || i == 7) {
                sb.append(' ');
            }
            sb.append(digits.charAt(i));
        }
        return sb.toString();
    }

    /** A card number in groups of four digits, at most maxDigits digits. */
    public static String addSpaceByCredit(String content, int maxDigits) {
        String digits = digits(content, maxDigits);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i > 0 && i % 4 == 0) {
                sb.append(' ');
            }
            sb.append(digits.charAt(i));
        }
        return sb.toString();
    }

    private static String digits(String content, int max) {
        if (content == null) {
            return "";
        }
        String d = content.replaceAll("\\D", "");
        return d.length() > max ? d.substring(0, max) : d;
    }
}
