/*
 * Holds the details of one device record as a plain Serializable bean: identity and holder fields,
 * signal values, version strings, feature flags, SIM and Bluetooth data, per-item sync flags with
 * their update times, and power settings. Each field is private and reached only through a
 * matching getter and setter that read or write it directly, with no validation, conversion or
 * cross-field logic. Unset object fields stay null, unset booleans false and unset ints 0, except
 * dbm and dbmLevel, which start at fixed non-zero values.
 */
package com.evrilin.chargehomeclient.bean.response;

import java.io.Serializable;
import java.util.List;

/**
 * Implementing Serializable lets instances go through Java serialization; no serialVersionUID is
 * declared, so the runtime derives one from the class shape, and adding, removing or retyping a
 * field changes that ID so data serialized before the change no longer deserializes.
 */
public class HomePileInfoResponse implements Serializable {

    /**
     * id is a primitive long, so an unset id reads 0 rather than null, while userId and holderId
     * are Strings and default to null.
     */
    private long id;
    private String userId;
    private String holderId;
    private String holderCustomName;
    private String holderCode;
    private boolean owner;
    private boolean softwareUpdate;
    private String imgUrl;
    private int networkStatus;
    private String bindAddress;
    /**
     * Starts at -52 instead of 0, so an instance whose dbm is never set still reports this value;
     * setDbm replaces it without touching dbmLevel.
     */
    private int dbm = -52;
    /**
     * Starts at 5 and is stored independently of dbm, so nothing here recomputes it when dbm
     * changes and the two can disagree.
     */
    private int dbmLevel = 5;
    private boolean displayTop;
    /**
     * The explicit false only repeats the Java default for a boolean field; its accessors are
     * isChoose and setChoose, so accessor-based tools see a property named choose while
     * field-based ones see isChoose.
     */
    private boolean isChoose = false;
    private String hardwareVersion;
    private String softwareVersion;
    private String activeTime;
    /**
     * Kept separately from hardwareVersion; neither field is derived from or checked against the
     * other.
     */
    private String hardwareVersionFromBlue;
    private boolean buttonOpen;
    private boolean powerButtonFlag;
    private boolean plugChargeOpen;
    private boolean agreeUserProtocol;
    private boolean authenticationOpen;
    private boolean hideButton;
    /**
     * Both remaining-days values are Strings, so callers that compare or count with them must
     * parse them first and handle null.
     */
    private String protectRemainDays;
    private String flowDataRemainDays;
    /**
     * devicePowerType and currentType are plain ints with no range check; an unset value reads 0,
     * which callers cannot tell apart from a stored 0.
     */
    private int devicePowerType;
    private int currentType;

    private String simCardId;
    private String simCardNumber;
    private String mobile;
    private int urlState;

    private String bluetoothAddress;

    /**
     * The four NeedSync flags (card, setting, vin, bleName) each pair by name with an UpdateTime
     * string below; the class never links a flag to its time, so setting one leaves the other as
     * it was.
     */
    private boolean cardNeedSync;
    private boolean settingNeedSync;
    private boolean vinNeedSync;
    private boolean bleNameNeedSync;
    /**
     * Update times are kept as raw Strings with no parsing or format check, so ordering or
     * comparing them is left to callers.
     */
    private String vinUpdateTime;
    private String cardUpdateTime;
    private String settingUpdateTime;
    private String bleNameUpdateTime;

    private String userManuelUrl;
    private String patrolChockAppUrl; // 巡检app 下载链接
    /**
     * powerLimit is a String and its unit is held in a separate field, so a caller needs both to
     * read the limit; nothing checks that the limit appears in powerList.
     */
    private String powerLimit;//功率上限
    private String unit;//功率单位
    /**
     * Defaults to null, not an empty list, so callers iterating it must check for null first.
     */
    private List<String> powerList;//功率列表

    public int getCurrentType() {
        return currentType;
    }

