/*
 * Mutable holder for the two strings used to add a pile: a holder code and a binding key. Setters
 * store any value, null included, with no checks.
 */
package com.evrilin.chargehomeclient.bean.request;

/**
 * 添加家充桩
 */

public class HomeAddPileRequest {

    private String holderCode;// 充电桩序列号
    private String bindingKey;// 绑定码

    public String getHolderCode() {
        return holderCode;
    }

    public void setHolderCode(String holderCode) {
        this.holderCode = holderCode;
    }

    public String getBindingKey() {
        return bindingKey;
    }

    public void setBindingKey(String bindingKey) {
        this.bindingKey = bindingKey;
    }
}
