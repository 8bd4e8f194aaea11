/*
 * Declares the two parking-lock requests as POST calls whose client comes from DefaultHttpFactory.
 * One fetches lock records for a station and slot position. The other sends a command string to a
 * single lock by its ID, and each call returns a DataCaller typed to its payload.
 */
package com.evrilin.station.lock.net;

import com.evrilin.library.energyhttp.annotation.Client;
import com.evrilin.library.energyhttp.annotation.Param;
import com.evrilin.library.energyhttp.annotation.Post;
import com.evrilin.library.energyhttp.core.standard.DataCaller;
import com.evrilin.module.http.config.DefaultHttpFactory;
import com.evrilin.station.lock.HHLockDetailInfo;

import java.util.ArrayList;

@Client(DefaultHttpFactory.class)
public interface HHLockApi {

    /**
     * 获取车位状态
     */
    @Post("evrilin-navigate/navigation/app/lock/status")
    DataCaller<ArrayList<HHLockDetailInfo>> getLockStatus(@Param("stationId") String stationId, @Param("parkRelativePosition") int parkPositionType, @Param("fallLock")int fallLock);

    /**
     * 锁车操作
     */
    @Post("evrilin-navigate/navigation/app/lock/do")
    DataCaller<Boolean> lockDo(@Param("lockId") String lockId, @Param("lockCmd") String lockCmd);
}