    public void setCurrentType(int currentType) {
        this.currentType = currentType;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getDbm() {
        return dbm;
    }

    public void setDbm(int dbm) {
        this.dbm = dbm;
    }

    public int getDbmLevel() {
        return dbmLevel;
    }

    public void setDbmLevel(int dbmLevel) {
        this.dbmLevel = dbmLevel;
    }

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

    public String getHolderCustomName() {
        return holderCustomName;
    }

    public void setHolderCustomName(String holderCustomName) {
        this.holderCustomName = holderCustomName;
    }

    public boolean isOwner() {
        return owner;
    }

    public void setOwner(boolean owner) {
        this.owner = owner;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getNetworkStatus() {
        return networkStatus;
    }

    public void setNetworkStatus(int networkStatus) {
        this.networkStatus = networkStatus;
    }

    public boolean isDisplayTop() {
        return displayTop;
    }

    public void setDisplayTop(boolean displayTop) {
        this.displayTop = displayTop;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public String getBindAddress() {
        return bindAddress;
    }

    public void setBindAddress(String bindAddress) {
        this.bindAddress = bindAddress;
    }

    public String getHardwareVersion() {
        return hardwareVersion;
    }

    public void setHardwareVersion(String hardwareVersion) {
        this.hardwareVersion = hardwareVersion;
    }

    public String getSoftwareVersion() {
        return softwareVersion;
    }

    public void setSoftwareVersion(String softwareVersion) {
        this.softwareVersion = softwareVersion;
    }

    public String getActiveTime() {
        return activeTime;
    }

    public void setActiveTime(String activeTime) {
        this.activeTime = activeTime;
    }

    public boolean isSoftwareUpdate() {
        return softwareUpdate;
    }

    public void setSoftwareUpdate(boolean softwareUpdate) {
        this.softwareUpdate = softwareUpdate;
    }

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

    public String getSimCardId() {
        return simCardId;
    }

    public void setSimCardId(String simCardId) {
        this.simCardId = simCardId;
    }

    public String getSimCardNumber() {
        return simCardNumber;
    }

    public void setSimCardNumber(String simCardNumber) {
        this.simCardNumber = simCardNumber;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getUrlState() {
        return urlState;
    }

    public void setUrlState(int urlState) {
        this.urlState = urlState;
    }

    public String getBluetoothAddress() {
        return bluetoothAddress;
    }

    public void setBluetoothAddress(String bluetoothAddress) {
        this.bluetoothAddress = bluetoothAddress;
    }

    public boolean isCardNeedSync() {
        return cardNeedSync;
    }

    public void setCardNeedSync(boolean cardNeedSync) {
        this.cardNeedSync = cardNeedSync;
    }

    public boolean isSettingNeedSync() {
        return settingNeedSync;
    }

    public void setSettingNeedSync(boolean settingNeedSync) {
        this.settingNeedSync = settingNeedSync;
    }

    public boolean isVinNeedSync() {
        return vinNeedSync;
    }

    public void setVinNeedSync(boolean vinNeedSync) {
        this.vinNeedSync = vinNeedSync;
    }

    public boolean isBleNameNeedSync() {
        return bleNameNeedSync;
    }

    public void setBleNameNeedSync(boolean bleNameNeedSync) {
        this.bleNameNeedSync = bleNameNeedSync;
    }

    public String getVinUpdateTime() {
        return vinUpdateTime;
    }

    public void setVinUpdateTime(String vinUpdateTime) {
        this.vinUpdateTime = vinUpdateTime;
    }

    public String getCardUpdateTime() {
        return cardUpdateTime;
    }

    public void setCardUpdateTime(String cardUpdateTime) {
        this.cardUpdateTime = cardUpdateTime;
    }

    public String getSettingUpdateTime() {
        return settingUpdateTime;
    }

    public void setSettingUpdateTime(String settingUpdateTime) {
        this.settingUpdateTime = settingUpdateTime;
    }

    public String getBleNameUpdateTime() {
        return bleNameUpdateTime;
    }

    public void setBleNameUpdateTime(String bleNameUpdateTime) {
        this.bleNameUpdateTime = bleNameUpdateTime;
    }

    public String getUserManuelUrl() {
        return userManuelUrl;
    }

    public void setUserManuelUrl(String userManuelUrl) {
        this.userManuelUrl = userManuelUrl;
    }

    public boolean isAgreeUserProtocol() {
        return agreeUserProtocol;
    }

    public void setAgreeUserProtocol(boolean agreeUserProtocol) {
        this.agreeUserProtocol = agreeUserProtocol;
    }

    public boolean isPlugChargeOpen() {
        return plugChargeOpen;
    }

    public void setPlugChargeOpen(boolean plugChargeOpen) {
        this.plugChargeOpen = plugChargeOpen;
    }

    public String getHardwareVersionFromBlue() {
        return hardwareVersionFromBlue;
    }

    public void setHardwareVersionFromBlue(String hardwareVersionFromBlue) {
        this.hardwareVersionFromBlue = hardwareVersionFromBlue;
    }

    public int getDevicePowerType() {
        return devicePowerType;
    }

    public void setDevicePowerType(int devicePowerType) {
        this.devicePowerType = devicePowerType;
    }


    public String getProtectRemainDays() {
        return protectRemainDays;
    }

    public void setProtectRemainDays(String protectRemainDays) {
        this.protectRemainDays = protectRemainDays;
    }

    public String getFlowDataRemainDays() {
        return flowDataRemainDays;
    }

    public void setFlowDataRemainDays(String flowDataRemainDays) {
        this.flowDataRemainDays = flowDataRemainDays;
    }

    public boolean isHideButton() {
        return hideButton;
    }

    public void setHideButton(boolean hideButton) {
        this.hideButton = hideButton;
    }

    public String getPatrolChockAppUrl() {
        return patrolChockAppUrl;
    }

    public void setPatrolChockAppUrl(String patrolChockAppUrl) {
        this.patrolChockAppUrl = patrolChockAppUrl;
    }

    public String getPowerLimit() {
        return powerLimit;
    }

    public void setPowerLimit(String powerLimit) {
        this.powerLimit = powerLimit;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it also change this
     * object's powerList.
     */
    public List<String> getPowerList() {
        return powerList;
    }

    /**
     * Keeps the caller's list reference as given, including null; later edits the caller makes to
     * that list show through getPowerList.
     */
    public void setPowerList(List<String> powerList) {
        this.powerList = powerList;
    }

    public boolean isPowerButtonFlag() {
        return powerButtonFlag;
    }

    public void setPowerButtonFlag(boolean powerButtonFlag) {
        this.powerButtonFlag = powerButtonFlag;
    }
}
