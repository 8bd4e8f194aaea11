/*
 * Holds counts, power figures, range text and coordinates for one station bubble, each in its own
 * field with a getter and setter. The available and total connector counts are strings whose
 * getters substitute "0" for null or empty values. Every other getter returns its raw field, so
 * the power and range strings may come back null.
 */
package com.evrilin.chargemap.bean.response;

import android.text.TextUtils;

public class StationBubbleResponse {
    /**
     * The available AC and DC counts are strings while acCount and dcCount are ints; nothing
     * converts between them or checks one against the other.
     */
    private String ableAcCount;
    private String ableDcCount;
    private int acCount;
    private int dcCount;
    private String availableCount; // 可用数量
    private String allConnectorCount; // 总共数量
    private String acPowerMax; // 交流桩最大功率
    private String acPowerMin; // 交流桩最小功率
    private String dcPowerMax; // 直流桩最大功率
    private String dcPowerMin; // 直流桩最小功率
    private String stationId;
    /**
     * Unset coordinates stay 0.0, which cannot be told apart from a real 0 reading.
     */
    private double lng;
    private double lat;
    private String acRangeStr;
    private String dcRangeStr;

    public String getAbleAcCount() {
        return ableAcCount;
    }

    public void setAbleAcCount(String ableAcCount) {
        this.ableAcCount = ableAcCount;
    }

    public String getAbleDcCount() {
        return ableDcCount;
    }

    public void setAbleDcCount(String ableDcCount) {
        this.ableDcCount = ableDcCount;
    }

    public int getAcCount() {
        return acCount;
    }

    public void setAcCount(int acCount) {
        this.acCount = acCount;
    }

    public int getDcCount() {
        return dcCount;
    }

    public void setDcCount(int dcCount) {
        this.dcCount = dcCount;
    }

    /**
     * 可用数量
     */
    public String getAvailableCount() {
        // TextUtils.isEmpty catches both null and "", so null gives "0", "" gives "0" and "3"
        // gives "3". The result is still text, so a caller doing arithmetic must parse it.
        return TextUtils.isEmpty(availableCount) ? "0" : availableCount;
    }

    public void setAvailableCount(String availableCount) {
        this.availableCount = availableCount;
    }

    /**
     * 总共数量
     */
    public String getAllConnectorCount() {
        // Uses the same fallback, so with nothing set both counts read "0", and a caller dividing
        // available by total after parsing would get 0/0.
        return TextUtils.isEmpty(allConnectorCount) ? "0" : allConnectorCount;
    }

    public void setAllConnectorCount(String allConnectorCount) {
        this.allConnectorCount = allConnectorCount;
    }

    /**
     * 交流桩最大功率
     */
    public String getAcPowerMax() {
        // Unlike the counts above, the power strings have no fallback, so an unset value comes
        // back as null.
        return acPowerMax;
    }

    public void setAcPowerMax(String acPowerMax) {
        this.acPowerMax = acPowerMax;
    }

    /**
     * 交流桩最小功率
     */
    public String getAcPowerMin() {
        return acPowerMin;
    }

    public void setAcPowerMin(String acPowerMin) {
        this.acPowerMin = acPowerMin;
    }

    /**
     * 直流桩最大功率
     */
    public String getDcPowerMax() {
        return dcPowerMax;
    }

    public void setDcPowerMax(String dcPowerMax) {
        this.dcPowerMax = dcPowerMax;
    }

    /**
     * 直流桩最小功率
     */
    public String getDcPowerMin() {
        return dcPowerMin;
    }

    public void setDcPowerMin(String dcPowerMin) {
        this.dcPowerMin = dcPowerMin;
    }

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public String getAcRangeStr() {
        // Returns the raw range text, which is null when unset, and is not built from the min and
        // max power fields.
        return acRangeStr;
    }

    public void setAcRangeStr(String acRangeStr) {
        this.acRangeStr = acRangeStr;
    }

    public String getDcRangeStr() {
        return dcRangeStr;
    }

    public void setDcRangeStr(String dcRangeStr) {
        this.dcRangeStr = dcRangeStr;
    }


}
