/*
 * Carries no logic. Every field stays null until its setter runs, so readers must check data and
 * callbackId before use.
 */
package com.evrilin.common.web;

import java.util.HashMap;

/**
 * JS 调原生的参数：方法名、数据、回调标识
 */
public class JsParamInfo {
    private String name;
    private HashMap<String, Object> data;
    private String callbackId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public HashMap<String, Object> getData() {
        return data;
    }

    public void setData(HashMap<String, Object> data) {
        this.data = data;
    }

    public String getCallbackId() {
        return callbackId;
    }

    public void setCallbackId(String callbackId) {
        this.callbackId = callbackId;
    }
}
