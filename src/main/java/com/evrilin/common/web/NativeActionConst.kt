/*
 * Defines the string names of actions passed between page script and native code, such as
 * navigation bar control, going back, closing, calling, scanning, saving pictures, sharing,
 * payment, token and header retrieval, location, PDF viewing and file upload. The Kotlin names
 * only label these values; editing a value changes the name that is sent or matched.
 */
package com.evrilin.common.web

/**
 * Only a companion object is declared, so the interface acts as a namespace and constants are read
 * as NativeActionConst.NAME without implementing it.
 */
interface NativeActionConst {
    /**
     * These const vals are compile-time constants copied into every place that reads them, so code
     * reading them must be recompiled after a value change. ACTION_TO_NATIVE and
     * ACTION_TYPE_TO_NATIVE carry the same description but hold different values.
     */
    companion object {
        /**
         * 点击事件，此值为native规定值,与js事件或者临时缓存命名区别开
         */
        const val LEFT_BUTTON_EVENT = "leftButtonEvent"

        /**
         * 从js传入活数据到原生
         */
        const val ACTION_TO_NATIVE = "jsParamsToNative"

        /**
         * 从js传入活数据到原生
         */
        const val ACTION_TYPE_TO_NATIVE = "jsParamsTypeToNative"

        /**
         * 从原生传数据给js
         */
        const val ACTION_PARAMS_TO_JS = "nativeParamsToJs"

        /**
         * 设置导航栏隐藏
         */
        const val ACTION_SET_NAVIGATIONBA_RHIDDEN = "setNavigationBarHidden"

        /**
         * 设置导航栏背景
         */
        const val ACTION_SET_NAVIGATION_BACKGROUND = "setNavigationBackground"

        /**
         * 页面返回
         */
        const val ACTION_WEBVIEW_GOBACK = "webViewGoBack"

        /**
         * 关闭页面
         */
        const val ACTION_CLOSE_PAGE = "webviewClosePage"


        /**
         * 拨打电话
         */
        const val ACTION_CALL_PHONE = "callPhone"

        /**
         * 扫码
         */
        const val ACTION_SCAN_QR_CODE = "scanQRCode"

        /**
         * 保存图片
         */
        const val ACTION_CALL_NATIVE_SAVE_PICTURE = "callNativeSavePicture"

        /**
         * 分享
         */
        const val ACTION_SHARE = "callNativeShare"



        /**
         * 导航
         */
        const val ACTION_NAVIGATION = "gpsJumpToLocaltion"

        /**
         * 自定义路由页面，跳转到内部其他页面
         */
        const val ACTION_ROUTER_PAGE = "openNativeRoutePage"

        /**
         * 页面恢复时回调
         */
        const val ACTION_PAGE_RESUME = "onPageResumed"

        /**
         * 用于付款操作
         */
        const val ACTION_PAYMENT_TO_NATIVE = "openPayment"

        /**
         * 修改车牌
         */
        const val ACTION_MODIFY_LICENSE_PLATE = "ModifyLicensePlate"

        /**
         * 临时缓存设值
         */
        const val ACTION_STASH_SET_VALUE = "stashSetValue"

        /**
         * 设置右侧按钮
         */
        const val ACTION_RIGHT_BUTTON = "setRightButton"

        /**
         * 用于获取传给原生的token
         */
        const val ACTION_GET_TOKEN = "getToken"

        /**
         * 用于获取传给原生的状态栏高度
         */
        const val ACTION_GET_STATUS_BAR= "getStatusBarHeight"

        /**
         * 用于token过期刷新
         */
        const val ACTION_REFRESH_TOKEN= "refreshToken"

        /**
         * 一个页面跳转到另一个页面，传参数
         */
        const val ACTION_JUMP_TO = "jumpTo"

        /**
         * 获取请求头
         */
        const val ACTION_GET_HEADERS = "getHeaders"

        /**
         * 获取定位的经纬度
         */
        const val ACTION_LAT_LNG = "gpsGetLngLat"

        /**
         * 打开PDF
         */
        const val ACTION_OPEN_PDF = "openPDF"

        /**
         * 上传文件
         */
        const val ACTION_UPLOAD_FILE = "uploadFile"

    }


}
