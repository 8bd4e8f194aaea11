/*
 * Holds two link strings for charging instructions, set and read through plain accessors with no
 * defaults, so unset values stay null.
 */
package com.evrilin.chargemap.bean.response;

public class ChargingInstructionResponse {

    private String instructionUrl;
    private String h5Url;

    public String getInstructionUrl() {
        return instructionUrl;
    }

    public void setInstructionUrl(String instructionUrl) {
        this.instructionUrl = instructionUrl;
    }

    public String getH5Url() {
        return h5Url;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }
}
