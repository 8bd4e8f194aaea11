/*
 * Keeps the request and response encryption keys for HTTP traffic in one process-wide instance.
 * init stores a Config and restores the keys by AES-decrypting the cached server value with the
 * key from the native library. If either key is still empty afterwards, it starts an asynchronous
 * refresh. A refresh posts random kk, time and type values, signed in the xSigHh header, to the
 * configured URL. The returned dictValue is cached through the Config and decrypted the same way.
 * Each successful decryption runs under REFRESH_LOCK and bumps a version counter that callers can
 * compare.
 */
package com.evrilin.module.http.encrypt;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evrilin.module.http.config.HttpLogger;
import com.evrilin.module.http.interceptor.CommonOkHttpLogInterceptor;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class SecretKeyManager {

    public static final String X_PATTERN_SIZE = "xPatternSize";
    public static final String X_SIG_HH = "xSigHh";

    private static SecretKeyManager sManager = new SecretKeyManager();

    public static String TAG = SecretKeyManager.class.getSimpleName();

    public static String HTTP_SECRET_KEY = "http_secret_key";

    /**
     * Holds the native getter's result after its first use; it serves as the AES key both for
     * decrypting the key payload and for signing refresh requests.
     */
    private String mNativeSecretKey;// 原始密钥
    /**
     * Set from the req field of a decrypted payload; an empty value means no usable key, which
     * isSecretValid and _init check for.
     */
    private volatile String mEncryptKey = "";
    private volatile String mDecryptKey = "";
    /**
     * 42 candidate characters (26 letters, 10 digits and 6 symbols) that randomString draws from.
     */
    private final String[] charPool = new String[]{
            "A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
            "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T",
            "U", "V", "W", "X", "Y", "Z", "0", "1", "2", "3",
            "4", "5", "6", "7", "8", "9", "!", "@", "#", "$", "&", "*"};
    private final Random mRandom = new Random();
    /**
     * Starts at 0 and grows after every successful decrypt, whether it came from a restore or a
     * server refresh.
     */
    private volatile int mSecretKeyVersion = 0;// 密钥版本号
    /**
     * Dedicated client whose only added interceptor is the logging one.
     */
    private OkHttpClient mClient = new OkHttpClient
            .Builder()
            .addInterceptor(new CommonOkHttpLogInterceptor())
            .build();// 加密刷新
    /**
     * Null until init runs; the refresh methods log and return early while it is null, and
     * saveEncryptedSecretKey needs it set.
     */
    private Config mRefreshConfig;

    public interface Config {
        String getRefreshUrl();// 刷新地址

        Map<String, String> getHeaders();// 请求头

        boolean isSupportEnvironment();// 是否支持环境

        void saveSecretKey(String encrypted);// 本地缓存

        String restoreSecretKey();// 恢复缓存
    }

    // 加解密开关
    private volatile boolean mOpen = true;

    /**
     * Monitor around key replacement in refreshSecretKey, so a restore and a server refresh never
     * decrypt and assign at the same time.
     */
    public static final Object REFRESH_LOCK = new Object();

    public static SecretKeyManager getInstance() {
        return sManager;
    }

    /**
     * Must run before any refresh; calling it again replaces the Config and repeats the restore.
     */
    public static void init(Config config) {
        sManager._init(config);
    }

    private void _init(Config config) {
        this.mRefreshConfig = config;
        // Restoring first makes a cached key usable at once, without waiting for the network.
        restoreEncryptedSecretKey(config.restoreSecretKey());
        // 恢复后密钥为空则异步刷新
        if (TextUtils.isEmpty(mEncryptKey) || TextUtils.isEmpty(mDecryptKey)) {
            refreshSecretKeyASync();
        }
    }

    private SecretKeyManager() {
    }

    /**
     * Synchronized accessors over a volatile switch that starts on.
     */
    public synchronized boolean isOpen() {
        return mOpen;
    }

    public synchronized void setOpen(boolean open) {
        this.mOpen = open;
    }

    public String getEncryptKey() {
        // Null-safe because a decrypted payload without a req field leaves mEncryptKey null.
        return mEncryptKey == null ? "" : mEncryptKey;
    }

    public String getDecryptKey() {
        return mDecryptKey == null ? "" : mDecryptKey;
    }

    public boolean isSecretValid() {
        return !TextUtils.isEmpty(mEncryptKey)
                && !TextUtils.isEmpty(mDecryptKey);
    }

    public int getSecretKeyVersion() {
        return mSecretKeyVersion;
    }

    public String getNativeSecretKey() {
        // Fetched from native code only while nothing is cached, so a null from the getter means
        // it is fetched again on the next call.
        if (mNativeSecretKey == null) {
            mNativeSecretKey = HttpSecretKey.getSecretKey();
        }
        return mNativeSecretKey;
    }

    /**
     * 随机xPatternSize，加密时取6~9，否则取0~5
     *
     * @param encrypt 是否加密提交参数
     * @return 随机后的数字
     */
    public String randomXPatternSize(boolean encrypt) {
        // Draws 0 to 9 until the value falls in the wanted half; for example, with encrypt true,
        // draws of 3, 5 and 8 return "8". Every value in that half stays equally likely.
        int number = mRandom.nextInt(10);
        if (encrypt) {
            while (number <= 5) {
                number = mRandom.nextInt(10);
            }
        } else {
            while (number > 5) {
                number = mRandom.nextInt(10);
            }
        }
        return String.valueOf(number);
    }

    /**
     * 随机字符串
     *
     * @param length 长度
     * @return 随机字符串
     */
    public String randomString(int length) {
        // A negative length becomes a random length from 0 to 41, one below the pool size; a
        // length of zero returns an empty string.
        if (length < 0) {
            length = mRandom.nextInt(charPool.length);
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(charPool[mRandom.nextInt(charPool.length)]);
        }
        return sb.toString();
    }

    /**
     * 同步刷新秘钥
     */
    public void refreshSecretKeySync() {
        // Without a Config both keys are cleared, whereas the async path leaves them as they are.
        if (mRefreshConfig == null) {
            mEncryptKey = "";
            mDecryptKey = "";
            Log.e(TAG, "SecretKeyManager init error, please init first.");
            return;
        }
        // 构建请求
        final Request request = buildRequest();
        try {
            Call call = mClient.newCall(request);
            // Blocks the calling thread on the network, so Android forbids running it on the main
            // thread.
            Response response = call.execute();
            // A non-2xx reply or success=false keeps the current keys; only an exception, such as
            // a missing success or data field or a parse error, clears them.
            if (response.isSuccessful()) {
                JSONObject result = JSON.parseObject(response.body().string());
                if (result.getBoolean("success")) {
                    JSONObject data = result.getJSONObject("data");
                    String dictValue = data.getString("dictValue");
                    // 刷新方式是服务端读取的
                    refreshSecretKey(dictValue, true);
                }
            }
            response.close();
        } catch (Exception e) {
            mEncryptKey = "";
            mDecryptKey = "";
            HttpLogger.w(TAG, "parse data failed.");
        }
    }

    /**
     * 异步刷新秘钥
     */
    public void refreshSecretKeyASync() {
        // Returns without touching the keys when no Config is set.
        if (mRefreshConfig == null) {
            Log.e(TAG, "SecretKeyManager init error, please init first.");
            return;
        }
        // 构建请求
        final Request request = buildRequest();
        Call call = mClient.newCall(request);
        call.enqueue(new Callback() {
            // Network failures are ignored: the keys stay as they were and no retry is scheduled.
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Runs on an OkHttp worker thread; a parse error here clears both keys, while a
                // decrypt failure inside refreshSecretKey keeps the old ones.
                if (response.isSuccessful()) {
                    try {
                        JSONObject result = JSON.parseObject(response.body().string());
                        if (result.getBoolean("success")) {
                            JSONObject data = result.getJSONObject("data");
                            String dictValue = data.getString("dictValue");
                            // 刷新方式是服务端读取的
                            refreshSecretKey(dictValue, true);
                        }
                    } catch (Exception e) {
                        mEncryptKey = "";
                        mDecryptKey = "";
                        HttpLogger.w(TAG, "parse data failed.");
                    }
                }
                response.close();
            }
        });
    }

    /**
     * 刷新秘钥
     *
     * @param encrypted  从服务端刷新的返回值
     * @param fromServer 是从服务端获取的刷新
     */
    private void refreshSecretKey(String encrypted, boolean fromServer) {
        // Serializes key replacement between a restore and a refresh, including the save to the
        // local cache.
        synchronized (REFRESH_LOCK) {
            try {
                // Saving comes before decrypting, so a value that fails to decrypt is still cached
                // and is tried again by the next init.
                if (fromServer) {
                    // 存在本地
                    saveEncryptedSecretKey(encrypted);
                }
                String nativeKey = getNativeSecretKey();
                // The value should decrypt to JSON whose req and res fields become the encrypt and
                // decrypt keys. If decryption or parsing throws, the previous keys stay. A payload
                // lacking those fields sets the keys to null, which the getters report as empty.
                String decodeJson = AESUtil.aesDecrypt(encrypted, nativeKey);
                JSONObject keys = JSON.parseObject(decodeJson);
                mEncryptKey = keys.getString("req");
                mDecryptKey = keys.getString("res");
                mSecretKeyVersion++;
                if (fromServer) {
                    HttpLogger.w(TAG, "refresh success, version: " + mSecretKeyVersion);
                } else {
                    HttpLogger.w(TAG, "restore success");
                }
            } catch (Exception e) {
                if (fromServer) {
                    HttpLogger.w(TAG, "refresh decrypt failed");
                } else {
                    HttpLogger.w(TAG, "restore decrypt failed");
                }
            }
        }
    }

    /**
     * 构建刷新秘钥的请求
     *
     * @return 请求
     */
    Request buildRequest() {
        // Reads mRefreshConfig without a null check; both refresh methods verify it is set before
        // calling here.
        Request.Builder builder = new Request.Builder();
        builder.url(mRefreshConfig.getRefreshUrl());
        // kk is 8 to 15 pool characters and type is 2 or 3; for example, nextInt(8) returning 4
        // gives a 12-character kk.
        String kk = randomString(8 + mRandom.nextInt(8));
        String time = String.valueOf(System.currentTimeMillis());
        String type = randomString(2 + mRandom.nextInt(2));
        // Config headers are applied first, so the xSigHh header added below replaces any header
        // with the same name.
        Map<String, String> headers = mRefreshConfig.getHeaders();
        if (headers != null) {
            Set<Map.Entry<String, String>> entry = headers.entrySet();
            Iterator<Map.Entry<String, String>> it = entry.iterator();
            while (it.hasNext()) {
                Map.Entry<String, String> next = it.next();
                builder.header(next.getKey(), next.getValue());
            }
        }
        /**
         * 参数XSigHH
         * kk、time、type用$拼接后
         * 再用secretKey进行AES加密
         */
        try {
            String xSigHh = kk + "$" + time + "$" + type;
            xSigHh = AESUtil.aesEncrypt(xSigHh, getNativeSecretKey());
            builder.header(X_SIG_HH, xSigHh);
        } catch (Exception e) {
            // An encryption failure is only printed; the request still goes out without the xSigHh
            // header.
            e.printStackTrace();
        }

        // The same kk, time and type values also go into the JSON body, unencrypted.
        Map<String, Object> params = new HashMap<>();
        params.put("kk", kk);
        params.put("time", time);
        params.put("type", type);
        String jsonBody = JSON.toJSONString(params);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(mediaType, jsonBody);
        builder.post(requestBody);
        return builder.build();
    }

    /**
     * 保存秘钥
     *
     * @param encrypted 秘钥
     */
    public void saveEncryptedSecretKey(String encrypted) {
        // Delegates caching to the Config, so init must have run first.
        mRefreshConfig.saveSecretKey(encrypted);
    }

    /**
     * 恢复秘钥
     *
     * @param encrypted 加密的秘钥
     */
    public void restoreEncryptedSecretKey(String encrypted) {
        // Decrypts without saving again, and counts toward the key version just as a server
        // refresh does.
        refreshSecretKey(encrypted, false);
    }

    public boolean isSupportEnvironment() {
        // False before init.
        return mRefreshConfig != null && mRefreshConfig.isSupportEnvironment();
    }
}
