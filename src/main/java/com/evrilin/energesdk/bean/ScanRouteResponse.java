/*
 * Holds the route URL the server returns for a scanned code.
 */
package com.evrilin.energesdk.bean;

/**
 * 扫码后要打开的路由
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
