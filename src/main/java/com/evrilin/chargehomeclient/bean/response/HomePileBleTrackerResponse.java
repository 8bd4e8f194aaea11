/*
 * Serializable record of a Bluetooth device: its MAC address, name and type, all strings that
 * default to null.
 */
package com.evrilin.chargehomeclient.bean.response;

import java.io.Serializable;

public class HomePileBleTrackerResponse implements Serializable {

    private String mac;
    private String name;
    private String type;

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
