/*
 * Checks two rights screens. The first opens the rights page by deep link as a logged-in user and
 * checks its pager, tabs and amounts against the backend's seed. The second launches the interest
 * list directly with a single right in the intent. It then changes that right's amount and
 * confirms that rebinding the same recycled row clears the muted title colour.
 */
package com.evrilin.chargemap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evrilin.chargemap.activity.InterestActivity;
import com.evrilin.chargemap.activity.RightsAndBenefitsActivity;
import com.evrilin.chargemap.bean.response.ChargeConfirmResponse;
import com.evrilin.run.AppHarness;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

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
        // Opens the link and expects `RightsAndBenefitsActivity` to come up.
        AccountSteps.open(h, "hh_energy://page/chargeMap/rightsAndBenefits", RightsAndBenefitsActivity.class);
        assertEquals("RightsAndBenefitsActivity", h.current().getClass().getSimpleName());
        ViewPager pager = (ViewPager) h.need("vp_rights");
        // Two rights give two pages; the tab labels are shortened with "...", so they are found by
        // that text.
        assertEquals(2, pager.getAdapter().getCount());
        h.need("车主充电权...");
        h.need("合作商户权...");
        assertEquals("64.50", ((TextView) h.need("tv_sum_money")).getText().toString());
        assertEquals("35.50元", ((TextView) h.need("tv_left")).getText().toString());
        // Tapping the second tab moves the pager to index 1.
        h.tap("合作商户权...");
        assertEquals(1, pager.getCurrentItem());
    }

    /** The rights list: a right that has a balance again is not drawn muted in the row a zero right used. */
    @Test
    public void aRightWithABalanceIsNotMutedInAReusedRow() {
        // A right with 0 left of 100 is drawn with the muted colour.
        ChargeConfirmResponse.RightsDTO right = new ChargeConfirmResponse.RightsDTO();
        right.setAccountId("R1");
        right.setName("车主充电");
        right.setOwn(true);
        right.setTotalAmount("100");
        right.setAmount("0");
        Intent intent = new Intent(AppHarness.app(), InterestActivity.class)
                .putExtra("key_interest_list", new ArrayList<>(Arrays.asList(right)));
        // A fresh harness launching the intent directly, with no login step.
        AppHarness h = new AppHarness();
        h.launch(intent);
        RecyclerView rv = (RecyclerView) h.need("rv_interest");
        rv.setItemAnimator(null);                                       // a changed row rebinds its own views
        TextView title = (TextView) AccountSteps.inRow(rv, 0, "tv_my_interest_title");
        int muted = AppHarness.app().getResources().getColor(R.color.common_text_color_bf);
        assertEquals(muted, title.getCurrentTextColor());
        right.setAmount("30");
        rv.getAdapter().notifyItemChanged(0);
        // The same `TextView` comes back, so the row was rebound in place; the colour must be
        // reset on rebind, not only set when muted.
        assertSame(title, AccountSteps.inRow(rv, 0, "tv_my_interest_title"));
        assertNotEquals(muted, title.getCurrentTextColor());
    }
}
