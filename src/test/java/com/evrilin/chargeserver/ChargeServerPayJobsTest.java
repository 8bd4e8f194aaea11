package com.evrilin.chargeserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.evrilin.run.AppHarness;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Charge service pay and result: pay way → the sign fetched, the billing answer unpaid → the result polling
 * shows it; a changeOrderStatus push reloads the home data; an order paid in full by points opens its detail, and so
 * does its message on the home.
 * (A class a job: the app's start state lives in statics, so each job starts in its own JVM.)
 */
@RunWith(RobolectricTestRunner.class)
public class ChargeServerPayJobsTest {
    @BeforeClass
    public static void stubs() {
        AppHarness.startStubs();         // before the app starts, so it talks to the stand-ins
    }

    @Test
    public void payIsLeftUnpaid_resultPollingShowsIt_andAPushReloadsHome() {
        ChargeServerUser u = new ChargeServerUser().loggedIn();
        Activity home = u.openHome();
        u.confirmOrder(home);
        // no points this time: the whole price is paid
        u.tap("tv_zeekr_points_discount");
        u.tap("cb_discount_all");
        assertEquals("不使用极分抵扣", ChargeServerUser.text(u.h.current(), R.id.tv_discount_tip));
        u.tap("btn_ok");
        u.tap("btn_charge_submit");
        u.tap("同意并继续");
        u.tap("btn_charge_submit");
        assertTrue(u.h.waitFor(() -> u.h.find("pay_way_wxpay") != null, 3000));

        // WeChat pay: the sign is fetched; WeChat is not on this device
        u.tap("pay_way_wxpay");
        u.tap("btn_charge_submit");
        assertEquals(1, u.requests("evrilin-mobile-charge/reserve/v4/pay"));
        assertEquals("未安装微信应用", u.h.latestToast());

        // the user is away a few seconds (the order list) and comes back: the result is polled while "paying", then shown
        u.tap("title_iv_order_list");
        u.h.advance(3);
        u.h.back();
        assertTrue(u.h.current() == home);
        u.h.advance(4);
        assertTrue(u.requests("evrilin-mobile-charge/reserve/pay/result") >= 3);
        Activity page = u.h.current();
        Intent web = page.getIntent();
        assertTrue(String.valueOf(web.getExtras()), String.valueOf(web.getExtras()).contains("pages/mobileMap/payDetail/index?orderId="));
        u.h.back();

        // the order service pushes a status change: home reloads its data and messages
        int inits = u.requests("evrilin-mobile-charge/index/V4/init");
        int messages = u.requests("evrilin-mobile-charge/reserve/order/msgtips");
        JSONObject push = new JSONObject();
        push.put("orderId", "MC1001");
        push.put("payStatus", 13);
        u.backend.push("changeOrderStatus", push);
        assertTrue(u.h.waitFor(() -> u.requests("evrilin-mobile-charge/index/V4/init") > inits
                && u.requests("evrilin-mobile-charge/reserve/order/msgtips") > messages, 8000));

        // a second order paid in full by the suggested points: no cash due, so the pay call goes through and its detail opens
        View dialog = u.confirmOrder(home);
        assertTrue(u.h.waitFor(() -> ChargeServerUser.text(dialog, R.id.tv_total_cost).equals("￥0.00"), 3000));
        u.tap("btn_charge_submit");
        u.tap("同意并继续");
        u.tap("btn_charge_submit");
        assertTrue(u.h.waitFor(() -> String.valueOf(u.h.current().getIntent().getExtras()).contains("pages/mobileMap/mobileMapOrderDetail/index?orderId=MC1002"), 3000));
        // back home: the paid order's message leads to its detail too, not to the pay page
        u.h.back();
        assertTrue(u.h.waitFor(() -> u.h.find("您的上门充电订单已支付，请等待服务人员上门") != null, 8000));
        u.h.tap("详情");
        assertTrue(String.valueOf(u.h.current().getIntent().getExtras()).contains("pages/mobileMap/mobileMapOrderDetail/index?orderId=MC1002"));
    }
}
