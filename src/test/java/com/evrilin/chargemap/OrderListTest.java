package com.evrilin.chargemap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrilin.library.meepo.core.Params;
import com.evrilin.run.AppHarness;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Order lists from the main screen's entry and the charge map's order route: the charging tab shows the first page of the
 * stand-in's order store, the hold-fee, goods and charge service tabs show theirs, and an order opens its detail route.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderListTest {
    @BeforeClass
    public static void stubs() {
        AppHarness.startStubs();               // before the app starts, so it talks to the stand-ins
    }


    @Test
    public void tabsPagingAndDetail() {
        AppHarness h = AccountSteps.loggedIn();
        // the main screen's order list entry
        AccountSteps.tap(h, "tv_order_list_zeekr");
        assertEquals("ZeekrOrderListActivity", h.current().getClass().getSimpleName());
        h.advance(2);
        assertTrue(h.waitFor(() -> h.find("rv_order_list") != null, 10000));
        RecyclerView first = (RecyclerView) h.need("rv_order_list");
        assertTrue(h.waitFor(() -> first.getAdapter() != null && first.getAdapter().getItemCount() == 10, 10000));

        // charging orders: the first page of 10 of the user's orders in the charge stand-in's store, newest
        // first (the unpaid one of two hours ago, then the paid history); pulled up, the next page follows
        RecyclerView rv = AccountSteps.list(h, "rv_order_list");
        assertEquals(10, rv.getAdapter().getItemCount());
        assertEquals("待支付", ((TextView) AccountSteps.inRow(rv, 0, "tv_charge_status")).getText().toString());
        assertEquals("西湖文化广场充电站", ((TextView) AccountSteps.inRow(rv, 1, "tv_charge_station_name")).getText().toString());
        assertEquals("已支付", ((TextView) AccountSteps.inRow(rv, 1, "tv_charge_status")).getText().toString());
        SmartRefreshLayout refresh = (SmartRefreshLayout) h.need("refreshLayout");
        for (int i = 0; i < 10 && first.getAdapter().getItemCount() <= 10; i++) {
            refresh.autoLoadMore();                              // refused while the first page's refresh still ends
            h.advance(1);                                        // the pull animation runs on the app's clock
            h.waitFor(() -> first.getAdapter().getItemCount() > 10, 500);
        }
        assertTrue(first.getAdapter().getItemCount() > 10);

        // the newest order opens the order detail route with its ids
        rv = AccountSteps.list(h, "rv_order_list");
        AccountSteps.inRow(rv, 0, "rl_order_list").performClick();
        h.settle();
        Activity detail = h.current();
        assertEquals("OrderDetailActivity", detail.getClass().getSimpleName());
        Params params = detail.getIntent().getParcelableExtra("meepo_entry_params");
        assertEquals("OD9002", params.getString("orderDetailId"));
        h.tap("alert_positive");                                 // the unpaid order's deduction notice
        h.back();
        assertEquals("ZeekrOrderListActivity", h.current().getClass().getSimpleName());
        // a paid one: its detail loads from the same store and offers its evaluation
        h.advance(1);                                            // the app drops a tap within a second of the last
        AccountSteps.inRow(AccountSteps.list(h, "rv_order_list"), 1, "rl_order_list").performClick();
        assertTrue(h.waitFor(() -> "AddEvaluateActivity".equals(h.current().getClass().getSimpleName()), 10000));
        params = h.current().getIntent().getParcelableExtra("meepo_entry_params");
        assertEquals("OD20001", params.getString("orderDetailId"));
        assertEquals("西湖文化广场充电站", params.getString("stationName"));
        assertNotNull(((ImageView) h.need("iv_close")).getDrawable());   // the close control shows
        h.tap("iv_close");
        h.back();
        assertEquals("ZeekrOrderListActivity", h.current().getClass().getSimpleName());

        // hold-fee and goods tabs
        AccountSteps.tap(h, "占位订单");
        rv = AccountSteps.list(h, "rv_order_list");
        assertEquals(4, rv.getAdapter().getItemCount());
        assertEquals("待支付", ((TextView) AccountSteps.inRow(rv, 0, "tv_charge_status")).getText().toString());
        assertEquals("已支付", ((TextView) AccountSteps.inRow(rv, 2, "tv_charge_status")).getText().toString());
        AccountSteps.tap(h, "商品订单");
        rv = AccountSteps.list(h, "rv_order_list");
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("充电会员月卡", ((TextView) AccountSteps.inRow(rv, 0, "tv_charge_station_name")).getText().toString());
        assertTrue(AppHarness.backend().requests("norder/goodsOrder/page").size() > 0);
        // the charge service tab (the main screen's entry only): its row's start time and amount
        AccountSteps.tap(h, "电极送");
        rv = AccountSteps.list(h, "rv_order_list");
        assertEquals("2026-12-10 14:00:00", ((TextView) AccountSteps.inRow(rv, 0, "tv_start_time")).getText().toString());
        assertEquals("88.00", ((TextView) AccountSteps.inRow(rv, 0, "tv_payment")).getText().toString());

        // the map's order route opens the same lists
        h.back();
        h.open("hh_energy://page/chargeMap/orderListPage");
        assertEquals("OrderListActivity", h.current().getClass().getSimpleName());
        h.advance(2);
        h.settle();
        assertEquals(10, AccountSteps.list(h, "rv_order_list").getAdapter().getItemCount());
    }
}
