package com.evrilin.energesdk.entrance

import com.evrilin.common.user.UserManager
import com.evrilin.common.utils.SharedPreferenceUtils

/**
 * 是否同意隐私合规
 */
fun hasAgreePrivacy() = SharedPreferenceUtils.getLong(
    "privacyTimestamp",
    0L
) != 0L

/**
 * 是否登录
 */
fun isLogin() = UserManager.getInstance().isLogin
