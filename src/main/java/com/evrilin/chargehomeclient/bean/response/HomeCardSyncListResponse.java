/*
 * Serializable card entry with uid, name and creation time as strings; it has the fields of
 * HomeCardListInfoResponse minus the holder id and urlState.
 */
package com.evrilin.chargehomeclient.bean.response;

import java.io.Serializable;

public class HomeCardSyncListResponse implements Serializable {

    private String cardUid;
    private String cardName;
    private String createTime;

    public String getCardUid() {
        return cardUid;
    }

    public void setCardUid(String cardUid) {
        this.cardUid = cardUid;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
