/*
 * Holds one global, nullable HeaderConfig, a DynamicHeaders subtype, which starts null.
 */
package com.evrilin.module.http.common

import com.evrilin.library.energyhttp.core.DynamicHeaders

object ConfigProvider {

    /**
     * 请求头参数提供者
     */
    var headerConfig: HeaderConfig? = null

    interface HeaderConfig : DynamicHeaders
}
