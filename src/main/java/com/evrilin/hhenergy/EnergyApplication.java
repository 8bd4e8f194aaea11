/*
 * Host application that starts the energy SDK and answers its login requests. onCreate sets
 * AppCache and LifecycleX before calling EnergyManager.init with a HostLoginAgent. When the SDK
 * calls onLoginSdk, the agent registers a login callback and then opens HHLoginActivity. A
 * successful login sends the stored user_token back to the SDK client.
 */
package com.evrilin.hhenergy;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.evrilin.common.manager.ConfigManager;
import com.evrilin.common.utils.SharedPreferenceUtils;
import com.evrilin.energesdk.entrance.Client;
import com.evrilin.energesdk.entrance.LoginAgent;
import com.evrilin.energesdk.manager.EnergyManager;
import com.evrilin.hhloginmodel.activity.HHLoginActivity;
import com.evrilin.hhloginmodel.login.HHLoginManager;
import com.evrilin.library.lifecyclex.ActivityRefer;
import com.evrilin.library.lifecyclex.LifecycleX;
import com.evrilin.library.utils.AppCache;

import java.util.HashMap;

/**
 * 宿主 App：启动时初始化能源 SDK；SDK 需要登录时打开登录页，登录成功后用登录得到的 token 登录 SDK 并继续等待中的路由。
 */
public class EnergyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppCache.context = this;
        // LifecycleX is initialised first so its activity tracking is already running when
        // onLoginSdk later reads top().
        LifecycleX.global().init(this);
        EnergyManager.INSTANCE.init(this, new ConfigManager.Builder().build(), new HostLoginAgent(this));
    }

    /**
     * 登录代理：车辆信息为空，token 取本地 user_token。
     */
    static class HostLoginAgent implements LoginAgent {

        private final Application mApplication;

        HostLoginAgent(Application application) {
            this.mApplication = application;
        }

        @Override
        public HashMap<String, Object> getCarInfo() {
            // Returns a new empty map on each call; the host passes no vehicle data.
            return new HashMap<>();
        }

        @Override
        public String getToken() {
            // Read fresh on every call rather than cached.
            return SharedPreferenceUtils.getString("user_token");
        }

        @Override
        public void onLoginSdk(Client client) {
            HHLoginManager.INSTANCE.registerLoginCallback(new HHLoginManager.LoginCallback() {
                @Override
                public boolean removable() {
                    // 登录页关闭即移除，未登录返回时不再回调
                    return true;
                }

                @Override
                public void onLogin() {
                    if (client != null) {
                        HashMap<String, Object> params = new HashMap<>();
                        // The host token is sent as the SDK's code parameter; the second argument
                        // of login is left null.
                        params.put("code", getToken());
                        client.login(params, null);
                    }
                }
            });
            ActivityRefer top = LifecycleX.global().top();
            Activity activity = top == null ? null : top.get();
            // Falls back to the application when no live top activity exists, and that context
            // needs FLAG_ACTIVITY_NEW_TASK to start an activity.
            Context context = activity == null || activity.isFinishing() ? mApplication : activity;
            Intent intent = new Intent(context, HHLoginActivity.class);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }

        @Override
        public void onCheckPrivacy(boolean agree) {
        }
    }
}
