package com.evrilin.chargemap.view.charting.utils;

/**
 * Contains information about the visible area (viewport) of the chart, and
 * respective restrictions.
 *
 */
public class HorizontalViewPortHandler extends ViewPortHandler {
}
