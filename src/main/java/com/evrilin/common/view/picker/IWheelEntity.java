package com.evrilin.common.view.picker;

/**
 * An item that gives its own text to a WheelView.
 */
public interface IWheelEntity {
    String getWheelText();
}
