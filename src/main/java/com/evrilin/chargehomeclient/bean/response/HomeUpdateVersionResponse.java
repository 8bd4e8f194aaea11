/*
 * Serializable report holding two ints, status and percentage, both 0 until set; neither value is
 * range-checked here.
 */
package com.evrilin.chargehomeclient.bean.response;

import java.io.Serializable;

public class HomeUpdateVersionResponse implements Serializable {

    private int status;
    private int percentage;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPercentage() {
        return percentage;
    }

    public void setPercentage(int percentage) {
        this.percentage = percentage;
    }
}
