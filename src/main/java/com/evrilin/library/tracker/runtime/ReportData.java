/*
 * Wrapper around a list of Points; Reporter passes it to the configured toJson to produce the JSON
 * request body.
 */
package com.evrilin.library.tracker.runtime;

import java.util.List;

/**
 * 上报数据格式
 */
public final class ReportData {
    private List<Point> buriedPointList;

    public ReportData(List<Point> buriedPointList) {
        this.buriedPointList = buriedPointList;
    }

    public List<Point> getBuriedPointList() {
        return buriedPointList;
    }

    public void setBuriedPointList(List<Point> buriedPointList) {
        this.buriedPointList = buriedPointList;
    }
}
