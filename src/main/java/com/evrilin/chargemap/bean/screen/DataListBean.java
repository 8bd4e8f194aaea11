/*
 * Holds one filter option: a code, a value and a mutable selected flag. ScreenBeanResponse groups
 * these options in its dataList.
 */
package com.evrilin.chargemap.bean.screen;

/**
 * One filter value.
 */
public class DataListBean {
    private String dataCode;
    private String dataValue;
    /**
     * False by default. setSelected changes it in place, so every holder of this same bean sees
     * the change.
     */
    private boolean selected;

    public String getDataCode() {
        return dataCode;
    }

    public void setDataCode(String dataCode) {
        this.dataCode = dataCode;
    }

    public String getDataValue() {
        return dataValue;
    }

    public void setDataValue(String dataValue) {
        this.dataValue = dataValue;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }


}
