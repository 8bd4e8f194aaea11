package com.evrilin.chargemap.view.charting.formatter;

/**
 * Turns an axis or entry value into its label.
 */
public abstract class ValueFormatter {

    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
