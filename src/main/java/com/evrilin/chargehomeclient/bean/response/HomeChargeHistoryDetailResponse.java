/*
 * Paged charge-history response: a charge number and an electricity count, both strings, an int
 * total, and the list of records. Each nested RecordsBean holds an owner flag, an account id,
 * start and end times, an electricity amount, an abnormal description and flag, an int charge way
 * and an expend flag.
 */
package com.evrilin.chargehomeclient.bean.response;

import java.io.Serializable;
import java.util.List;

/**
 * 充电记录明细（分页）
 */
public class HomeChargeHistoryDetailResponse implements Serializable {

    private String chargeNumber;
    private String chargeElectricCount;
    /**
     * total is an int while chargeNumber and chargeElectricCount are strings, so any arithmetic on
     * those two needs parsing by the caller.
     */
    private int total;
    /**
     * records is null until set, not empty, so callers must null-check before iterating.
     */
    private List<RecordsBean> records;

    public String getChargeNumber() {
        return chargeNumber;
    }

    public void setChargeNumber(String chargeNumber) {
        this.chargeNumber = chargeNumber;
    }

    public String getChargeElectricCount() {
        return chargeElectricCount;
    }

    public void setChargeElectricCount(String chargeElectricCount) {
        this.chargeElectricCount = chargeElectricCount;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    /**
     * Static nested so it can be created without an outer instance; Serializable so the outer
     * response serializes together with its list.
     */
    public static class RecordsBean implements Serializable {

        private boolean owner;
        private String chargeAccountId;
        private String chargeStartTime;
        private String chargeEndTime;
        private String chargeElectricCount;
        private String abnormalDesc;
        /**
         * abnormalFlag and chargeWay are raw ints defaulting to 0; this class assigns no meaning
         * to their values.
         */
        private int abnormalFlag;
        private int chargeWay;
        /**
         * expend defaults to false and, like every field here, is mutable and part of the
         * serialized form.
         */
        private boolean expend;

        public boolean isOwner() {
            return owner;
        }

        public void setOwner(boolean owner) {
            this.owner = owner;
        }

        public String getChargeAccountId() {
            return chargeAccountId;
        }

        public void setChargeAccountId(String chargeAccountId) {
            this.chargeAccountId = chargeAccountId;
        }

        public String getChargeStartTime() {
            return chargeStartTime;
        }

        public void setChargeStartTime(String chargeStartTime) {
            this.chargeStartTime = chargeStartTime;
        }

        public String getChargeEndTime() {
            return chargeEndTime;
        }

        public void setChargeEndTime(String chargeEndTime) {
            this.chargeEndTime = chargeEndTime;
        }

        public String getChargeElectricCount() {
            return chargeElectricCount;
        }

        public void setChargeElectricCount(String chargeElectricCount) {
            this.chargeElectricCount = chargeElectricCount;
        }

        public String getAbnormalDesc() {
            return abnormalDesc;
        }

        public void setAbnormalDesc(String abnormalDesc) {
            this.abnormalDesc = abnormalDesc;
        }

        public int getAbnormalFlag() {
            return abnormalFlag;
        }

        public void setAbnormalFlag(int abnormalFlag) {
            this.abnormalFlag = abnormalFlag;
        }

        public int getChargeWay() {
            return chargeWay;
        }

        public void setChargeWay(int chargeWay) {
            this.chargeWay = chargeWay;
        }

        public boolean isExpend() {
            return expend;
        }

        public void setExpend(boolean expend) {
            this.expend = expend;
        }
    }
}
