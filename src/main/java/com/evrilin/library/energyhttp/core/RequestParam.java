/*
 * One named request parameter whose value can be any object, including a map for grouped params,
 * plus an encode flag.
 */
package com.evrilin.library.energyhttp.core;

/**
 * 表示一个请求参数
 */

public class RequestParam {
    private String mName;
    private Object mValue;
    private boolean mEncode;   //是否需要编码

    public RequestParam(String name, Object value, boolean encode) {
        mName = name;
        mValue = value;
        mEncode = encode;
    }

    public String getName() {
        return mName == null ? "" : mName;
    }

    public Object getValue() {
        return mValue;
    }

    /**
     * A null value becomes an empty string; otherwise the value's toString is used.
     */
    public String getValueString() {
        return mValue != null ? mValue.toString() : "";
    }

    public void setValue(Object value) {
        mValue = value;
    }

    public boolean isEncode() {
        return mEncode;
    }
}
