/*
 * Fetches the shared SDK configuration and two service-phone replies over EnergyHttp, stores them
 * in shared preferences, and passes the configuration to registered observers. init starts three
 * independent requests. When the configuration request succeeds, the reply is serialized with
 * fastjson, stored and delivered; when it fails, the last stored copy is delivered instead.
 * Nothing is replayed to observers that register later, so they must be registered before init.
 */
package com.evrilin.energesdk.globalconfig;

import com.alibaba.fastjson.JSON;
import com.evrilin.common.manager.EvriLinApi;
import com.evrilin.common.utils.SharedPreferenceUtils;
import com.evrilin.energesdk.bean.CMServicePhoneResponse;
import com.evrilin.energesdk.bean.ServicePhoneResponse;
import com.evrilin.energesdk.manager.EnergySDKApi;
import com.evrilin.library.energyhttp.EnergyHttp;
import com.evrilin.module.http.config.EnergyCallback;

import java.util.LinkedList;
import java.util.List;

public final class GlobalConfigManager {

    /**
     * Eagerly created singleton; the private constructor makes getInstance the only way to reach
     * it.
     */
    private static GlobalConfigManager sManager = new GlobalConfigManager();

    private static String SP_KEY = "hh_common_global_config";
    private static String SERVICE_PHONE = "service_phone";
    private static String CM_SERVICE_PHONE = "cm_service_phone";
    private static String KEY_PARKING_CHARGE_CONTENT = "key_parking_charge_content";

    private GlobalConfigManager() {

    }

    /**
     * Observer list shared by the register methods and notifyConfigChanged; the contains checks
     * keep each observer in it only once.
     */
    private List<GlobalConfigObserver> mGlobalConfigObservers = new LinkedList<>();

    public static GlobalConfigManager getInstance() {
        return sManager;
    }

    public void init() {
        //有部分配置从配置表中获取，例如充电站导航偏移量
        EnergyHttp.provide(EnergySDKApi.class).commonConfig("android-sdk-config", "DEFAULT_GROUP").call(new EnergyCallback<GlobalConfig>() {

            @Override
            public void onSuccessful(GlobalConfig data) {
                // A null reply is neither stored nor delivered, so any earlier stored copy stays
                // intact for the fallback path.
                if (data != null) {
                    String local = JSON.toJSONString(data);
                    SharedPreferenceUtils.put(SP_KEY, local);
                    notifyConfigChanged(data);
                }
            }

            @Override
            public void onUnsuccessful() {
                String localData = SharedPreferenceUtils.getString(SP_KEY);
                GlobalConfig local = JSON.parseObject(localData, GlobalConfig.class);
                // Nothing is delivered when no usable copy was stored, so if the request fails on
                // a first run, observers receive nothing.
                if (local != null) {
                    notifyConfigChanged(local);
                }
            }
        });

        EnergyHttp.provide(EnergySDKApi.class).requestHttpServicePhone().call(new EnergyCallback<ServicePhoneResponse>() {
            @Override
            public void onSuccessful(ServicePhoneResponse data) {
                SharedPreferenceUtils.put(SERVICE_PHONE, data.getPhone());
            }

            @Override
            public void onUnsuccessful() {

            }
        });

        EnergyHttp.provide(EnergySDKApi.class).requestCMServicePhone().call(new EnergyCallback<CMServicePhoneResponse>() {
            @Override
            public void onSuccessful(CMServicePhoneResponse cmServicePhoneResponse) {
                SharedPreferenceUtils.put(CM_SERVICE_PHONE, cmServicePhoneResponse.getCustomerTelephone());
                EvriLinApi.buildSdk().setServicePhone(cmServicePhoneResponse.getCustomerTelephone());
                SharedPreferenceUtils.put(KEY_PARKING_CHARGE_CONTENT, cmServicePhoneResponse.getHoldFeePopContent());
            }
        });
    }

    /**
     * Returns this for chaining; a null observer is ignored, and an observer already present
     * (compared by equals) is not added again.
     */
    public GlobalConfigManager registerObserver(GlobalConfigObserver observer) {
        if (observer == null) {
            return this;
        }
        if (!mGlobalConfigObservers.contains(observer)) {
            mGlobalConfigObservers.add(observer);
        }
        return this;
    }

    /**
     * Adds each listed observer that is not already present; repeats within the list are also
     * added only once, because each add is seen by the next contains check.
     */
    public GlobalConfigManager registerObservers(List<GlobalConfigObserver> observers) {
        if (observers == null) {
            return this;
        }
        for (GlobalConfigObserver observer : observers) {
            if (!mGlobalConfigObservers.contains(observer)) {
                mGlobalConfigObservers.add(observer);
            }
        }
        return this;
    }

    /**
     * Delivers synchronously in registration order; an exception thrown by one observer stops
     * delivery to the rest.
     */
    private void notifyConfigChanged(GlobalConfig config) {
        for (GlobalConfigObserver globalConfigObserver : mGlobalConfigObservers) {
            globalConfigObserver.onConfigChanged(config);
        }
    }
}
