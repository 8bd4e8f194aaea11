package com.evrilin.chargemap.view.charting.data;

/**
 * One value of a radar data set; its axis is its index in the set.
 */
public class RadarEntry {

    private final float mValue;

    public RadarEntry(float value) {
        mValue = value;
    }

    public float getValue() {
        return mValue;
    }
}
