/*
 * Holds the details of one charging pile: station and pile identifiers, fee and service-time text,
 * parking fee info, a list of fee entries and a list of connectors, each described by the nested
 * ConnectorInfoListBean. Both classes are mutable holders whose fields are written through setters
 * and read back through getters, with no state shared between instances. A few getters swap a null
 * or empty string for a display value, and two boolean helpers report whether each list holds
 * anything before a caller loops over it. Both classes implement Serializable, so a pile and its
 * connector list can go through Java serialization together, provided the list element types
 * serialize as well.
 */
package com.evrilin.chargemap.bean.response;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 充电桩详情数据
 */
public class ChargePileResponse implements Serializable {

    private String stationNo;
    private String stationName;
    private String pileNo;
    private String equipmentNo;
    private String electricFee;
    private String serviceTime;
    private String parkingFeeInfo;
    private String districtCode;
    private String electricFeeTime;
    private String url;
    private String nowElectricFeeString;
    private List<ElectricFeeListBean> electricFeeList;
    private String providerName;
    private List<ConnectorInfoListBean> connectorList;
    private String providerNo;
    private String address;

    public String getStationNo() {
        return stationNo;
    }

    public void setStationNo(String stationNo) {
        this.stationNo = stationNo;
    }

    /**
     * Returns the placeholder "- -" when the name is null or has length zero, as TextUtils.isEmpty
     * treats both as empty, so a view never shows "null" or a blank; a name made only of spaces is
     * not empty and is returned unchanged.
     */
    public String getStationName() {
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

    /**
     * A null or empty fee time becomes "", not "- -" as for the station name, so callers can
     * append it to other text without a null check.
     */
    public String getElectricFeeTime() {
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

    /**
     * Returns the stored list itself, which may be null; call getElectricFeeListNoEmpty before
     * iterating.
     */
    public List<ElectricFeeListBean> getElectricFeeList() {
        return electricFeeList;
    }

    public void setElectricFeeList(List<ElectricFeeListBean> electricFeeList) {
        this.electricFeeList = electricFeeList;
    }

    public String getProviderName() {
        return providerName;
    }

    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    /**
     * Returns the stored list itself, which may be null, so changes a caller makes to it are seen
     * by this object.
     */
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

    /**
     * True only when the list exists and has at least one element: null gives false, an empty list
     * gives false, a list of two connectors gives true. The null test runs first and &&
     * short-circuits, so size() is never called on null.
     */
    public boolean getConnectorListNoEmpty() {
        return null != connectorList && connectorList.size() != 0;
    }

    /**
     * Same rule as getConnectorListNoEmpty, applied to the fee list.
     */
    public boolean getElectricFeeListNoEmpty() {
        return null != electricFeeList && electricFeeList.size() != 0;
    }

    /**
     * One connector of the pile; its primitive fields connectorType and status read 0 until a
     * setter assigns them.
     */
    public static class ConnectorInfoListBean implements Serializable {

        private String connectorId;
        private String connectorNo;
        private String connectorName;
        private int connectorType;
        private String equipmentNo;
        private int status;
        //枪桩对接中静态码和实时状态描述
        private String statusErrorDesc;
        private String statusErrorMsg;
        /**
         * 第三方充电设备id
         */
        private String  outEquipmentNo;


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

        /**
         * A null or empty connector name comes back as "", so the result is never null.
         */
        public String getConnectorName() {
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

        /**
         * Only a type of exactly 1 yields "交流"; every other value, including the 0 of an unset
         * field or any unrecognised code, yields "直流". For example type 1 gives "交流", while types
         * 0 and 2 both give "直流".
         */
        public String getConnectorTypeStr() {
            return connectorType == 1 ? "交流" : "直流";
        }
    }
}
