/*
 * Request body for the home-page pile list, carrying only the pile owner's account ID.
 */
package com.evrilin.chargehomeclient.bean;

/**
 * @desc 首页-桩列表信息 请求参数
 */
public class HomePileBodyBean {

    String holderId;//桩主账户ID

    public String getHolderId() {
        return holderId;
    }

    public void setHolderId(String holderId) {
        this.holderId = holderId;
    }
}
