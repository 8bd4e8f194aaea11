package com.evrilin.chargemap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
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
 * stand-in's order store, the hold-fee and goods tabs show theirs, and an order opens its detail route.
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
        RecyclerView first = (RecyclerView) h.need("rv_order_list");
        assertTrue(h.waitFor(() -> first.getAdapter() != null && first.getAdapter().getItemCount() == 10, 10000));

        // charging orders: the first page of 10, newest first (the charge stand-in's order of two hours ago,
        // then the account seed's); pulled up, the next page follows
        RecyclerView rv = AccountSteps.list(h, "rv_order_list");
        assertEquals(10, rv.getAdapter().getItemCount());
        assertEquals("武林广场超级充电站", ((TextView) AccountSteps.inRow(rv, 1, "tv_charge_station_name")).getText().toString());
        assertEquals("待支付", ((TextView) AccountSteps.inRow(rv, 1, "tv_charge_status")).getText().toString());
        assertEquals("充电中", ((TextView) AccountSteps.inRow(rv, 2, "tv_charge_status")).getText().toString());
        h.advance(2);                                            // the refresh header's finish runs on the app's clock
        ((SmartRefreshLayout) h.need("refreshLayout")).autoLoadMore();
        h.advance(2);                                            // the pull animation runs on the app's clock
        assertTrue(h.waitFor(() -> first.getAdapter().getItemCount() > 10, 5000));

        // the newest order opens the order detail route with its ids
        rv = AccountSteps.list(h, "rv_order_list");
        AccountSteps.inRow(rv, 0, "rl_order_list").performClick();
        h.settle();
        Activity detail = h.current();
        assertEquals("OrderDetailActivity", detail.getClass().getSimpleName());
        Params params = detail.getIntent().getParcelableExtra("meepo_entry_params");
        assertEquals("OD9002", params.getString("orderDetailId"));
        h.back();
        assertEquals("ZeekrOrderListActivity", h.current().getClass().getSimpleName());

        // hold-fee and goods tabs
        AccountSteps.tap(h, "占位订单");
        rv = AccountSteps.list(h, "rv_order_list");
        assertEquals(3, rv.getAdapter().getItemCount());
        assertEquals("待支付", ((TextView) AccountSteps.inRow(rv, 0, "tv_charge_status")).getText().toString());
        AccountSteps.tap(h, "商品订单");
        rv = AccountSteps.list(h, "rv_order_list");
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("充电会员月卡", ((TextView) AccountSteps.inRow(rv, 0, "tv_charge_station_name")).getText().toString());
        assertTrue(AppHarness.backend().requests("norder/goodsOrder/page").size() > 0);

        // the map's order route opens the same lists
        h.back();
        h.open("hh_energy://page/chargeMap/orderListPage");
        assertEquals("OrderListActivity", h.current().getClass().getSimpleName());
        h.advance(2);
        h.settle();
        assertEquals(10, AccountSteps.list(h, "rv_order_list").getAdapter().getItemCount());
    }
}
