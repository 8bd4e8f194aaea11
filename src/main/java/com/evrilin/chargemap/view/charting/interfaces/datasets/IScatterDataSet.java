package com.evrilin.chargemap.view.charting.interfaces.datasets;

/**
 * A data set drawn as scattered shapes.
 */
public interface IScatterDataSet {
}
