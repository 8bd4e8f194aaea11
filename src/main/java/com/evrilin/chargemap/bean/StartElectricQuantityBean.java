/*
 * Carries one remaining-power value as a string, with a single getter and setter and no
 * conversion.
 */
package com.evrilin.chargemap.bean;

public class StartElectricQuantityBean {
    private String remainingPower;

    public String getRemainingPower() {
        return remainingPower;
    }

    public void setRemainingPower(String remainingPower) {
        this.remainingPower = remainingPower;
    }
}
