/*
 * Serializable result of identifying a VIN. It carries activation status as both an int code and a
 * display name, activation and creation times, a Bluetooth MAC, holder id, name, VIN, relation id,
 * an int URL state and a sync flag. Accessors only store and return values, and nothing keeps the
 * status code and its name in step.
 */
package com.evrilin.chargehomeclient.bean.response;

import java.io.Serializable;

/**
 * 识别Vin码
 */

public class HomeCarIdentifyVinResponse implements Serializable{

    /**
     * The code and the name are separate fields, so setting one leaves the other unchanged.
     */
    private int activeStatus;
    private String activeStatusName;
    /**
     * The times are Strings, so no date format is parsed or checked.
     */
    private String activeTime;
    private String blueToothMac;
    private String createTime;
    private String holderId;
    private String name;
    private String vinCode;
    /**
     * The relation id is a String with no format check, and it is null until set.
     */
    private String relationId;
    /**
     * This is an int code with no meaning fixed here, and it reads as 0 when unset.
     */
    private int urlState;
    /**
     * Defaults to false when never set.
     */
    private boolean needSync;

    public boolean isNeedSync() {
        return needSync;
    }

    public void setNeedSync(boolean needSync) {
        this.needSync = needSync;
    }

    public int getUrlState() {
        return urlState;
    }

    public void setUrlState(int urlState) {
        this.urlState = urlState;
    }

    public String getRelationId() {
        return relationId;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }

    public String getHolderId() {
        return holderId;
    }

    public void setHolderId(String holderId) {
        this.holderId = holderId;
    }

    public String getVinCode() {
        return vinCode;
    }

    public void setVinCode(String vinCode) {
        this.vinCode = vinCode;
    }

    public String getBlueToothMac() {
        return blueToothMac;
    }

    public void setBlueToothMac(String blueToothMac) {
        this.blueToothMac = blueToothMac;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getActiveStatus() {
        return activeStatus;
    }

    public void setActiveStatus(int activeStatus) {
        this.activeStatus = activeStatus;
    }

    public String getActiveStatusName() {
        return activeStatusName;
    }

    public void setActiveStatusName(String activeStatusName) {
        this.activeStatusName = activeStatusName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getActiveTime() {
        return activeTime;
    }

    public void setActiveTime(String activeTime) {
        this.activeTime = activeTime;
    }
}
