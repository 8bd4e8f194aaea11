/*
 * Mutable holder for renaming a pile: holder id, custom name and update time. All are Strings
 * stored as given, so null or empty names pass through.
 */
package com.evrilin.chargehomeclient.bean.request;

/**
 * 家充桩名称更新
 */

public class HomeUpdateNameRequest {

    private String holderId;
    private String holderCustomName;
    /**
     * The time format is not checked here.
     */
    private String updateTime;

    public String getHolderId() {
        return holderId;
    }

    public void setHolderId(String holderId) {
        this.holderId = holderId;
    }

    public String getHolderCustomName() {
        return holderCustomName;
    }

    public void setHolderCustomName(String holderCustomName) {
        this.holderCustomName = holderCustomName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
