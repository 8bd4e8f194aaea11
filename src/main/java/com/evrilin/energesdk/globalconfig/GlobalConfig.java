/*
 * Groups the three sections of the remote SDK configuration (common settings, station guide and
 * analytics), which GlobalConfigManager stores as JSON and passes to each observer.
 */
package com.evrilin.energesdk.globalconfig;

import com.evrilin.energesdk.globalconfig.common.CommonConfig;
import com.evrilin.energesdk.globalconfig.guide.StationGuideConfig;
import com.evrilin.energesdk.tracker.TrackerGlobalConfigObserver;

/**
 * fastjson serializes and rebuilds this object through its getters and setters, so renaming a
 * property changes its key in the cached JSON, and data cached under the old key would no longer
 * fill it.
 */
public class GlobalConfig {

    private CommonConfig.Common common;
    private StationGuideConfig.StationGuide stationGuide;
    private TrackerGlobalConfigObserver.Analytics analytics;

    public CommonConfig.Common getCommon() {
        return common;
    }

    public void setCommon(CommonConfig.Common common) {
        this.common = common;
    }

    public StationGuideConfig.StationGuide getStationGuide() {
        return stationGuide;
    }

    public void setStationGuide(StationGuideConfig.StationGuide stationGuide) {
        this.stationGuide = stationGuide;
    }

    public TrackerGlobalConfigObserver.Analytics getAnalytics() {
        return analytics;
    }

    public void setAnalytics(TrackerGlobalConfigObserver.Analytics analytics) {
        this.analytics = analytics;
    }
}
