package com.evrilin.common.utils;

import java.util.Locale;

/**
 * Tells media kinds apart by file name extension.
 */
public class MediaFileUtils {

    private static final String[] VIDEO_TYPES = {"mp4", "m4v", "3gp", "3gpp", "3g2", "mkv", "mov", "avi", "wmv", "flv", "webm", "ts"};

    private MediaFileUtils() {
    }

    public static boolean isVideoFileType(String path) {
        if (path == null) {
            return false;
        }
        String p = path;
        int q = p.indexOf('?');
        if (q >= 0) {
            p = p.substring(0, q);
        }
        int dot = p.lastIndexOf('.');
        if (dot < 0 || dot == p.length() - 1) {
            return false;
        }
        String ext = p.substring(dot + 1).toLowerCase(Locale.ROOT);
        for (String t : VIDEO_TYPES) {
            if (t.equals(ext)) {
                return true;
            }
        }
        return false;
    }
}
