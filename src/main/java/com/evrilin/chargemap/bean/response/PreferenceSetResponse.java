/*
 * Holds one preference entry with its bounds and values kept as strings, plus an optional nested
 * list of choices. Each choice carries its own key, name, default, pid, sort number and type.
 * Nothing here parses or checks the strings, so a caller comparing the minimum, maximum and slider
 * values must convert them first.
 */
package com.evrilin.chargemap.bean.response;

import java.util.List;

/**
 * One charge preference item: a slider (min/max/default/slider value with unit) or a choice list.
 */
public class PreferenceSetResponse {

    private String dataKey;
    private String dataName;
    private String defaultValue;
    private String unit;
    /**
     * Bounds and slider value are Strings, not numbers: compared as text, "10" comes before "9",
     * so parse them before comparing.
     */
    private String minValue;
    private String maxValue;
    private String sliderValue;
    /**
     * May be null or empty; check it with listBeanNoEmpty before iterating.
     */
    private List<ListBean> list;

    /**
     * True only when the list exists and has at least one entry: null gives false, an empty list
     * gives false, and a list of one item gives true.
     */
    public boolean listBeanNoEmpty() {
        return list != null && !list.isEmpty();
    }

    public String getDataKey() {
        return dataKey;
    }

    public void setDataKey(String dataKey) {
        this.dataKey = dataKey;
    }

    public String getDataName() {
        return dataName;
    }

    public void setDataName(String dataName) {
        this.dataName = dataName;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getMinValue() {
        return minValue;
    }

    public void setMinValue(String minValue) {
        this.minValue = minValue;
    }

    public String getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(String maxValue) {
        this.maxValue = maxValue;
    }

    public String getSliderValue() {
        return sliderValue;
    }

    public void setSliderValue(String sliderValue) {
        this.sliderValue = sliderValue;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One choice of the list. sortNo is a String, so ordering by it as text puts "10" before "2".
     */
    public static class ListBean {
        private String dataKey;
        private String dataName;
        private String defaultValue;
        private String pid;
        private String sortNo;
        private String type;

        public String getDataKey() {
            return dataKey;
        }

        public void setDataKey(String dataKey) {
            this.dataKey = dataKey;
        }

        public String getDataName() {
            return dataName;
        }

        public void setDataName(String dataName) {
            this.dataName = dataName;
        }

        public String getDefaultValue() {
            return defaultValue;
        }

        public void setDefaultValue(String defaultValue) {
            this.defaultValue = defaultValue;
        }

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public String getSortNo() {
            return sortNo;
        }

        public void setSortNo(String sortNo) {
            this.sortNo = sortNo;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
