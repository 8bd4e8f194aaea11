/*
 * Routes the charge-map module's page navigation and actions through Meepo URIs. Each static
 * method takes a route string from the constants below, attaches its arguments as named params and
 * navigates. Methods taking an Entry read their inputs from entry.params instead. The class holds
 * no state. Apart from routing, it launches a QR scan, a location-checked jump to the lock list
 * and a locally built navigation dialog.
 */
package com.evrilin.chargemap.manage;

import android.content.Context;

import com.evrilin.chargemap.callback.LocationResultCallback;
import com.evrilin.chargemap.model.LockModel;
import com.evrilin.chargemap.utils.ScanUtils;
import com.evrilin.common.dialog.NavigationMapDialog;
import com.evrilin.library.meepo.Meepo;
import com.evrilin.library.meepo.client.Entry;

/**
 * 用于当前 meepo协议统一管理使用
 */
public class ChargeMapMeepoManager {
    // 当前模块bis  协议声明

    /**
     * 支付订单弹出框
     */
    private static final String KEY_MEEPO_ACTION_PAY_DIALOG_SHOW = "hh_energy://action/pay/show";
    /**
     * Pay dialog route used by the overload that also sends goodsSpuNo.
     */
    private static final String KEY_MEEPO_ACTION_PAY_DIALOG_SHOW2 = "hh_energy://action/pay/show2";
    /**
     * Pay route for parking overtime fees, used by the five-argument showPayDialog.
     */
    private static final String KEY_MEEPO_ACTION_PAY_DIALOG_PARKING_CHARGE_SHOW = "hh_energy://action/pay/parkingChargeShow";
    /**
     * Fired with Meepo.action rather than build and navigate, to close an open pay dialog.
     */
    private static final String KEY_MEEPO_ACTION_PAY_DIALOG_DESTROY = "hh_energy://action/pay/destroy";
    /**
     * 订单列表
     */
    private static final String KEY_MEEPO_PAGE_ORDER_LIST = "hh_energy://page/chargeMap/orderListPage";
    /**
     * 订单详情
     */
    private static final String KEY_MEEPO_PAGE_ORDER_DETAIL = "hh_energy://page/chargeMap/orderDetailPage";
    /**
     * 充电页面
     */
    private static final String KEY_MEEPO_PAGE_CHARGE = "hh_energy://page/charge/chargingPageInternal";
    /**
     * 结束充电， 订单评论
     */
    private static final String KEY_MEEPO_PAGE_ADD_COMMENT = "hh_energy://page/chargeMap/addCommentPage";
    /**
     * 开始充电，充电确认页，扫充电桩二维码进入
     */
    private static final String KEY_MEEPO_PAGE_CHARGE_CONFIRM = "hh_energy://page/chargeMap/chargeConfirmPage";
    /**
     * 插枪支付
     */
    private static final String KEY_MEEPO_PAGE_PLUG_PAY = "hh_energy://page/chargeMap/plugPayPage";
    /**
     * 停车超时费订单详情
     */
    private static final String KEY_MEEPO_PAGE_PARKING_CHARGE_ORDER_DETAIL = "hh_energy://page/chargeMap/holdFeeOrderDetailPage";
    /**
     * 我的权益
     */
    private static final String KEY_MEEPO_PAGE_RIGHTS_AND_BENEFITS = "hh_energy://page/chargeMap/rightsAndBenefits";


    // 设置是否隐藏充电模块bottom view
    public static void isHideView(Context context, Entry entry) {
        // The context is not used; the isHideView boolean from the entry goes straight to the SDK
        // builder.
        HHChargeApi.buildSdk()
                .setHideView(entry.params.getBoolean("isHideView"));
    }


    /**
     * 扫描二维码
     */
    public static void startScan(Context context, Entry entry) {
        ScanUtils scanUtils = new ScanUtils();
        // fromType is read from the entry as an int and handed to ScanUtils together with a fixed
        // false flag.
        int fromType = entry.params.getInt("fromType");
        scanUtils.goToScan(context, false,fromType);
    }

