package com.evrilin.chargemap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.evrilin.chargemap.bean.response.ChargeStationListResponse;
import com.evrilin.common.utils.SharedPreferenceUtils;
import com.evrilin.common.utils.ButtonUtils;
import com.evrilin.run.AppHarness;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * The charging map's jobs from the main screen, against the stand-in backend and the AMap stand-in (location
 * from its setting: central Hangzhou, where the seed stations are; the map opens at zoom 15 on it).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")                   // the start command's screen
public class ChargeMapJobsTest {
    private static final String HOME_MAP = "HomeMapActivity";

    private final AppHarness h = new AppHarness();

    @BeforeClass
    public static void stubs() {
        AppHarness.startStubs();               // before the app starts, so it talks to the stand-ins
    }

    /**
     * Statics outlive a test's Application while the clock starts again: the app's last-tap time from an
     * earlier test would make this test's taps at the same clock times count as too quick. A tap check now
     * (at the clock's start) sets it to now.
     */
    @Before
    public void tapTimeFromThisTest() {
        ButtonUtils.isFastClick();
    }

    private void login() {
        try {
            h.login("13800000000");
        } catch (AssertionError e) {
            throw new AssertionError("toast: " + h.latestToast() + "\n" + e.getMessage());
        }
    }

    /** Main → 充电地图 (location allowed when asked), the parking-fee notice acknowledged, until the markers are on the map. */
    private void openMap() {
        login();
        h.advance(1);
        h.tap("充电地图");
        assertTrue(h.waitFor(() -> on(HOME_MAP), 5000));
        assertTrue(h.dump(), until(() -> !stationMarkers().isEmpty()));
        if (h.find("我知道了") != null) h.tap("我知道了");     // the parking-fee notice, when the app shows it
    }

    private boolean on(String activity) {
        return h.current() != null && h.current().getClass().getSimpleName().equals(activity);
    }

    /**
     * Lets the stand-ins and the app's background work answer (real time) and its clocks run (a second at a
     * time) until the condition holds.
     */
    private boolean until(java.util.function.BooleanSupplier condition) {
        for (int i = 0; i < 30; i++) {
            if (h.waitFor(condition, 700)) return true;
            h.advance(1);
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

    /** The shown texts of the views with the given id name, in order. */
    private List<String> texts(String id) {
        List<String> out = new ArrayList<>();
        for (View root : h.windows()) collect(root, id, out);
        return out;
    }

    /** The same within the shown view with the given id name. */
    private List<String> texts(String within, String id) {
        List<String> out = new ArrayList<>();
        collect(h.need(within), id, out);
        return out;
    }

    private static void collect(View v, String id, List<String> out) {
        if (!v.isShown()) return;
        if (v instanceof TextView && id.equals(AppHarness.idName(v))) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, out);
        }
    }

    private void tapLater(String key) {
        h.advance(1);                          // the app ignores taps less than a second apart
        h.tap(key);
    }

    @Test
    public void mapHomeShowsStationsCardsListMessagesAndBanners() {
        openMap();
        // the stations in the visible region (zoom 15 around the location), each once
        List<String> ids = stationMarkers();
        assertEquals(new HashSet<>(Arrays.asList("ST1001", "ST1002", "ST1003")), new HashSet<>(ids));
        assertEquals(ids.size(), new HashSet<>(ids).size());
        assertEquals("您有1笔充电订单待支付", ((TextView) h.need("tv_message_center")).getText().toString());
        RecyclerView.Adapter<?> banners = ((androidx.viewpager2.widget.ViewPager2) h.need("vp_activity_banner")).getAdapter();
        assertTrue(banners != null && banners.getItemCount() >= 2);
        assertEquals(h.need("view_home_map").getHeight(), h.need("view_map").getHeight());   // the map fills its screen

        // a marker (its bubble reads free/total connectors) → the recommend card of that station
        tapLater("3/5");
        assertTrue(h.dump(), until(() -> texts("tv_station_title").contains("西湖文化广场充电站")));

        // the list: nearest first, then by price, then only stations with slow (AC) charging
        tapLater("iv_map_nav_list");
        assertTrue(h.dump(), until(() -> texts("tv_charging_station_name").size() == 3));
        assertEquals("西湖文化广场充电站", texts("tv_charging_station_name").get(0));
        tapLater("价格最低");
        assertTrue(until(() -> "价格最低".equals(((TextView) h.need("tv_current_sort")).getText().toString())
                && texts("tv_charging_station_name").size() == 3));
        List<String> prices = texts("station_list_recycler", "tv_price");
        for (int i = 1; i < prices.size(); i++) {
            assertTrue(prices.toString(), Double.parseDouble(prices.get(i - 1)) <= Double.parseDouble(prices.get(i)));
        }
        tapLater("筛选");
        assertTrue(h.dump(), until(() -> h.find("慢充") != null));
        tapLater("慢充");
        tapLater("确定");
        assertTrue(h.dump(), until(() -> new HashSet<>(texts("tv_charging_station_name"))
                .equals(new HashSet<>(Arrays.asList("西湖文化广场充电站", "黄龙体育中心充电站")))));
    }

