/*
 * Integer codes for the chooseMode setting, plus a null-safe test for video MIME types. The picker
 * compares chooseMode with ofVideo and ofAll to decide which MediaStore tables to query.
 */
package com.evrilin.picture.lib.config;

/**
 * 选择的媒体类型
 */
public final class PictureMimeType {
    public static final int TYPE_ALL = 0;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;

    public static int ofAll() {
        return TYPE_ALL;
    }

    public static int ofImage() {
        return TYPE_IMAGE;
    }

    public static int ofVideo() {
        return TYPE_VIDEO;
    }

    public static boolean isHasVideo(String mimeType) {
        return mimeType != null && mimeType.startsWith("video");
    }
}
