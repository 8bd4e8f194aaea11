/*
 * Extends the OkHttp call with optional AES encryption of JSON request bodies and decryption of
 * successful responses, governed by an @Encrypt annotation on the called method, the current
 * environment and an open switch held by the shared SecretKeyManager. Each request also gets an
 * xPatternSize header. The response writer watches three business codes: one refreshes the secret
 * key and re-sends, the other two turn the switch off or on and re-send, so the retried call is
 * encrypted or not according to the new switch.
 */
package com.evrilin.module.http.config;

import android.text.TextUtils;

import com.evrilin.library.energyhttp.core.BodyWrapper;
import com.evrilin.library.energyhttp.core.Call;
import com.evrilin.library.energyhttp.core.CallException;
import com.evrilin.library.energyhttp.core.Caller;
import com.evrilin.library.energyhttp.core.ISource;
import com.evrilin.library.energyhttp.core.RequestParams;
import com.evrilin.library.energyhttp.core.Response;
import com.evrilin.library.energyhttp.core.ResponseWriter;
import com.evrilin.library.energyhttp.core.StringResponseWriter;
import com.evrilin.library.energyhttp.core.SuccessResult;
import com.evrilin.library.energyhttp.okhttp3.OkHttpCall;
import com.evrilin.module.http.common.HttpManager;
import com.evrilin.module.http.encrypt.AESUtil;
import com.evrilin.module.http.encrypt.Encrypt;
import com.evrilin.module.http.encrypt.SecretKeyManager;

import java.util.Map;

import okhttp3.Headers;
import okhttp3.OkHttpClient;

public class EncryptOkHttpCall<Data> extends OkHttpCall<Data> {

    /*============================================================================================*
     *                                          API加密
     *============================================================================================*/

    /*API 密钥管理*/
    private final SecretKeyManager mKeyManager;

    /*使用API加密*/
    private boolean mEncrypt;

    public EncryptOkHttpCall(Caller<Data> caller, OkHttpClient okHttpClient) {
        super(caller, okHttpClient);
        mKeyManager = SecretKeyManager.getInstance();
        Encrypt encrypt = getMethodVisitor().getMethod().getAnnotation(Encrypt.class);
        mEncrypt = encrypt != null;
        if (mEncrypt && mKeyManager.isSupportEnvironment()) {/*支持API加密的环境，再判断当前是否使用*/
            if (HttpManager.INSTANCE.isDev()) {/*开发环境*/
                mEncrypt = encrypt.dev();
            } else if (HttpManager.INSTANCE.isTest()) {/*测试环境*/
                mEncrypt = encrypt.test();
            } else if (HttpManager.INSTANCE.isPre()) {/*预生产环境*/
                mEncrypt = encrypt.pre();
            } else {/*生产环境*/
                mEncrypt = encrypt.prod();
            }
        }
    }

    @Override
    protected Headers.Builder headersBuilder(Map<String, String> headers) {
        /*增加控制API加密的xPatterSize Header 头*/
        String xPatternSize = mKeyManager.randomXPatternSize(mKeyManager.isOpen());
        // The header goes into the caller's map before the parent builds headers, on every request
        // from this call whether or not it is encrypted, and its value depends on the open switch.
        headers.put("xPatternSize", xPatternSize);
        return super.headersBuilder(headers);
    }

    @Override
    protected String jsonBody(RequestParams params, BodyWrapper bodyWrapper) {
        String body = super.jsonBody(params, bodyWrapper);
        // The switch is read when the body is built, so a re-send after the switch changes picks
        // up the new state; the key is also fetched per request, so a refreshed key is used on
        // retry.
        boolean encrypt = mEncrypt && mKeyManager.isOpen();/*使用加密标记*/
        if (encrypt) {
            /*加密: body -> 加密 -> 加密body*/
            try {
                HttpLogger.d("method visitor: " + getMethodVisitor());
                HttpLogger.d("unencrypted body: " + body);
                String key = mKeyManager.getEncryptKey();
                String encryptBody = AESUtil.aesEncrypt(body, key);
                body = encryptBody;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return body;
    }

    @Override
    public ResponseWriter<Data> newResponseWriter(Call<Data> call) {
        return new EnergyResponseWriter(call);
    }

    private class EnergyResponseWriter extends StringResponseWriter<Data> {

        public EnergyResponseWriter(Call<Data> call) {
            super(call);
        }

        @Override
        protected SuccessResult<Data> writeStringSync(Response response, String data, ISource source) throws CallException {
            EnergySource energySource = (EnergySource) source;
            if (TextUtils.equals("10701", energySource.getCode())) {
                /*密钥过期，重新获取*/
                HttpLogger.w(SecretKeyManager.TAG, "密钥已过期");
                String url = getCall().getMethodVisitor().getRelativeUrl();
                HttpLogger.d(SecretKeyManager.TAG, url + ": wait...");
                // The version is read before taking the shared lock and compared inside it, so
                // concurrent calls that all see an expired key refresh it only once: if threads A
                // and B both read version 3 and A refreshes it to 4, B then finds 4 and skips the
                // refresh.
                int oldVersion = mKeyManager.getSecretKeyVersion();
                synchronized (SecretKeyManager.REFRESH_LOCK) {
                    int newVersion = mKeyManager.getSecretKeyVersion();
                    if (oldVersion == newVersion) {
                        HttpLogger.d(SecretKeyManager.TAG, url + ": refreshing...");
                        mKeyManager.refreshSecretKeySync();
                    } else {
                        HttpLogger.d(SecretKeyManager.TAG, url + ": refreshed already!");
                    }
                }
                HttpLogger.d(SecretKeyManager.TAG, url + ": continue...");
                /*刷新密钥，重新请求*/
                if (mKeyManager.isSecretValid()) {
                    // The call is re-sent only if the refresh left a valid secret; otherwise the
                    // response falls through to the checks below and the normal parse.
                    return getCall().callSync();
                }
            }
            if (TextUtils.equals("10702", energySource.getCode())) {
                /*关闭API加密*/
                HttpLogger.w(SecretKeyManager.TAG, "后端关闭开关");
                // Turning the switch off affects every call sharing the key manager; the re-send
                // then goes out unencrypted and its response is not decrypted.
                mKeyManager.setOpen(false);
                return getCall().callSync();
            }
            if (TextUtils.equals("10703", energySource.getCode())) {
                /*打开API加密*/
                HttpLogger.w(SecretKeyManager.TAG, "后端打开开关");
                // Turning it on makes the re-send, and later calls whose method allows it,
                // encrypted.
                mKeyManager.setOpen(true);
                return getCall().callSync();
            }
            return super.writeStringSync(response, data, source);
        }

        @Override
        public SuccessResult<Data> writeSuccess(Response response, String data, boolean parsable) {
            // Uses the same condition as jsonBody, read again at response time; if decryption
            // throws, the data passes on as received.
            if (mEncrypt && mKeyManager.isOpen()) {
                /*解密: 加密data -> 解密 -> data*/
                try {
                    String key = mKeyManager.getDecryptKey();
                    String decryptData = AESUtil.aesDecrypt(data, key);
                    HttpLogger.d("method visitor: " + getMethodVisitor());
                    HttpLogger.d("decrypted data: " + decryptData);
                    data = decryptData;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return super.writeSuccess(response, data, parsable);
        }
    }
}
