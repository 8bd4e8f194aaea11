// Stand-in for the AMap SDK (com.amap.api, native map renderer and remote services): called members only.
package com.amap.api.maps.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;

import com.amap.api.maps.MapsInitializer;

import java.io.InputStream;

public final class BitmapDescriptorFactory {
    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return new BitmapDescriptor(bitmap);
    }

    /** The view is measured, laid out and drawn into a bitmap, as the map does with a marker view. */
    public static BitmapDescriptor fromView(View view) {
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        int w = Math.max(1, view.getMeasuredWidth());
        int h = Math.max(1, view.getMeasuredHeight());
        view.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        try {
            view.draw(new Canvas(bitmap));
        } catch (RuntimeException ignored) {
            // a blank marker image
        }
        StringBuilder text = new StringBuilder();
        texts(view, text);
        return new BitmapDescriptor(bitmap, text.toString().trim());
    }

    /** The shown texts of a view tree, in order. */
    private static void texts(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof android.widget.TextView) out.append(((android.widget.TextView) v).getText());
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) texts(g.getChildAt(i), out);
        }
    }

    public static BitmapDescriptor fromAsset(String name) {
        if (MapsInitializer.sContext != null) {
            try (InputStream in = MapsInitializer.sContext.getAssets().open(name)) {
                return new BitmapDescriptor(BitmapFactory.decodeStream(in));
            } catch (Exception ignored) {
                // falls through to an empty image
            }
        }
        return new BitmapDescriptor(null);
    }
}
