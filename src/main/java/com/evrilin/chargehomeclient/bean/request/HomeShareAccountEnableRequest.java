/*
 * Serializable request identifying a shared account by holder id, mobile and an int user id that
 * defaults to 0.
 */
package com.evrilin.chargehomeclient.bean.request;

import java.io.Serializable;

public class HomeShareAccountEnableRequest implements Serializable {

    private String holderId;
    private String mobile;
    /**
     * userId is an int, the same type as HomeAccountInfoResponse.getUserId, so a value read there
     * can be passed straight in.
     */
    private int userId;

    public String getHolderId() {
        return holderId;
    }

    public void setHolderId(String holderId) {
        this.holderId = holderId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
