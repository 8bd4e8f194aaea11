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
 * Feedback from the map's entry (type 2): the attitude's tags from the stand-in, a tag and text,
 * submitted; the commit stays disabled while nothing is chosen.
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
        AccountSteps.open(h, "hh_energy://page/chargeMap/FeedbackActivity?type=2&contactorId=CT01", FeedbackActivity.class);
        assertEquals("FeedbackActivity", h.current().getClass().getSimpleName());

        // nothing chosen: refused
        assertFalse(h.current().findViewById(com.evrilin.chargemap.R.id.tv_commit).isEnabled());

        h.tap("ll_no_satisfaction");
        RecyclerView tags = AccountSteps.list(h, "rv_second_tag");
        assertEquals(4, tags.getAdapter().getItemCount());
        assertFalse(h.current().findViewById(com.evrilin.chargemap.R.id.tv_commit).isEnabled());
        AccountSteps.inRow(tags, 1, "tv_tag_name").performClick();
        h.settle();
        h.type("et_add_evaluate", "扫码后启动失败两次");
        assertTrue(h.current().findViewById(com.evrilin.chargemap.R.id.tv_commit).isEnabled());
        h.tap("tv_commit");

        JSONArray sent = AppHarness.backend().seed.getJSONArray("feedbacks");
        JSONObject f = sent.getJSONObject(sent.size() - 1);
        assertEquals("CT01", f.getString("contactorId"));
        assertEquals("2", f.getString("attitudeCode"));
        assertEquals("[\"FB21\"]", f.getJSONArray("tagIdList").toJSONString());
        assertEquals("扫码后启动失败两次", f.getString("content"));
        assertEquals("提交成功，感谢您的反馈", h.latestToast());
    }
}
