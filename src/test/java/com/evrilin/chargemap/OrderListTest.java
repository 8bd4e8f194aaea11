package com.evrilin.chargemap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrilin.library.meepo.core.Params;
import com.evrilin.run.AppHarness;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Order lists from the charge map's order route: the charging tab shows the first page of the
 * stand-in's order store, the hold-fee and goods tabs show theirs, and an order opens its detail route.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderListTest {
    @BeforeClass
    public static void stubs() {
        AppHarness.startStubs();               // before the app starts, so it talks to the stand-ins
    }


    @Test
    public void tabsAndDetail() {
        AppHarness h = AccountSteps.loggedIn();
        Activity a = AccountSteps.open(h, "hh_energy://page/chargeMap/orderListPage", com.evrilin.chargemap.activity.OrderListActivity.class);
        assertEquals("OrderListActivity", a.getClass().getSimpleName());
        h.advance(2);
        h.settle();

        // charging orders: the first page of 10, newest first
        RecyclerView rv = AccountSteps.list(h, "rv_order_list");
        assertEquals(10, rv.getAdapter().getItemCount());
        assertEquals("武林广场超级充电站", ((TextView) AccountSteps.inRow(rv, 0, "tv_charge_station_name")).getText().toString());
        assertEquals("待支付", ((TextView) AccountSteps.inRow(rv, 0, "tv_charge_status")).getText().toString());
        assertEquals("充电中", ((TextView) AccountSteps.inRow(rv, 1, "tv_charge_status")).getText().toString());

        // an unpaid order opens the order detail route with its ids
        rv = AccountSteps.list(h, "rv_order_list");
        AccountSteps.inRow(rv, 0, "rl_order_list").performClick();
        h.settle();
        Activity detail = h.current();
        assertEquals("OrderDetailActivity", detail.getClass().getSimpleName());
        Params params = detail.getIntent().getParcelableExtra("meepo_entry_params");
        assertEquals("OD20002", params.getString("orderDetailId"));
        h.back();
        assertEquals("OrderListActivity", h.current().getClass().getSimpleName());

        // hold-fee and goods tabs
        h.tap("占位订单");
        rv = AccountSteps.list(h, "rv_order_list");
        assertEquals(3, rv.getAdapter().getItemCount());
        assertEquals("待支付", ((TextView) AccountSteps.inRow(rv, 0, "tv_charge_status")).getText().toString());
        h.tap("商品订单");
        rv = AccountSteps.list(h, "rv_order_list");
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("充电会员月卡", ((TextView) AccountSteps.inRow(rv, 0, "tv_charge_station_name")).getText().toString());
        assertTrue(AppHarness.backend().requests("norder/goodsOrder/page").size() > 0);
    }
}
