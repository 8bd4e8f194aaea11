/*
 * Drives the plug & charge screens through the app harness and checks both what they show and what
 * their requests wrote into the backend's seed data. The seed's "plugPay" object is shared state:
 * taps change it, and `plug()` reads it back for the assertions. The steps run in one order inside
 * a single test. The vehicle is switched off first. The second vehicle is then chosen from the car
 * list. The config page's switches and drag order come next. The Alipay authorisation round trip
 * is last, and it reads the first recorded query request.
 */
package com.evrilin.chargemap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.evrilin.chargemap.plug_pay.adapter.PayOrderAdapter;
import com.evrilin.chargemap.view.switchbutton.SwitchButton;
import com.evrilin.run.AppHarness;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Plug & charge: the vehicle and its switch, another vehicle chosen from the car list; pay settings:
 * a deduction switch, the custom deduction order dragged and saved; the Alipay authorisation answers not authorised.
 */
@RunWith(RobolectricTestRunner.class)
public class PlugPayTest {
    @BeforeClass
    public static void stubs() {
        AppHarness.startStubs();               // before the app starts, so it talks to the stand-ins
    }

    /**
     * Looks the "plugPay" object up in the seed on every call, so each assertion sees the values
     * the app's latest request left there.
     */
    private static JSONObject plug() {
        return AppHarness.backend().seed.getJSONObject("plugPay");
    }

    @Test
    public void vehiclesSwitchCarListAndPaySettings() {
        AppHarness h = AccountSteps.loggedIn();
        // The vinCode query parameter picks the vehicle shown; its name, model and "已开通" tag are
        // checked against the seed.
        h.open("hh_energy://page/chargeMap/plugPayPage?vinCode=LB37622Z0NX000101");
        assertEquals("PlugPayActivity", h.current().getClass().getSimpleName());
        assertEquals("测试车主", ((TextView) h.need("tv_plug_pay_user_name")).getText().toString());
        assertEquals("纯电轿跑 浙A12345", ((TextView) h.need("tv_plug_pay_car_model")).getText().toString());
        assertEquals("已开通", ((TextView) h.need("tv_plug_pay_car_tag")).getText().toString());

        // the vehicle's plug & charge switched off
        AccountSteps.tap(h, "btn_plug_pay_close");
        // Closing asks for confirmation first; only after "确认关闭" does the first vehicle's
        // openStatus become 0 and the open button appear.
        AccountSteps.tap(h, "确认关闭");
        assertEquals(0, plug().getJSONArray("vehicles").getJSONObject(0).getIntValue("openStatus"));
        assertTrue(h.need("btn_plug_pay_open").isShown());

        // the other vehicle, chosen from the car list
        AccountSteps.tap(h, "切换车辆");
        assertEquals("CarListActivity", h.current().getClass().getSimpleName());
        RecyclerView cars = (RecyclerView) h.need("rlv_car_list");
        // Polls for up to 5000 ms until the list holds both vehicles. The app drops a tap within
        // half a second of the last one, so `advance(1)` runs before the row is picked.
        assertTrue(h.waitFor(() -> cars.getAdapter() != null && cars.getAdapter().getItemCount() == 2, 5000));
        h.advance(1);
        // Row 1 is the second vehicle; once confirmed, its vinCode ending 202 becomes the seed's
        // first vehicle.
        h.pick("rlv_car_list", 1);
        AccountSteps.tap(h, "btn_car_list");
        assertEquals("LB37622Z0NX000202", plug().getJSONArray("vehicles").getJSONObject(0).getString("vinCode"));

        // pay settings: rights deduction off (confirmed), the custom order on, dragged, saved
        h.open("hh_energy://page/chargeMap/plugPayConfigPage");
        assertEquals("PlugPayConfigActivity", h.current().getClass().getSimpleName());
        SwitchButton rights = (SwitchButton) h.need("sb_rights");
        assertTrue(rights.isChecked());
        // Turning rights deduction off also needs "确认关闭"; the seed then reads "close" and the
        // switch is unchecked.
        AccountSteps.tap(h, "sb_rights");
        AccountSteps.tap(h, "确认关闭");
        assertEquals("close", plug().getJSONObject("paySetting").getString("rightsSwitchStatus"));
        assertFalse(rights.isChecked());

        // Turning the custom order on needs no confirmation; the seed reads "open" at once.
        AccountSteps.tap(h, "sb_pay_order_setting");
        assertEquals("open", plug().getJSONObject("paySetting").getString("settleOrderSwitchStatus"));
        RecyclerView order = AccountSteps.list(h, "rv_pay_order");
        PayOrderAdapter adapter = (PayOrderAdapter) order.getAdapter();
        assertEquals(3, adapter.getItemCount());
        // The adapter's own `ItemTouchHelper` callback is called directly. `onMove` swaps rows 0
        // and 1, `clearView` ends the drag, and `settle()` lets the save request finish, so the
        // seed's first entry then has settingType 2.
        ItemTouchHelper.Callback drag = adapter.callback;
        drag.onMove(order, order.findViewHolderForAdapterPosition(0), order.findViewHolderForAdapterPosition(1));
        drag.clearView(order, order.findViewHolderForAdapterPosition(1));
        h.settle();
        assertEquals(2, plug().getJSONObject("paySetting").getJSONArray("settingTypeVoList").getJSONObject(0).getIntValue("settingType"));

        // Alipay deduction: the authorisation page, back, the result queried: not authorised
        AccountSteps.tap(h, "未开通");
        assertEquals("H5OpenAuthActivity", h.current().getClass().getSimpleName());
        h.back();
        h.advance(1);
        assertEquals("PlugPayConfigActivity", h.current().getClass().getSimpleName());
        assertEquals("未授权", h.latestToast());
        assertEquals("ALIPAY", AppHarness.backend().requests("payAuth/oneStepPayAuthQuery").get(0).param("payChannel"));
    }
}
