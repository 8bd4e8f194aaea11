package com.evrilin.energesdk.entrance

/**
 * 处理自动登录逻辑的处理器：用户的登录code回调后，按照本协议处理登录逻辑
 */
abstract class AutoProcessorClient(var mProcessor: AutoProcessor) : Client, AutoProcessor
