package com.evrilin.module.http.oss

/**
 * 签名接口的返回，与 OssResponseVo 同为一个类
 */
typealias OssResponseVoNew = OssResponseVo