    @Test
    public void searchFindsStationsAndPlacesAndPickReturnsToTheMap() {
        // five earlier picks, as the search keeps them
        StringBuilder old = new StringBuilder("[");
        for (int i = 1; i <= 5; i++) {
            old.append(i > 1 ? "," : "").append("{\"type\":1,\"stationName\":\"旧地点").append(i)
                    .append("\",\"address\":\"杭州\",\"lat\":30.27,\"lng\":120.15}");
        }
        SharedPreferenceUtils.put("key_search_history", old.append("]").toString());
        openMap();
        tapLater("iv_map_nav_search");
        assertTrue(on("SearchMapActivity"));
        h.type("et_search_input", "特斯拉");
        assertTrue(until(() -> h.find("normelio_layout_search_charge_station_empty") != null
                && h.find("normelio_layout_search_address_empty") != null));
        h.type("et_search_input", "西湖");
        assertTrue(h.dump(), until(() -> texts("tv_item_search_result_title").containsAll(
                Arrays.asList("西湖文化广场", "西湖", "西湖文化广场充电站", "黄龙体育中心充电站"))));
        h.advance(1);
        h.pick("rv_search_result_charge_station", 1);
        // back on the map, centred on the pick, with its detail; the markers reloaded once each
        assertTrue(until(() -> on(HOME_MAP) && texts("tv_title").contains("黄龙体育中心充电站")));
        MapView map = (MapView) h.need("view_map");
        assertEquals(30.268, map.getMap().getCameraPosition().target.latitude, 1e-6);
        assertEquals(120.142, map.getMap().getCameraPosition().target.longitude, 1e-6);
        List<String> ids = stationMarkers();
        assertTrue(ids.toString(), ids.contains("ST1003") && ids.size() == new HashSet<>(ids).size());
        // the history: the pick first, five at most
        tapLater("iv_map_nav_search");
        assertTrue(h.dump(), until(() -> !texts("tv_item_search_result_title").isEmpty()));
        List<String> history = texts("tv_item_search_result_title");
        assertEquals(Arrays.asList("黄龙体育中心充电站", "旧地点1", "旧地点2", "旧地点3", "旧地点4"), history);
    }

    @Test
    public void stationDetailPopupTerminalsPricesAndPage() {
        openStationDetail();
        assertTrue(texts("tv_address").contains("杭州市下城区中山北路西湖文化广场地下停车场B2"));
        assertTrue(texts("tv_content").toString(), texts("tv_content").stream().anyMatch(t -> t.startsWith("¥")));
        // the terminal list: every connector of the station
        tapLater("ll_terminal_more");
        assertTrue(until(() -> on("TerminalInfoActivity") && texts("tv_terminal_connector_no").size() == 5));
        assertEquals("终端编号 1001011", texts("tv_terminal_connector_no").get(0));
        h.back();
        // the price details: one row per period
        tapLater("price");
        assertTrue(until(() -> on("PriceDetailsListActivity")));
        assertEquals(Arrays.asList("00:00-08:00", "08:00-22:00", "22:00-24:00"), texts("price_item_time"));
        assertEquals(Arrays.asList("¥0.90", "¥1.55", "¥0.90"), texts("price_item_money"));
        h.back();
        // the station page (its entry is the link), with its tags and its comments' count and tags
        h.open("hh_energy://page/chargeMap/chargingStationDetailPage?stationId=ST1002&centerLat=30.2741&centerLng=120.1551&currentLat=30.2741&currentLng=120.1551");
        assertTrue(h.dump(), until(() -> on("NewChargeStationActivity") && texts("tv_tag").containsAll(Arrays.asList("地锁", "超充"))));
        assertTrue(texts("tv_charge_station_name").get(0).contains("武林广场超级充电站"));
        assertTrue(h.dump(), until(() -> texts("tv_evaluate").contains("评价(2)")));
        assertEquals(5, texts("tv_evaluate_tag").size());
    }

    /** The map, its third bubble's popup (ST1001), then the station's detail sheet. */
    private void openStationDetail() {
        openMap();
        tapLater("3/5");
        assertTrue(until(() -> texts("tv_station_title").contains("西湖文化广场充电站")));
        tapLater("cl_data");
        assertTrue(h.dump(), until(() -> texts("tv_title").contains("西湖文化广场充电站")));
    }

    @Test
    public void stationDetailWithoutTagsShowsItsAddress() {
        Object tags = AppHarness.seed("stations.0.tags", "[]");          // ST1001 without tags
        try {
            openStationDetail();
            assertTrue(texts("tv_address").contains("杭州市下城区中山北路西湖文化广场地下停车场B2"));
        } finally {
            AppHarness.seed("stations.0.tags", tags.toString());
        }
    }

    @Test
    public void routePlanFromMainWithStationsDetailAndAnotherPlan() {
        login();
        h.advance(1);
        h.tap("测试路线规划");
        assertTrue(h.dump(), until(() -> on("RoutePlanActivityV2") && texts("tv_route_plan_tactics").size() == 2));
        assertEquals(Arrays.asList("推荐路线", "充电少"), texts("tv_route_plan_tactics"));
        // the recommended plan charges at the three service areas on the way, in order
        assertEquals(Arrays.asList("我的位置", "高邮服务区充电站", "临沂北服务区充电站", "惠民服务区充电站", "北京南站(地铁站)"),
                texts("tv_address_name"));
        h.advance(1);
        h.pick("rv_route_plan_way", 1);
        assertTrue(until(() -> texts("tv_address_name").size() == 3));
        assertEquals(Arrays.asList("我的位置", "临沂北服务区充电站", "北京南站(地铁站)"), texts("tv_address_name"));
        assertEquals("全程预计充电1次：", texts("tv_charge_counts").get(0));
        assertTrue(texts("tv_charge_time").contains("预计充电约30分，共充30.00度"));   // energy, not money
    }
}
