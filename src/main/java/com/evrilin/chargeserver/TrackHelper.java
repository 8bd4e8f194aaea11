/*
 * Reports analytics events through the Tracker builder, with one static method per page or control
 * and a literal event code for each. The two page-exposure methods use Tracker.buildExpose and
 * report immediately. The other methods take an expose flag: true picks type "01" and false picks
 * "02", and reportNow is set to the opposite of the flag, so only the "02" events request an
 * immediate report. A few methods attach one extra: a skuId, a key or an int sequence.
 */
package com.evrilin.chargeserver;

import com.evrilin.library.tracker.Tracker;

/**
 * 埋点helper
 */
public class TrackHelper {

    /**
     * 页面曝光 充电找我首页
     */
    public static void exposeHome() {
        // Home page exposure: reportNow(true) is fixed here and is not tied to any flag.
        Tracker.buildExpose("030100").reportNow(true).track();
    }

    /**
     * 地图
     */
    public static void trackMap(boolean expose) {
        // Each flag method builds a fresh Tracker and ends with track(); nothing is shared between
        // calls, so the methods can be called in any order.
        Tracker.build("030101").type(expose ? "01" : "02").reportNow(!expose).track();
    }

    /**
     * 返回
     */
    public static void trackBack(boolean expose) {
        Tracker.build("030102").type(expose ? "01" : "02").reportNow(!expose).track();
    }

    /**
     * 修改地址
     */
    public static void trackModifyAddress(boolean expose) {
        Tracker.build("030103").type(expose ? "01" : "02").reportNow(!expose).track();
    }

    /**
     * 重新定位
     */
    public static void trackResetLocation(boolean expose) {
        Tracker.build("030104").type(expose ? "01" : "02").reportNow(!expose).track();
    }

    /**
     * 充电套餐
     */
    public static void trackChargePackage(boolean expose, String skuId) {
        // skuId is passed to extra unchanged, with no null or empty check before it.
        Tracker.build("030105").type(expose ? "01" : "02").extra("skuId", skuId).reportNow(!expose).track();
    }

    /**
     * 我的位置
     */
    public static void trackMyLocation(boolean expose) {
        Tracker.build("030106").type(expose ? "01" : "02").reportNow(!expose).track();
    }

    /**
     * 选择时间
     */
    public static void trackChooseTime(boolean expose) {
        Tracker.build("030107").type(expose ? "01" : "02").reportNow(!expose).track();
    }

    /**
     * 预定订单
     */
    public static void trackSubscribe(boolean expose) {
        Tracker.build("030108").type(expose ? "01" : "02").reportNow(!expose).track();
    }

    /**
     * 消息盒子
     */
    public static void trackMessage(boolean expose) {
        Tracker.build("030109").type(expose ? "01" : "02").reportNow(!expose).track();
    }

    /**
     * 客服
     */
    public static void trackClient(boolean expose) {
        Tracker.build("030110").type(expose ? "01" : "02").reportNow(!expose).track();
    }

    /**
     * 订单列表
     */
    public static void trackOrderList(boolean expose) {
        Tracker.build("030111").type(expose ? "01" : "02").reportNow(!expose).track();
    }

    /**
     * 视频
     */
    public static void trackVideo(boolean expose) {
        Tracker.build("030112").type(expose ? "01" : "02").reportNow(!expose).track();
    }

    /**
     * 页面曝光 确认订单
     */
    public static void exposeConfirmOrder() {
        // Uses the same fixed immediate report as exposeHome, here for the confirm-order page.
        Tracker.buildExpose("030300").reportNow(true).track();
    }

    /**
     * 车牌号
     */
    public static void trackCarNumber(boolean expose) {
        Tracker.build("030301").type(expose ? "01" : "02").reportNow(!expose).track();
    }

    /**
     * 极氪积分
     */
    public static void trackZeekrPoint(boolean expose) {
        Tracker.build("030302").type(expose ? "01" : "02").reportNow(!expose).track();
    }

    /**
     * 优惠券
     */
    public static void trackCoupon(boolean expose) {
        Tracker.build("030303").type(expose ? "01" : "02").reportNow(!expose).track();
    }

    /**
     * 联系人手机号码
     */
    public static void trackPhoneNumber(boolean expose, String key) {
        // The extra is named key for both types, and trackRemark uses the same extra name under a
        // different event code.
        Tracker.build("030304").type(expose ? "01" : "02").extra("key", key).reportNow(!expose).track();
    }

    /**
     * 留言
     */
    public static void trackRemark(boolean expose, String key) {
        Tracker.build("030305").type(expose ? "01" : "02").extra("key", key).reportNow(!expose).track();
    }

    /**
     * 提交订单
     */
    public static void trackSubmitOrder(boolean expose) {
        Tracker.build("030306").type(expose ? "01" : "02").reportNow(!expose).track();
    }

    /**
     * 推广位
     * 首页弹窗
     *
     * @param sequence 坑位序号
     */
    public static void trackPopBanner(boolean expose, int sequence) {
        // sequence is an int extra, unlike the String extras elsewhere. trackBanner uses the same
        // extra name, so the two events differ only in their event codes.
        Tracker.build("030113").type(expose ? "01" : "02").extra("sequence", sequence).reportNow(!expose).track();
    }

    /**
     * 推广位
     *
     * @param sequence 坑位序号
     */
    public static void trackBanner(boolean expose, int sequence) {
        Tracker.build("030114").type(expose ? "01" : "02").extra("sequence", sequence).reportNow(!expose).track();
    }

}
