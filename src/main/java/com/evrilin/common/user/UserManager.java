/*
 * Holds the single app-wide login check. A host sets a Config once, and isLogin then decides by
 * whether a token is present when the channel flag is set, or by a stored boolean otherwise.
 */
package com.evrilin.common.user;

import android.text.TextUtils;

import com.evrilin.common.utils.SharedPreferenceUtils;

/**
 * 用户登录信息管理类
 */

public class UserManager {

    private static final UserManager sManager = new UserManager();
    private Config mConfig;

    public static UserManager getInstance() {
        return sManager;
    }

    private UserManager() {

    }

    public boolean isLogin() {
        // Until setUserConfig is called, every caller sees logged-out, whatever the stored login
        // flag holds.
        if (mConfig == null) return false;
        if (mConfig.isZeekrChannel()) {
            return !TextUtils.isEmpty(mConfig.getToken());
        } else {
            return SharedPreferenceUtils.getBoolean("key_login_status");
        }
    }

    public void setUserConfig(Config config) {
        mConfig = config;
    }

    public interface Config {

        /**
         * 是否属于极氪渠道
         *
         * @return true 极氪渠道，此时以 token 判断登录状态
         */
        boolean isZeekrChannel();

        /**
         * 获取登录 token
         */
        String getToken();
    }


}
