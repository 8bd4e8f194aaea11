/*
 * Describes one group of sort choices: a name, a type string, a default code, and a list of
 * SortItem entries, each with its own code, value and selected flag.
 */
package com.evrilin.chargemap.bean;

import java.util.List;

/**
 * A sort group of the station list and its items.
 */
public class SortResult {
    private String name;
    private String type;
    /**
     * Nothing here ties this code to the dataCode of any item in dataList, or to which items have
     * selected set; any such match is left to callers.
     */
    private String defaultSelectedCode;
    /**
     * Stored and returned as the same list reference, so changes made through getDataList alter
     * this object; null until set.
     */
    private List<SortItem> dataList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDefaultSelectedCode() {
        return defaultSelectedCode;
    }

    public void setDefaultSelectedCode(String defaultSelectedCode) {
        this.defaultSelectedCode = defaultSelectedCode;
    }

    public List<SortItem> getDataList() {
        return dataList;
    }

    public void setDataList(List<SortItem> dataList) {
        this.dataList = dataList;
    }


    /**
     * One choice in the group; static, so it can be built without a SortResult instance.
     */
    public static class SortItem {
        private String dataCode;
        private String dataValue;
        /**
         * Defaults to false; setting it on one item does not clear it on others, since items hold
         * no link to each other or to the parent.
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

}
