package com.evrilin.chargemap.view.charting.components;

import com.evrilin.chargemap.view.charting.formatter.ValueFormatter;

/**
 * On a radar chart: the labels drawn outside the web, one per axis.
 */
public class XAxis extends ComponentBase {

    private ValueFormatter mValueFormatter;

    public void setValueFormatter(ValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    public ValueFormatter getValueFormatter() {
        return mValueFormatter;
    }

    public String getFormattedLabel(int index) {
        return mValueFormatter == null ? String.valueOf(index) : mValueFormatter.getFormattedValue(index);
    }
}
