/*
 * Serializable result of a card bind or unbind operation. It holds the card name, the card UID,
 * the operation time and three boolean flags, each stored and returned by plain accessors.
 */
package com.evrilin.chargehomeclient.bean.response;

import java.io.Serializable;

/**
 * 家充卡绑定与解绑
 */

public class HomeCardBindAndUnbindResponse implements Serializable {

    /**
     * The fields are package-private, so classes in this package can read and write them directly,
     * bypassing the accessors.
     */
    String cardName;
    String cardUid;
    String operateTime;
    boolean success;
    /**
     * The accessors drop the "is" prefix of these two fields, so the bean properties are named
     * bind and changeModeStatus.
     */
    boolean isBind;// 是否为绑定操作
    boolean isChangeModeStatus;// 是否更换模式成功

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getCardUid() {
        return cardUid;
    }

    public void setCardUid(String cardUid) {
        this.cardUid = cardUid;
    }

    public String getOperateTime() {
        return operateTime;
    }

    public void setOperateTime(String operateTime) {
        this.operateTime = operateTime;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean isBind() {
        return isBind;
    }

    public void setBind(boolean bind) {
        isBind = bind;
    }

    public boolean isChangeModeStatus() {
        return isChangeModeStatus;
    }

    public void setChangeModeStatus(boolean changeModeStatus) {
        isChangeModeStatus = changeModeStatus;
    }
}
