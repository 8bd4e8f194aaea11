/*
 * Serializable snapshot of one pile for list sync. It holds identity strings (id, code, name and
 * Bluetooth MAC address), a sync flag, an update time, three connection flags and two int type
 * codes. Every field is set and read through plain accessors with no checks, so nulls and any int
 * values pass through unchanged.
 */
package com.evrilin.chargehomeclient.bean.request;

import java.io.Serializable;

/**
 * 桩列表同步
 */

public class HomePileListSyncRequest implements Serializable {

    private String holderId;
    private String holderCode;
    private String holderName;
    private String bluetoothMacAddress;
    private boolean needSync;
    /**
     * The update time is a String, so no date format is enforced here.
     */
    private String updateTime;
    /**
     * The accessors drop the "is" prefix of these three boolean fields. Bean tools that derive
     * property names from accessors therefore see founded, connected and autoConnect rather than
     * the field names. All three default to false.
     */
    private boolean isFounded;
    private boolean isConnected;
    private boolean isAutoConnect;
    /**
     * These are int codes with no meaning fixed in this class, and unset values read as 0.
     */
    private int devicePowerType;
    private int currentType;

    public String getHolderId() {
        return holderId;
    }

    public void setHolderId(String holderId) {
        this.holderId = holderId;
    }

    public String getHolderCode() {
        return holderCode;
    }

    public void setHolderCode(String holderCode) {
        this.holderCode = holderCode;
    }

    public String getHolderName() {
        return holderName;
    }

    public void setHolderName(String holderName) {
        this.holderName = holderName;
    }

    public String getBluetoothMacAddress() {
        return bluetoothMacAddress;
    }

    public void setBluetoothMacAddress(String bluetoothMacAddress) {
        this.bluetoothMacAddress = bluetoothMacAddress;
    }

    public boolean isNeedSync() {
        return needSync;
    }

    public void setNeedSync(boolean needSync) {
        this.needSync = needSync;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public boolean isFounded() {
        return isFounded;
    }

    public void setFounded(boolean founded) {
        isFounded = founded;
    }

    public boolean isConnected() {
        return isConnected;
    }

    public void setConnected(boolean connected) {
        isConnected = connected;
    }

    public boolean isAutoConnect() {
        return isAutoConnect;
    }

    public void setAutoConnect(boolean autoConnect) {
        isAutoConnect = autoConnect;
    }

    public int getDevicePowerType() {
        return devicePowerType;
    }

    public void setDevicePowerType(int devicePowerType) {
        this.devicePowerType = devicePowerType;
    }

    public int getCurrentType() {
        return currentType;
    }

    public void setCurrentType(int currentType) {
        this.currentType = currentType;
    }
}
