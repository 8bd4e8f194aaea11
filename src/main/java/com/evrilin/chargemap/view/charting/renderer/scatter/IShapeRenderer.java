/*
 * Contract for custom scatter shapes: implementations draw one point's shape onto a canvas.
 */
package com.evrilin.chargemap.view.charting.renderer.scatter;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.evrilin.chargemap.view.charting.interfaces.datasets.IScatterDataSet;
import com.evrilin.chargemap.view.charting.utils.ViewPortHandler;

/**
 * Interface necessary for custom scatter shape rendering.
 */
public interface IShapeRenderer {


    /**
     * Receives the point's position, its data set, the paint to use, and the viewport handler on
     * each call.
     */
    void renderShape(Canvas c, IScatterDataSet dataSet, ViewPortHandler viewPortHandler, float posX, float posY, Paint renderPaint);
}
