/*
 * Serializable result with access_token and token_type strings; the fields and accessors both keep
 * the snake_case spelling.
 */
package com.evrilin.chargehomeclient.bean.response;

import java.io.Serializable;

public class HomeLoginResponse implements Serializable {

    private String access_token;
    private String token_type;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getToken_type() {
        return token_type;
    }

    public void setToken_type(String token_type) {
        this.token_type = token_type;
    }
}
