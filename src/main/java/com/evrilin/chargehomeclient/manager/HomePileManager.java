/*
 * Starts the home charging pile feature and routes the user to one of its pages: charge, bind,
 * network default, web entrance, work order or pile account. init sets the current environment,
 * which the offline lookup in show uses together with the stored user id. When the network is
 * down, the choice comes from the local database or from a flag saved by the last online entrance
 * check; when it is up, it comes from server responses. A listener set from outside receives the
 * URL picked on the web entrance page.
 */
package com.evrilin.chargehomeclient.manager;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.evrilin.chargehomeclient.activity.HomeAccountActivity;
import com.evrilin.chargehomeclient.activity.HomeChargeActivity;
import com.evrilin.chargehomeclient.activity.HomeNetworkDefaultActivity;
import com.evrilin.chargehomeclient.activity.HomePileBindActivity;
import com.evrilin.chargehomeclient.bean.PileData;
import com.evrilin.chargehomeclient.bean.response.HomePileEntranceResponse;
import com.evrilin.chargehomeclient.bean.response.HomePileInfoResponse;
import com.evrilin.chargehomeclient.common.ConstantManager;
import com.evrilin.chargehomeclient.database.HomePileDatabase;
import com.evrilin.chargehomeclient.database.HomePileInfoDao;
import com.evrilin.chargehomeclient.http.HomePileApi;
import com.evrilin.chargehomeclient.http.HttpDataUtils;
import com.evrilin.chargehomeclient.workorder.HomeWorkOrderWebActivity;
import com.evrilin.common.config.Channel;
import com.evrilin.common.manager.ConfigManager;
import com.evrilin.common.manager.EvriLinApi;
import com.evrilin.common.user.UserManager;
import com.evrilin.common.utils.SharedPreferenceUtils;
import com.evrilin.common.web.NativeCallbackStack;
import com.evrilin.common.web.WebViewActivity;
import com.evrilin.library.energyhttp.EnergyHttp;
import com.evrilin.library.energyhttp.core.Callback;
import com.evrilin.library.energyhttp.core.FailureResult;
import com.evrilin.library.energyhttp.core.IFailure;
import com.evrilin.library.energyhttp.core.SuccessResult;
import com.evrilin.library.meepo.client.Entry;
import com.evrilin.module.http.config.EnergyCallback;
import com.evrilin.socketio.utils.JsonUtils;
import com.inuker.bluetooth.library.BluetoothContext;
import com.normelio.basework.utils.NetWorkUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

public class HomePileManager {

    /**
     * Preference key for the entrance flag, saved after each non-null online entrance response and
     * read when offline.
     */
    private static final String HOUSE_CHARGE_FLAG = "houseChargeFlag";

    private static HomePileManager manager = null;

    private Context application;

    private ConfigManager configManager;

    private boolean isLogin = false;


    private HomePileManager() {

    }

    public static HomePileManager buildSdk() {
        if (manager == null) {
            synchronized (HomePileManager.class) {
                if (manager == null) {
                    manager = new HomePileManager();
                }
            }
        }
        return manager;
    }


    /**
     * 初始化
     */
    public void init(Context application) {
        // Keeps the application context rather than the passed one, so the singleton holds no
        // activity.
        this.application = application.getApplicationContext();
        configManager = EvriLinApi.buildSdk().getConfigManager();
        BluetoothContext.set(application);
        // CURRENT_URL_STATE keys the offline pile query in show, so local records are read for the
        // environment set here.
        ConstantManager.CURRENT_URL_STATE = EvriLinApi.buildSdk().getCurEnv();
    }

