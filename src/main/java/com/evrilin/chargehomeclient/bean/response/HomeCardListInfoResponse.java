/*
 * Serializable record for one card: card uid, holder id, card name, a creation time string and an
 * int urlState. The strings default to null and urlState to 0.
 */
package com.evrilin.chargehomeclient.bean.response;

import java.io.Serializable;

public class HomeCardListInfoResponse implements Serializable {

    /**
     * cardUid and cardName appear under the same names in HomeCardSyncListResponse, and cardName
     * also in HomeCardSwipeHistoryResponse.
     */
    private String cardUid;
    private String holderId;
    private String cardName;
    private String createTime;
    private int urlState;

    public String getCardUid() {
        return cardUid;
    }

    public void setCardUid(String cardUid) {
        this.cardUid = cardUid;
    }

    public String getHolderId() {
        return holderId;
    }

    public void setHolderId(String holderId) {
        this.holderId = holderId;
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

    public int getUrlState() {
        return urlState;
    }

    public void setUrlState(int urlState) {
        this.urlState = urlState;
    }
}
