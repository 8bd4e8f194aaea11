package com.evrilin.module.http.config;

import com.alibaba.fastjson.JSON;
import com.evrilin.library.energyhttp.core.ISource;

/**
 * The reply envelope {success, code, msg, data}. data() is the raw JSON text of data (a string
 * data, such as an encrypted one, as it is).
 */
public class EnergySource implements ISource {

    private boolean success;
    private String code;
    private String msg;
    private Object data;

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

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    @Override
    public String data() {
        if (data == null) {
            return null;
        }
        if (data instanceof String) {
            return (String) data;
        }
        return JSON.toJSONString(data);
    }

    @Override
    public boolean isSuccessful() {
        return success;
    }
}
