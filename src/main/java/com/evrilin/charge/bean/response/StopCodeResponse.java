/*
 * Holds a single stop code string, returned as stored and null until set.
 */
package com.evrilin.charge.bean.response;

public class StopCodeResponse {

    private String stopCode;

    public String getStopCode() {
        return stopCode;
    }

    public void setStopCode(String stopCode) {
        this.stopCode = stopCode;
    }
}
