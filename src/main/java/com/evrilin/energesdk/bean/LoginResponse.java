/*
 * Holds a login reply's access and refresh tokens, token type, scope, user ID and expiry, all as
 * strings.
 */
package com.evrilin.energesdk.bean;

public class LoginResponse {

    /**
     * Any field may stay null after parsing or after a setter is called with null; every getter
     * below returns an empty string in that case, so callers never see null.
     */
    private String accessToken;
    /**
     * The expiry is kept as a string, so any arithmetic on it needs an explicit parse by the
     * caller; a reply without an expiry gives an empty string, which a numeric parse would reject.
     */
    private String expiresIn;
    private String refreshToken;
    private String scope;
    private String tokenType;
    private String userId;

    public String getTokenType() {
        if (this.tokenType == null) {
            return "";
        }
        return tokenType;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    public String getAccessToken() {
        if (this.accessToken == null) {
            return "";
        }
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRefreshToken() {
        if (this.refreshToken == null) {
            return "";
        }
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getUserId() {
        if (this.userId == null) {
            return "";
        }
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getExpiresIn() {
        if (this.expiresIn == null) {
            return "";
        }
        return expiresIn;
    }

    public void setExpiresIn(String expiresIn) {
        this.expiresIn = expiresIn;
    }

    public String getScope() {
        if (this.scope == null) {
            return "";
        }
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

}
