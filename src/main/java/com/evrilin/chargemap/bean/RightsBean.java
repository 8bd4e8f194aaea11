/*
 * Stores one rights account: its id, account type, short name, rights type, VIN code, available
 * amount and a list of station type codes. It only keeps and returns these values, without checks.
 */
package com.evrilin.chargemap.bean;

public class RightsBean {

    private String rightsAccountId;
    /**
     * The int codes here default to 0 when never set.
     */
    private int rightsAccountType;
    private String rightsNameShort;
    private int rightsType;
    private String vinCode;
    /**
     * A String here, so the amount is not parsed or checked and is null until set.
     */
    private String availableAmount;

    /**
     * Boxed Integer array, stored and returned by reference. Its elements may be null, and
     * unboxing one of them then throws NullPointerException.
     */
    private Integer[] stationTypeList;


    public String getRightsAccountId() {
        return rightsAccountId;
    }

    public void setRightsAccountId(String rightsAccountId) {
        this.rightsAccountId = rightsAccountId;
    }

    public int getRightsType() {
        return rightsType;
    }

    public void setRightsType(int rightsType) {
        this.rightsType = rightsType;
    }

    public int getRightsAccountType() {
        return rightsAccountType;
    }

    public void setRightsAccountType(int rightsAccountType) {
        this.rightsAccountType = rightsAccountType;
    }

    public Integer[] getStationTypeList() {
        return stationTypeList;
    }

    public void setStationTypeList(Integer[] stationTypeList) {
        this.stationTypeList = stationTypeList;
    }

    public String getVinCode() {
        return vinCode;
    }

    public void setVinCode(String vinCode) {
        this.vinCode = vinCode;
    }

    public String getAvailableAmount() {
        return availableAmount;
    }

    public void setAvailableAmount(String availableAmount) {
        this.availableAmount = availableAmount;
    }

    public String getRightsNameShort() {
        return rightsNameShort;
    }

    public void setRightsNameShort(String rightsNameShort) {
        this.rightsNameShort = rightsNameShort;
    }
}
