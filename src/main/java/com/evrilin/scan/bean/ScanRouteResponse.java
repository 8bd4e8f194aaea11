/*
 * Data holder for the page address that the route-code lookup returns.
 */
package com.evrilin.scan.bean;

/**
 * 路由码对应的页面地址
 */
public class ScanRouteResponse {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