    /**
     * zeekr 代客充电扫码
     */
    public static void goOpenLock(Context context, Entry entry) {
        // Checks lock access for the station, passing an empty first argument and the station
        // coordinates. Only when LockModel reports the user's position does it open the lock list
        // page. That page receives the user's coordinates, not the station's, with fromType fixed
        // to 1.
        LockModel mLockModel = new LockModel();
        String stationId = entry.params.getString("stationId");
        double stationLat = entry.params.getDouble("stationLat");
        double stationLng = entry.params.getDouble("stationLng");
        mLockModel.checkLockAuth(context, "", stationId, stationLat, stationLng, new LocationResultCallback() {
            @Override
            public void onUserLocation(double lat, double lng) {
                Meepo.build(context, "hh_energy://page/chargeMap/lockList")
                        .param("stationId", stationId)
                        .param("lat", lat)
                        .param("lng", lng).param("isFromZeekrScan", true).param("fromType", 1)
                        .navigate();
            }

            // No action is taken when LockModel signals onFinishActivity.
            @Override
            public void onFinishActivity() {
            }
        });
    }

// ------------------------------  订单列表页  -------------------------//

    /**
     * 订单列表页
     */
    public static void showOrderListPage(Context context) {
        // No params are attached; the order list page loads on its own.
        Meepo.build(context, KEY_MEEPO_PAGE_ORDER_LIST).navigate();
    }


    /**
     * 扫码后跳转充电页
     */
    public static void showChargePage(Context context, String mOrderDetailId,
                                      String mOrderBaseId, String title, String stationId) {
        // Four-field form of the charge page route; the title argument is sent as stationName.
        Meepo.build(context, KEY_MEEPO_PAGE_CHARGE)
                .param("orderDetailId", mOrderDetailId)
                .param("orderBaseId", mOrderBaseId)
                .param("stationName", title)
                .param("stationId", stationId)
                .navigate();
    }

    /**
     * 扫码后跳转充电页
     */
    public static void showChargePage(Context context, String mOrderDetailId,
                                      String mOrderBaseId, String title, String stationId, String carPlateNo, String carVinCode) {
        // Same route as above with the car plate and VIN added, for callers that know the vehicle.
        Meepo.build(context, KEY_MEEPO_PAGE_CHARGE)
                .param("orderDetailId", mOrderDetailId)
                .param("orderBaseId", mOrderBaseId)
                .param("stationName", title)
                .param("stationId", stationId)
                .param("carPlateNo", carPlateNo)
                .param("carVinCode", carVinCode)
                .navigate();
    }

    /**
     * 结束充电，跳转订单并评论
     */
    public static void showAddCommentPage(Context context,
                                          String orderDetailId, String stationName, String stationId, int requestCode, boolean isShowAsDialog) {
        // Unlike the other page routes, this one also attaches a requestCode. isShowAsDialog is
        // passed through so the page can choose how it is presented.
        Meepo.build(context, KEY_MEEPO_PAGE_ADD_COMMENT)
                .param("orderDetailId", orderDetailId)
                .param("stationName", stationName)
                .param("stationId", stationId)
                .param("isShowAsDialog", isShowAsDialog)
                .requestCode(requestCode)
                .navigate();
    }

    /**
     * 订单详情
     */
    public static void showOrderDetailPage(Context context,
                                           String orderDetailId, String orderBaseId
    ) {

        // Sends both order ids; the detail page receives them as orderDetailId and orderBaseId.
        Meepo.build(context, KEY_MEEPO_PAGE_ORDER_DETAIL)
                .param("orderDetailId", orderDetailId)
                .param("orderBaseId", orderBaseId)
                .navigate();
    }

    /**
     * 订单支付
     */

    public static void showPayDialog(Context context, String mOrderDetailId, String money,
                                     String orderPayType, boolean isPrepaid, String coupon, String couponId,
                                     String vinCode) {
        // The arguments travel under different names: money as payAmount, orderPayType as payWay,
        // coupon as payRights and vinCode as rightsAccountId.
        Meepo.build(context, KEY_MEEPO_ACTION_PAY_DIALOG_SHOW)
                .param("orderDetailId", mOrderDetailId)
                .param("payAmount", money)
                .param("payWay", orderPayType)
                .param("isPrepaid", isPrepaid)
                .param("payRights", coupon)
                .param("couponId", couponId)
                .param("rightsAccountId", vinCode)
                .navigate();
    }

