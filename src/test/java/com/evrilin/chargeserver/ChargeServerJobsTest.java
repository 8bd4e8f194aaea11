package com.evrilin.chargeserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.fastjson.JSONObject;
import com.evrilin.chargeserver.ui.ChargeServerMainActivity;
import com.evrilin.chargeserver.ui.ZeekrPointsDiscountActivity;
import com.evrilin.common.view.picker.WheelView;
import com.evrilin.common.web.NativeCallbackStack;
import com.evrilin.run.AppHarness;
import com.evrilin.stub.backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

/**
 * Charge service: home (banners, messages, packages, pickup time, located address, the H5 address
 * event), order (time picker, kWh tip, points, agreement, created; a time the service rejects with
 * "0049" refreshes), pay and result (pay way → unpaid → the result polling), a changeOrderStatus
 * push reloading home.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ChargeServerJobsTest {
    private static Backend backend;
    private final AppHarness h = new AppHarness();
    private Application app;
    private long leadMinutes;

    @BeforeClass
    public static void stubs() {
        backend = AppHarness.startStubs();         // before the app starts, so it talks to the stand-ins
    }

    @Before
    public void setUp() {
        app = AppHarness.app();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        android.location.LocationManager lm = (android.location.LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(lm).setLocationEnabled(true);
        shadowOf(lm).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        leadMinutes = backend.seed.getJSONObject("chargeServer").getLongValue("leadMinutes");
        h.login("13800000000");
        backend.log.clear();
    }

    @After
    public void restore() {
        backend.seed.getJSONObject("chargeServer").put("leadMinutes", leadMinutes);
    }

    /** Main screen → 充电服务: the charge-service home, its pickup time shown. */
    private Activity openHome() {
        tap("iv_charge_server");
        assertTrue(h.waitFor(() -> h.current() instanceof ChargeServerMainActivity, 3000));
        Activity home = h.current();
        assertTrue(h.waitFor(() -> text(home, R.id.tv_time).length() > 0, 8000));
        return home;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static long parseTime(String yyyyMMddHHmmss) {
        try {
            return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.ROOT).parse(yyyyMMddHHmmss).getTime();
        } catch (java.text.ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A user's tap, a moment after the previous one (the app ignores taps closer than half a second). */
    private void tap(String key) {
        h.advance(1);
        h.tap(key);
    }

    private int requests(String path) {
        return backend.requests(path).size();
    }

    /** Drags a wheel up by the given number of rows and lets go. */
    private static void spin(WheelView<?> wheel, int rows) {
        int row = (int) (36 * wheel.getResources().getDisplayMetrics().density + 0.5f);
        long t = android.os.SystemClock.uptimeMillis();
        float x = wheel.getWidth() / 2f;
        float y = wheel.getHeight() / 2f;
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= rows; i++) {
            wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 10, android.view.MotionEvent.ACTION_MOVE, x, y - i * row, 0));
        }
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + rows * 10 + 10, android.view.MotionEvent.ACTION_UP, x, y - rows * row, 0));
        AppHarness.idle();
    }

    @Test
    public void a_homeShowsBannersMessagesPackagesTimeAndTheAddress() {
        Activity home = openHome();
        // banners from the stand-in, turning (two banners: the pager loops)
        ViewPager2 banner = home.findViewById(R.id.banner);
        assertEquals(View.VISIBLE, home.findViewById(R.id.banner_root).getVisibility());
        assertEquals(Integer.MAX_VALUE, banner.getAdapter().getItemCount());
        // message strip, package cards, the checked package's price, pickup time
        assertEquals("管家服务全新上线，欢迎体验", text(home, R.id.tv_order_tip));
        androidx.recyclerview.widget.RecyclerView packages = home.findViewById(R.id.rv_charge_package);
        assertEquals(3, packages.getAdapter().getItemCount());
        assertEquals("￥139", text(home, R.id.tv_price));
        assertTrue(text(home, R.id.tv_time), text(home, R.id.tv_time).matches("(今天|明天|后天) \\d\\d:\\d\\d"));
        assertTrue(text(home, R.id.tv_time_return).matches("（预计\\d\\d:\\d\\d还车）"));
        // the map located the user and the address was looked up; init asked for that district
        String located = text(home, R.id.tv_car_address);
        assertTrue(located, located.startsWith("管家将在 ") && located.endsWith(" 取/还您的爱车"));
        JSONObject init = backend.requests("evrilin-mobile-charge/index/V4/init").get(0).json();
        assertTrue(init.toJSONString(), init.getString("areaCode").startsWith("3301"));

        // the address page (H5) answers with another address: the home screen takes it
        tap("car_address_root");
        HashMap<String, Object> data = new HashMap<>();
        HashMap<String, Object> value = new HashMap<>();
        value.put("address", "文三路90号");
        value.put("addressExtend", "东部软件园");
        value.put("city", "杭州市");
        value.put("distinct", "西湖区");
        value.put("province", "浙江省");
        value.put("distinctCode", "330106");
        value.put("longitude", "120.1305");
        value.put("latitude", "30.2795");
        value.put("hasSurroundingPois", true);
        data.put("type", "addressInfo");
        data.put("data", value);
        NativeCallbackStack.Companion.getInstance().callback2Native(data);
        h.back();
        assertTrue(h.waitFor(() -> text(home, R.id.tv_car_address).contains("杭州市西湖区文三路90号东部软件园"), 3000));
        assertTrue(h.waitFor(() -> backend.requests("evrilin-mobile-charge/index/V4/init").stream()
                .anyMatch(r -> "330106".equals(r.json().getString("areaCode"))), 3000));
    }

    /** Home → pickup time → submit → kWh tip → order confirmation with its cached car, phone and points. */
    private View confirmOrder(Activity home) {
        tap("time_root");
        assertTrue(h.waitFor(() -> h.find("wheel_day") != null, 3000));
        WheelView<?> day = (WheelView<?>) h.need("wheel_day");
        WheelView<?> hour = (WheelView<?>) h.need("wheel_hour");
        // the last offered day (the wheel turned by a drag), its first hour and minute
        spin(day, day.getData().size() - 1 - day.getSelectedItemPosition());
        String pickedHour = String.valueOf(hour.getData().get(0));
        tap("pay_way_price");
        assertTrue(text(home, R.id.tv_time), text(home, R.id.tv_time).matches("(明天|后天) " + pickedHour + ":\\d\\d"));

        tap("btn_charge_submit");
        // the kWh tip (first order) with the package's energy
        assertTrue(h.waitFor(() -> h.find("tv_charge_amount_tip") != null, 2000));
        assertTrue(((TextView) h.need("tv_charge_amount_tip")).getText().toString().contains("为爱车充40度电"));
        tap("alert_positive");
        View dialog = h.need("tv_charge_amount").getRootView();
        assertEquals("40度", text(dialog, R.id.tv_charge_amount));
        assertEquals("浙A12345", text(dialog, R.id.tv_car_info_tip1));
        assertEquals("13900002222", text(dialog, R.id.tv_phone_number));
        return dialog;
    }

    @Test
    public void b_orderWithPointsAndAgreementIsCreated_andAnExpiredTimeRefreshes() {
        Activity home = openHome();
        View dialog = confirmOrder(home);
        // the stand-in suggests points: all of them (1390 = ¥139.00) → ¥0.00 to pay
        assertTrue(h.waitFor(() -> text(dialog, R.id.tv_total_cost).equals("￥0.00"), 3000));
        // points: use part of them on the points screen
        tap("tv_zeekr_points_discount");
        assertTrue(h.current() instanceof ZeekrPointsDiscountActivity);
        h.type("et_discount_part", "500");
        tap("btn_ok");
        assertTrue(h.waitFor(() -> text(dialog, R.id.tv_total_cost).equals("￥89.00"), 3000));
        JSONObject calc = backend.requests("evrilin-mobile-charge/index/V4/price/calc").get(backend.requests("evrilin-mobile-charge/index/V4/price/calc").size() - 1).json();
        assertEquals(500L, calc.getLongValue("integralAmount"));

        // agreement not yet agreed: the prompt ticks it, the second tap submits
        tap("btn_charge_submit");
        assertNotNull(h.find("您尚未同意协议"));
        tap("同意并继续");
        assertTrue(((CheckBox) dialog.findViewById(R.id.cb_user_agreement)).isChecked());

        // meanwhile the picked time is taken (bookable from half an hour later): the service says 0049, the time is refreshed
        String picked = backend.requests("evrilin-mobile-charge/index/V4/price/preload").get(0).json().getString("pickupTime");
        long pickedAt = parseTime(picked);
        backend.seed.getJSONObject("chargeServer").put("leadMinutes", (pickedAt - System.currentTimeMillis()) / 60000 + 30);
        int times = requests("evrilin-mobile-charge/index/time/recommend");
        tap("btn_charge_submit");
        assertEquals("预约时间已失效，请重新选择", h.latestToast());
        assertTrue(requests("evrilin-mobile-charge/index/time/recommend") > times);
        // submitting again books the refreshed time → created, the pay way follows
        tap("btn_charge_submit");
        assertTrue(h.waitFor(() -> h.find("pay_way_wxpay") != null, 3000));
        JSONObject created = backend.requests("evrilin-mobile-charge/reserve/v4/order/create").get(1).json();
        assertEquals("P40", created.getString("priceId"));
        assertEquals(500L, created.getLongValue("integralDeductAmount"));
        assertTrue(created.getString("pickupTime"), created.getString("pickupTime").endsWith(":00"));
        assertTrue(parseTime(created.getString("pickupTime")) > pickedAt);
        assertEquals("￥ 89.00", text(h.need("pay_way_price").getRootView(), R.id.pay_way_price));
    }

    @Test
    public void c_payIsLeftUnpaid_resultPollingShowsIt_andAPushReloadsHome() {
        Activity home = openHome();
        confirmOrder(home);
        // no points this time: the whole price is paid
        tap("tv_zeekr_points_discount");
        tap("cb_discount_all");
        tap("btn_ok");
        tap("btn_charge_submit");
        tap("同意并继续");
        tap("btn_charge_submit");
        assertTrue(h.waitFor(() -> h.find("pay_way_wxpay") != null, 3000));

        // WeChat pay: the sign is fetched; WeChat is not on this device
        tap("pay_way_wxpay");
        tap("btn_charge_submit");
        assertEquals(1, requests("evrilin-mobile-charge/reserve/v4/pay"));
        assertEquals("未安装微信应用", h.latestToast());

        // the user leaves for the payment and comes back: the result is polled while "paying", then shown
        Instrumentation in = InstrumentationRegistry.getInstrumentation();
        in.callActivityOnPause(home);
        h.advance(3);
        in.callActivityOnResume(home);
        h.advance(4);
        assertTrue(requests("evrilin-mobile-charge/reserve/pay/result") >= 3);
        Activity page = h.current();
        Intent web = page.getIntent();
        assertTrue(String.valueOf(web.getExtras()), String.valueOf(web.getExtras()).contains("pages/mobileMap/payDetail/index?orderId="));
        h.back();

        // the order service pushes a status change: home reloads its data and messages
        int inits = requests("evrilin-mobile-charge/index/V4/init");
        int messages = requests("evrilin-mobile-charge/reserve/order/msgtips");
        JSONObject push = new JSONObject();
        push.put("orderId", "MC1001");
        push.put("payStatus", 13);
        backend.push("changeOrderStatus", push);
        assertTrue(h.waitFor(() -> requests("evrilin-mobile-charge/index/V4/init") > inits
                && requests("evrilin-mobile-charge/reserve/order/msgtips") > messages, 8000));
    }
}
