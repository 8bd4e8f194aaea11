// Stand-in for Huawei ScanKit's HmsScan (not served): one decoded code, its text and its corners in
// the picture.
package com.huawei.hms.ml.scan;

import android.graphics.Point;
import android.graphics.Rect;

public class HmsScan extends HmsScanBase {
    public String originalValue;
    private final Point[] cornerPoints;

    public HmsScan(String originalValue, Point[] cornerPoints) {
        this.originalValue = originalValue;
        this.cornerPoints = cornerPoints == null ? new Point[0] : cornerPoints;
    }

    public String getOriginalValue() {
        return originalValue;
    }

    public Point[] getCornerPoints() {
        return cornerPoints;
    }

    /**
     * The box comes from ZXing's result points (for QR, the finder-pattern centres), so it lies
     * inside the code, unlike ScanKit's box around the code.
     */
    public Rect getBorderRect() {
        if (cornerPoints.length == 0) {
            return new Rect();
        }
        int l = Integer.MAX_VALUE, t = Integer.MAX_VALUE, r = Integer.MIN_VALUE, b = Integer.MIN_VALUE;
        for (Point p : cornerPoints) {
            l = Math.min(l, p.x);
            t = Math.min(t, p.y);
            r = Math.max(r, p.x);
            b = Math.max(b, p.y);
        }
        return new Rect(l, t, r, b);
    }
}
