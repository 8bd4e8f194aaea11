package com.evrilin.chargemap.view.charting.interfaces.datasets;

import com.evrilin.chargemap.view.charting.data.RadarEntry;

/**
 * A data set drawn on a radar chart: one value per axis, joined into a polygon.
 */
public interface IRadarDataSet {

    int getEntryCount();

    RadarEntry getEntryForIndex(int index);

    int getColor();

    int getFillColor();

    int getFillAlpha();

    float getLineWidth();

    boolean isDrawFilledEnabled();

    String getLabel();
}
