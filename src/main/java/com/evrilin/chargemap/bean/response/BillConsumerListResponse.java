/*
 * Holds one page of consumer bill rows as a records list plus a separate total int; each
 * RecordsBean row carries ids, a station name, begin and end time strings, three fee strings and a
 * choose flag.
 */
package com.evrilin.chargemap.bean.response;

import java.util.List;

public class BillConsumerListResponse {

    private List<RecordsBean> records;
    /**
     * Kept apart from records, so total and records.size() can differ; nothing here keeps them in
     * step.
     */
    private int total;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Static nested row type; one instance per entry in records.
     */
    public static class RecordsBean {
        private String id;
        private String extOrderId;
        private String stationName;
        /**
         * Times are strings with no format enforced, so ordering or comparing them is left to
         * callers.
         */
        private String beginTime;
        private String endTime;
        /**
         * The three amounts are Strings, so summing them needs parsing first, for example new
         * BigDecimal("12.50").add(new BigDecimal("3.20")) gives 15.70; the class does no
         * arithmetic itself.
         */
        private String userTotalPrice;
        private String userTotalElectricFee;
        private String userTotalServiceFee;
        /**
         * Not tied to any other field; it defaults to false and changes only through setChoose,
         * letting a row carry a selection state next to its data.
         */
        private boolean choose;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getExtOrderId() {
            return extOrderId;
        }

        public void setExtOrderId(String extOrderId) {
            this.extOrderId = extOrderId;
        }

        public String getStationName() {
            return stationName;
        }

        public void setStationName(String stationName) {
            this.stationName = stationName;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getUserTotalPrice() {
            return userTotalPrice;
        }

        public void setUserTotalPrice(String userTotalPrice) {
            this.userTotalPrice = userTotalPrice;
        }

        public String getUserTotalElectricFee() {
            return userTotalElectricFee;
        }

        public void setUserTotalElectricFee(String userTotalElectricFee) {
            this.userTotalElectricFee = userTotalElectricFee;
        }

        public String getUserTotalServiceFee() {
            return userTotalServiceFee;
        }

        public void setUserTotalServiceFee(String userTotalServiceFee) {
            this.userTotalServiceFee = userTotalServiceFee;
        }

        public boolean isChoose() {
            return choose;
        }

        public void setChoose(boolean choose) {
            this.choose = choose;
        }

    }
}
