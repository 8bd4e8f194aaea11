/*
 * Data holder for the scene name that the QR-code scene lookup returns.
 */
package com.evrilin.scan.bean;

/**
 * 扫码场景：PILE 充电桩，UNDER_LOCK 地锁
 */
public class ScanSceneResponse {
    private String scene;

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }
}
