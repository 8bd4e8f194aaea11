package com.evrilin.chargehomeclient;

import com.evrilin.chargehomeclient.manager.HomePileManager;
import com.evrilin.common.config.Channel;
import com.evrilin.common.manager.EvriLinApi;
import com.evrilin.common.utils.SharedPreferenceUtils;
import com.evrilin.module.http.encrypt.SecretKeyManager;
import com.evrilin.run.AppHarness;

import java.util.Collections;
import java.util.Map;

/** The start-up the home pile screens need when the test application has not done it (channel, storage, host). */
final class HomePileBTestApp {
    private HomePileBTestApp() {
    }

    static void init() {
        Channel.INSTANCE.init(Channel.ZEEKR.getChannelName());
        SharedPreferenceUtils.init(AppHarness.app(), "energysdk", 0);
        EvriLinApi.buildSdk().init(AppHarness.app());
        HomePileManager.buildSdk().init(AppHarness.app());
        SharedPreferenceUtils.put("user_id", "10001");
        if (SecretKeyManager.getInstance().getEncryptKey() == null || SecretKeyManager.getInstance().getEncryptKey().isEmpty()) {
            String refresh = AppHarness.backend().baseUrl() + "evrilin-user/secretKey/refresh";
            SecretKeyManager.init(new SecretKeyManager.Config() {
                String saved;

                @Override public String getRefreshUrl() {
                    return refresh;
                }

                @Override public Map<String, String> getHeaders() {
                    return Collections.emptyMap();
                }

                @Override public boolean isSupportEnvironment() {
                    return true;
                }

                @Override public void saveSecretKey(String encrypted) {
                    saved = encrypted;
                }

                @Override public String restoreSecretKey() {
                    return saved;
                }
            });
            SecretKeyManager.getInstance().refreshSecretKeySync();
        }
    }
}
