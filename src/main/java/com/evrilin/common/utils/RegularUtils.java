/*
 * Validates phone numbers and email addresses with precompiled patterns. It formats typed
 * characters into space-separated groups and highlights each case-insensitive occurrence of a
 * search keyword. Both formatters first drop all spaces and cut the text to maxLength, so they can
 * be run again on text they already formatted.
 */
package com.evrilin.common.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 正则校验、输入分隔与搜索高亮。
 */
public class RegularUtils {

    /**
     * Accepts exactly 11 digits: a 1, then 3 to 9, then nine more digits.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * The domain needs at least one dot, so user@localhost fails. \w also admits underscores and
     * digits.
     */
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    public static boolean isMobileNO(String mobile) {
        // Spaces are removed first, so formatted input such as "138 0000 0000" passes.
        return mobile != null && MOBILE.matcher(mobile.replace(" ", "")).matches();
    }

    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }

    /** 手机号按 3-4-4 加空格，最多 maxLength 位数字，如 "138 0000 0000" */
    public static String addSpaceByPhone(String content, int maxLength) {
        String digits = strip(content, maxLength);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            // Spaces go before the 4th and 8th characters: "13800000000" becomes "138 0000 0000".
            // Non-digit characters are kept; only spaces are removed.
            if (i == 3 || i == 7) {
                sb.append(' ');
            }
            sb.append(digits.charAt(i));
        }
        return sb.toString();
    }

    /** 每 4 位加空格，最多 maxLength 个字符，如 "6222 0000 1111" */
    public static String addSpaceByCredit(String content, int maxLength) {
        String chars = strip(content, maxLength);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < chars.length(); i++) {
            // A space goes before every 4th character after the first group, so 12 characters make
            // three groups of four.
            if (i > 0 && i % 4 == 0) {
                sb.append(' ');
            }
            sb.append(chars.charAt(i));
        }
        return sb.toString();
    }

    private static String strip(String content, int maxLength) {
        // Null becomes empty text, and only plain spaces are removed, not other whitespace.
        String s = content == null ? "" : content.replace(" ", "");
        return s.length() > maxLength ? s.substring(0, maxLength) : s;
    }

    /** text 中与 keyword 相同的部分（不分大小写）标为 color */
    public static SpannableString matcherSearchText(int color, String text, String keyword) {
        String source = text == null ? "" : text;
        SpannableString ss = new SpannableString(source);
        if (TextUtils.isEmpty(keyword)) {
            return ss;
        }
        // The search runs on Locale.ROOT lower-cased copies so that case is ignored. The indexes
        // it finds are applied to the original text.
        String lower = source.toLowerCase(Locale.ROOT);
        String key = keyword.toLowerCase(Locale.ROOT);
        int index = lower.indexOf(key);
        while (index >= 0) {
            ss.setSpan(new ForegroundColorSpan(color), index, index + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The next search starts after the current match, so matches never overlap: in "aaa"
            // the keyword "aa" marks only the first two letters.
            index = lower.indexOf(key, index + key.length());
        }
        return ss;
    }
}
