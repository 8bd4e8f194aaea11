/*
 * Declares the payment signing endpoints as an annotated interface, with each method a POST that
 * returns a DataCaller.
 */
package com.evrilin.pay.api;

import com.evrilin.library.energyhttp.annotation.Body;
import com.evrilin.library.energyhttp.annotation.Client;
import com.evrilin.library.energyhttp.annotation.ParamMap;
import com.evrilin.library.energyhttp.annotation.Post;
import com.evrilin.library.energyhttp.core.standard.DataCaller;
import com.evrilin.module.http.config.DefaultHttpFactory;
import com.evrilin.pay.bean.AfterPaySignBean;
import com.evrilin.pay.bean.PaySignRequest;

import java.util.HashMap;

/**
 * The pre-pay and after-pay calls send a PaySignRequest as the body, while the PC call sends a
 * loose parameter map.
 */
@Client(DefaultHttpFactory.class)
public interface PayApi {

    /**
     * 预付签名
     */
    @Post("evrilin-charge/payment/pay/v2/sign")
    DataCaller<String> getPrePaySign(@Body PaySignRequest request);

    /**
     * 后付签名
     */
    @Post("evrilin-charge/payment/after/pay/v4/sign")
    DataCaller<AfterPaySignBean> getAfterPaySign(@Body PaySignRequest request);

    /**
     * PC端后付签名
     */
    @Post("evrilin-base-front/pay/order/v3/sign")
    DataCaller<String> getPCAfterPaySign(@ParamMap HashMap<String, Object> request);

}
