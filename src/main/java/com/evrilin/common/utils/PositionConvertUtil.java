/*
 * Converts a point between GCJ-02 and BD-09 with a closed-form approximation. It nudges the
 * point's polar radius and angle by sines and cosines of scaled coordinates, then adds fixed
 * offsets. bd09ToGcj02 undoes those steps in reverse order, so a round trip is close but not
 * exact.
 */
package com.evrilin.common.utils;

import com.evrilin.common.bean.CoordinateBean;

/**
 * Converts between the GCJ-02 (Mars) and BD-09 coordinate systems.
 */
public class PositionConvertUtil {

    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    private PositionConvertUtil() {
    }

    public static CoordinateBean gcj02ToBd09(double lat, double lng) {
        // Longitude acts as x and latitude as y in the polar form.
        double z = Math.sqrt(lng * lng + lat * lat) + 0.00002 * Math.sin(lat * X_PI);
        double theta = Math.atan2(lat, lng) + 0.000003 * Math.cos(lng * X_PI);
        return new CoordinateBean(z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065);
    }

    public static CoordinateBean bd09ToGcj02(double lat, double lng) {
        // The fixed offsets are removed first, before the polar adjustment is reversed.
        double x = lng - 0.0065;
        double y = lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        return new CoordinateBean(z * Math.sin(theta), z * Math.cos(theta));
    }
}
