package com.evrilin.chargeserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;

import com.alibaba.fastjson.JSONObject;
import com.evrilin.chargeserver.ui.ZeekrPointsDiscountActivity;
import com.evrilin.run.AppHarness;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Charge service order: pickup time, the kWh tip, points and the agreement → created; a time the service
 * rejects with "0049" → the time refreshes.
 * (A class a job: the app's start state lives in statics, so each job starts in its own JVM.)
 */
@RunWith(RobolectricTestRunner.class)
public class ChargeServerOrderJobsTest {
    @BeforeClass
    public static void stubs() {
        AppHarness.startStubs();         // before the app starts, so it talks to the stand-ins
    }

    @Test
    public void orderWithPointsAndAgreementIsCreated_andAnExpiredTimeRefreshes() {
        ChargeServerUser u = new ChargeServerUser().loggedIn();
        Activity home = u.openHome();
        View dialog = u.confirmOrder(home);
        // the stand-in suggests points: all of them (1390 = ¥139.00) → ¥0.00 to pay
        assertTrue(u.h.waitFor(() -> ChargeServerUser.text(dialog, R.id.tv_total_cost).equals("￥0.00"), 3000));
        // points: use part of them on the points screen
        u.tap("tv_zeekr_points_discount");
        assertTrue(u.h.current() instanceof ZeekrPointsDiscountActivity);
        u.h.type("et_discount_part", "500");
        u.tap("btn_ok");
        assertTrue(u.h.waitFor(() -> ChargeServerUser.text(dialog, R.id.tv_total_cost).equals("￥89.00"), 3000));
        JSONObject calc = u.backend.requests("evrilin-mobile-charge/index/V4/price/calc").get(u.backend.requests("evrilin-mobile-charge/index/V4/price/calc").size() - 1).json();
        assertEquals(500L, calc.getLongValue("integralAmount"));

        // agreement not yet agreed: the prompt ticks it, the second tap submits
        u.tap("btn_charge_submit");
        assertNotNull(u.h.find("您尚未同意协议"));
        u.tap("同意并继续");
        assertTrue(((CheckBox) dialog.findViewById(R.id.cb_user_agreement)).isChecked());

        // meanwhile the picked time is taken (bookable from half an hour later): the service says 0049, the time is refreshed
        String picked = u.backend.requests("evrilin-mobile-charge/index/V4/price/preload").get(0).json().getString("pickupTime");
        long pickedAt = ChargeServerUser.parseTime(picked);
        u.backend.seed.getJSONObject("chargeServer").put("leadMinutes", (pickedAt - System.currentTimeMillis()) / 60000 + 30);
        int times = u.requests("evrilin-mobile-charge/index/time/recommend");
        u.tap("btn_charge_submit");
        assertEquals("预约时间已失效，请重新选择", u.h.latestToast());
        assertTrue(u.requests("evrilin-mobile-charge/index/time/recommend") > times);
        // submitting again books the refreshed time → created, the pay way follows
        u.tap("btn_charge_submit");
        assertTrue(u.h.waitFor(() -> u.h.find("pay_way_wxpay") != null, 8000));
        JSONObject created = u.backend.requests("evrilin-mobile-charge/reserve/v4/order/create").get(1).json();
        assertEquals("P40", created.getString("priceId"));
        assertEquals(500L, created.getLongValue("integralDeductAmount"));
        assertTrue(created.getString("pickupTime"), created.getString("pickupTime").endsWith(":00"));
        assertTrue(ChargeServerUser.parseTime(created.getString("pickupTime")) > pickedAt);
        assertEquals("￥ 89.00", ChargeServerUser.text(u.h.need("pay_way_price").getRootView(), R.id.pay_way_price));
    }

    @Test
    public void pointsTypedWithALeadingZeroKeepTheirDigits_andNoTimeLeftKeepsTheOrderOpen() {
        ChargeServerUser u = new ChargeServerUser().loggedIn();
        JSONObject service = u.backend.seed.getJSONObject("chargeServer");
        service.put("leadMinutes", 120);
        View dialog = u.confirmOrder(u.openHome());
        // "0500" (a zero typed before 500) is 500 points
        u.tap("tv_zeekr_points_discount");
        u.h.type("et_discount_part", "0500");
        u.tap("btn_ok");
        assertTrue(u.h.waitFor(() -> ChargeServerUser.text(dialog, R.id.tv_total_cost).equals("￥89.00"), 3000));
        u.tap("btn_charge_submit");
        u.tap("同意并继续");
        // no time left in the next days: the service says 0049 and offers none; the order stays open
        service.put("leadMinutes", 4 * 24 * 60);
        u.tap("btn_charge_submit");
        assertEquals("预约时间已失效，请重新选择", u.h.latestToast());
        assertNotNull(u.h.find("btn_charge_submit"));
        service.put("leadMinutes", 120);
    }
}
