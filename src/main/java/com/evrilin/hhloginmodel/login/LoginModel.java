/*
 * Wraps the two login network calls: one asks the server to send a code to a phone number, and the
 * other logs in with that number and code. Both report back only through the callback the caller
 * passes in.
 */
package com.evrilin.hhloginmodel.login;

import com.evrilin.hhloginmodel.bean.LoginResponse;
import com.evrilin.hhloginmodel.http.LoginApi;
import com.evrilin.library.energyhttp.EnergyHttp;
import com.evrilin.module.http.config.EnergyCallback;

public class LoginModel {
    
    public void requestPhoneCode(String phoneNum, EnergyCallback<Object> callback) {
        EnergyHttp.provide(LoginApi.class).smsCode(phoneNum,"R").call(callback);
    }

    public void requestLogin(String phoneNum, String smsCode, EnergyCallback<LoginResponse> callback) {
        EnergyHttp.provide(LoginApi.class).login(phoneNum,"mobile",smsCode).header("userType","6").call(callback);
    }

}
