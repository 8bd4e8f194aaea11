/*
 * Serializable wrapper holding a result code, a message and resultData typed as
 * HomeCarIdentifyVinResponse. resultData is null until set, and nothing here ties it to
 * resultCode.
 */
package com.evrilin.chargehomeclient.bean.response;

import java.io.Serializable;

public class HomeQueryAddResultResponse implements Serializable {

    private String resultCode;
    private HomeCarIdentifyVinResponse resultData;
    private String resultMsg;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public HomeCarIdentifyVinResponse getResultData() {
        return resultData;
    }

    public void setResultData(HomeCarIdentifyVinResponse resultData) {
        this.resultData = resultData;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }
}
