/*
 * Keeps the login state in shared preferences and a list of login listeners. saveLoginData writes
 * every token field in one commit, isLogin checks only user_token, and clearLoginData blanks those
 * fields and clears RefreshTokenManager's current token. Listeners are registered once each, are
 * all told by notifyLoginSuccess, and are dropped by notifyFinish when their removable() returns
 * true.
 */
package com.evrilin.hhloginmodel.login

import android.text.TextUtils
import com.evrilin.common.utils.HHLog
import com.evrilin.common.utils.SharedPreferenceUtils
import com.evrilin.hhloginmodel.bean.LoginResponse
import com.evrilin.module.http.refreshtoken.RefreshTokenManager
import java.util.ArrayList

object HHLoginManager {
    const val userType = 6

    /**
     * A plain ArrayList: adding or removing a callback from inside onLogin would change the list
     * while forEach is walking it.
     */
    private val mCallbackList = ArrayList<LoginCallback>()
    fun registerLoginCallback(callback: LoginCallback) {
        // contains uses equals, so registering the same callback twice keeps a single entry.
        if (!mCallbackList.contains(callback)) {
            mCallbackList.add(callback)
        }
    }

    fun notifyLoginSuccess() {
        mCallbackList.forEach {
            it.onLogin()
        }
    }

    fun notifyFinish() {
        // iterator.remove allows entries to be dropped during the walk; callbacks that keep the
        // default removable() of false stay registered.
        val iterator = mCallbackList.iterator()
        while (iterator.hasNext()) {
            val callback = iterator.next()
            if (callback.removable()) {
                iterator.remove()
            }
        }
    }

    /**
     * 功能描述：判断是否已登录
     *
     * @return true or false
     */
    fun isLogin(): Boolean {
        // clearLoginData stores an empty string, so this returns false afterward.
        val user_token = SharedPreferenceUtils.getString("user_token", "")
        return !TextUtils.isEmpty(user_token)
    }

    /**
     * 功能描述： 清除登录态
     */
    fun clearLoginData() {
        // user_id is not among the cleared keys, so it keeps its last saved value.
        SharedPreferenceUtils.put("user_token", "")
        SharedPreferenceUtils.put("user_refresh_token", "")
        SharedPreferenceUtils.put("token_type", "")
        SharedPreferenceUtils.put("expires_in", "")
        SharedPreferenceUtils.put("scope", "")
        SharedPreferenceUtils.put("key_login_status", false)
        RefreshTokenManager.getInstance().clearCurrentToken()
    }

    fun saveLoginData(response: LoginResponse) {
        val tokenType = response.tokenType
        HHLog.d(
            "\ntoken_type: ${tokenType}" +
                    "\nscope: ${response.scope}" +
                    "\nexpires_in: ${response.expiresIn}" +
                    "\nuser_id: ${response.userId}"
        )

        SharedPreferenceUtils.edit()
            .putString("user_refresh_token", response.refreshToken)
            .putString("token_type", response.tokenType)
            .putString("user_token", "${response.tokenType} ${response.accessToken}")
            .putString("expires_in", response.expiresIn)
            .putString("scope", response.scope)
            .putString("user_id", response.userId)
            .putBoolean("key_login_status", true)
            .commit()
    }

    interface LoginCallback {
        fun removable(): Boolean = false
        fun onLogin()
    }
}
