/*
 * Request body carrying a station number and a connector id for confirming a charge. Both are
 * filled by the constructor and can be changed by setters.
 */
package com.evrilin.chargemap.bean.request;

/**
 * 确认收费请求
 */
public class ChargeConfirmRequest {

    /**
     * stationNo : 1208717096086167552
     * connectorId : 1208717526851698688
     */

    private String stationNo;
    /**
     * Both ids are strings; the sample values have 19 digits, beyond the int range.
     */
    private String connectorId;

    public ChargeConfirmRequest(String stationNo,
                                String connectorId
    ) {
        this.stationNo = stationNo;
        this.connectorId = connectorId;
    }

    public String getStationNo() {
        return stationNo;
    }

    public void setStationNo(String stationNo) {
        this.stationNo = stationNo;
    }

    public String getConnectorId() {
        return connectorId;
    }

    public void setConnectorId(String connectorId) {
        this.connectorId = connectorId;
    }
}
