package com.evrilin.hhloginmodel.bean;

/**
 * 登录返回：与能源 SDK 的 LoginResponse 同一结构（tokenType、accessToken、refreshToken、expiresIn、scope、userId）。
 */
public class LoginResponse extends com.evrilin.energesdk.bean.LoginResponse {
}
