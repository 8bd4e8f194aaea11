/*
 * Serializable holder of pile settings for sync: two boolean switches, a software version string,
 * the holder id and an update time. Each is stored as given through plain accessors.
 */
package com.evrilin.chargehomeclient.bean.request;

import java.io.Serializable;

/**
 * 桩参数同步
 */

public class HomePileSettingSyncRequest implements Serializable {

    /**
     * Both flags default to false when never set, so an untouched request reports both as false.
     */
    private boolean buttonOpen;
    private boolean authenticationOpen;
    /**
     * The version and the time are plain Strings, so no format is checked here.
     */
    private String softVersion;
    private String holderId;
    private String updateTime;

    public boolean isButtonOpen() {
        return buttonOpen;
    }

    public void setButtonOpen(boolean buttonOpen) {
        this.buttonOpen = buttonOpen;
    }

    public boolean isAuthenticationOpen() {
        return authenticationOpen;
    }

    public void setAuthenticationOpen(boolean authenticationOpen) {
        this.authenticationOpen = authenticationOpen;
    }

    public String getSoftVersion() {
        return softVersion;
    }

    public void setSoftVersion(String softVersion) {
        this.softVersion = softVersion;
    }

    public String getHolderId() {
        return holderId;
    }

    public void setHolderId(String holderId) {
        this.holderId = holderId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
