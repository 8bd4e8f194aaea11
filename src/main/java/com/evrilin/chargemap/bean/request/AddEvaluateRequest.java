/*
 * Collects the inputs of one evaluation submission: station and order ids, text, image urls, a
 * level id and a list of tag strings, all as plain mutable fields.
 */
package com.evrilin.chargemap.bean.request;

import java.util.List;
import java.util.ArrayList;

public class AddEvaluateRequest {

    private String stationId;
    private String orderDetailId;
    private String content;
    /**
     * Declared as ArrayList rather than List, so setImgUrls accepts only an ArrayList while
     * remarkTagList takes any List.
     */
    private ArrayList<String> imgUrls;
    private String remarkLevelId;
    /**
     * Null until set; the setter keeps the caller's list, so later edits to it change what this
     * request holds.
     */
    private List<String> remarkTagList;

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public String getOrderDetailId() {
        return orderDetailId;
    }

    public void setOrderDetailId(String orderDetailId) {
        this.orderDetailId = orderDetailId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public ArrayList<String> getImgUrls() {
        return imgUrls;
    }

    public void setImgUrls(ArrayList<String> imgUrls) {
        this.imgUrls = imgUrls;
    }

    public String getRemarkLevelId() {
        return remarkLevelId;
    }

    public void setRemarkLevelId(String remarkLevelId) {
        this.remarkLevelId = remarkLevelId;
    }

    public List<String> getRemarkTagList() {
        return remarkTagList;
    }

    public void setRemarkTagList(List<String> remarkTagList) {
        this.remarkTagList = remarkTagList;
    }
}
