/*
 * Carries the outcome of a parking-relief request: a prompt type, a success flag and an optional
 * nested DiscountInfo with QR code data and prompt text. All of these are plain fields with direct
 * getters and setters.
 */
package com.evrilin.chargemap.bean.response;

/**
 * 停车减免结果返回类
 */
public class ParkingDiscountResultResponse {

    private String promptType;
    /**
     * Defaults to false, so an instance whose setter never runs reads as unsuccessful.
     */
    private boolean freeSuccess;
    private DiscountInfo freeResData;

    public String getPromptType() {
        return promptType;
    }

    public void setPromptType(String promptType) {
        this.promptType = promptType;
    }

    public boolean isFreeSuccess() {
        return freeSuccess;
    }

    public void setFreeSuccess(boolean freeSuccess) {
        this.freeSuccess = freeSuccess;
    }

    public DiscountInfo getFreeResData() {
        // Returns null until setFreeResData runs.
        return freeResData;
    }

    public void setFreeResData(DiscountInfo freeResData) {
        this.freeResData = freeResData;
    }

    /**
     * This is a non-static inner class, so creating one with new needs an enclosing
     * ParkingDiscountResultResponse instance.
     */
    public class DiscountInfo {

        private String qrCodeLink;
        private String qrCodeStr;
        private String promptText;

        public String getQrCodeLink() {
            return qrCodeLink;
        }

        public void setQrCodeLink(String qrCodeLink) {
            this.qrCodeLink = qrCodeLink;
        }

        public String getQrCodeStr() {
            return qrCodeStr;
        }

        public void setQrCodeStr(String qrCodeStr) {
            this.qrCodeStr = qrCodeStr;
        }

        public String getPromptText() {
            return promptText;
        }

        public void setPromptText(String promptText) {
            this.promptText = promptText;
        }
    }
}
