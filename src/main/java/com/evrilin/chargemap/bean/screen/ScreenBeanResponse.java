package com.evrilin.chargemap.bean.screen;

import java.util.List;

/**
 * A filter group of the station list; sent back in the search conditions.
 */
public class ScreenBeanResponse {
    private String name;
    private String type;
    private List<DataListBean> dataList;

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

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<DataListBean> dataList) {
        this.dataList = dataList;
    }


}
