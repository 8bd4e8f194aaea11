/*
 * Sends charging-pile data (settings, VIN list and card list) to the server through HomePileApi
 * via EnergyHttp, using one shared instance. Each method turns the library's Callback into its own
 * small interface, so callers only see onSuccess with parsed data or onFailed with a message. The
 * settings call receives the raw body and parses it into HomeNormalResult itself, deciding success
 * from that object. The two list calls receive typed data and rely on the result's isSuccessful
 * flag. An absent body or an unsuccessful list result reports an empty message, while a request
 * failure forwards the failure's own message.
 */
package com.evrilin.chargehomeclient.utils;

import com.evrilin.chargehomeclient.bean.HomeNormalResult;
import com.evrilin.chargehomeclient.bean.request.HomeCardListSyncRequest;
import com.evrilin.chargehomeclient.bean.request.HomeVinListSyncRequest;
import com.evrilin.chargehomeclient.bean.response.HomeCardSyncListResponse;
import com.evrilin.chargehomeclient.bean.response.HomePileInfoResponse;
import com.evrilin.chargehomeclient.bean.response.HomeVinListSyncResponse;
import com.evrilin.chargehomeclient.http.HomePileApi;
import com.evrilin.library.energyhttp.EnergyHttp;
import com.evrilin.library.energyhttp.core.Callback;
import com.evrilin.library.energyhttp.core.FailureResult;
import com.evrilin.library.energyhttp.core.IFailure;
import com.evrilin.library.energyhttp.core.SuccessResult;
import com.normelio.basework.utils.JsonUtils;

import java.util.List;

/**
 * http请求同步工具类
 */

public class HttpSyncUtils {

    /**
     * Single lazily created instance; the class holds no other state, so calls made through it
     * share nothing.
     */
    private static HttpSyncUtils httpUtils = null;

    private HttpSyncUtils() {

    }

    /**
     * The first null check avoids locking once the instance exists; the second, inside the class
     * lock, keeps two threads that both saw null from each creating an instance.
     */
    public static HttpSyncUtils getInstance() {
        if (httpUtils == null) {
            synchronized (HttpSyncUtils.class) {
                if (httpUtils == null) {
                    httpUtils = new HttpSyncUtils();
                }
            }
        }
        return httpUtils;
    }

    /**
     * 同步充电桩的设置
     *
     * @param infoResponse 设置的参数
     */
    public void syncPileSetting(HomePileInfoResponse infoResponse, final SyncSettingResultCallBack callBack) {
        // Every argument is read from infoResponse, so it must be non-null. The seven values are
        // the button, authentication and plug-charge flags, the software and hardware versions,
        // holderId and the setting update time. The callback is typed on String, so the body
        // arrives unparsed.
        EnergyHttp.provide(HomePileApi.class)
                .syncPileSetting(infoResponse.isButtonOpen(), infoResponse.isAuthenticationOpen(),
                        infoResponse.getSoftwareVersion(), infoResponse.getHardwareVersionFromBlue(),
                        infoResponse.isPlugChargeOpen(), infoResponse.getHolderId(), infoResponse.getSettingUpdateTime())
                .sourceOnly()
                .call(new Callback<String, IFailure>() {
                    @Override
                    public void onSuccess(SuccessResult<String> result) {
                        // A null body ends in onFailed with an empty message rather than null.
                        if (result.getData() != null) {
                            HomeNormalResult normalResult = JsonUtils.fromJsonString(result.getData(), HomeNormalResult.class);
                            // Success here is the server's own flag inside the body, not the HTTP
                            // outcome; on false the server's msg is passed on unchanged.
                            if (normalResult.isSuccess()) {
                                callBack.onSuccess(normalResult);
                            } else {
                                callBack.onFailed(normalResult.getMsg());
                            }
                        } else {
                            callBack.onFailed("");
                        }
                    }

                    @Override
                    public void onFailure(FailureResult<IFailure> result) {
                        // Request-level failures forward the message of the IFailure.
                        callBack.onFailed(result.getFailure().getMessage());
                    }
                });
    }

    /**
     * VIN码列表同步
     *
     * @param listSyncRequest listVin
     */
    public void syncPileVinList(HomeVinListSyncRequest listSyncRequest, final SyncVinListResultCallBack callBack) {
        EnergyHttp.provide(HomePileApi.class)
                .requestBleVinSyncData(listSyncRequest)
                .call(new Callback<HomeVinListSyncResponse, IFailure>() {
                    @Override
                    public void onSuccess(SuccessResult<HomeVinListSyncResponse> result) {
                        // A missing body and an unsuccessful result both end in onFailed(""), so
                        // callers cannot tell them apart by message.
                        if (result.getData() != null) {
                            if (result.isSuccessful()) {
                                callBack.onSuccess(result.getData());
                            } else {
                                callBack.onFailed("");
                            }
                        } else {
                            callBack.onFailed("");
                        }
                    }

                    @Override
                    public void onFailure(FailureResult<IFailure> result) {
                        callBack.onFailed(result.getFailure().getMessage());
                    }
                });
    }

    /**
     * 卡ID列表同步
     *
     * @param listSyncRequest 卡列表
     */
    public void syncPileCardList(HomeCardListSyncRequest listSyncRequest, final SyncCardResultCallBack callBack) {
        // Same flow as the VIN sync, but the body is a list of card results; an empty list is
        // still non-null data and reaches onSuccess when the call succeeded.
        EnergyHttp.provide(HomePileApi.class)
                .requestHttpSyncCardList(listSyncRequest)
                .call(new Callback<List<HomeCardSyncListResponse>, IFailure>() {
                    @Override
                    public void onSuccess(SuccessResult<List<HomeCardSyncListResponse>> result) {
                        if (result.getData() != null) {
                            if (result.isSuccessful()) {
                                callBack.onSuccess(result.getData());
                            } else {
                                callBack.onFailed("");
                            }
                        } else {
                            callBack.onFailed("");
                        }
                    }

                    @Override
                    public void onFailure(FailureResult<IFailure> result) {
                        callBack.onFailed(result.getFailure().getMessage());
                    }
                });
    }


    /**
     * 充电卡同步 callBack
     */
    public interface SyncCardResultCallBack {
        /**
         * 成功
         */
        void onSuccess(List<HomeCardSyncListResponse> data);

        /**
         * 失败
         */
        void onFailed(String message);
    }
    /**
     * vin列表同步 callBack
     */
    public interface SyncVinListResultCallBack {
        /**
         * 成功
         */
        void onSuccess(HomeVinListSyncResponse data);

        /**
         * 失败
         */
        void onFailed(String message);
    }

    /**
     * 设置同步 callBack
     */
    public interface SyncSettingResultCallBack {
        /**
         * 成功
         */
        void onSuccess(HomeNormalResult result);

        /**
         * 失败
         */
        void onFailed(String message);
    }
}
