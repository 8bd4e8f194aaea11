package com.evrilin.energesdk.entrance

/**
 * 促进C端登录的接口，C端的自动登录，手动登录逻辑均有本接口引入
 */
interface Client {
    /**
     * @param params 后台登录需要的参数
     * @param listener 后台登录的回调
     */
    fun login(params: HashMap<String, Any>, listener: LoginListener?)
}
