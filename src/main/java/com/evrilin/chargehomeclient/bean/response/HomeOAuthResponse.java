/*
 * Serializable holder for one string id, null until set.
 */
package com.evrilin.chargehomeclient.bean.response;

import java.io.Serializable;

public class HomeOAuthResponse implements Serializable {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
