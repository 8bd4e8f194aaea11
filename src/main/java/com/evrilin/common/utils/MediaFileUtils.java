/*
 * Classifies a path or URL as video when it ends with one of the listed extensions. The comparison
 * ignores case and runs after any query string is cut off. Everything else, including null, counts
 * as not video.
 */
package com.evrilin.common.utils;

import java.util.Locale;

/**
 * Tells video files from pictures by the path's extension.
 */
public class MediaFileUtils {
    private static final String[] VIDEO = {".mp4", ".3gp", ".mov", ".avi", ".mkv", ".wmv", ".flv", ".m4v", ".mpeg", ".mpg", ".webm", ".ts"};

    public static boolean isVideoFileType(String path) {
        if (path == null) {
            return false;
        }
        String p = path.toLowerCase(Locale.ROOT);
        // Cutting at the first '?' lets a URL such as clip.MP4?x=1 still match .mp4.
        int q = p.indexOf('?');
        if (q >= 0) {
            p = p.substring(0, q);
        }
        for (String ext : VIDEO) {
            if (p.endsWith(ext)) {
                return true;
            }
        }
        return false;
    }
}
