/*
 * Lets a web page read the current token and ask RefreshTokenManager for a refresh, routing the
 * result back through one registered callback. Only the most recent caller is held, so a second
 * refresh before the first answers replaces the earlier target.
 */
package com.evrilin.common.web;

import com.evrilin.module.http.refreshtoken.RefreshTokenManager;

/**
 * Web 页面取 token、刷新 token；页面销毁时 quitRefreshToken 取消回调
 */
public class WebRefreshTokenHelper {
    private RefreshTokenManager.RefreshCallback mTarget;

    /** 注册在 RefreshTokenManager 上的回调，转给最近一次刷新的调用方 */
    private final RefreshTokenManager.RefreshCallback mCallback = new RefreshTokenManager.RefreshCallback() {
        @Override
        public void onSuccessByRefresh(String data) {
            // The target is cleared before forwarding, so each caller is answered once.
            RefreshTokenManager.RefreshCallback target = mTarget;
            mTarget = null;
            if (target != null) {
                target.onSuccessByRefresh(data);
            }
        }

        @Override
        public void onSuccessByLogin() {
            RefreshTokenManager.RefreshCallback target = mTarget;
            mTarget = null;
            if (target != null) {
                target.onSuccessByLogin();
            }
        }
    };

    public String getToken() {
        return RefreshTokenManager.getInstance().getToken();
    }

    public void refreshTokenAsync(RefreshTokenManager.RefreshCallback callback) {
        mTarget = callback;
        RefreshTokenManager.getInstance().registerRefreshCallback(mCallback);
        RefreshTokenManager.getInstance().refreshTokenAsync();
    }

    public void quitRefreshToken() {
        mTarget = null;
        // Unregistering stops further results from reaching this helper after the page is gone.
        RefreshTokenManager.getInstance().unregisterRefreshCallback(mCallback);
    }
}
