/*
 * Holds the radar chart's value scale: how many labels and rings it has, the range from its
 * minimum to an optional maximum, and whether labels are drawn.
 */
package com.evrilin.chargemap.view.charting.components;

/**
 * On a radar chart: the value scale from the centre to the outer web, with its rings.
 */
public class YAxis extends ComponentBase {

    /**
     * RadarChart draws one ring fewer than this count, so the default of 6 gives 5 rings.
     */
    private int mLabelCount = 6;
    private boolean mForceLabels;
    private float mAxisMinimum = 0f;
    /**
     * NaN means no fixed maximum; RadarChart then takes the largest data value.
     */
    private float mAxisMaximum = Float.NaN;
    private boolean mDrawLabels = true;

    public void setLabelCount(int count, boolean force) {
        // Clamped to at least 2 so the web always keeps one ring: a count of 1 becomes 2.
        mLabelCount = Math.max(2, count);
        mForceLabels = force;
    }

    public int getLabelCount() {
        return mLabelCount;
    }

    public boolean isForceLabelsEnabled() {
        return mForceLabels;
    }

    public void setAxisMinimum(float min) {
        mAxisMinimum = min;
    }

    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    public void setAxisMaximum(float max) {
        mAxisMaximum = max;
    }

    public float getAxisMaximum() {
        return mAxisMaximum;
    }

    public void setDrawLabels(boolean draw) {
        mDrawLabels = draw;
    }

    public boolean isDrawLabelsEnabled() {
        return mDrawLabels;
    }
}
