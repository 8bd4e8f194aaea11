/*
 * Holds a car number and its hint text as two strings with getters and setters.
 */
package com.evrilin.chargemap.bean;

public class StopCarNumBean {
    /**
     * The empty-string defaults are overwritten by the only constructor, so a null argument is
     * still stored as null.
     */
    private String carNum = "";
    private String carNumHint = "";

    public StopCarNumBean(String carNum, String carNumHint) {
        this.carNum = carNum;
        this.carNumHint = carNumHint;
    }

    public String getCarNum() {
        return carNum;
    }

    public void setCarNum(String carNum) {
        this.carNum = carNum;
    }

    public String getCarNumHint() {
        return carNumHint;
    }

    public void setCarNumHint(String carNumHint) {
        this.carNumHint = carNumHint;
    }
}
