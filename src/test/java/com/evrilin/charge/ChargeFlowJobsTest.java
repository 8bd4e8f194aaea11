package com.evrilin.charge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evrilin.run.AppHarness;
import com.evrilin.stub.backend.Backend;
import com.evrilin.stub.backend.ChargeEndpoints;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.function.BooleanSupplier;

/**
 * The charge flow's jobs from the app's start path against the stand-ins: scan a pile's QR picture → charge
 * confirm; start → wait dialog → charging screen with live values; stop → bill → order detail; pay (unpaid
 * answer, and an order with nothing left to pay); prepaid amounts; hold-fee order.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChargeFlowJobsTest {
    private static final String MAIN = "com.evrilin.hhenergy.activity.MainActivity";
    private static final String MAP = "com.evrilin.chargemap.activity.HomeMapActivity";
    private static final String SCAN = "com.evrilin.scan.ui.ScanActivity";
    private static final String CONFIRM = "com.evrilin.chargemap.activity.ChargeConfirmActivityV2";
    private static final String CHARGING = "com.evrilin.charge.activity.ChargingActivity";
    private static final String DETAIL = "com.evrilin.chargemap.activity.OrderDetailActivity";
    private static final String PAID = "com.evrilin.chargemap.activity.OrderPaySuccessActivity";
    private static final String PREPAID = "com.evrilin.chargemap.activity.PrepaidActivity";
    private static final String HOLD_FEE = "com.evrilin.chargemap.activity.ParkingChargeOrderDetailActivityV2";
    private static final String WEB = "com.evrilin.common.web.WebViewActivity";
    private static final String LOCKS = "com.evrilin.chargemap.activity.LockListActivity";

    private static Backend backend;
    private final AppHarness h = new AppHarness();

    @BeforeClass
    public static void stubs() {
        backend = AppHarness.startStubs();              // before the app starts, so it talks to the stand-ins
    }

    @Before
    public void resetOrders() {
        ChargeEndpoints.reset();
    }

    private String current() {
        return h.current().getClass().getName();
    }

    private boolean until(BooleanSupplier condition, int seconds) {
        for (int i = 0; i < seconds; i++) {
            h.settle(300);
            if (condition.getAsBoolean()) return true;
            h.advance(1);
        }
        return condition.getAsBoolean();
    }

    private boolean on(String activity, int seconds) {
        return until(() -> activity.equals(current()), seconds);
    }

    /** Fails with the screen shown when the condition does not come true in time. */
    private void assertTrue(boolean ok) {
        if (!ok) throw new AssertionError("not reached; shown:\n" + h.dump());
    }

    private String text(String id) {
        return ((TextView) h.need(id)).getText().toString();
    }

    private static void camera(String picture) {
        System.setProperty("camera.picture", new File(System.getProperty("stubs.dir", "stubs"), "data/camera/" + picture).getPath());
    }

    private void login() {
        h.login("13800000000");
    }

    /** Main → charging map → scan: the camera sees the given picture. */
    private void scan(String picture) {
        camera(picture);
        if (!MAP.equals(current())) {
            h.advance(1);
            h.tap("iv_charge_map_zeekr");
            assertTrue(on(MAP, 5));
        }
        h.advance(1);                                           // a click right after another is dropped as too fast
        h.tap("iv_map_nav_scancode");
        assertTrue(on(SCAN, 5));
        if (h.find("去允许") != null) h.tap("去允许");
    }

    /** Scans ST1001's first pile and picks its first connector: the confirm page with the station's data. */
    private void confirmAtPile() {
        scan("pile-ST1001-P01.png");
        assertTrue(on(CONFIRM, 10));
        assertTrue(until(() -> h.find("rv_scan_result") != null, 5));
        h.need("1号枪");
        h.need("2号枪");
        h.advance(1);
        h.tap("1号枪");
        assertTrue(until(() -> "西湖文化广场充电站".equals(text("tv_station_name")), 5));
    }

    @Test
    public void scanToCharge() {
        login();
        confirmAtPile();
        assertEquals("A01", text("tv_parking_info"));
        assertEquals("120kW", text("tv_power"));
        assertEquals(1, backend.requests("evrilin-charge/charging/get/pileInfo/scan/v3").size());
        if (h.find("我知道了") != null) h.tap("我知道了");
        h.tap("tv_current_price");                              // the price page over the confirm page; back closes it
        assertTrue(until(() -> h.find("web_view") != null, 5));
        h.back();
        assertTrue(until(() -> h.find("web_view") == null, 5));
        assertEquals(CONFIRM, current());

        h.back();
        scan("unknown.png");                                    // not a pile: the scan screen's error panel
        assertTrue(until(() -> h.find("未识别的二维码，请扫描充电桩上的二维码") != null, 10));
        assertEquals(SCAN, current());

        camera("lock-ST1002-01.png");                           // back to scanning; a lock's code → the lock list
        h.tap("rl_back");
        assertTrue(on(LOCKS, 10));
    }

    @Test
    public void startChargingStopAndBill() {
        login();
        confirmAtPile();
        ((android.widget.CheckBox) h.need("cb_agreement")).setChecked(true);
        h.tap("tv_start_charge");                               // the wait dialog, then the charging screen
        assertTrue(on(CHARGING, 15));
        String id = ChargeEndpoints.latestOrderId();
        assertTrue(until(() -> !text("tv_voltage").isEmpty() && !"0.0".equals(text("tv_voltage")), 10));
        String energy = text("tv_charge");
        h.settle(3500);
        assertTrue(until(() -> !energy.equals(text("tv_charge")), 10));   // live values move on
        assertNotEquals("", text("tv_total_price"));

        h.tap("charging_stop_btn");                             // stop → confirm → bill → order detail
        h.tap("alert_positive");
        assertTrue(on(DETAIL, 40));
        assertEquals(50, ChargeEndpoints.order(id).get("status"));
        String amount = (String) ChargeEndpoints.order(id).get("userTotalPrice");
        assertTrue(until(() -> h.find("立即支付 ¥" + amount) != null, 10));

        h.tap("btn_order_detail_pay");                          // pay: WeChat is not installed, Alipay answers unpaid
        assertTrue(until(() -> h.find("¥  " + amount) != null, 5));
        h.tap("微信支付");
        h.advance(1);
        h.tap("btn_start");
        assertTrue(until(() -> "未安装微信应用".equals(h.latestToast()), 5));
        h.tap("支付宝");
        h.advance(1);
        h.tap("btn_start");
        h.settle(3000);
        assertEquals(DETAIL, current());
        assertEquals(50, ChargeEndpoints.order(id).get("status"));
        assertFalse(backend.requests("evrilin-charge/payment/after/pay/v4/sign").isEmpty());
    }

    @Test
    public void payIsUnpaidAndAnOrderWithNothingLeftIsPaid() {
        login();
        h.open("hh_energy://page/chargeMap/orderDetailPage?orderDetailId=OD9002&orderBaseId=OB9002");
        assertTrue(on(DETAIL, 10));
        h.advance(1);
        h.tap("btn_order_detail_pay");                           // nothing left after the prepayment: paid
        assertTrue(until(() -> "支付成功".equals(h.latestToast()) || PAID.equals(current()), 15));
        assertEquals(51, ChargeEndpoints.order("OD9002").get("status"));
    }

    @Test
    public void parkingDiscountWithADynamicCodeShowsTheCode() {
        backend.on("evrilin-charge/gatefree/getGateFreeResult", req -> {
            JSONObject r = new JSONObject();
            r.put("promptType", "SHOW_DYNAMIC_QR_CODE");                   // a dynamic code to show
            r.put("freeResData", JSON.parseObject("{\"qrCodeStr\":\"GATE-OD9001\"}"));
            return r;
        });
        try {
            login();
            h.open("hh_energy://page/chargeMap/orderDetailPage?orderDetailId=OD9001&orderBaseId=OB9001");
            assertTrue(until(() -> h.find("iv_close") != null, 10));
            h.tap("iv_close");                                  // the paid order's evaluation offer, closed
            assertTrue(on(DETAIL, 10));
            assertTrue(until(() -> h.find("停车减免") != null, 5));
            h.advance(1);
            h.tap("tv_parking_operation");                      // the paid order's discount: its code is shown
            assertTrue(until(() -> h.find("iv_qr_image") != null, 5));
        } finally {
            new ChargeEndpoints().register(backend);            // the stand-in's own answer again
        }
    }

    @Test
    public void prepaidAmountChoiceOpensThePayDialog() {
        login();
        scan("pile-ST1003-P01.png");
        assertTrue(on(CONFIRM, 10));
        assertTrue(until(() -> h.find("rv_scan_result") != null, 5));
        h.tap("1号枪");
        assertTrue(until(() -> "黄龙体育中心充电站".equals(text("tv_station_name")), 5));
        ((android.widget.CheckBox) h.need("cb_agreement")).setChecked(true);
        h.tap("tv_start_charge");                               // a prepaid pile: the amount page
        assertTrue(on(PREPAID, 10));
        assertTrue(until(() -> "50".equals(text("tv_prepaid_money")), 5));
        h.tap("自定义");                                          // custom amount below the minimum is refused
        h.type("et_input", "5");
        h.tap("alert_positive");
        assertEquals("输入金额不得小于10 元，请重新输入", h.latestToast());
        h.type("et_input", "80");
        h.tap("alert_positive");
        assertEquals("80", text("tv_prepaid_money"));
        ((android.widget.CheckBox) h.need("cb_agreement")).setChecked(true);
        h.advance(1);
        h.tap("btn_start");                                     // the pay dialog with the chosen amount
        assertTrue(until(() -> h.find("¥  80") != null, 5));
    }

    @Test
    public void holdFeeOrderDetailPlanAndPay() {
        login();
        h.open("hh_energy://page/chargeMap/holdFeeOrderDetailPage?orderId=HF20269001");
        assertTrue(on(HOLD_FEE, 10));
        assertTrue(until(() -> h.find("黄龙体育中心充电站") != null, 5));
        chooseCoupon("CP5001");                                 // the plan is calculated with the coupon
        assertTrue(until(() -> !backend.requests("evrilin-base-front/norder/calculate/plan").isEmpty(), 5));
        h.tap("tv_operation");                                  // pay → the parking-charge pay dialog
        assertTrue(until(() -> h.find("¥  7.50") != null, 5));
    }

    /** The hold-fee page's coupon row opens the coupon page, whose script hands back the pick. */
    private void chooseCoupon(String couponId) {
        h.pick("rv_deduction", 0);
        assertTrue(on(WEB, 5));
        h.js("{\"name\":\"jsParamsToNative\",\"data\":{\"key\":\"couponInfo\","
                + "\"value\":\"[{\\\"id\\\":\\\"" + couponId + "\\\",\\\"type\\\":\\\"NO_THRESHOLD_REDUCTION\\\"}]\"}}");
        assertTrue(on(HOLD_FEE, 5));
    }

    @Test
    public void holdFeeOrderWithNothingLeftAfterTheCouponIsPaid() {
        login();
        h.open("hh_energy://page/chargeMap/holdFeeOrderDetailPage?orderId=HF30001");
        assertTrue(on(HOLD_FEE, 10));
        assertTrue(until(() -> h.find("支付占位费 ¥5.00") != null, 5));
        chooseCoupon("CP5002");
        assertTrue(until(() -> h.find("支付占位费 ¥0.00") != null, 5));
        h.advance(1);
        h.tap("tv_operation");                                  // nothing left: the coupon settles the order
        assertTrue(until(() -> "已支付".equals(text("tv_pay_status")), 5));
        assertEquals("优惠券", text("tv_pay_type"));
    }
}
