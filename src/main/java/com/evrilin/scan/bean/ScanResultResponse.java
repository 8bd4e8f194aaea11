/*
 * Holds the details returned for one scanned charging point: station identity and location,
 * pricing and service text, the operator, and a list of connectors, each with its own type and
 * status codes. The outer class and its nested connector class both implement Serializable, so a
 * whole result, connectors included, can be passed through Java serialization. A few getters swap
 * null or empty text for a fixed default so that display code need not check for null.
 * getConnectorListNoEmpty lets callers test for connectors before they iterate.
 */
package com.evrilin.scan.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class ScanResultResponse implements Serializable {
    private String stationNo;
    private String stationName;
    private String districtCode;
    private String pileNo;
    private String equipmentNo;
    private String url;
    private String electricFee;
    private String electricFeeTime;
    private String nowElectricFeeString;
    private String providerName; //运营商
    private String serviceTime;
    private String parkingFeeInfo;
    /**
     * May be null when the data never set it, so check getConnectorListNoEmpty before iterating
     * over this list.
     */
    private List<ConnectorInfoListBean> connectorList;

    private String providerNo;
    private String address;

    public String getStationNo() {
        return stationNo;
    }

    public void setStationNo(String stationNo) {
        this.stationNo = stationNo;
    }

    public String getStationName() {
        // TextUtils.isEmpty is true for both null and "", so either case returns the "- -"
        // placeholder and callers always get non-null text. A name that was sent as blank looks
        // the same as one that was never sent.
        return TextUtils.isEmpty(stationName) ? "- -" : stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getPileNo() {
        return pileNo;
    }

    public void setPileNo(String pileNo) {
        this.pileNo = pileNo;
    }

    public String getEquipmentNo() {
        return equipmentNo;
    }

    public void setEquipmentNo(String equipmentNo) {
        this.equipmentNo = equipmentNo;
    }

    public String getElectricFee() {
        return electricFee;
    }

    public void setElectricFee(String electricFee) {
        this.electricFee = electricFee;
    }

    public String getServiceTime() {
        return serviceTime;
    }

    public void setServiceTime(String serviceTime) {
        this.serviceTime = serviceTime;
    }

    public String getParkingFeeInfo() {
        return parkingFeeInfo;
    }

    public void setParkingFeeInfo(String parkingFeeInfo) {
        this.parkingFeeInfo = parkingFeeInfo;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getElectricFeeTime() {
        // Turns null into "" but adds no placeholder, unlike getStationName, so a missing time
        // shows as nothing at all.
        return TextUtils.isEmpty(electricFeeTime) ? "" : electricFeeTime;
    }

    public void setElectricFeeTime(String electricFeeTime) {
        this.electricFeeTime = electricFeeTime;
    }

    public String getNowElectricFeeString() {
        return nowElectricFeeString;
    }

    public void setNowElectricFeeString(String nowElectricFeeString) {
        this.nowElectricFeeString = nowElectricFeeString;
    }

    public String getProviderName() {
        return providerName;
    }

    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    public List<ConnectorInfoListBean> getConnectorList() {
        return connectorList;
    }

    public void setConnectorList(List<ConnectorInfoListBean> connectorList) {
        this.connectorList = connectorList;
    }

    public String getProviderNo() {
        return providerNo;
    }

    public void setProviderNo(String providerNo) {
        this.providerNo = providerNo;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean getConnectorListNoEmpty() {
        // The null check runs first and short-circuits, so size() is never called on null. For
        // example, null gives false, an empty list gives false, and a list with one connector
        // gives true.
        return connectorList != null && connectorList.size() != 0;
    }

    /**
     * Describes one connector of the scanned equipment. connectorType and status are primitive
     * ints, so they read as 0 when the data never set them.
     */
    public static class ConnectorInfoListBean implements Serializable {
        private String connectorId;
        private String connectorNo;
        private String connectorName;
        private int connectorType;
        private int status;
        private String statusErrorMsg; //状态错误信息
        private String statusErrorDesc; //状态错误描述
        private String equipmentNo;
        private String outEquipmentNo;

        public String getStatusErrorMsg() {
            return statusErrorMsg;
        }

        public void setStatusErrorMsg(String statusErrorMsg) {
            this.statusErrorMsg = statusErrorMsg;
        }

        public String getStatusErrorDesc() {
            return statusErrorDesc;
        }

        public void setStatusErrorDesc(String statusErrorDesc) {
            this.statusErrorDesc = statusErrorDesc;
        }

        public String getConnectorId() {
            return connectorId;
        }

        public void setConnectorId(String connectorId) {
            this.connectorId = connectorId;
        }

        public String getConnectorNo() {
            return connectorNo;
        }

        public void setConnectorNo(String connectorNo) {
            this.connectorNo = connectorNo;
        }

        public String getConnectorName() {
            // Returns "" for a null or empty name, so the result is never null.
            return TextUtils.isEmpty(connectorName) ? "" : connectorName;
        }

        public void setConnectorName(String connectorName) {
            this.connectorName = connectorName;
        }

        public int getConnectorType() {
            return connectorType;
        }

        public void setConnectorType(int connectorType) {
            this.connectorType = connectorType;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getEquipmentNo() {
            return equipmentNo;
        }

        public void setEquipmentNo(String equipmentNo) {
            this.equipmentNo = equipmentNo;
        }

        public String getOutEquipmentNo() {
            return outEquipmentNo;
        }

        public void setOutEquipmentNo(String outEquipmentNo) {
            this.outEquipmentNo = outEquipmentNo;
        }

        public String getConnectorTypeStr() {
            // Only code 1 gives the alternating-current label. Every other value, including unset
            // 0 and any code this method does not know, gives the direct-current label.
            return connectorType == 1 ? "交流" : "直流"; //0为直流
        }
    }
}
