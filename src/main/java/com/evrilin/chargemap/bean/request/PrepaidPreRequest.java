/*
 * Request body for a prepaid pre-step before a charge. It identifies the district, connector, QR
 * code, station, equipment, provider and car, plus an int trade type. The constructor sets all
 * eight fields at once, with its parameters in the same order as the field declarations. Each
 * field can then be changed by its setter.
 */
package com.evrilin.chargemap.bean.request;

public class PrepaidPreRequest {

    /**
     * districtCode : 0
     * connectorId : 0
     * qrCode : 0
     * stationId : 0
     * equipmentId : 0
     * providerNo : 0
     * carNo : 0
     * tradeType : 2
     */

    private String districtCode;
    private String connectorId;
    /**
     * The empty-string default never survives, because the only constructor assigns qrCode from
     * its argument; passing null stores null.
     */
    private String qrCode = "";
    private String stationId;
    private String equipmentId;
    private String providerNo;
    private String carNo;
    private int tradeType;

    /**
     * Seven string parameters sit side by side, so swapping two of them still compiles; check the
     * order against the field list when calling.
     */
    public PrepaidPreRequest(String districtCode, String connectorId, String qrCode,
                             String stationId, String equipmentId, String providerNo, String carNo,
                             int tradeType) {
        this.districtCode = districtCode;
        this.connectorId = connectorId;
        this.qrCode = qrCode;
        this.stationId = stationId;
        this.equipmentId = equipmentId;
        this.providerNo = providerNo;
        this.carNo = carNo;
        this.tradeType = tradeType;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public String getConnectorId() {
        return connectorId;
    }

    public void setConnectorId(String connectorId) {
        this.connectorId = connectorId;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public String getEquipmentId() {
        return equipmentId;
    }

    public void setEquipmentId(String equipmentId) {
        this.equipmentId = equipmentId;
    }

    public String getProviderNo() {
        return providerNo;
    }

    public void setProviderNo(String providerNo) {
        this.providerNo = providerNo;
    }

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public int getTradeType() {
        return tradeType;
    }

    public void setTradeType(int tradeType) {
        this.tradeType = tradeType;
    }
}
