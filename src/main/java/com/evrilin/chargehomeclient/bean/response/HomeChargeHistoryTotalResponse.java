/*
 * Serializable summary entry holding an electricity count, a date and a start time as strings,
 * plus a focus boolean. focus defaults to false and is set independently of the data fields.
 */
package com.evrilin.chargehomeclient.bean.response;

import java.io.Serializable;

public class HomeChargeHistoryTotalResponse implements Serializable {

    private String chargeElectricCount;
    private String date;
    private String startTime;
    private boolean focus;

    public String getChargeElectricCount() {
        return chargeElectricCount;
    }

    public void setChargeElectricCount(String chargeElectricCount) {
        this.chargeElectricCount = chargeElectricCount;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public boolean isFocus() {
        return focus;
    }

    public void setFocus(boolean focus) {
        this.focus = focus;
    }
}
