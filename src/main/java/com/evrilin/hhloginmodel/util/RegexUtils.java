/*
 * Checks phone numbers by length only: a non-empty string of exactly 11 characters passes,
 * whatever characters it holds.
 */
package com.evrilin.hhloginmodel.util;

import android.text.TextUtils;

/**
 * 常用的校验工具类
 */
public class RegexUtils {

    /**
     * 简单校验手机号：非空且长度为11位
     */
    public static boolean isPhoneNumber(String phoneNo) {
        if(TextUtils.isEmpty(phoneNo)){
            return false;
        }else{
            return phoneNo.length()==11;
        }
    }
}
