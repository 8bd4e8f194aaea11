package com.evrilin.energesdk.entrance

/**
 * 自动处理协议：用户的登录code回调后，按照本协议处理登录逻辑
 */
interface AutoProcessor {
    /**
     * 自动登录完成，内部定义真实登录的调用逻辑
     */
    fun process()
}
