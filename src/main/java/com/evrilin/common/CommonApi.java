/*
 * Declares the agreement list endpoints as annotated interface methods. @Client names the HTTP
 * factory for this interface, each @Post gives the path, and each @Param names the request
 * parameter for an argument. Both methods return a DataCaller wrapping the parsed list.
 */
package com.evrilin.common;

import com.evrilin.common.bean.PrivacyV2Bean;
import com.evrilin.common.bean.ZeekrPrivacy;
import com.evrilin.library.energyhttp.annotation.Client;
import com.evrilin.library.energyhttp.annotation.Param;
import com.evrilin.library.energyhttp.annotation.Post;
import com.evrilin.library.energyhttp.core.standard.DataCaller;
import com.evrilin.module.http.config.DefaultHttpFactory;

import java.util.ArrayList;

@Client(DefaultHttpFactory.class)
public interface CommonApi {

    /**
     * 用于获取隐私协议
     */
    @Post("evrilin-base-front/agreement/list")
    DataCaller<ArrayList<ZeekrPrivacy>> fetchPrivacyAgreement(@Param("agreementPoint") String agreementPoint);

    /**
     * 获取协议V2
     *
     * @param bizType       业务类型
     * @param agreementType 协议类型
     */
    @Post("evrilin-base-front/agreement/list/v2")
    DataCaller<ArrayList<PrivacyV2Bean>> getAgreement(@Param("bizType") String bizType, @Param("agreementType") String agreementType);
}
