/*
 * Declares the station resource-package requests. Both check calls POST to their paths and yield
 * an HHStationSourceInfo, one needing a majorId. downloadSourceZip returns a DownloadCaller rather
 * than a DataCaller.
 */
package com.evrilin.station.net;

import com.evrilin.library.energyhttp.annotation.Client;
import com.evrilin.library.energyhttp.annotation.Param;
import com.evrilin.library.energyhttp.annotation.Post;
import com.evrilin.library.energyhttp.core.download.DownloadCaller;
import com.evrilin.library.energyhttp.core.standard.DataCaller;
import com.evrilin.module.http.config.DefaultHttpFactory;

@Client(DefaultHttpFactory.class)
public interface HHStationAPI {

    @Post("evrilin-navigate/navigation/app/resource/checkResource")
    DataCaller<HHStationSourceInfo> checkResource();

    /**
     * 根据majorId查询资源包
     */
    @Post("evrilin-navigate/navigation/app/resource/getResourceByMajorId")
    DataCaller<HHStationSourceInfo> checkResourceByMajor(@Param("majorId") String majorId);

    DownloadCaller downloadSourceZip();
}
