/*
 * Holds three nullable strings from an authorisation result, a status, a serial number and an auth
 * info value, set and read through plain accessors.
 */
package com.evrilin.chargemap.plug_pay.channel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PlugPayAuthInfo {
    @Nullable
    private String status;
    @Nullable
    private String serialNo;
    @Nullable
    private String authInfo;

    /**
     * Each getter maps a null field to an empty string, so callers never receive null even when
     * the setter was given null.
     */
    @NonNull
    public String getStatus() {
        return status == null ? "" : status;
    }

    public void setStatus(@Nullable String status) {
        this.status = status;
    }

    @NonNull
    public String getSerialNo() {
        return serialNo == null ? "" : serialNo;
    }

    public void setSerialNo(@Nullable String serialNo) {
        this.serialNo = serialNo;
    }

    @NonNull
    public String getAuthInfo() {
        return authInfo == null ? "" : authInfo;
    }

    public void setAuthInfo(@Nullable String authInfo) {
        this.authInfo = authInfo;
    }
}
