/*
 * Serializable request holding a holder id, a display name and a VIN code, all strings that stay
 * null until set.
 */
package com.evrilin.chargehomeclient.bean.request;

import java.io.Serializable;

public class HomeAddVinRequest implements Serializable {

    private String holderId;
    private String name;
    private String vinCode;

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

    public String getVinCode() {
        return vinCode;
    }

    public void setVinCode(String vinCode) {
        this.vinCode = vinCode;
    }
}
