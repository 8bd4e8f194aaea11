/*
 * Holds one page of terminals plus a has-next flag for paging. Each terminal keeps its ids, a
 * power text, a state of charge as a String, an int status, a recent-use count, an AC flag, and
 * parking lock details that reuse ChargeConfirmResponse's nested type.
 */
package com.evrilin.chargemap.bean.response;

import java.util.List;

/**
 * A page of a station's terminals (connectors).
 */
public class TerminalInfoResponse {
    private List<TerminalInfoBean> records;
    /**
     * False by default when absent; a caller paging through terminals should ask for the next page
     * only while this is true.
     */
    private boolean hasNext;

    public List<TerminalInfoBean> getRecords() {
        return records;
    }

    public void setRecords(List<TerminalInfoBean> records) {
        this.records = records;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }


    public static class TerminalInfoBean {
        private String connectorId;
        private String parkNo;
        /**
         * powerStr and soc are stored as Strings, so parse soc before any arithmetic on it.
         */
        private String powerStr;
        private String soc;
        /**
         * Reads 0 when the source omits it, which can't be told apart from a real status of 0.
         */
        private int status;
        private int latelyUseTimes;
        /**
         * False both when the terminal is not flagged AC and when the value is missing.
         */
        private boolean ac;
        /**
         * Shares the parking lock type nested in ChargeConfirmResponse; it stays null if the
         * source sends none.
         */
        private ChargeConfirmResponse.ParkingLockInfo parkingLockInfo;

        public String getConnectorId() {
            return connectorId;
        }

        public void setConnectorId(String connectorId) {
            this.connectorId = connectorId;
        }

        public String getParkNo() {
            return parkNo;
        }

        public void setParkNo(String parkNo) {
            this.parkNo = parkNo;
        }

        public String getPowerStr() {
            return powerStr;
        }

        public void setPowerStr(String powerStr) {
            this.powerStr = powerStr;
        }

        public String getSoc() {
            return soc;
        }

        public void setSoc(String soc) {
            this.soc = soc;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getLatelyUseTimes() {
            return latelyUseTimes;
        }

        public void setLatelyUseTimes(int latelyUseTimes) {
            this.latelyUseTimes = latelyUseTimes;
        }

        public boolean isAc() {
            return ac;
        }

        public void setAc(boolean ac) {
            this.ac = ac;
        }

        public ChargeConfirmResponse.ParkingLockInfo getParkingLockInfo() {
            return parkingLockInfo;
        }

        public void setParkingLockInfo(ChargeConfirmResponse.ParkingLockInfo parkingLockInfo) {
            this.parkingLockInfo = parkingLockInfo;
        }

    }

}
