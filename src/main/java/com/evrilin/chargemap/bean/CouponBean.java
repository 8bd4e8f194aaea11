package com.evrilin.chargemap.bean;

import java.io.Serializable;

public class CouponBean implements Serializable {
    private String id;
    private String type;
    private boolean virtual;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isVirtual() {
        return virtual;
    }

    public void setVirtual(boolean virtual) {
        this.virtual = virtual;
    }


}
