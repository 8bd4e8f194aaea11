/*
 * Appends one query parameter to a URL. For example, ("h/p?a=1#top", "k", "x y") gives
 * "h/p?a=1&k=x%20y#top"; an empty url or key returns url unchanged.
 */
package com.evrilin.common.web;

import android.net.Uri;
import android.text.TextUtils;

/**
 * 地址参数拼接
 */
public class UrlUtil {

    /**
     * 在地址后追加一个查询参数（值按 URL 编码），保留 # 后的部分
     */
    public static String addParam(String url, String key, String value) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key)) {
            return url;
        }
        String fragment = "";
        int hash = url.indexOf('#');
        String base = url;
        if (hash >= 0) {
            fragment = url.substring(hash);
            base = url.substring(0, hash);
        }
        // With no "?", one is added; a trailing "?" or "&" needs no separator.
        String sep = base.contains("?") ? (base.endsWith("?") || base.endsWith("&") ? "" : "&") : "?";
        return base + sep + Uri.encode(key) + "=" + Uri.encode(value == null ? "" : value) + fragment;
    }
}
