package com.evrilin.chargemap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evrilin.run.AppHarness;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Charge preferences from the main screen's route plan: load, change the charge type, save, reset to the defaults. */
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
        AccountSteps.tap(h, "tv_test");               // the main screen's route plan entry
        assertEquals("RoutePlanActivityV2", h.current().getClass().getSimpleName());
        AccountSteps.tap(h, "ll_preference");
        assertEquals("PreferenceSetActivity", h.current().getClass().getSimpleName());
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

        // saved, the page closes; opened again, back to the defaults
        assertEquals("RoutePlanActivityV2", h.current().getClass().getSimpleName());
        AccountSteps.tap(h, "ll_preference");
        assertEquals("1", value("resourceType"));
        AccountSteps.tap(h, "恢复默认");
        assertEquals("0", value("resourceType"));
        assertTrue(AppHarness.backend().requests("user/features/tsp/reset").size() > 0);
    }
}
