/*
 * Pairs an image URL with a jump URL as Serializable strings; neither is checked, and both stay
 * null until set.
 */
package com.evrilin.chargemap.bean.response;

import java.io.Serializable;

/**
 * A road book picture of a station.
 */
public class RoadBookInfo implements Serializable {
    private String imgUrl;
    private String jumpUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }


}
