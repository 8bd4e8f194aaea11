// Stand-in for the AMap SDK (com.amap.api, native map renderer and remote services): called members only.
package com.amap.api.services.core;

public class AMapException extends Exception {
    public static final int CODE_AMAP_SUCCESS = 1000;

    private int mErrorCode = CODE_AMAP_SUCCESS;

    public AMapException() {
    }

    public AMapException(String message) {
        super(message);
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorMessage() {
        return getMessage();
    }
}
