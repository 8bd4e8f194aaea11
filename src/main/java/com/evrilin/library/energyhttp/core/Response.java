package com.evrilin.library.energyhttp.core;

/**
 * 响应抽象类
 */

public interface Response {
    /**
     * 请求是否处理成功，指请求的返回码是成功的，如200.
     *
     * @return
     */
    boolean isSuccessful();

    /**
     * 获取请求码
     *
     * @return
     */
    int httpCode();

    /**
     * 获取返回消息，如OK
     *
     * @return
     */
    String httpMessage();

    /**
     * 获取头部信息
     *
     * @param name
     * @return
     */
    String httpHeader(String name);
}
