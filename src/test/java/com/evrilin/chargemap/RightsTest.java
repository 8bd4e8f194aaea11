package com.evrilin.chargemap;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.evrilin.chargemap.activity.RightsAndBenefitsActivity;
import com.evrilin.run.AppHarness;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Rights and benefits: a tab and a page per right from the stand-in, with its amounts. */
@RunWith(RobolectricTestRunner.class)
public class RightsTest {
    @BeforeClass
    public static void stubs() {
        AppHarness.startStubs();               // before the app starts, so it talks to the stand-ins
    }


    @Test
    public void rightsFromTheStandIn() {
        AppHarness h = AccountSteps.loggedIn();
        AccountSteps.open(h, "hh_energy://page/chargeMap/rightsAndBenefits", RightsAndBenefitsActivity.class);
        assertEquals("RightsAndBenefitsActivity", h.current().getClass().getSimpleName());
        ViewPager pager = (ViewPager) h.need("vp_rights");
        assertEquals(2, pager.getAdapter().getCount());
        h.need("车主充电权...");
        h.need("合作商户权...");
        assertEquals("64.50", ((TextView) h.need("tv_sum_money")).getText().toString());
        assertEquals("35.50元", ((TextView) h.need("tv_left")).getText().toString());
        h.tap("合作商户权...");
        assertEquals(1, pager.getCurrentItem());
    }
}
