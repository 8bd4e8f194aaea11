/*
 * Declares the two POST endpoints for SMS sign-in, built through DefaultHttpFactory via @Client.
 * Each returns a DataCaller, and the @Param strings, not the Java parameter names, are the field
 * names the server receives.
 */
package com.evrilin.hhloginmodel.http;

import com.evrilin.hhloginmodel.bean.LoginResponse;
import com.evrilin.library.energyhttp.annotation.Client;
import com.evrilin.library.energyhttp.annotation.Param;
import com.evrilin.library.energyhttp.annotation.Post;
import com.evrilin.library.energyhttp.core.standard.DataCaller;
import com.evrilin.module.http.config.DefaultHttpFactory;

@Client(DefaultHttpFactory.class)
public interface LoginApi {
    @Post("evrilin-housecharge-front/houseCharge/oauth/sendSms")
    DataCaller<Object> smsCode(@Param("phone") String phone, @Param("type") String type);

    @Post("evrilin-housecharge-front/houseCharge/oauth/login")
    DataCaller<LoginResponse> login(@Param("mobile") String mobile, @Param("type") String type, @Param("smsCode") String smsCode);

}
