/*
 * Implements IRadarDataSet over a list of entries, plus the style RadarChart draws the set with:
 * outline colour and width, and an optional fill with its own colour and alpha. Entries are read
 * by index, and the index is also the spoke each value sits on. The highlight settings live only
 * on this class, outside the interface.
 */
package com.evrilin.chargemap.view.charting.data;

import android.graphics.Color;

import com.evrilin.chargemap.view.charting.interfaces.datasets.IRadarDataSet;

import java.util.ArrayList;
import java.util.List;

public class RadarDataSet implements IRadarDataSet {

    private final List<RadarEntry> mEntries;
    private final String mLabel;
    private int mColor = Color.rgb(140, 234, 255);
    private int mFillColor = Color.rgb(140, 234, 255);
    /**
     * Fill alpha from 0 to 255; it replaces the fill colour's own alpha, and 85 leaves the web
     * visible through the fill.
     */
    private int mFillAlpha = 85;
    /**
     * In dp; RadarChart converts it to pixels for the outline.
     */
    private float mLineWidth = 2.5f;
    /**
     * Off by default, so only the outline is drawn until filling is switched on.
     */
    private boolean mDrawFilled;
    private boolean mDrawHighlightCircleEnabled;
    private boolean mDrawHighlightIndicators = true;

    public RadarDataSet(List<RadarEntry> entries, String label) {
        // A null list becomes an empty one, giving an empty set rather than a failure in
        // getEntryCount.
        mEntries = entries == null ? new ArrayList<>() : entries;
        mLabel = label;
    }

    @Override
    public int getEntryCount() {
        return mEntries.size();
    }

    @Override
    public RadarEntry getEntryForIndex(int index) {
        // An index out of range throws from List.get; RadarChart only asks for 0 to getEntryCount
        // − 1.
        return mEntries.get(index);
    }

    @Override
    public String getLabel() {
        return mLabel;
    }

    public void setColor(int color) {
        mColor = color;
    }

    @Override
    public int getColor() {
        return mColor;
    }

    public void setFillColor(int fillColor) {
        mFillColor = fillColor;
    }

    @Override
    public int getFillColor() {
        return mFillColor;
    }

    public void setFillAlpha(int alpha) {
        mFillAlpha = alpha;
    }

    @Override
    public int getFillAlpha() {
        return mFillAlpha;
    }

    public void setLineWidth(float width) {
        mLineWidth = width;
    }

    @Override
    public float getLineWidth() {
        return mLineWidth;
    }

    public void setDrawFilled(boolean filled) {
        mDrawFilled = filled;
    }

    @Override
    public boolean isDrawFilledEnabled() {
        return mDrawFilled;
    }

    public void setDrawHighlightCircleEnabled(boolean enabled) {
        mDrawHighlightCircleEnabled = enabled;
    }

    public boolean isDrawHighlightCircleEnabled() {
        return mDrawHighlightCircleEnabled;
    }

    public void setDrawHighlightIndicators(boolean enabled) {
        mDrawHighlightIndicators = enabled;
    }

    public boolean isDrawHighlightIndicators() {
        return mDrawHighlightIndicators;
    }
}