    public static void showPayDialog(Context context, String mOrderDetailId, String money,
                                     String orderPayType, boolean isPrepaid, String coupon, String couponId,
                                     String vinCode, String goodsNo) {
        // Same as the previous overload except for the show2 route and the extra goodsSpuNo param.
        Meepo.build(context, KEY_MEEPO_ACTION_PAY_DIALOG_SHOW2)
                .param("orderDetailId", mOrderDetailId)
                .param("payAmount", money)
                .param("payWay", orderPayType)
                .param("isPrepaid", isPrepaid)
                .param("payRights", coupon)
                .param("couponId", couponId)
                .param("rightsAccountId", vinCode)
                .param("goodsSpuNo", goodsNo)
                .navigate();
    }

    /**
     * 支付停车超时费用
     */
    public static void showPayDialog(Context context, String orderId, String money, String payType, String couponId) {
        // Parking fee variant: only order, amount, pay way and coupon are sent, under the same
        // param names as the order pay dialog.
        Meepo.build(context, KEY_MEEPO_ACTION_PAY_DIALOG_PARKING_CHARGE_SHOW)
                .param("orderDetailId", orderId)
                .param("payAmount", money)
                .param("payWay", payType)
                .param("couponId", couponId)
                .navigate();
    }

    /**
     * 关闭支付弹窗
     */
    public static void destroyPayDialog(Context context) {
        // Needs no params; the route alone identifies the action.
        Meepo.action(context, KEY_MEEPO_ACTION_PAY_DIALOG_DESTROY);
    }

    /**
     * 充电确认页 开始充电
     */
    public static void showChargeConfirmPage(Context context, String key, String mQrCode) {
        // key is sent as qrCode and mQrCode as pileInfo.
        Meepo.build(context, KEY_MEEPO_PAGE_CHARGE_CONFIRM)
                .param("qrCode", key)
                .param("pileInfo", mQrCode)
                .navigate();
    }

    /**
     * 插枪支付
     */
    public static void showPlugPayPage(Context context, String vinCode) {
        // vinCode is the only input to the plug-and-pay page.
        Meepo.build(context, KEY_MEEPO_PAGE_PLUG_PAY)
                .param("vinCode", vinCode)
                .navigate();
    }

    /**
     * 我的权益
     */
    public static void showRightsAndBenefits(Context context) {
        // No params are attached.
        Meepo.build(context, KEY_MEEPO_PAGE_RIGHTS_AND_BENEFITS).navigate();
    }

    /**
     * 地图导航
     *
     * @param startLatitude    开始地点纬度
     * @param startLongitude   开始地点经度
     * @param startDescription 开始地点描述
     * @param endLatitude      结束地点纬度
     * @param endLongitude     结束地点经度
     * @param endDescription   结束地点描述
     * @param send2CarFlag     是否显示【发送到车机】按钮
     */
    public static void showNavigationMapDialog(Context context, double startLatitude, double startLongitude, String startDescription, double endLatitude, double endLongitude, String endDescription, boolean send2CarFlag) {
        // Built directly rather than routed. The send-to-car button and its destination label are
        // set, then both endpoints, and only then is the dialog shown.
        NavigationMapDialog navigationMapDialog = new NavigationMapDialog(context);
        navigationMapDialog.showSendToCar(send2CarFlag, endDescription);
        navigationMapDialog.initNavigationInfo(startLatitude, startLongitude, startDescription, endLatitude, endLongitude, endDescription);
        navigationMapDialog.show();
    }

    /**
     * 停车超时费订单详情
     *
     * @param context 上下文
     * @param orderId 订单id
     */
    public static void showParkingChargeOrderDetailPage(Context context, String orderId) {
        // The order id is sent as orderId, not orderDetailId as in the pay routes.
        Meepo.build(context, KEY_MEEPO_PAGE_PARKING_CHARGE_ORDER_DETAIL)
                .param("orderId", orderId)
                .navigate();
    }
}
