/*
 * Wraps the list of data sets for one radar chart together with text settings for value labels.
 * RadarChart reads the sets and their largest entry count to decide how many spokes to draw.
 */
package com.evrilin.chargemap.view.charting.data;

import android.graphics.Color;

import com.evrilin.chargemap.view.charting.interfaces.datasets.IRadarDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * The data sets of one radar chart and how their values are labelled.
 */
public class RadarData {

    private final List<IRadarDataSet> mDataSets;
    private float mValueTextSize = 9f;
    private boolean mDrawValues = true;
    private int mValueTextColor = Color.BLACK;

    public RadarData(List<IRadarDataSet> dataSets) {
        // A null list becomes an empty one, so getDataSets never returns null; any other list is
        // kept as given, so changes to it show at the next draw.
        mDataSets = dataSets == null ? new ArrayList<>() : dataSets;
    }

    public List<IRadarDataSet> getDataSets() {
        return mDataSets;
    }

    /**
     * The number of axes: the size of the largest set.
     */
    public int getMaxEntryCount() {
        // With no data sets, or only empty ones, this stays 0 and RadarChart draws nothing; sets
        // of 5 and 3 entries give 5 spokes.
        int max = 0;
        for (IRadarDataSet set : mDataSets) {
            max = Math.max(max, set.getEntryCount());
        }
        return max;
    }

    public void setValueTextSize(float size) {
        mValueTextSize = size;
    }

    public float getValueTextSize() {
        return mValueTextSize;
    }

    public void setDrawValues(boolean draw) {
        mDrawValues = draw;
    }

    public boolean isDrawValues() {
        return mDrawValues;
    }

    public void setValueTextColor(int color) {
        mValueTextColor = color;
    }

    public int getValueTextColor() {
        return mValueTextColor;
    }
}
