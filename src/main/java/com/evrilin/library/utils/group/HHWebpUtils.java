/*
 * Builds image URLs by appending processing steps after an x-oss-process=image query marker. Each
 * collage method follows the same path: empty input gives "", and a URL that does not start with
 * http comes back unchanged. So does one that ends in .gif, contains '!', or already holds that
 * step. Otherwise appendPrefix adds the marker once and the step is appended with its value
 * clamped or range-checked. build adds default quality, sharpen and webp format steps, each only
 * when the URL lacks one, so explicit steps applied first are kept.
 */
package com.evrilin.library.utils.group;

import android.text.TextUtils;
import android.util.Log;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * description: webp url 生成工具
 */
public class HHWebpUtils {

    /**
     * appendPrefix strips the leading '?', so only the rest is searched for and inserted.
     */
    private static final String PREFIX = "?x-oss-process=image";
    /**
     * These are detection patterns for contains. Each matches its step with any number, so a step
     * already present with a different value still blocks adding another.
     */
    private static final String REGEX_WIDTH = "/resize,w_\\d+";
    private static final String REGEX_HEIGHT = "/resize,h_\\d+";
    private static final String REGEX_SCALE = "/resize,p_\\d+";
    private static final String REGEX_CIRCLE = "/circle,r_\\d+";
    private static final String REGEX_CORNER = "/rounded-corners,r_\\d+";
    private static final String REGEX_BLUR = "/blur,r_\\d+";
    private static final String REGEX_QUALITY = "/quality,q_\\d+";
    private static final String REGEX_SHARPEN = "/sharpen,\\d+";
    private static final String REGEX_FORMAT = "/format,\\w+";

    /**
     * Both http and https URLs pass; any other non-empty string is returned untouched by every
     * public method.
     */
    private static boolean skipLocalRes(String url) {
        return !url.startsWith("http");
    }

    /**
     * Appends the processing marker once, joining it to an existing query with "&".
     */
    private static String appendPrefix(String url) {
        String marker = PREFIX.substring(1);
        if (url.contains(marker)) {
            return url;
        }
        // "pic.png" becomes "pic.png?x-oss-process=image" and "pic.png?v=2" becomes
        // "pic.png?v=2&x-oss-process=image". A URL already holding the marker is returned as is,
        // so repeated calls add it only once.
        return url + (url.indexOf('?') >= 0 ? "&" : "?") + marker;
    }

    /**
     * description: 指定拼接图片宽度
     */
    public static String collageWidth(String url, int width) {
        String imageUrl = url;
        if (TextUtils.isEmpty(imageUrl)) {
            return "";
        }
        if (skipLocalRes(imageUrl)) {
            return imageUrl;
        }
        // gif、含 ! 或者已经拼接过 就无需再拼接
        if (imageUrl.endsWith(".gif") || imageUrl.contains("!") || contains(imageUrl, REGEX_WIDTH)) {
            return imageUrl;
        }

        imageUrl = appendPrefix(imageUrl);

        // Width is not clamped: 5000 or -1 adds no resize step and leaves the URL ending in the
        // marker, while 0 is accepted.
        if (width >= 0 && width <= 4096) {
            imageUrl += "/resize,w_" + width;
        }
        return imageUrl;
    }

    /**
     * description: 指定拼接图片高度
     */
    public static String collageHeight(String url, int height) {
        String imageUrl = url;
        if (TextUtils.isEmpty(imageUrl)) {
            return "";
        }
        if (skipLocalRes(imageUrl)) {
            return imageUrl;
        }
        // gif、含 ! 或者已经拼接过 就无需再拼接
        if (imageUrl.endsWith(".gif") || imageUrl.contains("!") || contains(imageUrl, REGEX_HEIGHT)) {
            return imageUrl;
        }

        imageUrl = appendPrefix(imageUrl);

        // Same rule as width: values outside 0 to 4096 add only the marker.
        if (height >= 0 && height <= 4096) {
            imageUrl += "/resize,h_" + height;
        }
        return imageUrl;
    }

    /**
     * description: 指定拼接图片缩放比例
     */
    public static String collageScale(String url, int scale) {
        String imageUrl = url;
        if (TextUtils.isEmpty(imageUrl)) {
            return "";
        }
        if (skipLocalRes(imageUrl)) {
            return imageUrl;
        }
        // gif、含 ! 或者已经拼接过 就无需再拼接
        if (imageUrl.endsWith(".gif") || imageUrl.contains("!") || contains(imageUrl, REGEX_SCALE)) {
            return imageUrl;
        }

        imageUrl = appendPrefix(imageUrl);

        // Clamped to 1..1000: 0 becomes p_1 and 1500 becomes p_1000.
        if (scale < 1) {
            scale = 1;
        }

        if (scale > 1000) {
            scale = 1000;
        }

        imageUrl += "/resize,p_" + scale;
        return imageUrl;
    }

    /**
     * description: 拼接一个圆形图片
     * 半径范围： 1-4096
     */
    public static String collageCircle(String url, int radius) {
        String imageUrl = url;
        if (TextUtils.isEmpty(imageUrl)) {
            return "";
        }
        if (skipLocalRes(imageUrl)) {
            return imageUrl;
        }
        // gif、含 ! 或者已经拼接过 就无需再拼接
        if (imageUrl.endsWith(".gif") || imageUrl.contains("!") || contains(imageUrl, REGEX_CIRCLE)) {
            return imageUrl;
        }

        imageUrl = appendPrefix(imageUrl);

        // Clamped to 1..4096: 0 gives r_1 and 5000 gives r_4096.
        if (radius < 1) {
            radius = 1;
        }

        if (radius > 4096) {
            radius = 4096;
        }

        imageUrl += "/circle,r_" + radius;
        return imageUrl;
    }

