/*
 * Version reminder for a pile owner: the owner ID, whether the pile's version is low, and the text
 * to show.
 */
package com.evrilin.chargehomeclient.bean;

public class VersionWarnBean {

    /**
     * remindDesc : 你的充电桩有新版本了
     * isLowVersion : true
     * holderId : 2000xxxxxxx
     */

    private String holderId;
    /**
     * The accessors follow the bean convention for booleans, so this field is read with
     * isLowVersion() and written with setLowVersion().
     */
    private boolean isLowVersion;
    private String remindDesc;

    public String getRemindDesc() {
        return remindDesc;
    }

    public void setRemindDesc(String remindDesc) {
        this.remindDesc = remindDesc;
    }

    public boolean isLowVersion() {
        return isLowVersion;
    }

    public void setLowVersion(boolean lowVersion) {
        isLowVersion = lowVersion;
    }

    public String getHolderId() {
        return holderId;
    }

    public void setHolderId(String holderId) {
        this.holderId = holderId;
    }
}
