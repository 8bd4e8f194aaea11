/*
 * Says where the long-image view loads its picture from. The source is either a resource id with a
 * null Uri, or a parsed Uri with the resource set to 0.
 */
package com.evrilin.picture.lib.widget.longimage;

import android.net.Uri;

/**
 * 长图控件的图片来源：资源或文件/网络地址
 */
public final class ImageSource {
    private final int resource;
    private final Uri uri;

    private ImageSource(int resource, Uri uri) {
        this.resource = resource;
        this.uri = uri;
    }

    public static ImageSource resource(int resId) {
        return new ImageSource(resId, null);
    }

    public static ImageSource uri(String uri) {
        // The resource is 0 here, so a non-null getUri is what marks a Uri source.
        return new ImageSource(0, Uri.parse(uri));
    }

    public int getResource() {
        return resource;
    }

    public Uri getUri() {
        return uri;
    }
}
