/*
 * Mutable holder for changing a pile's owner: holder id, the new owner's mobile number, a verify
 * code and a delete flag. No accessor checks or converts its value.
 */
package com.evrilin.chargehomeclient.bean.request;

/**
 * 更换所有人
 */

public class HomeChangeAccountRequest {

    private String holderId;
    private String newOwnerMobile;// 新所有人手机号
    private String verifyCode;
    /**
     * This is a plain int, so values other than 1 and 0 are stored unchanged, and an unset field
     * reads as 0.
     */
    private int deleteAllData;// 1表示删除，0表示不删除

    public String getHolderId() {
        return holderId;
    }

    public void setHolderId(String holderId) {
        this.holderId = holderId;
    }

    public String getNewOwnerMobile() {
        return newOwnerMobile;
    }

    public void setNewOwnerMobile(String newOwnerMobile) {
        this.newOwnerMobile = newOwnerMobile;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public int getDeleteAllData() {
        return deleteAllData;
    }

    public void setDeleteAllData(int deleteAllData) {
        this.deleteAllData = deleteAllData;
    }

}
