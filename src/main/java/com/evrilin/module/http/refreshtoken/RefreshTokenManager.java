/*
 * Keeps the current access token for the whole process and renews it with a refresh token. Renewal
 * runs either synchronously, from RefreshTokenInterceptor while it holds this object's monitor, or
 * asynchronously through OkHttp's queue. Both modes post the refresh token to the configured URL
 * and store "tokenType accessToken". They then bump a version counter and call unlock, which
 * clears the refreshing flags and wakes requests parked in lock(). Failures go through
 * notifyGoLogin, which at most once a second clears the token and posts the Config's login jump to
 * the main thread. Successes notify the Config directly and the registered callbacks on the main
 * thread.
 */
package com.evrilin.module.http.refreshtoken;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.evrilin.module.http.config.HttpLogger;
import com.evrilin.module.http.interceptor.CommonOkHttpLogInterceptor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class RefreshTokenManager {

    public static String TAG = RefreshTokenManager.class.getSimpleName();

    private static final RefreshTokenManager sManager = new RefreshTokenManager();

    public interface Config {

        String getRefreshUrl();// 刷新地址

        Map<String, String> getHeaders();// 请求头

        boolean getChannel();// 是否为特殊通道

        String getRefreshToken();// 获取刷新token

        String getToken();// 获取token

        void onRefreshed(String data);// 刷新成功

        void onGoLogin();// 跳转登录
    }

    /**
     * isSupport tests this for null, and refreshTokenAsync returns early while it is null.
     */
    private Config mRefreshConfig;

    public interface RefreshCallback {
        void onSuccessByRefresh(String data);

        void onSuccessByLogin();
    }

    /**
     * A plain list, iterated on whichever thread calls the notify methods; registration skips
     * duplicates.
     */
    private List<RefreshCallback> mRefreshCallbackList = new ArrayList<>();

    private OkHttpClient mClient = new OkHttpClient
            .Builder()
            .addInterceptor(new CommonOkHttpLogInterceptor())
            .build();// 请求AccessToken

    /**
     * Null while a refresh is running and empty after a login jump; getCurrentToken reports both
     * as "".
     */
    private volatile String mCurrentToken;// 当前AccessToken

    /**
     * Set while refreshTokenSync runs, which makes refreshTokenAsync return at once.
     */
    private volatile boolean isRefreshingTokenSync;// 同步刷新标志位
    /**
     * While this is true, the interceptor parks 401 requests in lock() instead of refreshing them
     * itself.
     */
    private volatile boolean isRefreshingTokenAsync;// 异步刷新标志位
    /**
     * Compared by the interceptor before and after a 401 to tell whether someone else has already
     * refreshed.
     */
    private volatile int mTokenVersion = 0;// 刷新AccessToken的版本
    /**
     * Set by lock() so that unlock() knows waiters exist and calls notifyAll.
     */
    private volatile boolean mLocked;// 请求是否锁定

    /**
     * Posts login jumps and success callbacks to the Android main thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());// 主线程处理器

    /**
     * Millisecond timestamps of the last allowed login jump and async refresh; starting at 0 lets
     * the first call of each kind pass.
     */
    private long mLastLoginTime;
    private long mLastRefreshTime;
    /**
     * Both limits are in milliseconds.
     */
    private static final long LOGIN_TIME_LIMIT = 1000;
    private static final long REFRESH_TIME_LIMIT = 1000;

    public static RefreshTokenManager getInstance() {
        return sManager;
    }

    private RefreshTokenManager() {
    }

    /**
     * 跳转登录限流，1秒最多一次
     *
     * @return true 频次过高，false 正常
     */
    private boolean isLoginTimeLimit() {
        long now = System.currentTimeMillis();
        // Example: after a call allowed at 10000, a call at 10600 is limited and leaves the
        // timestamp alone, so a call at 11000 passes again.
        if (now - mLastLoginTime < LOGIN_TIME_LIMIT) {
            return true;
        }
        mLastLoginTime = now;
        return false;
    }

    /**
     * 刷新AccessToken限流，1秒最多一次
     *
     * @return true 频次过高，false 正常
     */
    private synchronized boolean isRefreshTimeLimit() {
        // Same rule as isLoginTimeLimit, but the check and update happen under this object's
        // monitor.
        long now = System.currentTimeMillis();
        if (now - mLastRefreshTime < REFRESH_TIME_LIMIT) {
            return true;
        }
        mLastRefreshTime = now;
        return false;
    }

    public synchronized String getCurrentToken() {
        return mCurrentToken == null ? "" : mCurrentToken;
    }

    public synchronized void setCurrentToken(String token) {
        mCurrentToken = token;
    }

    public synchronized void clearCurrentToken() {
        mCurrentToken = "";
    }

    public synchronized int getTokenVersion() {
        return mTokenVersion;
    }

    public synchronized boolean isRefreshingTokenAsync() {
        return isRefreshingTokenAsync;
    }

    /**
     * 同步刷新AccessToken
     */
    public synchronized void refreshTokenSync() {
        // The network call runs while this monitor is held, so every synchronized getter here
        // blocks until it ends; the interceptor calls it from its own synchronized block, which
        // reenters the same monitor.
        isRefreshingTokenSync = true;
        // Clearing the token first means a failed refresh leaves getCurrentToken returning "",
        // even when the login jump is throttled.
        mCurrentToken = null;
        Request request = buildRequest("sync");
        try {
            Call call = mClient.newCall(request);
            Response response = call.execute();
            if (response.isSuccessful()) {
                // Parsed with org.json, whose getters throw on missing keys, so an absent success
                // or data field ends in the catch and a login jump.
                JSONObject result = new JSONObject(response.body().string());
                if (result.getBoolean("success")) {
                    JSONObject data = result.getJSONObject("data");

                    // Accepts camelCase or snake_case names, but both camelCase keys must be
                    // present to take this branch; for example, tokenType "Bearer" with
                    // accessToken "abc" stores "Bearer abc".
                    if (data.has("tokenType") && data.has("accessToken")) {
                        String newAccessToken;
                        newAccessToken = data.getString("tokenType") + " "
                                + data.getString("accessToken");
                        setCurrentToken(newAccessToken);
                    } else {
                        String newAccessToken;
                        newAccessToken = data.getString("token_type") + " "
                                + data.getString("access_token");
                        setCurrentToken(newAccessToken);
                    }
                    HttpLogger.d(TAG, "refresh sync success");
                    // AccessToken版本+1
                    updateVersion();
                    // 通知刷新成功
                    notifyOnRefreshed(data.toString());
                } else {
                    notifyGoLogin();
                }
            } else {
                // Closed explicitly only here, because the success path consumes the body through
                // string().
                response.close();
                notifyGoLogin();
            }
        } catch (Exception e) {
            e.printStackTrace();
            notifyGoLogin();
        } finally {
            // Runs on every exit, so both flags clear and parked requests wake even after a
            // failure.
            unlock("sync");
        }
    }

    /**
     * 异步刷新AccessToken
     */
    public void refreshTokenAsync() {
        // Returns silently if no Config is set, if a sync refresh is running, or within a second
        // of the last allowed async refresh.
        if (mRefreshConfig == null) {
            return;
        }
        if (isRefreshingTokenSync) {
            HttpLogger.d(TAG, "refresh async wait");
            return;
        }
        // 刷新AccessToken限流
        if (isRefreshTimeLimit()) {
            HttpLogger.d(TAG, "refresh async limited");
            return;
        }

        // From here on, 401 requests reaching the interceptor wait in lock() instead of refreshing
        // themselves.
        isRefreshingTokenAsync = true;
        mCurrentToken = null;
        HttpLogger.d(TAG, "refresh async coming...");
        // 临时通道，直接跳转登录
        if (mRefreshConfig.getChannel()) {
            // This call runs onGoLogin on the caller's thread, bypassing notifyGoLogin's throttle
            // and its token clear; the token stays null from just above.
            mRefreshConfig.onGoLogin();
            unlock("async");
            return;
        }
        // 构建请求
        Request request = buildRequest("async");
        Call call = mClient.newCall(request);
        // The callback runs on an OkHttp worker thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Unlocks before the login jump so that waiting requests resume at once and retry
                // with whatever token is current.
                unlock("async");
                notifyGoLogin();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (response.isSuccessful()) {
                        JSONObject result = new JSONObject(response.body().string());
                        if (result.getBoolean("success")) {
                            JSONObject data = result.getJSONObject("data");
                            if (data.has("tokenType") && data.has("accessToken")) {
                                String newAccessToken;
                                newAccessToken = data.getString("tokenType") + " "
                                        + data.getString("accessToken");
                                setCurrentToken(newAccessToken);
                            } else {
                                String newAccessToken;
                                newAccessToken = data.getString("token_type") + " "
                                        + data.getString("access_token");
                                setCurrentToken(newAccessToken);
                            }
                            HttpLogger.d(TAG, "refresh async success");
                            // AccessToken版本+1
                            updateVersion();
                            // 通知刷新成功
                            notifyOnRefreshed(data.toString());
                        } else {
                            // 后台刷新数据失败
                            notifyGoLogin();
                        }
                    } else {
                        response.close();
                        notifyGoLogin();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    notifyGoLogin();
                } finally {
                    // Unlocks only after the token and version are updated, so woken requests read
                    // the new token.
                    unlock("async");
                }
            }
        });
    }

    /**
     * 构建刷新AccessToken的请求
     *
     * @param type sync同步 async异步
     * @return 请求
     */
    private Request buildRequest(String type) {
        // Both refresh modes share this body, the Config's refresh token plus the mode name; for
        // example, refreshToken "r1" and type "async".
        Map<String, String> headers = mRefreshConfig.getHeaders();
        Request.Builder builder = new Request.Builder();
        builder.url(getRefreshUrl());
        if (headers != null) {
            Set<Map.Entry<String, String>> entry = headers.entrySet();
            Iterator<Map.Entry<String, String>> it = entry.iterator();
            while (it.hasNext()) {
                Map.Entry<String, String> next = it.next();
                builder.header(next.getKey(), next.getValue());
            }
        }
        Map<String, String> params = new HashMap<>();
        String refreshToken = getRefreshToken();
        params.put("refreshToken", refreshToken);
        params.put("type", type);
        String json = JSON.toJSONString(params);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(mediaType, json);
        builder.post(requestBody);
        return builder.build();
    }

    /**
     * 更新AccessToken版本号
     */
    public synchronized void updateVersion() {
        // Synchronized so that increments from sync and async refreshes are not lost.
        mTokenVersion++;
        HttpLogger.d(TAG, "token version + 1");
    }

    /**
     * 锁定
     *
     * @param path 路径
     */
    synchronized void lock(String path) {
        // 锁定
        mLocked = true;
        // wait() releases this monitor so the refresh can finish and call unlock. It returns on
        // notifyAll or on an interrupt, and an interrupt is only printed, so the caller continues
        // as if unlocked.
        try {
            HttpLogger.d(TAG, path + ": lock");
            wait();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * 解锁
     */
    public synchronized void unlock(String type) {
        // 刷新标志位设为false
        isRefreshingTokenSync = false;
        // Both flags clear whichever mode finished; type only labels the log line.
        isRefreshingTokenAsync = false;
        // Calls notifyAll only when lock() has marked a waiter, and that single call wakes every
        // parked request.
        if (mLocked) {
            // 解锁
            mLocked = false;
            try {
                HttpLogger.d(TAG, type + " unlock");
                notifyAll();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    synchronized void notifyOnRefreshed(String data) {
        // onRefreshed runs at once on the refreshing thread while this monitor is held; the
        // callback list is notified later on the main thread.
        mRefreshConfig.onRefreshed(data);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // 通知成功
                notifySuccessByRefresh(data);
            }
        });
    }

    /**
     * 清除token，回到登录
     */
    void notifyGoLogin() {
        // 重新登录限流
        if (isLoginTimeLimit()) {
            // A throttled call changes nothing: the token is kept and no jump is posted.
            HttpLogger.d(TAG, "refresh login limited");
            return;
        }
        // The token is cleared immediately, while the login jump itself runs later on the main
        // thread.
        clearCurrentToken();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // 跳转登录
                mRefreshConfig.onGoLogin();
            }
        });
    }

    /**
     * Returns the Config's channel flag; the interceptor sends a 401 straight to login when it is
     * true.
     */
    public boolean isZeekr() {
        return mRefreshConfig.getChannel();
    }

    /**
     * 成功回调
     */
    public void notifySuccessByRefresh(String data) {
        // When posted by notifyOnRefreshed, this runs on the main thread, calling callbacks in
        // registration order.
        for (RefreshCallback callback : mRefreshCallbackList) {
            callback.onSuccessByRefresh(data);
        }
    }

    /**
     * 成功回调
     */
    public void notifySuccessByLogin() {
        // Runs on the caller's thread; nothing in this class posts it.
        for (RefreshCallback callback : mRefreshCallbackList) {
            callback.onSuccessByLogin();
        }
    }

    public void setRefreshConfig(Config refreshConfig) {
        // Until this is set, isSupport is false and the interceptor passes requests through
        // unchanged.
        this.mRefreshConfig = refreshConfig;
    }

    /**
     * 获取RefreshToken
     *
     * @return token
     */
    public synchronized String getRefreshToken() {
        // Read from the Config on every call, so the next refresh uses whatever refresh token the
        // Config currently returns.
        return mRefreshConfig.getRefreshToken();
    }

    /**
     * 获取刷新URL
     *
     * @return URL
     */
    String getRefreshUrl() {
        return mRefreshConfig.getRefreshUrl();
    }

    /**
     * 是否支持
     *
     * @return true 支持 false 不支持
     */
    public boolean isSupport() {
        return mRefreshConfig != null;
    }

    public void registerRefreshCallback(RefreshCallback callback) {
        // Duplicates, compared with equals, are skipped, so each callback runs once per
        // notification.
        if (!mRefreshCallbackList.contains(callback)) {
            mRefreshCallbackList.add(callback);
        }
    }

    public void unregisterRefreshCallback(RefreshCallback callback) {
        mRefreshCallbackList.remove(callback);
    }

    public String getToken() {
        return mRefreshConfig.getToken();
    }
}
