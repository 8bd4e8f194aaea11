/*
 * Treats null, empty text, and any text that trims to "null" in any letter case as absent.
 */
package com.evrilin.common.utils;

import android.text.TextUtils;

public class StringUtils {

    /**
     * 判断字符串是否为空或者内容为"null"
     *
     * @param content 待判断的字符串
     * @return true：字符串为null、空串或者去掉首尾空格后为"null"（不区分大小写）
     * false：其他情况
     */
    public static boolean isNull(String content) {
        if (TextUtils.isEmpty(content)) {
            return true;
        }
        if ("null".equals(content.trim().toLowerCase())) {
            return true;
        }
        return false;
    }

    /**
     * Returns "" for such input, for example " NULL ", and otherwise returns the original text
     * untrimmed.
     */
    public static String nullOrString(String content) {
        if (isNull(content)) {
            return "";
        }
        return content;
    }
}
