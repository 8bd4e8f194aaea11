/*
 * Serializable request holding a holder id, a mobile number and a name as strings, each null until
 * set.
 */
package com.evrilin.chargehomeclient.bean.request;

import java.io.Serializable;

public class HomeBindAccountRequest implements Serializable {

    private String holderId;
    private String mobile;
    private String name;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
