/*
 * Holds a page of bill history rows plus a total int; each row has an int id, an invoice amount
 * string, an int status and a create time string.
 */
package com.evrilin.chargemap.bean.response;

import java.util.List;

public class BillHistoryListResponse {

    private List<RecordsBean> records;
    /**
     * Stored on its own; it need not equal records.size().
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
     * Row type; static, so usable without an outer instance.
     */
    public static class RecordsBean {
        private int id;
        private String invoiceAmount;
        /**
         * An int with no declared values; it reads 0 when unset.
         */
        private int status;
        private String createTime;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getInvoiceAmount() {
            return invoiceAmount;
        }

        public void setInvoiceAmount(String invoiceAmount) {
            this.invoiceAmount = invoiceAmount;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

    }
}
