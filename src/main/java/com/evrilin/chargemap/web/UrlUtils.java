/*
 * Builds H5 page URLs by joining a host from EvriLinApi.buildSdk() with a fixed path, then adding
 * query parameters through UrlUtil.addParam and keeping the string it returns each time. The car
 * list and edit pages switch to separate paths for one Channel value. The coupon selection pages
 * use getNewH5Host and the rest use getH5WorkHost. Optional parameters are added only when
 * TextUtils.isEmpty is false, meaning the value is neither null nor empty.
 */
package com.evrilin.chargemap.web;

import android.text.TextUtils;

import com.evrilin.common.config.Channel;
import com.evrilin.common.manager.EvriLinApi;
import com.evrilin.common.web.UrlUtil;

public class UrlUtils {


    /**
     * 获取车辆列表url
     */
    public static String getCarListUrl() {
        String carUrl;
        // The same list-path choice is repeated in getCarListUrl(String), so a path change must be
        // made in both.
        if (Channel.INSTANCE.current() == Channel.ZEEKR) {
            carUrl = "/carMang/carListZeekr";
        } else {
            carUrl = "/carMang/carList";
        }
        String url = EvriLinApi.buildSdk().getH5WorkHost() + carUrl;
        return url;

    }

    /**
     * 获取车辆列表url（带车辆id）
     *
     * @param carId 车辆id
     */
    public static String getCarListUrl(String carId) {
        String carUrl;
        if (Channel.INSTANCE.current() == Channel.ZEEKR) {
            carUrl = "/carMang/carListZeekr";
        } else {
            carUrl = "/carMang/carList";
        }
        String url = EvriLinApi.buildSdk().getH5WorkHost() + carUrl;
        // carId is added without an emptiness check, unlike the optional coupon and equity
        // parameters below.
        return UrlUtil.addParam(url, "carId", carId);
    }

    /**
     * 编辑车辆
     *
     * @param carId 车辆id
     */
    public static String getEditCarUrl(String carId) {
        String carUrl;
        if (Channel.INSTANCE.current() == Channel.ZEEKR) {
            carUrl = "/carMang/carEditZeekr";
        } else {
            carUrl = "/carMang/carEdit";
        }
        String url = EvriLinApi.buildSdk().getH5WorkHost() + carUrl;
        return UrlUtil.addParam(url, "carId", carId);
    }

    /**
     * 开发票
     */
    public static String getInvoiceUrl() {
        return EvriLinApi.buildSdk().getH5WorkHost() + "/invoiceMang/ableList";
    }

    /**
     * 选择优惠券
     *
     * @return String
     */
    public static String getCouponUrl(String orderId, String couponId, String goodsSpuNo) {
        // The base already has a query string with mode=CHARGE_MAP, so the parameters below join
        // an existing query.
        String url = EvriLinApi.buildSdk().getNewH5Host() + "/common-business/evrilin/coupons/ablelist?mode=CHARGE_MAP";

        url = UrlUtil.addParam(url, "orderId", orderId);

        if (!TextUtils.isEmpty(couponId)) {
            // The key here is plural couponIds, while getCouponUrlHolderFee sends the same kind of
            // value as couponId.
            url = UrlUtil.addParam(url, "couponIds", couponId);
        }

        if (!TextUtils.isEmpty(goodsSpuNo)) {
            // goodsSpuNo travels under the key userVirtualCouponSpuId, not under its own name.
            url = UrlUtil.addParam(url, "userVirtualCouponSpuId", goodsSpuNo);
        }

        return url;
    }

    /**
     * 选择优惠券（HOLD_FEE 模式）
     *
     * @param orderId  订单id
     * @param couponId 优惠券id
     */
    public static String getCouponUrlHolderFee(String orderId, String couponId) {
        String url = EvriLinApi.buildSdk().getNewH5Host() + "/common-business/evrilin/coupons/ablelist?mode=HOLD_FEE";

        url = UrlUtil.addParam(url, "orderId", orderId);

        if (!TextUtils.isEmpty(couponId)) {
            url = UrlUtil.addParam(url, "couponId", couponId);
        }

        return url;
    }

    /**
     * 优惠券
     */
    public static String getCouponListUrl() {
        return EvriLinApi.buildSdk().getH5WorkHost() + "/coupon/list?mode=CHARGE_MAP";
    }

    /**
     * 我的权益
     */
    public static String getRightsUrl(String orderId, String equityId) {

        String url = EvriLinApi.buildSdk().getH5WorkHost() + "/equity/ableList";

        // The orderId argument is sent under the key orderDetailId, and equityId follows only when
        // it is non-empty.
        url = UrlUtil.addParam(url, "orderDetailId", orderId);

        if (!TextUtils.isEmpty(equityId)) {
            url = UrlUtil.addParam(url, "equityId", equityId);
        }

        return url;
    }
}
