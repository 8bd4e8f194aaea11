/*
 * Shared result holder with public fields success, code, msg and a boolean data, plus matching
 * accessors. The firmware upgrade dialog reads msg directly from the version reply and shows it in
 * its success text.
 */
package com.evrilin.chargehomeclient.bean;

import java.io.Serializable;

/**
 * 通用结果：接口原始返回 {success, code, msg, data} 及蓝牙命令结果
 */
public class HomeNormalResult implements Serializable {

    public boolean success;
    public String code;
    public String msg;
    public boolean data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean getData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}
