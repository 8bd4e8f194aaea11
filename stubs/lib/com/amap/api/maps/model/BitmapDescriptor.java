// Stand-in for the AMap SDK (com.amap.api, native map renderer and remote services): called members only.
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    private final Bitmap mBitmap;
    /** The texts shown in the image (of the view it was drawn from), or "". */
    private final String mText;

    BitmapDescriptor(Bitmap bitmap) {
        this(bitmap, "");
    }

    BitmapDescriptor(Bitmap bitmap, String text) {
        mBitmap = bitmap;
        mText = text;
    }

    public String getText() {
        return mText;
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    public void recycle() {
        if (mBitmap != null && !mBitmap.isRecycled()) mBitmap.recycle();
    }
}
