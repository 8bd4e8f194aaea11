package com.evrilin.chargemap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.evrilin.chargemap.bean.response.ChargeStationListResponse;
import com.evrilin.run.AppHarness;
import com.evrilin.stub.backend.Backend;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The charging map's jobs from the main screen, against the stand-in backend and the AMap stand-in (location
 * from its setting: central Hangzhou, where the seed stations are).
 */
@RunWith(RobolectricTestRunner.class)
public class ChargeMapJobsTest {
    private static final String MAIN = "com.evrilin.hhenergy.activity.MainActivity";
    private static final String HOME_MAP = "com.evrilin.chargemap.activity.HomeMapActivity";

    private final AppHarness h = new AppHarness();

    @BeforeClass
    public static void stubs() {
        AppHarness.startStubs();               // before the app starts, so it talks to the stand-ins
    }

    @Before
    public void grantLocation() {
        shadowOf(AppHarness.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private void openMap() {
        h.login("13800000000");
        h.advance(1);
        h.tap("充电地图");
        assertTrue(h.waitFor(() -> h.current().getClass().getName().equals(HOME_MAP), 5000));
        h.settle(3000);
        h.advance(2);
        h.settle(1000);
    }

    /** Lets the app's clocks and the stand-ins run (a second at a time) until the condition holds. */
    private boolean until(java.util.function.BooleanSupplier condition) {
        for (int i = 0; i < 10; i++) {
            if (condition.getAsBoolean()) return true;
            h.advance(1);
            h.settle(400);
        }
        return condition.getAsBoolean();
    }

    private List<String> stationMarkers() {
        MapView map = (MapView) h.need("view_map");
        List<String> ids = new ArrayList<>();
        for (Marker m : map.getMap().getMapScreenMarkers()) {
            if (m.getObject() instanceof ChargeStationListResponse) ids.add(((ChargeStationListResponse) m.getObject()).getStationId());
        }
        return ids;
    }

    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView && v.isShown()) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    @Test
    public void mapHomeShowsStationsMessagesAndBanners() {
        openMap();
        assertTrue(until(() -> stationMarkers().size() >= 4));
        // the map sends no full region (only its north-east corner): every seed station is a marker
        List<String> ids = stationMarkers();
        assertEquals(AppHarness.backend().seed.getJSONArray("stations").size(), new java.util.HashSet<>(ids).size());
        assertTrue(ids.toString(), ids.contains("ST1001") && ids.contains("ST2002"));
        assertEquals("您有1笔充电订单待支付", ((TextView) h.need("tv_message_center")).getText().toString());
        RecyclerView.Adapter<?> banners = ((androidx.viewpager2.widget.ViewPager2) h.need("vp_activity_banner")).getAdapter();
        assertTrue(banners != null && banners.getItemCount() >= 2);
    }
}