    /**
     * 进入
     */
    public void show(Context context) {
        // Offline: with no cached pile for this environment and user, the bind flow opens; with
        // any cached pile, the charge page opens.
        if (!NetWorkUtils.isNetworkAvailable(context)) {
            HomePileInfoDao homePileDao = HomePileDatabase.getInstance(context).getHomePileDao();
            List<HomePileInfoResponse> homePileInfoResponses = homePileDao.queryHomePileInfo(ConstantManager.CURRENT_URL_STATE, getUserId());
            if ((homePileInfoResponses == null) || (homePileInfoResponses.isEmpty())) {
                showBind(context);
            } else {
                Intent intent = new Intent(context, HomeChargeActivity.class);
                // FLAG_ACTIVITY_NEW_TASK lets the start succeed when context is not an activity,
                // such as the application context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }

        } else {
            HttpDataUtils httpDataUtils = new HttpDataUtils();
            httpDataUtils.getPileData(new HttpDataUtils.PileDataCallback() {
                @Override
                public void onSuccess(List<HomePileInfoResponse> list) {
                    // Online: a non-empty server list opens the charge page and an empty one opens
                    // the bind flow; on failure no page opens.
                    if (!list.isEmpty()) {
                        Intent intent = new Intent(context, HomeChargeActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } else {
                        showBind(context);
                    }
                }

                @Override
                public void onFailed(String msg) {

                }
            });
        }
    }

    public void showHomePileEntrance(Context context, Entry entry) {
        if (!NetWorkUtils.isNetworkAvailable(context)) {
            // Offline, the choice rests on the flag saved from the last online response: true goes
            // through show, otherwise the network default page opens.
            boolean startHouse = SharedPreferenceUtils.getBoolean(HOUSE_CHARGE_FLAG);
            if (startHouse) {
                show(context);
            } else {
                context.startActivity(new Intent(context, HomeNetworkDefaultActivity.class));
            }
        } else {
            String versionId = entry.params.getString("versionId");
            String modelInfoId = entry.params.getString("modelInfoId");
            String vehicleModelCode = entry.params.getString("vehicleModelCode");
            // Only non-empty values among the three entry params go into the request; a missing
            // one is left out rather than sent empty.
            HashMap<String, Object> map = new HashMap<>();
            if (!TextUtils.isEmpty(versionId)) {
                map.put("versionId", versionId);
            }
            if (!TextUtils.isEmpty(modelInfoId)) {
                map.put("modelInfoId", modelInfoId);
            }
            if (!TextUtils.isEmpty(vehicleModelCode)) {
                map.put("vehicleModelCode", vehicleModelCode);
            }

            EnergyHttp.provide(HomePileApi.class).openHomePileEntrance(map).call(new EnergyCallback<HomePileEntranceResponse>() {
                @Override
                public void onSuccessful(HomePileEntranceResponse response) {
                    // A null response opens nothing and leaves the saved flag as it was.
                    if (response == null) {
                        return;
                    }
                    if (response.isHouseChargeFlag()) {
                        HomePileManager.this.show(context);
                    } else if (TextUtils.isEmpty(response.getAdvertisingPageUrl())) {
                        context.startActivity(new Intent(context, HomeNetworkDefaultActivity.class));
                    } else {
                        WebViewActivity.show(context, response.getAdvertisingPageUrl(), new NativeCallbackStack.NativeResultCallback() {
                            @Override
                            public void onCallback(HashMap<String, Object> params) {
                                // The listener is read when the web page calls back, so one set
                                // after the page opened is still used; with none set, the result
                                // is dropped.
                                if (mHomePileListener == null) {
                                    return;
                                }
                                // Only a "ChoosePileType" message whose data is a JSON string is
                                // handled: pile type 1 sends the getJw7kwUrl value to the
                                // listener, type 2 the getJw11kwUrl value, and any other type
                                // sends nothing.
                                if ((params != null) && ("ChoosePileType".equals(params.get("type"))) && (params.get("data") instanceof String)) {
                                    String result = (String) params.get("data");
                                    Type type = new TypeToken<PileData>() {
                                    }.getType();
                                    PileData pileData = (PileData) JsonUtils.fromJsonString(result, type);
                                    if (pileData.getPileType() == 1){
                                        mHomePileListener.callback(response.getJw7kwUrl());
                                    }else if (pileData.getPileType() == 2){
                                        mHomePileListener.callback(response.getJw11kwUrl());
                                    }
                                }
                            }
                        }, true, "");
                    }
                    // Saved right after the page opens, not after the web callback, so the next
                    // offline entrance follows this result.
                    SharedPreferenceUtils.put(HOUSE_CHARGE_FLAG, response.isHouseChargeFlag());
                }
            });
        }
    }

    /**
     * 进入绑定流程
     */
    public void showBind(Context context) {
        Intent intent = new Intent(context, HomePileBindActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * web端工单页面
     */
    public void showWorkOrderPage(Context context, String saleOrderCode) {
        HashMap<String, Object> params = new HashMap<>();
        // The order code travels as the saleOrderCode param beside the URL.
        params.put("saleOrderCode", saleOrderCode);

        // Example: on the RADAR channel the URL becomes the new H5 host plus "/workOrder/radar/"
        // with needTitle set; every other channel uses the work host plus "/chargePath" without
        // it.
        String url = EvriLinApi.buildSdk().getH5WorkHost() + "/chargePath";
        boolean needTitle = false;
        if (TextUtils.equals(Channel.INSTANCE.current().getChannelId(), Channel.RADAR.getChannelId())) {
            url = EvriLinApi.buildSdk().getNewH5Host() + "/workOrder/radar/";
            needTitle = true;
        }
        HomeWorkOrderWebActivity.show(context, url, null, needTitle, "", params);
    }

    /**
     * 是否登录
     */
    public boolean isLogin() {
        return UserManager.getInstance().isLogin();
    }

    /**
     * 存UserID
     */
    public void setUserId(String userId) {
        // Saved under "user_id"; getUserId returns an empty string when nothing was saved, and
        // show uses it to filter the offline pile query.
        SharedPreferenceUtils.put("user_id", userId);
    }

    /**
     * 获取UserID
     */
    public String getUserId() {
        return SharedPreferenceUtils.getString("user_id", "");
    }

    public Context getContext() {
        return application;
    }

    public ConfigManager getConfigManager() {
        return configManager;
    }

    public void showPileAccountPage(final Context context, final String pileId) {
        // An empty pile id returns at once, with no request.
        if (TextUtils.isEmpty(pileId)) return;
        EnergyHttp.provide(HomePileApi.class).getPileData().call(new Callback<List<HomePileInfoResponse>, IFailure>() {
            @Override
            public void onSuccess(SuccessResult<List<HomePileInfoResponse>> result) {
                // Only a successful, non-empty result is scanned; the loop does not stop at a
                // match, so each entry whose holder id equals pileId starts the account page with
                // that entry as the "pile_info" extra, and a failure opens nothing.
                if (result.isSuccessful() && (result.getData() != null) && (result.getData().size() > 0)) {
                    for (HomePileInfoResponse datum : result.getData()) {
                        if (TextUtils.equals(datum.getHolderId(), pileId)) {
                            Intent intent = new Intent(context, HomeAccountActivity.class);
                            intent.putExtra("pile_info", datum);
                            context.startActivity(intent);
                        }
                    }
                }
            }

            @Override
            public void onFailure(FailureResult<IFailure> result) {
            }
        });
    }


    /**
     * Public and also set through setHomePileListener; receives one URL per handled pile choice
     * from the web entrance page.
     */
    public HomePileListener mHomePileListener;
    public interface HomePileListener {
        void callback(String result);
    }

    public void setHomePileListener(HomePileListener homePileListener) {
        mHomePileListener = homePileListener;
    }
}
