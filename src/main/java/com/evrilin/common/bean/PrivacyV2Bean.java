/*
 * Holds one mutable URL string; getUrl returns null until setUrl is called.
 */
package com.evrilin.common.bean;

/**
 * 协议（agreement/list/v2）：协议页地址。
 */
public class PrivacyV2Bean {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
