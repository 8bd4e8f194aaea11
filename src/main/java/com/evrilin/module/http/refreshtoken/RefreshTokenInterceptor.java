/*
 * OkHttp interceptor that keeps requests on the latest access token and recovers from 401 replies.
 * Before sending, it swaps a stale Authorization header for RefreshTokenManager's current token.
 * On a 401 it either routes to login or, while holding the manager's monitor, does one of three
 * things: waits for an async refresh, runs a sync refresh, or reuses a refresh another request
 * already finished. It then retries once with the current token.
 */
package com.evrilin.module.http.refreshtoken;

import android.text.TextUtils;

import com.evrilin.module.http.config.HttpLogger;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class RefreshTokenInterceptor implements Interceptor {

    private final RefreshTokenManager mTokenManager = RefreshTokenManager.getInstance();

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // With no refresh Config set, the request passes through untouched.
        if (!mTokenManager.isSupport()) {
            return chain.proceed(request);
        }
        // The path is used only in log lines; for example, a URL ending in /user/info gives
        // "/info".
        String path = request.url().toString();
        // 请求路径
        path = path.substring(path.lastIndexOf("/"));
        // 旧的AccessToken
        final String oldToken = request.header("Authorization");
        // 上次刷新后的AccessToken
        String currentToken = mTokenManager.getCurrentToken();
        // 刷新AccessToken的版本
        int oldTokenVersion = mTokenManager.getTokenVersion();
        /**
         * 如果 上次刷新后的AccessToken！=空 && 上次刷新后的AccessToken！=旧的AccessToken
         * 说明上次刷新了AccessToken，旧的AccessToken为过期token ==> 直接替换新的AccessToken
         */
        if (!TextUtils.isEmpty(oldToken) && !TextUtils.isEmpty(currentToken) &&
                !TextUtils.equals(oldToken, currentToken)) {
            request = requestWithNewToken(path, request, currentToken);
        }
        Response response = chain.proceed(request);
        // 接口返回401，AccessToken过期
        if (response.code() == 401) {
            HttpLogger.d(RefreshTokenManager.TAG,
                    path + ": old token expired, version: " + oldTokenVersion);
            // When the Config's channel flag is set, no refresh is tried and the 401 response goes
            // back to the caller.
            if (mTokenManager.isZeekr()) {
                // 特殊通道，直接跳转登录
                mTokenManager.notifyGoLogin();
                return response;
            }
            // 没有RefreshToken则直接跳转登录
            String refreshToken = mTokenManager.getRefreshToken();
            if (TextUtils.isEmpty(refreshToken)) {
                mTokenManager.notifyGoLogin();
                return response;
            }
            // Uses the same monitor as the manager's synchronized methods, so only one 401 handler
            // decides and refreshes at a time; lock() releases the monitor while it waits.
            synchronized (mTokenManager) {
                HttpLogger.d(RefreshTokenManager.TAG, path + ": coming...");
                /**
                 * 正在异步刷新AccessToken时，当前请求进入wait，等待刷新结束后被唤醒
                 */
                if (mTokenManager.isRefreshingTokenAsync()) {
                    HttpLogger.d(RefreshTokenManager.TAG, path + ": wait async...");
                    mTokenManager.lock(path);
                } else {
                    /**
                     * 版本号未变化说明还没有其他请求刷新过AccessToken，进行同步刷新；
                     * 否则说明已被其他请求刷新，直接使用新的AccessToken
                     */
                    int newTokenVersion = mTokenManager.getTokenVersion();
                    // Example: this request recorded version 3; if another thread has already
                    // refreshed to 4, it skips the refresh and just retries.
                    if (oldTokenVersion == newTokenVersion) {
                        HttpLogger.d(RefreshTokenManager.TAG, path + ": sync...");
                        mTokenManager.refreshTokenSync();
                    } else {
                        HttpLogger.d(RefreshTokenManager.TAG, path + ": refreshed already!");
                    }
                }
            }
            // 关闭失效response
            response.close();
            // Returns "" when the refresh produced no token; the retry's response is returned
            // as-is, with no second refresh.
            String newToken = mTokenManager.getCurrentToken();
            // 重新请求
            return chain.proceed(requestWithNewToken(path, request, newToken));
        }
        return response;
    }

    /**
     * 重新设置token
     * @param path 路径
     * @param origin 原始请求
     * @param newRefreshToken 新的token
     * @return 新的请求
     */
    private Request requestWithNewToken(String path, Request origin, String newRefreshToken) {
        // Copies the request and replaces, rather than adds, the Authorization header.
        Request.Builder newBuilder = origin.newBuilder();
        newBuilder.header("Authorization", newRefreshToken);
        HttpLogger.d(RefreshTokenManager.TAG, path + ": new token set");
        return newBuilder.build();
    }
}
