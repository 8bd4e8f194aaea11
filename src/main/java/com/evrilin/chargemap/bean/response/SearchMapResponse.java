/*
 * Holds one page of a station search: the records, a total count, a has-next flag, and the keyword
 * and centre point the page was found for. Nothing ties total to records.size(), so paging should
 * follow hasNext rather than the number of records received.
 */
package com.evrilin.chargemap.bean.response;

import java.util.List;

/**
 * A page of stations found for a keyword or a map centre.
 */
public class SearchMapResponse {
    private List<RecordsBean> records;
    private int total;
    private boolean hasNext;
    private String keyword;
    /**
     * Centre coordinates read 0.0 when the source omits them, which looks like a real position.
     */
    private double centerLat;
    private double centerLon;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public double getCenterLat() {
        return centerLat;
    }

    public void setCenterLat(double centerLat) {
        this.centerLat = centerLat;
    }

    public double getCenterLon() {
        return centerLon;
    }

    public void setCenterLon(double centerLon) {
        this.centerLon = centerLon;
    }


}
