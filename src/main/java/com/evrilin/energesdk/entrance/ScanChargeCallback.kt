/*
 * Implemented by the caller to learn whether the scan-to-charge request succeeded.
 */
package com.evrilin.energesdk.entrance

interface ScanChargeCallback {

    /**
     * 扫码接口执行成功
     */
    fun onSuccess()

    /**
     * 扫码接口执行失败
     */
    fun onFailed(code: Int?, message: String?)

}
