/*
 * Declares an HTTP client interface tied to DefaultHttpFactory through its @Client annotation. Its
 * one call posts an OssRequest body to base-front/getSign and returns a DataCaller typed to
 * OssResponseVoNew.
 */
package com.evrilin.module.http.api

import com.evrilin.library.energyhttp.annotation.Body
import com.evrilin.library.energyhttp.annotation.Client
import com.evrilin.library.energyhttp.annotation.Post
import com.evrilin.library.energyhttp.core.standard.DataCaller
import com.evrilin.module.http.config.DefaultHttpFactory
import com.evrilin.module.http.oss.OssRequest
import com.evrilin.module.http.oss.OssResponseVoNew

@Client(DefaultHttpFactory::class)
interface OssApi {

    @Post("base-front/getSign")
    fun getUploadSign(
        @Body request: OssRequest
    ): DataCaller<OssResponseVoNew>
}
