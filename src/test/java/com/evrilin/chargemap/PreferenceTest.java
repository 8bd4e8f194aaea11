package com.evrilin.chargemap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evrilin.chargemap.activity.PreferenceSetActivity;
import com.evrilin.run.AppHarness;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Charge preferences as the route plan opens them: load, change the charge type, save, reset to the defaults. */
@RunWith(RobolectricTestRunner.class)
public class PreferenceTest {
    @BeforeClass
    public static void stubs() {
        AppHarness.startStubs();               // before the app starts, so it talks to the stand-ins
    }


    private static String value(String key) {
        JSONArray prefs = AppHarness.backend().seed.getJSONArray("preferences");
        for (int i = 0; i < prefs.size(); i++) {
            JSONObject p = prefs.getJSONObject(i);
            if (key.equals(p.getString("dataKey"))) return p.getString("defaultValue");
        }
        return null;
    }

    @Test
    public void loadChangeSaveReset() {
        AppHarness h = AccountSteps.loggedIn();
        h.launch(new Intent(AppHarness.app(), PreferenceSetActivity.class));
        assertEquals("充电类型", ((TextView) h.need("tv_preference_type_title")).getText().toString());
        assertEquals("500km", ((TextView) h.need("tv_current_max_distance")).getText().toString());
        RecyclerView types = AccountSteps.list(h, "rv_preference_type");
        assertEquals(3, types.getAdapter().getItemCount());

        // 快充, saved
        AccountSteps.inRow(types, 1, "battery_item_tv").performClick();
        h.advance(1);                          // the app drops a tap within half a second of the last
        h.tap("btn_confirm");
        assertEquals("1", value("resourceType"));
        assertEquals("20", AppHarness.backend().seed.getJSONArray("preferences").getJSONObject(4).getString("sliderValue"));

        // back to the defaults (a second tap within half a second is dropped, as a user's would be)
        h.launch(new Intent(AppHarness.app(), PreferenceSetActivity.class));
        assertEquals("1", value("resourceType"));
        h.advance(1);
        h.tap("tv_title_bar_right_text");
        assertEquals("0", value("resourceType"));
        assertTrue(AppHarness.backend().requests("user/features/tsp/reset").size() > 0);
    }
}
