package com.evrilin.chargehomeclient.utils;

import android.text.TextUtils;

import com.evrilin.chargehomeclient.bean.response.HomeCardSwipeHistoryResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public class StringUtils {

    private static final Pattern ILLEGAL = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5]");
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern MAC = Pattern.compile("^([0-9A-F]{2}:){5}[0-9A-F]{2}$");

    /**
     * @return true：含有字母、数字、汉字以外的字符
     */
    public static boolean stringFilter(String str) {
        return str != null && ILLEGAL.matcher(str).find();
    }

    /** 11位手机号 */
    public static boolean isMobileNO(String mobile) {
        return mobile != null && MOBILE.matcher(mobile.trim()).matches();
    }

    /** "AABBCCDDEEFF" 转为 "AA:BB:CC:DD:EE:FF"；已带冒号的原样（大写）返回 */
    public static String string2Mac(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        String s = str.trim().toUpperCase(Locale.ROOT);
        if (s.contains(":") || s.length() != 12) {
            return s;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 12; i += 2) {
            if (i > 0) {
                sb.append(':');
            }
            sb.append(s, i, i + 2);
        }
        return sb.toString();
    }

    public static boolean isBluetoothMac(String mac) {
        return mac != null && MAC.matcher(mac).matches();
    }

    /** 手机号中间四位打码：138****1234 */
    public static String replacePhoneNumber(String mobile) {
        if (mobile == null || mobile.length() < 11) {
            return mobile;
        }
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }

    /**
     * 按刷卡时间（yyyy-MM-dd HH:..）排序
     * @param desc true：时间新的在前
     */
    public static List<HomeCardSwipeHistoryResponse> sortListByTime(List<HomeCardSwipeHistoryResponse> list, boolean desc) {
        List<HomeCardSwipeHistoryResponse> out = new ArrayList<>();
        if (list == null) {
            return out;
        }
        for (HomeCardSwipeHistoryResponse r : list) {
            if (r != null) {
                out.add(r);
            }
        }
        Collections.sort(out, (a, b) -> {
            String ta = a.getTime() == null ? "" : a.getTime();
            String tb = b.getTime() == null ? "" : b.getTime();
            return desc ? tb.compareTo(ta) : ta.compareTo(tb);
        });
        return out;
    }
}
