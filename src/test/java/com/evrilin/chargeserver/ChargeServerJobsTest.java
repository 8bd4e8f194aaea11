package com.evrilin.chargeserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.fastjson.JSONObject;
import com.evrilin.run.AppHarness;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/**
 * Charge service home: main → 充电服务 → banners, the message strip, package cards and the pickup time from the
 * stand-in; the map located, its address looked up; the address page's (H5) answer taken.
 * (A class a job: the app's start state lives in statics, so each job starts in its own JVM.)
 */
@RunWith(RobolectricTestRunner.class)
public class ChargeServerJobsTest {
    @BeforeClass
    public static void stubs() {
        AppHarness.startStubs();         // before the app starts, so it talks to the stand-ins
    }

    @Test
    public void homeShowsBannersMessagesPackagesTimeAndTheAddress() {
        ChargeServerUser u = new ChargeServerUser().loggedIn();
        Activity home = u.openHome();
        // banners from the stand-in, turning (two banners: the pager loops)
        ViewPager2 banner = home.findViewById(R.id.banner);
        assertEquals(View.VISIBLE, home.findViewById(R.id.banner_root).getVisibility());
        assertEquals(Integer.MAX_VALUE, banner.getAdapter().getItemCount());
        // message strip, package cards, the checked package's price, pickup time
        assertEquals("管家服务全新上线，欢迎体验", ChargeServerUser.text(home, R.id.tv_order_tip));
        androidx.recyclerview.widget.RecyclerView packages = home.findViewById(R.id.rv_charge_package);
        assertEquals(3, packages.getAdapter().getItemCount());
        assertEquals("￥139", ChargeServerUser.text(home, R.id.tv_price));
        assertTrue(ChargeServerUser.text(home, R.id.tv_time), ChargeServerUser.text(home, R.id.tv_time).matches("(今天|明天|后天) \\d\\d:\\d\\d"));
        assertTrue(ChargeServerUser.text(home, R.id.tv_time_return).matches("（预计\\d\\d:\\d\\d还车）"));
        // the map located the user and the address was looked up; init asked for that district
        String located = ChargeServerUser.text(home, R.id.tv_car_address);
        assertTrue(located, located.startsWith("管家将在 ") && located.endsWith(" 取/还您的爱车"));
        JSONObject init = u.backend.requests("evrilin-mobile-charge/index/V4/init").get(0).json();
        assertTrue(init.toJSONString(), init.getString("areaCode").startsWith("3301"));

        // the address page (H5) answers with another address: the home screen takes it
        u.tap("car_address_root");
        u.h.js("{\"name\":\"jsParamsToNative\",\"data\":{\"type\":\"addressInfo\",\"data\":{\"address\":\"文三路90号\","
                + "\"addressExtend\":\"东部软件园\",\"city\":\"杭州市\",\"distinct\":\"西湖区\",\"province\":\"浙江省\",\"distinctCode\":\"330106\","
                + "\"longitude\":\"120.1305\",\"latitude\":\"30.2795\",\"hasSurroundingPois\":true}}}");
        assertTrue(u.h.waitFor(() -> u.h.current() == home, 3000));             // the page closed itself
        assertTrue(u.h.waitFor(() -> ChargeServerUser.text(home, R.id.tv_car_address).contains("杭州市西湖区文三路90号东部软件园"), 3000));
        assertTrue(u.h.waitFor(() -> u.backend.requests("evrilin-mobile-charge/index/V4/init").stream()
                .anyMatch(r -> "330106".equals(r.json().getString("areaCode"))), 3000));
    }
}
