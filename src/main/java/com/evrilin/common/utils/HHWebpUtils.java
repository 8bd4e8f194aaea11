/*
 * Rewrites remote image URLs by appending image-processing steps to a single x-oss-process=image
 * query parameter. The public methods share the same guards: empty input returns "", and URLs that
 * do not start with http, end in .gif or contain "!" come back unchanged. Each collage method also
 * returns a URL unchanged if it already carries that method's step. Otherwise the parameter is
 * added once, after & or ? depending on whether a query exists, and the step is appended, so
 * chained calls stack steps after one parameter.
 */
package com.evrilin.common.utils;

import android.text.TextUtils;
import android.util.Log;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HHWebpUtils {

    /**
     * Always used as substring(1), which drops the leading ? so the separator can be chosen per
     * URL.
     */
    private static final String PREFIX = "?x-oss-process=image";

    /**
     * Each pattern matches one processing step with its numeric or word argument; contains looks
     * for it anywhere in the URL.
     */
    private static final String REGEX_WIDTH = "/resize,w_\\d+";
    private static final String REGEX_SCALE = "/resize,p_\\d+";
    private static final String REGEX_HEIGHT = "/resize,h_\\d+";

    private static final String REGEX_CIRCLE = "/circle,r_\\d+";
    private static final String REGEX_CORNER = "/rounded-corners,r_\\d+";
    private static final String REGEX_BLUR = "/blur,r_\\d+";
    private static final String REGEX_QUALITY = "/quality,q_\\d+";
    private static final String REGEX_SHARPEN = "/sharpen,\\d+";
    private static final String REGEX_FORMAT = "/format,\\w+";


    /**
     * 本地资源则跳过
     *
     * @param url 资源链接
     */
    private static boolean skipLocalRes(String url) {
        // Anything not starting with http counts as local, so file paths and content URIs are left
        // alone, while both http and https URLs are processed.
        return !url.startsWith("http");
    }


    /**
     * 按宽度缩放网络大图
     *
     * @param url   图片url
     * @param value 宽度，取值 0~4096
     */
    public static String collageWidth(String url, int value) {

        if (TextUtils.isEmpty(url)) {
            return "";
        }

        //本地资源则跳过
        if (skipLocalRes(url)) {
            return url;
        }

        if (url.endsWith(".gif")) {
            return url;
        }

        if (url.contains("!")) {
            return url;
        }

        // A URL that already has a width step is returned untouched, even if its width differs
        // from value.
        if (contains(url, REGEX_WIDTH)) {
            return url;
        }

        String result = url;

        // Example: a .jpg URL with no query gains "?x-oss-process=image", and with value 300 it
        // ends "?x-oss-process=image/resize,w_300". If the URL already has a query, & is used
        // instead of ?.
        if (!url.contains(PREFIX.substring(1))) {
            result = result + (url.contains("?") ? "&" : "?") + PREFIX.substring(1);
        }

        // Widths below 0 or above 4096 are not clamped: the parameter stays appended but no resize
        // step is added.
        if (value < 0) {
            return result;
        }

        if (value > 4096) {
            return result;
        }

        result = result + "/resize,w_" + value;

        return result;
    }


    public static String collageHeight(String url, int value) {

        if (TextUtils.isEmpty(url)) {
            return "";
        }

        //本地资源则跳过
        if (skipLocalRes(url)) {
            return url;
        }

        if (url.endsWith(".gif")) {
            return url;
        }

        if (url.contains("!")) {
            return url;
        }

        if (contains(url, REGEX_HEIGHT)) {
            return url;
        }

        String result = url;

        if (!url.contains(PREFIX.substring(1))) {
            result = result + (url.contains("?") ? "&" : "?") + PREFIX.substring(1);
        }

        // Height follows the same rule as width: values outside 0 to 4096 add no step rather than
        // being clamped.
        if (value < 0) {
            return result;
        }

        if (value > 4096) {
            return result;
        }

        result = result + "/resize,h_" + value;

        return result;
    }


    public static String collageScale(String url, int value) {

        if (TextUtils.isEmpty(url)) {
            return "";
        }

        //本地资源则跳过
        if (skipLocalRes(url)) {
            return url;
        }

        if (url.endsWith(".gif")) {
            return url;
        }

        if (url.contains("!")) {
            return url;
        }

        if (contains(url, REGEX_SCALE)) {
            return url;
        }

        String result = url;

        if (!url.contains(PREFIX.substring(1))) {
            result = result + (url.contains("?") ? "&" : "?") + PREFIX.substring(1);
        }

        // Scale is clamped into 1 to 1000, so 0 becomes 1 and 1500 becomes 1000.
        if (value < 1) {
            value = 1;
        }

        if (value > 1000) {
            value = 1000;
        }

        result = result + "/resize,p_" + value;

        return result;
    }


    /**
     * 圆形裁剪
     *
     * @param url 图片链接
     * @return 裁剪后的链接
     */
    public static String collageCircle(String url, int value) {

        if (TextUtils.isEmpty(url)) {
            return "";
        }

        //本地资源则跳过
        if (skipLocalRes(url)) {
            return url;
        }

        if (url.endsWith(".gif")) {
            return url;
        }

        if (url.contains("!")) {
            return url;
        }


        //防止重复添加裁剪参数
        if (contains(url, REGEX_CIRCLE)) {
            return url;
        }

        String result = url;

        if (!url.contains(PREFIX.substring(1))) {
            result = result + (url.contains("?") ? "&" : "?") + PREFIX.substring(1);
        }

        //限制最小值为 1
        if (value < 1) {
            value = 1;
        }

        // The radius is also capped at 4096, so a value of 5000 appends /circle,r_4096.
        if (value > 4096) {
            value = 4096;
        }

        result = result + "/circle,r_" + value;

        return result;
    }

    public static String collageRound(String url, int value) {

        if (TextUtils.isEmpty(url)) {
            return "";
        }

        //本地资源则跳过
        if (skipLocalRes(url)) {
            return url;
        }

        if (url.endsWith(".gif")) {
            return url;
        }

        if (url.contains("!")) {
            return url;
        }


        //防止重复添加裁剪参数
        if (contains(url, REGEX_CORNER)) {
            return url;
        }

        String result = url;

        if (!url.contains(PREFIX.substring(1))) {
            result = result + (url.contains("?") ? "&" : "?") + PREFIX.substring(1);
        }

        //限制最小值为 1
        if (value < 1) {
            value = 1;
        }

        // Corner radius uses the same 1 to 4096 clamp as the circle step.
        if (value > 4096) {
            value = 4096;
        }

        result = result + "/rounded-corners,r_" + value;

        return result;
    }


    public static String collageBlur(String url, int r, int s) {

        if (TextUtils.isEmpty(url)) {
            return "";
        }

        //本地资源则跳过
        if (skipLocalRes(url)) {
            return url;
        }

        if (url.endsWith(".gif")) {
            return url;
        }

        if (url.contains("!")) {
            return url;
        }

        //防止重复处理
        if (contains(url, REGEX_BLUR)) {
            return url;
        }

        String result = url;


        if (!url.contains(PREFIX.substring(1))) {
            result = result + (url.contains("?") ? "&" : "?") + PREFIX.substring(1);
        }

        // The blur radius r and strength s are clamped separately into 1 to 50, so r=80, s=0
        // appends /blur,r_50,s_1.
        if (r < 1) {
            r = 1;
        }

        if (r > 50) {
            r = 50;
        }

        if (s < 1) {
            s = 1;
        }


        if (s > 50) {
            s = 50;
        }

        result = result + "/blur,r_" + r + ",s_" + s;


        return result;
    }


    /**
     * 避免重复调用,quality 百分比, 取值:1<=q<=100
     *
     * @param url     原始的图片链接
     * @param quality 质量
     */
    public static String collageQuality(String url, int quality) {

        if (TextUtils.isEmpty(url)) {
            return "";
        }

        //本地资源则跳过
        if (skipLocalRes(url)) {
            return url;
        }

        if (url.endsWith(".gif")) {
            return url;
        }

        if (url.contains("!")) {
            return url;
        }

        //防止重复调用
        if (contains(url, REGEX_QUALITY)) {
            return url;
        }


        String result = url;

        if (!url.contains(PREFIX.substring(1))) {
            result = result + (url.contains("?") ? "&" : "?") + PREFIX.substring(1);
        }

        // Example: 0 becomes /quality,q_1 and 120 becomes /quality,q_100.
        if (quality < 1) {
            quality = 1;
        }

        if (quality > 100) {
            quality = 100;
        }

        result = result + "/quality,q_" + quality;


        return result;
    }


    /**
     * 锐化,image/sharpen/100
     *
     * @param url     原始连接
     * @param sharpen 锐化参数 50<=sharpen<=399
     * @return 处理后的链接
     */
    public static String collageSharpen(String url, int sharpen) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }

        //本地资源则跳过
        if (skipLocalRes(url)) {
            return url;
        }

        if (url.endsWith(".gif")) {
            return url;
        }

        if (url.contains("!")) {
            return url;
        }

        //避免重复添加
        if (contains(url, REGEX_SHARPEN)) {
            return url;
        }

        String result = url;

        if (!url.contains(PREFIX.substring(1))) {
            result = result + (url.contains("?") ? "&" : "?") + PREFIX.substring(1);
        }

        // Values below 50 or above 399 are pulled to the nearest bound, so 20 appends /sharpen,50.
        if (sharpen < 50) {
            sharpen = 50;
        }

        if (sharpen > 399) {
            sharpen = 399;
        }

        result = result + "/sharpen," + sharpen;

        return result;
    }

    /**
     * 构建优化图片链接
     *
     * @param url 原始链接
     * @return 优化后的链接
     */
    public static String build(String url) {

        if (TextUtils.isEmpty(url)) {
            return "";
        }
        //本地资源则跳过
        if (skipLocalRes(url)) {
            return url;
        }


        if (url.endsWith(".gif")) {
            return url;
        }

        if (url.contains("!")) {
            return url;
        }
        // Unlike the collage methods, build does not return early when a step exists. It checks
        // each default against the growing result and adds quality 50, sharpen 100 and webp format
        // only where absent. A fresh URL therefore ends "/quality,q_50/sharpen,100/format,webp",
        // and an already built URL comes back unchanged.
        String result = url;

        if (!url.contains(PREFIX.substring(1))) {
            result = result + (url.contains("?") ? "&" : "?") + PREFIX.substring(1);
        }

        //避免重复调用
        if (!contains(result, REGEX_QUALITY)) {
            result = result + "/quality,q_" + 50;
        }


        if (!contains(result, REGEX_SHARPEN)) {
            result = result + "/sharpen," + 100;
        }

        if (!contains(result, REGEX_FORMAT)) {
            result = result + "/format,webp";
        }


        Log.w("webp", "result url: " + result);

        return result;
    }

    /**
     * 判断是否已经处理过
     *
     * @param url   原图
     * @param regex 处理规则
     * @return 是否处理过
     */
    private static boolean contains(String url, String regex) {
        // The pattern is compiled on each call and find() matches anywhere, so a matching fragment
        // elsewhere in the URL also counts as already processed.
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(url);
        return m.find();
    }


}