    /**
     * description: 图片圆角半径
     * 范围： 1-4096
     */
    public static String collageRound(String url, int radius) {
        String imageUrl = url;
        if (TextUtils.isEmpty(imageUrl)) {
            return "";
        }
        if (skipLocalRes(imageUrl)) {
            return imageUrl;
        }
        // gif、含 ! 或者已经拼接过 就无需再拼接
        if (imageUrl.endsWith(".gif") || imageUrl.contains("!") || contains(imageUrl, REGEX_CORNER)) {
            return imageUrl;
        }

        imageUrl = appendPrefix(imageUrl);

        if (radius < 1) {
            radius = 1;
        }

        if (radius > 4096) {
            radius = 4096;
        }

        // REGEX_CORNER matches this step, so a second call returns the URL unchanged.
        imageUrl += "/rounded-corners,r_" + radius;
        return imageUrl;
    }

    /**
     * description: 模糊效果
     * 范围：[1,50]
     */
    public static String collageBlur(String url, int radius, int standard) {
        String imageUrl = url;
        if (TextUtils.isEmpty(imageUrl)) {
            return "";
        }
        if (skipLocalRes(imageUrl)) {
            return imageUrl;
        }
        // gif、含 ! 或者已经拼接过 就无需再拼接
        if (imageUrl.endsWith(".gif") || imageUrl.contains("!") || contains(imageUrl, REGEX_BLUR)) {
            return imageUrl;
        }

        imageUrl = appendPrefix(imageUrl);

        if (radius < 1) {
            radius = 1;
        }
        if (radius > 50) {
            radius = 50;
        }
        if (standard < 1) {
            standard = 1;
        }
        if (standard > 50) {
            standard = 50;
        }

        // Radius and standard are each clamped to 1..50, so (0, 80) appends /blur,r_1,s_50. The
        // guard above matches only r_, so any existing blur blocks a new one whatever its s_
        // value.
        imageUrl += "/blur,r_" + radius + ",s_" + standard;
        return imageUrl;
    }

    /**
     * description: 设置图片质量
     * 范围： 1-100
     */
    public static String collageQuality(String url, int quality) {
        String imageUrl = url;
        if (TextUtils.isEmpty(imageUrl)) {
            return "";
        }
        if (skipLocalRes(imageUrl)) {
            return imageUrl;
        }
        // gif、含 ! 或者已经拼接过 就无需再拼接
        if (imageUrl.endsWith(".gif") || imageUrl.contains("!") || contains(imageUrl, REGEX_QUALITY)) {
            return imageUrl;
        }

        imageUrl = appendPrefix(imageUrl);

        // 0 gives q_1 and 150 gives q_100.
        if (quality < 1) {
            quality = 1;
        }

        if (quality > 100) {
            quality = 100;
        }

        imageUrl += "/quality,q_" + quality;
        return imageUrl;
    }

    /**
     * description: 锐化
     * 范围：50-399
     */
    public static String collageSharpen(String url, int sharpen) {
        String imageUrl = url;
        if (TextUtils.isEmpty(imageUrl)) {
            return "";
        }
        if (skipLocalRes(imageUrl)) {
            return imageUrl;
        }
        // gif、含 ! 或者已经拼接过 就无需再拼接
        if (imageUrl.endsWith(".gif") || imageUrl.contains("!") ||  contains(imageUrl, REGEX_SHARPEN)) {
            return imageUrl;
        }

        imageUrl = appendPrefix(imageUrl);

        // Clamped to 50..399: 10 becomes 50 and 400 becomes 399.
        if (sharpen < 50) {
            sharpen = 50;
        }
        if (sharpen > 399) {
            sharpen = 399;
        }

        imageUrl += "/sharpen," + sharpen;
        return imageUrl;
    }

    /**
     * A URL that already has the marker and /quality,q_80 gains only /sharpen,100/format,webp. A
     * plain http URL gains the marker plus all three defaults, in that order.
     */
    public static String build(String url) {

        String imageUrl = url;
        if (TextUtils.isEmpty(imageUrl)) {
            return "";
        }
        if (skipLocalRes(imageUrl)) {
            return imageUrl;
        }
        // gif 或者含 ! 就无需再拼接
        if (imageUrl.endsWith(".gif") || imageUrl.contains("!")) {
            return imageUrl;
        }

        imageUrl = appendPrefix(imageUrl);

        // 设置压缩质量
        if (!contains(imageUrl, REGEX_QUALITY)) {
            imageUrl += "/quality,q_50";
        }

        // 设置锐化
        if (!contains(imageUrl, REGEX_SHARPEN)) {
            imageUrl += "/sharpen,100";
        }

        // 指定格式
        if (!contains(imageUrl, REGEX_FORMAT)) {
            imageUrl += "/format,webp";
        }

        // Every built URL is logged at warn level under the tag "webp".
        Log.w("webp", "result url: " + imageUrl);
        return imageUrl;
    }

    /**
     * description: 是否包含正则规则
     */
    private static boolean contains(String url, String regex) {
        // find lets the pattern match anywhere in the URL, including the path or other query
        // parameters; the pattern is compiled again on each call.
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(url);
        return m.find();
    }
}
