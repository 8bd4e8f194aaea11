/*
 * Serializable request with four strings: holder id, name, mobile and user id, each null until
 * set.
 */
package com.evrilin.chargehomeclient.bean.request;

import java.io.Serializable;

public class HomeModifyAccountNameRequest implements Serializable {

    private String holderId;
    private String name;
    private String mobile;
    /**
     * userId is a String here, while HomeShareAccountEnableRequest and HomeAccountInfoResponse
     * hold userId as an int, so a value moved between them needs converting.
     */
    private String userId;

    public String getHolderId() {
        return holderId;
    }

    public void setHolderId(String holderId) {
        this.holderId = holderId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
