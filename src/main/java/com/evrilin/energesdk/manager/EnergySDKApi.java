/*
 * Declares the SDK's HTTP endpoints as annotated methods. @Client names DefaultHttpFactory for
 * building them, each @Post holds a path without a host, and each method returns a DataCaller
 * typed to its response bean. The login calls pass a map built by the caller, each scan call sends
 * the scanned text as qrCode, and the remaining calls send named parameters or none.
 */
package com.evrilin.energesdk.manager;

import com.evrilin.energesdk.bean.ActivityInfo;
import com.evrilin.energesdk.bean.CMServicePhoneResponse;
import com.evrilin.energesdk.bean.LockScanResponse;
import com.evrilin.energesdk.bean.LoginResponse;
import com.evrilin.energesdk.bean.ScanRouteResponse;
import com.evrilin.energesdk.bean.ScanSceneResponse;
import com.evrilin.energesdk.bean.ServicePhoneResponse;
import com.evrilin.energesdk.globalconfig.GlobalConfig;
import com.evrilin.library.energyhttp.annotation.Client;
import com.evrilin.library.energyhttp.annotation.Param;
import com.evrilin.library.energyhttp.annotation.ParamMap;
import com.evrilin.library.energyhttp.annotation.Post;
import com.evrilin.library.energyhttp.core.standard.DataCaller;
import com.evrilin.module.http.config.DefaultHttpFactory;

import java.util.HashMap;

/**
 * 能源 SDK 的接口：SDK 登录、扫码、全局配置与客服电话。
 */
@Client(DefaultHttpFactory.class)
public interface EnergySDKApi {

    /**
     * SDK 登录，参数由宿主的登录客户端组装（如 code）
     */
    @Post("evrilin-user/oauth/sdk/login")
    DataCaller<LoginResponse> login(@ParamMap HashMap<String, Object> params);

    /**
     * Smart 渠道的 SDK 登录
     */
    @Post("evrilin-user/oauth/sdk/login/smart")
    DataCaller<LoginResponse> smartLogin(@ParamMap HashMap<String, Object> params);

    /**
     * 扫码场景：PILE 充电桩，UNDER_LOCK 地锁
     */
    @Post("evrilin-charge/charging/scan/scene")
    DataCaller<ScanSceneResponse> getScanScene(@Param("qrCode") String qrCode);

    /**
     * 含 HHSCROUTER 的码：服务端给出要打开的路由
     */
    @Post("evrilin-charge/charging/scan/route")
    DataCaller<ScanRouteResponse> getScanRouteInfo(@Param("qrCode") String qrCode);

    /**
     * 地锁码：所在场站与坐标
     */
    @Post("evrilin-charge/parkingLock/scan/info")
    DataCaller<LockScanResponse> getLockScanInfo(@Param("qrCode") String qrCode);

    /**
     * 扫码得到的桩与枪信息（原始 JSON）
     */
    @Post("evrilin-charge/charging/get/pileInfo/scan/v3")
    DataCaller<String> getPileConnectorList(@Param("qrCode") String qrCode);

    /**
     * Sends the activity id as activityInfoId and returns ActivityInfo, under a different service
     * path from the other calls.
     */
    @Post("evrilin-station-landing-front/coBuild/app/common/out/getActivityAddress")
    DataCaller<ActivityInfo> getActivityAddress(@Param("activityInfoId") String activityInfoId);

    /**
     * 全局配置，如 ("android-sdk-config", "DEFAULT_GROUP")
     */
    @Post("evrilin-system/config/common")
    DataCaller<GlobalConfig> commonConfig(@Param("dataId") String dataId, @Param("group") String group);

    /**
     * Takes no parameters; the number comes from the system config path.
     */
    @Post("evrilin-system/config/servicePhone")
    DataCaller<ServicePhoneResponse> requestHttpServicePhone();

    /**
     * A second phone lookup with its own response type, served under the charge path and also
     * taking no parameters.
     */
    @Post("evrilin-charge/config/customerService")
    DataCaller<CMServicePhoneResponse> requestCMServicePhone();
}
