/*
 * Holds the result of a scan: station, pile and equipment numbers, address, fee and service-time
 * texts, provider, a result URL and a list of connectors. It and its nested connector type both
 * implement Serializable, so a whole result can be written with Java serialization when the list
 * implementation is serializable too. A few getters replace empty values with display defaults,
 * and getConnectorListNoEmpty guards access to the list.
 */
package com.evrilin.energesdk.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class ScanResultResponse implements Serializable {

    private String equipmentNo;
    private String stationNo;
    private String stationName;
    private String pileNo;
    private String address;
    /**
     * 设备额定电价
     */
    private String electricFee;
    /**
     * 电价每小时
     */
    private String electricFeeTime;
    /**
     * 动态车电价
     */
    private String nowElectricFeeString;
    /**
     * 服务时间
     */
    private String serviceTime;
    /**
     * 停车费
     */
    private String parkingFeeInfo;
    /**
     * 区域编码
     */
    private String districtCode;
    /**
     * 订单页面
     */
    private String url;

    /**
     * May be null or empty; check getConnectorListNoEmpty before indexing.
     */
    private List<ConnectorInfoListBean> connectorList;
    private String providerName;
    private String providerNo;


    public String getStationNo() {
        return stationNo;
    }

    public void setStationNo(String stationNo) {
        this.stationNo = stationNo;
    }

    public String getStationName() {
        // Returns the placeholder "- -" when the name is null or empty, so a view always has
        // something to show; other fields, such as stationNo, return null unchanged.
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
        // Null and empty both become an empty string here, unlike electricFee and
        // nowElectricFeeString, which return null as stored.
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
        // True only for a non-null list with at least one element: null gives false, an empty list
        // gives false, and a one-item list gives true, so reading element 0 is safe after a true
        // result.
        return connectorList != null && connectorList.size() != 0;
    }

    /**
     * Describes one connector of the scanned equipment: error texts, IDs, a numeric type and
     * status. It is Serializable so it can be serialized along with its parent.
     */
    public static class ConnectorInfoListBean implements Serializable {

        private String statusErrorMsg;
        private String statusErrorDesc;
        private String connectorId;
        private String connectorNo;
        private String connectorName;
        /**
         * Int fields default to 0 when the data has no value, and getConnectorTypeStr treats 0
         * like any other value that is not 1.
         */
        private int connectorType;
        /**
         * Status is stored as a raw int; this class defines no meaning for its values.
         */
        private int status;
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
            // Null or empty names become an empty string, so text views never receive null.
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
            // Only type 1 maps to "交流" (AC); every other value, including the default 0, maps to
            // "直流" (DC).
            return connectorType == 1 ? "交流" : "直流";
        }
    }
}
