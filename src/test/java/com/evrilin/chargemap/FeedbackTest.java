/*
 * Runs the feedback form against the harness backend and reads each submission back as the last
 * element of the seed's feedbacks array, so every assertion depends on nothing else landing after
 * the tap. The first test checks the commit button's enabled state before and after each choice,
 * and the fields of the stored record. The second reaches the form only through the map screen,
 * whose contact supplies the contactor id.
 */
package com.evrilin.chargemap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evrilin.chargemap.activity.FeedbackActivity;
import com.evrilin.run.AppHarness;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Feedback from the charging screen's entry (type 2): the attitude's tags from the stand-in, a tag and text,
 * submitted; the commit stays disabled while nothing is chosen. The map's button opens the charge form
 * (type 1: every tag, no attitude).
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    @BeforeClass
    public static void stubs() {
        AppHarness.startStubs();               // before the app starts, so it talks to the stand-ins
    }


    @Test
    public void tagsTextSubmitted() {
        AppHarness h = AccountSteps.loggedIn();
        // The link carries the type and the contactor id; C01 comes back unchanged in the stored
        // record.
        AccountSteps.open(h, "hh_energy://page/chargeMap/FeedbackActivity?type=2&contactorId=C01", FeedbackActivity.class);
        assertEquals("FeedbackActivity", h.current().getClass().getSimpleName());

        // nothing chosen: refused
        assertFalse(h.current().findViewById(com.evrilin.chargemap.R.id.tv_commit).isEnabled());

        // After the attitude alone, commit is still disabled; it is enabled only once a tag and
        // text are both set.
        h.tap("ll_no_satisfaction");
        RecyclerView tags = AccountSteps.list(h, "rv_second_tag");
        // Four second-level tags for this attitude; row 1 is the one sent, so tagIdList holds just
        // that id.
        assertEquals(4, tags.getAdapter().getItemCount());
        assertFalse(h.current().findViewById(com.evrilin.chargemap.R.id.tv_commit).isEnabled());
        AccountSteps.inRow(tags, 1, "tv_tag_name").performClick();
        h.settle();
        h.type("et_add_evaluate", "扫码后启动失败两次");
        assertTrue(h.current().findViewById(com.evrilin.chargemap.R.id.tv_commit).isEnabled());
        h.tap("tv_commit");

        JSONArray sent = AppHarness.backend().seed.getJSONArray("feedbacks");
        JSONObject f = sent.getJSONObject(sent.size() - 1);
        assertEquals("C01", f.getString("contactorId"));
        assertEquals("2", f.getString("attitudeCode"));
        assertEquals("[\"FB21\"]", f.getJSONArray("tagIdList").toJSONString());
        assertEquals("扫码后启动失败两次", f.getString("content"));
        assertEquals("提交成功，感谢您的反馈", h.latestToast());
    }

    @Test
    public void chargeFormFromTheMapsButton() {
        AppHarness h = AccountSteps.loggedIn();
        AccountSteps.tap(h, "充电地图");
        // Waits up to 10000 for the feedback button; the guide is dismissed only if shown, since
        // it may lie over the button.
        assertTrue(h.waitFor(() -> h.find("iv_feedback") != null, 10000));   // shown for the CHARGE contact
        if (h.find("我知道了") != null) h.tap("我知道了");
        AccountSteps.tap(h, "iv_feedback");
        assertEquals("FeedbackActivity", h.current().getClass().getSimpleName());
        AccountSteps.tap(h, "充电顺利");
        h.type("et_add_evaluate", "地图上的桩位很准");
        h.tap("tv_commit");
        assertEquals("提交成功，感谢您的反馈", h.latestToast());
        JSONArray sent = AppHarness.backend().seed.getJSONArray("feedbacks");
        // CT01 comes from the map screen's contact, not from any link.
        assertEquals("CT01", sent.getJSONObject(sent.size() - 1).getString("contactorId"));
    }
}
