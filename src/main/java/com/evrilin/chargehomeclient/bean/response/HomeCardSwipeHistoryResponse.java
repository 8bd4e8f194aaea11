/*
 * Serializable entry holding a card name and a time, the time kept as an unparsed string.
 */
package com.evrilin.chargehomeclient.bean.response;

import java.io.Serializable;

public class HomeCardSwipeHistoryResponse implements Serializable {

    private String cardName;
    private String time;

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
