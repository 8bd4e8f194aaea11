/*
 * Request body for starting a charge, with every field a string: district, connector, QR code,
 * station, equipment and provider ids, plus vin code, account id, order source and car number.
 * There is no constructor besides the implicit one, so a caller fills it field by field through
 * the setters. Any field left out stays null.
 */
package com.evrilin.chargemap.bean.request;

public class StartChargeRequest {
    private String districtCode;
    private String connectorId;
    private String qrCode;
    private String stationId;
    private String equipmentId;
    private String providerNo;
    /**
     * Compared with PrepaidPreRequest, this adds vinCode, accountId and orderSource and has no
     * trade type.
     */
    private String vinCode;
    private String accountId;
    private String orderSource;
    private String carNo;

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

    public String getVinCode() {
        return vinCode;
    }

    public void setVinCode(String vinCode) {
        this.vinCode = vinCode;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getOrderSource() {
        return orderSource;
    }

    public void setOrderSource(String orderSource) {
        this.orderSource = orderSource;
    }

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }
}
