/*
 * Startup data for the charging service: supported cities, service types with price options, theme
 * colors, cached form values and extra key-value settings. checkCitySupported reads
 * serviceCityList and decides whether a city offers service type 1. Color and cache strings start
 * as "", so reading them is never null-checked. The list fields, couponUrl and
 * customerServicePhone start as null.
 */
package com.evrilin.chargeserver.bean.response;

import java.util.List;

public class ChargeServerInitResponse {

    public Avatar avatarUrl;
    /**
     * Stays null until filled; while null or empty, checkCitySupported returns false.
     */
    public List<ServiceCity> serviceCityList = null;//服务城市列表
    public List<ServiceType> serviceTypeList;
    public String couponUrl = null;
    public long returnCarInterval;
    public String themeColor = "";
    public String bottomColor = "";//底部颜色
    public String unSupportColor = "";//不支持的快充
    public String messageButtonColor = "";//消息按钮颜色
    public String customerServicePhone;
    public String addressHighlightColor = "";//地址高亮颜色
    public String addressCircleColor = "";//地址周围光圈颜色
    public String dateCircleColor = "";//时间选择器选择框颜色
    public String cacheCarNo = "";//缓存的车牌号
    public String cacheContactPhone = "";//缓存的联系人电话
    public String cacheCarId = "";//缓存的CarID
    public String cacheVinCode = "";//缓存的车主信息的vinCode
    public boolean showChargeTip = false;//首页是否显示福利提示信息
    public List<ExtendConfig> extendConfigList;
    public boolean initCall = false;//首页查询是否接口回调初始化


    /**
     * Compares the first four characters of cityCode with the start of each entry's cityCode. It
     * returns true only if a single entry both matches that prefix and lists service type 1. For
     * example, "330100" gives the prefix "3301", which matches an entry "330106" whose serviceType
     * is [2, 1].
     */
    public boolean checkCitySupported(String cityCode) {
        //判断该城市是否支持服务类型
        if (serviceCityList != null && !serviceCityList.isEmpty()) {
            String aCity = "";
            // A code must have at least 5 characters; "3301" and null both return false before the
            // loop runs.
            if (cityCode != null && cityCode.length() > 4) {
                aCity = cityCode.substring(0, 4);
            } else {
                return false;
            }

            for (ServiceCity item : serviceCityList) {
                // The match is a prefix test on the entry's code, so one prefix can match several
                // district-level entries.
                boolean citySupport = item.cityCode.startsWith(aCity);
                boolean serviceSupport = false;
                // An entry whose serviceType is null can't support the service and is skipped.
                if (item.serviceType != null) {
                    for (Integer type : item.serviceType) {
                        if (type == 1) {
                            serviceSupport = true;
                            break;
                        }
                    }
                }
                if (citySupport && serviceSupport) {
                    return true;
                }
            }
        }
        return false;
    }

    public static class Avatar {
        public String header = "";
        public String car = "";
    }

    public static class ServiceCity {
        public String cityCode = "";
        public List<Integer> serviceType;
    }

    public static class ServiceType {
        public int serviceType = 0;
        public List<Price> priceList = null;
        /**
         * priceId : 1
         * priceName : 至尊快充
         * originalPrice : ￥ 120
         * currentPrice : ￥ 60
         * priceDesc : 50度-75度
         * electricValue : 50度-75度
         */
    }

    public static class Price {
        /**
         * Holds the same value as a chargeModelId.
         */
        public String priceId = "";//等同于chargeModelId
        public String priceName = "";
        public String electricValue = "";//用电量
        public String originalPrice = "";//原价
        public String currentPrice = "";//现价
        public boolean checked = false;
        public String priceDesc = "";
        public String checkUrl = "";//选中高亮图标
        public String unCheckUrl = "";//未选中灰色图标
        public boolean exposed;//是否显式
    }

    public static class ExtendConfig {
        public String key = "";
        public String value = "";
    }
}
