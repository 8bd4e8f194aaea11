package com.evrilin.energesdk.entrance

import com.evrilin.common.utils.SharedPreferenceUtils

/**
 * 助力实现登录的接口
 */
interface LoginAgent {
    /**
     * 请求用户车辆信息，实现方需要自己组装HashMap
     */
    fun getCarInfo(): HashMap<String, Any>

    /**
     * 请求接入C用户的token，该方法需要实现方自己组装，默认实现方式是sp中获取user_token的数据
     */
    fun getToken() = SharedPreferenceUtils.getString("user_token")

    /**
     * 登录能源sdk
     * @param theClient 登录能源sdk的客户端
     */
    fun onLoginSdk(theClient: Client?)

    /**
     * 能源需要知道是否同意隐私政策了
     * @param agree true代表同意，false代表未同意
     */
    fun onCheckPrivacy(agree: Boolean){}
}
