package com.evrilin.scan.api;

import com.evrilin.library.energyhttp.annotation.Client;
import com.evrilin.library.energyhttp.annotation.Param;
import com.evrilin.library.energyhttp.annotation.Post;
import com.evrilin.library.energyhttp.core.standard.DataCaller;
import com.evrilin.module.http.config.DefaultHttpFactory;
import com.evrilin.scan.bean.LockScanResponse;
import com.evrilin.scan.bean.ScanResultResponse;
import com.evrilin.scan.bean.ScanRouteResponse;
import com.evrilin.scan.bean.ScanSceneResponse;

/**
 * 扫码：识别二维码场景，再按场景查询桩的连接器、地锁所在场站或路由地址
 */
@Client(DefaultHttpFactory.class)
public interface ScanApi {

    /**
     * 二维码场景（PILE / UNDER_LOCK ...）
     */
    @Post("evrilin-charge/scan/get/scene")
    DataCaller<ScanSceneResponse> getScanScene(@Param("qrCode") String qrCode);

    /**
     * 路由码（含 HHSCROUTER）对应的页面地址
     */
    @Post("evrilin-base-front/scan/get/route")
    DataCaller<ScanRouteResponse> getScanRouteInfo(@Param("qrCode") String qrCode);

    /**
     * 地锁码所在的场站
     */
    @Post("evrilin-charge/map/parkinglock/scan/info")
    DataCaller<LockScanResponse> getLockScanInfo(@Param("qrCode") String qrCode);

    /**
     * 可充电连接器列表查询
     */
    @Post("evrilin-charge/charging/get/pileInfo/scan/v3")
    DataCaller<ScanResultResponse> getPileConnectorList(@Param("qrCode") String qrCode);
}
