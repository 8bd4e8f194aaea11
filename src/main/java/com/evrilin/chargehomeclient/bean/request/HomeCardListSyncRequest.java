/*
 * Serializable holder for a card list, a holder id and an update time, each kept exactly as given.
 */
package com.evrilin.chargehomeclient.bean.request;

import java.io.Serializable;
import java.util.List;

/**
 * 卡列表同步
 */

public class HomeCardListSyncRequest implements Serializable {

    /**
     * The setter stores the caller's list reference, not a copy, so later edits to that list show
     * through the getter.
     */
    private List<String> cardList;
    private String holderId;
    private String updateTime;

    public List<String> getCardList() {
        return cardList;
    }

    public void setCardList(List<String> cardList) {
        this.cardList = cardList;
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
