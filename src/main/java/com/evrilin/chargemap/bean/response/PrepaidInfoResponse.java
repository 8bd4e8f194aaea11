/*
 * Carries a prepayment setup: default, minimum and maximum amounts and a default pay channel, all
 * as strings. It also holds the agreements, reusing ChargeConfirmResponse's nested agreement type,
 * and a list of preset amount options. Each option can be flagged custom or selected. Nothing here
 * ensures that at most one option is selected or that an amount lies between the minimum and the
 * maximum.
 */
package com.evrilin.chargemap.bean.response;

import java.util.List;

public class PrepaidInfoResponse {
    private String defaultAmount;
    private String minAmount;
    private String maxAmount;
    private String defaultPayChannel;
    /**
     * Uses the agreement type nested in ChargeConfirmResponse, so a change to that class changes
     * what this response holds.
     */
    private List<ChargeConfirmResponse.AgreementDTOList> agreementDTOList;
    private List<PrePayAmountConfDTO> prePayAmountConfDTOList;

    public String getDefaultAmount() {
        return defaultAmount;
    }

    public void setDefaultAmount(String defaultAmount) {
        this.defaultAmount = defaultAmount;
    }

    public String getMinAmount() {
        return minAmount;
    }

    public void setMinAmount(String minAmount) {
        this.minAmount = minAmount;
    }

    public String getMaxAmount() {
        return maxAmount;
    }

    public void setMaxAmount(String maxAmount) {
        this.maxAmount = maxAmount;
    }

    public String getDefaultPayChannel() {
        return defaultPayChannel;
    }

    public void setDefaultPayChannel(String defaultPayChannel) {
        this.defaultPayChannel = defaultPayChannel;
    }

    public List<ChargeConfirmResponse.AgreementDTOList> getAgreementDTOList() {
        return agreementDTOList;
    }

    public void setAgreementDTOList(List<ChargeConfirmResponse.AgreementDTOList> agreementDTOList) {
        this.agreementDTOList = agreementDTOList;
    }

    public List<PrePayAmountConfDTO> getPrePayAmountConfDTOList() {
        return prePayAmountConfDTOList;
    }

    public void setPrePayAmountConfDTOList(List<PrePayAmountConfDTO> prePayAmountConfDTOList) {
        this.prePayAmountConfDTOList = prePayAmountConfDTOList;
    }


    /**
     * One preset amount option. amount stays a String, so a caller must parse it before comparing
     * it with minAmount or maxAmount.
     */
    public static class PrePayAmountConfDTO {
        private String amount;
        private String desc;
        /**
         * Both flags read false when the source omits them.
         */
        private boolean custom;
        private boolean selected;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public boolean isCustom() {
            return custom;
        }

        public void setCustom(boolean custom) {
            this.custom = custom;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

    }

}
