/*
 * Serializable account record: name, mobile, an int user id, a creation time kept as a string and
 * an enable flag. The int userId and mobile match the fields HomeShareAccountEnableRequest takes,
 * so a record read here supplies that request directly.
 */
package com.evrilin.chargehomeclient.bean.response;

import java.io.Serializable;

public class HomeAccountInfoResponse implements Serializable {

    private String name;
    private String mobile;
    private int userId;
    private String createTime;
    private boolean enable;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
