/*
 * Holds a page of lock rows plus a hasNext flag; each row has an outlockId, an identCode, an int
 * lockStatus and a choose flag.
 */
package com.evrilin.chargemap.bean.response;

import java.util.List;

public class LockListResponse {

    private List<RecordsBean> records;
    /**
     * Unset reads false, the same as an explicit false.
     */
    private boolean hasNext;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    public static class RecordsBean {
        /**
         * Spelled outlockId here while LockOpenRequest and LockOpenResponse use outLockId; copying
         * a row's id into a request goes through getOutlockId and setOutLockId.
         */
        private String outlockId;
        private String identCode;
        /**
         * Any int is accepted; there is no list of allowed states here, and an unset value reads
         * 0.
         */
        private int lockStatus;
        /**
         * Defaults to false and is kept per row; choosing one row does not clear another.
         */
        private boolean choose;

        public String getOutlockId() {
            return outlockId;
        }

        public void setOutlockId(String outlockId) {
            this.outlockId = outlockId;
        }

        public String getIdentCode() {
            return identCode;
        }

        public void setIdentCode(String identCode) {
            this.identCode = identCode;
        }

        public int getLockStatus() {
            return lockStatus;
        }

        public void setLockStatus(int lockStatus) {
            this.lockStatus = lockStatus;
        }

        public boolean isChoose() {
            return choose;
        }

        public void setChoose(boolean choose) {
            this.choose = choose;
        }

    }
}
