/*
 * Holds a page of orders as a records list and a total int; each RecordsBean row carries an int
 * type, several id strings, station details, two status pairs, four time strings, three money
 * strings, an address and two order urls.
 */
package com.evrilin.chargemap.bean.response;

import java.util.List;

public class OrderListResponse {

    private List<RecordsBean> records;
    /**
     * Separate from records; records.size() gives the rows on hand while total is whatever value
     * was set, and the two are not kept in step.
     */
    private int total;

    /**
     * Returns the stored list itself, so adding or removing rows through it changes this response.
     */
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
     * Static row type; every field is independent and mutable, and only the default constructor
     * exists.
     */
    public static class RecordsBean {
        /**
         * An int with no declared set of values; it reads 0 when unset, so an unset type cannot be
         * told from an explicit 0.
         */
        private int type;
        private String orderId;
        private String orderNo;
        private String orderBaseId;
        /**
         * A String here and in AddEvaluateRequest and CanCommentRequest, so a row's value can be
         * passed to their setOrderDetailId as is.
         */
        private String orderDetailId;
        private String subBizId;
        /**
         * Likewise a String here and in the request types, so it passes across without conversion.
         */
        private String stationId;
        private String stationName;
        private String title;
        /**
         * status is an int while orderStatus is a String; each has its own description string, and
         * nothing here keeps a code and its description matching.
         */
        private int status;
        private String statusDesc;
        private String orderStatus;
        private String orderStatusDesc;
        /**
         * Four time fields, all Strings with no format enforced; startTime and beginTime are
         * separate fields, and filling one does not fill the other.
         */
        private String createTime;
        private String startTime;
        private String beginTime;
        private String endTime;
        /**
         * Money values are Strings, so no arithmetic happens here; comparing or summing them needs
         * parsing, e.g. new BigDecimal("20.00").subtract(new BigDecimal("5.00")) gives 15.00.
         */
        private String payAmount;
        private String userTotalPrice;
        private String holdFee;
        /**
         * A plain String with no parsing into coordinates or parts here.
         */
        private String mobileChargeAddress;
        /**
         * Both url fields are independent Strings; this class does not decide which one a caller
         * uses.
         */
        private String paidOrderUrl;
        /**
         * Spelled with a lowercase "url"; the accessors match as getNotPayOrderurl and
         * setNotPayOrderurl, so property names based on accessors come out as notPayOrderurl.
         */
        private String notPayOrderurl;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getOrderBaseId() {
            return orderBaseId;
        }

        public void setOrderBaseId(String orderBaseId) {
            this.orderBaseId = orderBaseId;
        }

        public String getOrderDetailId() {
            return orderDetailId;
        }

        public void setOrderDetailId(String orderDetailId) {
            this.orderDetailId = orderDetailId;
        }

        public String getSubBizId() {
            return subBizId;
        }

        public void setSubBizId(String subBizId) {
            this.subBizId = subBizId;
        }

        public String getStationId() {
            return stationId;
        }

        public void setStationId(String stationId) {
            this.stationId = stationId;
        }

        public String getStationName() {
            return stationName;
        }

        public void setStationName(String stationName) {
            this.stationName = stationName;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getStatusDesc() {
            return statusDesc;
        }

        public void setStatusDesc(String statusDesc) {
            this.statusDesc = statusDesc;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        public String getOrderStatusDesc() {
            return orderStatusDesc;
        }

        public void setOrderStatusDesc(String orderStatusDesc) {
            this.orderStatusDesc = orderStatusDesc;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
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

        public String getPayAmount() {
            return payAmount;
        }

        public void setPayAmount(String payAmount) {
            this.payAmount = payAmount;
        }

        public String getUserTotalPrice() {
            return userTotalPrice;
        }

        public void setUserTotalPrice(String userTotalPrice) {
            this.userTotalPrice = userTotalPrice;
        }

        public String getHoldFee() {
            return holdFee;
        }

        public void setHoldFee(String holdFee) {
            this.holdFee = holdFee;
        }

        public String getMobileChargeAddress() {
            return mobileChargeAddress;
        }

        public void setMobileChargeAddress(String mobileChargeAddress) {
            this.mobileChargeAddress = mobileChargeAddress;
        }

        public String getPaidOrderUrl() {
            return paidOrderUrl;
        }

        public void setPaidOrderUrl(String paidOrderUrl) {
            this.paidOrderUrl = paidOrderUrl;
        }

        public String getNotPayOrderurl() {
            return notPayOrderurl;
        }

        public void setNotPayOrderurl(String notPayOrderurl) {
            this.notPayOrderurl = notPayOrderurl;
        }

    }
}
