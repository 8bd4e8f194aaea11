/*
 * Stand-in backend (a server that commands charging piles is not rebuilt here): the charging map's endpoints
 * (station list, recommend cards, search, detail, terminals, sort and filter, route plan, messages, banners,
 * popups, function menu), computed from the seed stations in stubs/data/chargemap.json ("stations").
 */
package com.evrilin.stub.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class ChargeMapEndpoints implements Endpoints {
    static final String CHARGE = "evrilin-charge/";
    static final String BASE_FRONT = "evrilin-base-front/";
    /** Sort codes: distance, price, free connectors. */
    static final String SORT_TYPE = "sortType";

    private Backend b;
    /** Route plans by key, for the plan detail. */
    private final Map<String, JSONArray> plans = new ConcurrentHashMap<>();

    @Override
    public void register(Backend b) {
        this.b = b;
        // the map's @Encrypt methods (ChargeMapApi); the filter/sort features call is sent plain
        StubCrypto.ENCRYPTED.addAll(java.util.Arrays.asList(CHARGE + "V1.1/map/station/list", CHARGE + "map/station/card",
                CHARGE + "V1.1/map/station/recommend", CHARGE + "V1.2/map/station/recommend", CHARGE + "V1.1/map/station/detail"));
        StubCrypto.ENCRYPTED.remove(CHARGE + "v2/user/features/get");
        b.on(CHARGE + "V1.1/map/station/list", this::mapList);
        b.on(CHARGE + "map/station/card", this::cards);
        b.on(CHARGE + "V1.2/map/station/recommend", this::recommend);
        b.on(CHARGE + "V1.1/map/station/recommend", this::recommend);
        b.on(CHARGE + "V1.1/map/station/detail", req -> detail(station(req.param("stationId")), req));
        b.on(CHARGE + "V1.2/map/station/dynamic", req -> bubble(station(req.param("stationId"))));
        b.on(CHARGE + "V1.2/map/station/status/info", this::terminals);
        b.on(CHARGE + "find/station/detail", req -> findDetail(station(req.param("stationId"))));
        b.on(CHARGE + "find/station/dynamic", req -> findDynamic(station(req.param("stationId"))));
        b.on(CHARGE + "find/station/connector/page", this::connectorPage);
        b.on(CHARGE + "v2/user/features/get", req -> "1".equals(req.param("type")) ? sorts() : filters());
        b.on(CHARGE + "v20/map/tsp/GaoDe", this::routePlan);
        b.on(CHARGE + "v20/map/tsp/plan/detail", this::routePlanDetail);
        b.on(CHARGE + "message/center/v2", req -> withBase(b.seed.getJSONArray("chargeMapMessages")));
        b.on(CHARGE + "common/function/center/setting/v2", req -> functions());
        b.on(CHARGE + "V1.1/plugCharger/checkButtonAndVinCode", req -> {
            JSONObject o = new JSONObject(true);
            o.put("showButton", false);
            o.put("bindVinCode", false);
            o.put("showRightButton", false);
            return o;
        });
        b.on(BASE_FRONT + "banner/get", req -> banners(b, req.param("cmsResourceCode")));
        b.on(BASE_FRONT + "popup/get", req -> {
            JSONObject all = b.seed.getJSONObject("chargeMapPopups");
            JSONArray list = all == null ? null : all.getJSONArray(req.param("cmsResourceCode"));
            JSONObject o = new JSONObject(true);
            o.put("popuplist", list == null ? new JSONArray() : withBase(list));
            return o;
        });
        b.on(BASE_FRONT + "popup/close", req -> {
            JSONObject all = b.seed.getJSONObject("chargeMapPopups");
            String code = req.param("popupCode");
            if (all != null && code != null) {
                for (Object v : all.values()) {
                    if (v instanceof JSONArray) ((JSONArray) v).removeIf(p -> code.equals(((JSONObject) p).getString("popupCode")));
                }
            }
            return true;
        });
        b.on("evrilin-station-landing-front/coBuild/app/common/out/getActivityAddress", req -> {
            JSONObject o = new JSONObject(true);
            o.put("activityInfoId", req.param("activityInfoId"));
            o.put("activityAddress", b.baseUrl() + "h5/activity/" + req.param("activityInfoId"));
            return o;
        });
    }

    /** The map's banners for a resource code (the services part's banner endpoint hands other codes here). */
    static Object banners(Backend b, String code) {
        JSONObject all = b.seed.getJSONObject("chargeMapBanners");
        JSONArray list = all == null || code == null ? null : all.getJSONArray(code);
        return list == null ? new JSONArray() : JSON.parse(list.toJSONString().replace("{base}", b.baseUrl()));
    }

    // ---------------------------------------------------------------- seed helpers

    JSONArray stations() {
        JSONArray a = b.seed.getJSONArray("stations");
        return a == null ? new JSONArray() : a;
    }

    JSONObject station(String id) {
        for (Object o : stations()) {
            JSONObject s = (JSONObject) o;
            if (s.getString("stationId").equals(id)) return s;
        }
        return null;
    }

    Object withBase(JSONArray a) {
        if (a == null) return new JSONArray();
        return JSON.parse(a.toJSONString().replace("{base}", b.baseUrl()));
    }

    static List<JSONObject> connectors(JSONObject s) {
        List<JSONObject> list = new ArrayList<>();
        for (Object p : s.getJSONArray("piles")) {
            JSONObject pile = (JSONObject) p;
            for (Object c : pile.getJSONArray("connectors")) {
                JSONObject con = (JSONObject) c;
                JSONObject copy = new JSONObject(true);
                copy.putAll(con);
                copy.put("ac", pile.getBooleanValue("ac"));
                copy.put("power", pile.getIntValue("power"));
                copy.put("pileNo", pile.getString("pileNo"));
                list.add(copy);
            }
        }
        return list;
    }

    /** {ac, dc, ableAc, ableDc}: connectors, and free ones (status 1). */
    static int[] counts(JSONObject s) {
        int[] n = new int[4];
        for (JSONObject c : connectors(s)) {
            boolean ac = c.getBooleanValue("ac");
            n[ac ? 0 : 1]++;
            if (c.getIntValue("status") == 1) n[ac ? 2 : 3]++;
        }
        return n;
    }

    /** The price period holding the given time (HH:mm), or the first one. */
    static JSONObject pricePeriod(JSONObject s, LocalTime now) {
        JSONArray prices = s.getJSONArray("prices");
        String t = String.format("%02d:%02d", now.getHour(), now.getMinute());
        for (Object o : prices) {
            JSONObject p = (JSONObject) o;
            String end = p.getString("endTime").equals("24:00") ? "24:01" : p.getString("endTime");
            if (t.compareTo(p.getString("startTime")) >= 0 && t.compareTo(end) < 0) return p;
        }
        return prices.getJSONObject(0);
    }

    static double price(JSONObject s) {
        return Double.parseDouble(pricePeriod(s, LocalTime.now()).getString("totalPrice"));
    }

    static String powerRange(JSONObject s, boolean ac) {
        int min = Integer.MAX_VALUE, max = 0;
        for (Object p : s.getJSONArray("piles")) {
            JSONObject pile = (JSONObject) p;
            if (pile.getBooleanValue("ac") != ac) continue;
            min = Math.min(min, pile.getIntValue("power"));
            max = Math.max(max, pile.getIntValue("power"));
        }
        if (max == 0) return "";
        return min == max ? max + "kW" : min + "-" + max + "kW";
    }

    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000.0 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    static double d(JSONObject o, String key) {
        Object v = o.get(key);
        if (v == null || String.valueOf(v).isEmpty()) return Double.NaN;
        try {
            return Double.parseDouble(String.valueOf(v));
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    static boolean hasTag(JSONObject s, String value) {
        for (Object t : s.getJSONArray("tags")) {
            if (value.equals(((JSONObject) t).getString("tagValue"))) return true;
        }
        return false;
    }

    // ---------------------------------------------------------------- sort and filter

    static JSONObject item(String code, String value) {
        JSONObject o = new JSONObject(true);
        o.put("dataCode", code);
        o.put("dataValue", value);
        o.put("selected", false);
        return o;
    }

    static JSONArray sorts() {
        JSONObject sort = new JSONObject(true);
        sort.put("name", "排序");
        sort.put("type", SORT_TYPE);
        sort.put("defaultSelectedCode", "DISTANCE");
        JSONArray items = new JSONArray();
        items.add(item("DISTANCE", "距离最近"));
        items.add(item("PRICE", "价格最低"));
        items.add(item("FREE", "空闲最多"));
        sort.put("dataList", items);
        JSONArray a = new JSONArray();
        a.add(sort);
        return a;
    }

    static JSONArray filters() {
        JSONArray a = new JSONArray();
        JSONObject type = new JSONObject(true);
        type.put("name", "充电类型");
        type.put("type", "chargeType");
        JSONArray t = new JSONArray();
        t.add(item("DC", "快充"));
        t.add(item("AC", "慢充"));
        type.put("dataList", t);
        a.add(type);
        JSONObject tag = new JSONObject(true);
        tag.put("name", "站点服务");
        tag.put("type", "stationTag");
        JSONArray g = new JSONArray();
        g.add(item("FREE_PARK", "免费停车"));
        g.add(item("OPEN_24H", "24小时营业"));
        g.add(item("SELF", "自营"));
        g.add(item("IDLE", "有空闲"));
        tag.put("dataList", g);
        a.add(tag);
        return a;
    }

    /** The selected data codes of the search conditions, by group type. */
    static Map<String, List<String>> conditions(Object list) {
        Map<String, List<String>> m = new java.util.HashMap<>();
        if (!(list instanceof JSONArray)) return m;
        for (Object o : (JSONArray) list) {
            JSONObject group = (JSONObject) o;
            JSONArray items = group.getJSONArray("dataList");
            if (items == null) continue;
            for (Object i : items) {
                JSONObject it = (JSONObject) i;
                if (it.getBooleanValue("selected") || SORT_TYPE.equals(group.getString("type"))) {
                    m.computeIfAbsent(String.valueOf(group.getString("type")), k -> new ArrayList<>()).add(it.getString("dataCode"));
                }
            }
        }
        return m;
    }

    /** Whether a station passes the filter: within a group any code, across groups all. */
    static boolean passes(JSONObject s, Map<String, List<String>> cond) {
        int[] n = counts(s);
        for (Map.Entry<String, List<String>> e : cond.entrySet()) {
            if (SORT_TYPE.equals(e.getKey()) || e.getValue().isEmpty()) continue;
            boolean any = false;
            for (String code : e.getValue()) {
                switch (code) {
                    case "DC": any |= n[1] > 0; break;
                    case "AC": any |= n[0] > 0; break;
                    case "FREE_PARK": any |= hasTag(s, "免费停车"); break;
                    case "OPEN_24H": any |= "00:00-24:00".equals(s.getString("serviceTime")); break;
                    case "SELF": any |= s.getBooleanValue("selfOperateFlag"); break;
                    case "IDLE": any |= n[2] + n[3] > 0; break;
                    default: any = true;
                }
            }
            if (!any) return false;
        }
        return true;
    }

    static Comparator<JSONObject> order(Map<String, List<String>> cond, double lat, double lng) {
        List<String> sort = cond.get(SORT_TYPE);
        String code = sort == null || sort.isEmpty() ? "DISTANCE" : sort.get(0);
        Comparator<JSONObject> byDistance = Comparator.comparingDouble(s -> distance(lat, lng, s.getDoubleValue("lat"), s.getDoubleValue("lng")));
        switch (code) {
            case "PRICE":
                return Comparator.<JSONObject>comparingDouble(ChargeMapEndpoints::price).thenComparing(byDistance);
            case "FREE":
                return Comparator.<JSONObject>comparingInt(s -> -(counts(s)[2] + counts(s)[3])).thenComparing(byDistance);
            default:
                return byDistance;
        }
    }

    // ---------------------------------------------------------------- map, cards, lists

    /**
     * The region asked for: {swLat, swLng, neLat, neLng}, or null for no region. The map sends its north-east
     * corner and its centre (lat, lng); the south-west corner, when not sent, mirrors the north-east one
     * through the centre (the visible region is an upright rectangle around the centre).
     */
    static double[] region(JSONObject q) {
        double neLat = d(q, "upperRightCornerLat"), neLng = d(q, "upperRightCornerLng");
        if (Double.isNaN(neLat) || Double.isNaN(neLng)) return null;
        double swLat = d(q, "bottomLeftCornerLat"), swLng = d(q, "bottomLeftCornerLng");
        if (Double.isNaN(swLat) || Double.isNaN(swLng)) {
            double lat = d(q, "lat"), lng = d(q, "lng");
            if (Double.isNaN(lat) || Double.isNaN(lng)) return null;
            swLat = 2 * lat - neLat;
            swLng = 2 * lng - neLng;
        }
        return new double[]{swLat, swLng, neLat, neLng};
    }

    static boolean inRegion(JSONObject s, double[] r) {
        double lat = s.getDoubleValue("lat"), lng = s.getDoubleValue("lng");
        return r == null || (lat >= r[0] && lat <= r[2] && lng >= r[1] && lng <= r[3]);
    }

    /** Stations in the visible region, filtered. */
    Object mapList(Backend.Req req) {
        JSONObject q = req.json();
        double[] r = region(q);
        Map<String, List<String>> cond = conditions(q.get("searchConditionList"));
        JSONArray out = new JSONArray();
        for (Object o : stations()) {
            JSONObject s = (JSONObject) o;
            if (!inRegion(s, r) || !passes(s, cond)) continue;
            out.add(listItem(s));
        }
        return out;
    }

    JSONObject listItem(JSONObject s) {
        int[] n = counts(s);
        JSONObject o = new JSONObject(true);
        o.put("id", s.getString("stationId"));
        o.put("stationId", s.getString("stationId"));
        o.put("stationName", s.getString("stationName"));
        o.put("operatorName", s.getString("operatorName"));
        o.put("address", s.getString("address"));
        o.put("lat", s.getDoubleValue("lat"));
        o.put("lng", s.getDoubleValue("lng"));
        o.put("acCount", String.valueOf(n[0]));
        o.put("dcCount", String.valueOf(n[1]));
        o.put("ableAcCount", String.valueOf(n[2]));
        o.put("ableDcCount", String.valueOf(n[3]));
        o.put("allConnectorCount", String.valueOf(n[0] + n[1]));
        o.put("availableCount", String.valueOf(n[2] + n[3]));
        o.put("acRange", powerRange(s, true));
        o.put("dcRange", powerRange(s, false));
        o.put("serviceTime", s.getString("serviceTime"));
        o.put("parkingFeeInfo", s.getString("parkingFeeInfo"));
        o.put("electricFee", String.format("%.2f", price(s)));
        o.put("nowElectricfee", price(s));
        o.put("stationStatus", s.getIntValue("stationStatus"));
        o.put("stationType", String.valueOf(s.getIntValue("stationType")));
        o.put("mapStationType", 2);
        o.put("layer", "1");
        o.put("showSizeLevel", 0);
        o.put("latelyUseTimes", s.getIntValue("latelyUseTimes"));
        o.put("selfOperateFlag", s.getBooleanValue("selfOperateFlag"));
        o.put("highQualityFlag", s.getBooleanValue("selfOperateFlag"));
        o.put("businessType", 1);
        return o;
    }

    JSONArray tagList(JSONObject s) {
        JSONArray tags = new JSONArray();
        int i = 0;
        for (Object t : s.getJSONArray("tags")) {
            JSONObject tag = new JSONObject(true);
            tag.putAll((JSONObject) t);
            tag.put("tagSort", String.valueOf(++i));
            tags.add(tag);
        }
        return tags;
    }

    /** Recommend cards: the stations nearest the request's point; the asked station first. */
    Object cards(Backend.Req req) {
        JSONObject q = req.json();
        double lat = q.getDoubleValue("lat"), lng = q.getDoubleValue("lng");
        String first = q.getString("stationId");
        Map<String, List<String>> cond = conditions(q.get("searchConditionList"));
        List<JSONObject> list = new ArrayList<>();
        for (Object o : stations()) {
            JSONObject s = (JSONObject) o;
            if (passes(s, cond) || s.getString("stationId").equals(first)) list.add(s);
        }
        list.sort(Comparator.<JSONObject>comparingInt(s -> s.getString("stationId").equals(first) ? 0 : 1)
                .thenComparingDouble(s -> distance(lat, lng, s.getDoubleValue("lat"), s.getDoubleValue("lng"))));
        JSONArray out = new JSONArray();
        for (JSONObject s : list.subList(0, Math.min(5, list.size()))) {
            int[] n = counts(s);
            JSONObject o = new JSONObject(true);
            o.put("stationId", s.getString("stationId"));
            o.put("stationName", s.getString("stationName"));
            o.put("address", s.getString("address"));
            o.put("acCount", String.valueOf(n[0]));
            o.put("dcCount", String.valueOf(n[1]));
            o.put("ableAcCount", String.valueOf(n[2]));
            o.put("ableDcCount", String.valueOf(n[3]));
            o.put("electricFee", String.format("%.2f", price(s)));
            o.put("lat", String.valueOf(s.getDoubleValue("lat")));
            o.put("lng", String.valueOf(s.getDoubleValue("lng")));
            o.put("selfOperateFlag", s.getBooleanValue("selfOperateFlag"));
            o.put("send2CarFlag", false);
            o.put("serviceTime", s.getString("serviceTime"));
            o.put("latelyUseTimes", String.valueOf(s.getIntValue("latelyUseTimes")));
            o.put("stationStatus", 0);
            o.put("stationTagList", tagList(s));
            out.add(o);
        }
        return out;
    }

    /** A page of stations for the list (the visible region) and the search (a keyword): filter and sort from the condition. */
    Object recommend(Backend.Req req) {
        JSONObject q = req.json();
        JSONObject c = q.getJSONObject("condition");
        if (c == null) c = new JSONObject();
        int current = Math.max(1, q.getIntValue("current"));
        int size = q.getIntValue("size") > 0 ? q.getIntValue("size") : 10;
        double lat = c.getDoubleValue("lat"), lng = c.getDoubleValue("lng");
        String keyword = c.getString("stationName");
        Map<String, List<String>> cond = conditions(c.get("searchConditionList"));
        List<JSONObject> hits = new ArrayList<>();
        for (Object o : stations()) {
            JSONObject s = (JSONObject) o;
            if (keyword != null && !keyword.trim().isEmpty()) {
                // a search by keyword looks at every station
                String k = keyword.trim();
                if (!s.getString("stationName").contains(k) && !s.getString("address").contains(k)
                        && !s.getString("operatorName").contains(k)) continue;
            } else if (!inRegion(s, region(c))) {
                continue;
            }
            if (!passes(s, cond)) continue;
            hits.add(s);
        }
        hits.sort(order(cond, lat, lng));
        JSONArray records = new JSONArray();
        int from = (current - 1) * size;
        for (int i = from; i < Math.min(hits.size(), from + size); i++) records.add(record(hits.get(i), lat, lng));
        JSONObject o = new JSONObject(true);
        o.put("records", records);
        o.put("total", hits.size());
        o.put("hasNext", from + size < hits.size());
        o.put("keyword", keyword);
        o.put("centerLat", lat);
        o.put("centerLon", lng);
        return o;
    }

    JSONObject record(JSONObject s, double lat, double lng) {
        int[] n = counts(s);
        JSONObject o = new JSONObject(true);
        o.put("id", s.getString("stationId"));
        o.put("stationId", s.getString("stationId"));
        o.put("stationName", s.getString("stationName"));
        o.put("operatorName", s.getString("operatorName"));
        o.put("address", s.getString("address"));
        o.put("lat", s.getDoubleValue("lat"));
        o.put("lng", s.getDoubleValue("lng"));
        o.put("acCount", n[0]);
        o.put("dcCount", n[1]);
        o.put("ableAcCount", n[2]);
        o.put("ableDcCount", n[3]);
        o.put("connectorCount", String.valueOf(n[0] + n[1]));
        o.put("acRange", powerRange(s, true));
        o.put("dcRange", powerRange(s, false));
        o.put("serviceTime", s.getString("serviceTime"));
        o.put("parkingFeeInfo", s.getString("parkingFeeInfo"));
        o.put("electricFee", String.format("%.2f", price(s)));
        o.put("nowElectricfee", price(s));
        o.put("latelyUseTimes", s.getIntValue("latelyUseTimes"));
        o.put("selfOperateFlag", s.getBooleanValue("selfOperateFlag"));
        o.put("stationTagList", tagList(s));
        o.put("distance", String.valueOf(Math.round(distance(lat, lng, s.getDoubleValue("lat"), s.getDoubleValue("lng")))));
        o.put("stationStatus", 0);
        o.put("send2CarFlag", false);
        return o;
    }

    // ---------------------------------------------------------------- detail

    Object detail(JSONObject s, Backend.Req req) {
        if (s == null) return Backend.fail("40401", "充电站不存在");
        int[] n = counts(s);
        JSONObject o = new JSONObject(true);
        o.put("id", s.getString("stationId"));
        o.put("stationId", s.getString("stationId"));
        o.put("stationName", s.getString("stationName"));
        o.put("operatorName", s.getString("operatorName"));
        o.put("operatorId", s.getString("operatorId"));
        o.put("regionCode", s.getString("regionCode"));
        o.put("lat", String.valueOf(s.getDoubleValue("lat")));
        o.put("lng", String.valueOf(s.getDoubleValue("lng")));
        o.put("address", s.getString("address"));
        o.put("stationStatus", s.getIntValue("stationStatus"));
        o.put("peaseScore", s.getString("score"));
        JSONObject now = pricePeriod(s, LocalTime.now());
        o.put("electricFee", now.getString("totalPrice"));
        o.put("electricFeeTime", now.getString("timeFrame"));
        o.put("nowElectricFeeString", now.getString("totalPrice") + "元/度");
        o.put("electricFeeList", s.getJSONArray("prices"));
        o.put("acCount", n[0]);
        o.put("dcCount", n[1]);
        o.put("ableAcCount", n[2]);
        o.put("ableDcCount", n[3]);
        o.put("allConnectorCount", String.valueOf(n[0] + n[1]));
        o.put("availableCount", String.valueOf(n[2] + n[3]));
        o.put("connectorCount", n[0] + n[1]);
        o.put("acRangeStr", powerRange(s, true));
        o.put("dcRangeStr", powerRange(s, false));
        o.put("stationType", s.getIntValue("stationType"));
        o.put("mapStationType", 2);
        o.put("selfOperateFlag", s.getBooleanValue("selfOperateFlag"));
        o.put("latelyUseTimes", s.getIntValue("latelyUseTimes"));
        o.put("parkingFeeType", s.getString("parkingFeeType"));
        o.put("parkingFeeInfo", s.getString("parkingFeeInfo"));
        o.put("serviceTime", s.getString("serviceTime"));
        o.put("parkingLockFlag", s.getBooleanValue("parkingLockFlag"));
        o.put("parkingLockType", s.getBooleanValue("parkingLockFlag") ? 2 : 0);
        o.put("stationTagList", tagList(s));
        List<String> tags = new ArrayList<>();
        for (Object t : s.getJSONArray("tags")) tags.add(((JSONObject) t).getString("tagValue"));
        o.put("tags", tags);
        o.put("stationRoadBookFlag", false);
        o.put("send2CarFlag", false);
        o.put("tips", "");
        return o;
    }

    Object bubble(JSONObject s) {
        if (s == null) return Backend.fail("40401", "充电站不存在");
        int[] n = counts(s);
        JSONObject o = new JSONObject(true);
        o.put("stationId", s.getString("stationId"));
        o.put("lat", s.getDoubleValue("lat"));
        o.put("lng", s.getDoubleValue("lng"));
        o.put("acCount", n[0]);
        o.put("dcCount", n[1]);
        o.put("ableAcCount", String.valueOf(n[2]));
        o.put("ableDcCount", String.valueOf(n[3]));
        o.put("allConnectorCount", String.valueOf(n[0] + n[1]));
        o.put("availableCount", String.valueOf(n[2] + n[3]));
        o.put("acRangeStr", powerRange(s, true));
        o.put("dcRangeStr", powerRange(s, false));
        return o;
    }

    Object findDetail(JSONObject s) {
        if (s == null) return Backend.fail("40401", "充电站不存在");
        JSONObject o = new JSONObject(true);
        o.put("stationId", s.getString("stationId"));
        o.put("stationName", s.getString("stationName"));
        o.put("address", s.getString("address"));
        o.put("serviceTime", s.getString("serviceTime"));
        JSONObject now = pricePeriod(s, LocalTime.now());
        o.put("electricFeeTime", now.getString("timeFrame"));
        o.put("totalPrice", now.getString("totalPrice"));
        o.put("lat", String.valueOf(s.getDoubleValue("lat")));
        o.put("lng", String.valueOf(s.getDoubleValue("lng")));
        o.put("selfOperateFlag", s.getBooleanValue("selfOperateFlag"));
        o.put("parkFreeFlag", hasTag(s, "免费停车"));
        o.put("parkingLockFlag", s.getBooleanValue("parkingLockFlag"));
        o.put("parkingFee", s.getString("parkingFeeInfo"));
        o.put("parkingFeeDesc", s.getString("parkingFeeInfo"));
        o.put("peaseScore", s.getString("score"));
        o.put("stationStatus", s.getIntValue("stationStatus"));
        JSONArray fees = new JSONArray();
        for (Object p : s.getJSONArray("prices")) {
            JSONObject pr = (JSONObject) p;
            JSONObject f = new JSONObject(true);
            f.put("startTime", pr.getString("startTime"));
            f.put("endTime", pr.getString("endTime"));
            f.put("feeElectric", pr.getString("outFeeElectric"));
            f.put("feeService", pr.getString("outFeeService"));
            f.put("totalPrice", pr.getString("totalPrice"));
            fees.add(f);
        }
        o.put("electricFeeList", fees);
        o.put("stationTagList", tagList(s));
        o.put("stationRoadBookUrls", new JSONArray());
        return o;
    }

    Object findDynamic(JSONObject s) {
        if (s == null) return Backend.fail("40401", "充电站不存在");
        int[] n = counts(s);
        JSONObject o = new JSONObject(true);
        AccountEndpoints account = AccountEndpoints.current;   // the station's comments
        List<JSONObject> comments = account == null ? new ArrayList<>() : account.stationComments(s.getString("stationId"));
        o.put("remarkCount", comments.size());
        o.put("remarkTagStatisticsList", account == null ? new JSONArray() : account.tagCounts(comments));
        String ac = powerRange(s, true), dc = powerRange(s, false);
        o.put("powerRangeStr", dc.isEmpty() ? ac : ac.isEmpty() ? dc : dc + "," + ac);
        o.put("willStopCount", 0);
        o.put("acCount", n[0]);
        o.put("dcCount", n[1]);
        o.put("ableAcCount", n[2]);
        o.put("ableDcCount", n[3]);
        o.put("acRangeStr", ac);
        o.put("dcRangeStr", dc);
        o.put("availableCount", n[2] + n[3]);
        o.put("allConnectorCount", n[0] + n[1]);
        o.put("selfOperateFlag", s.getBooleanValue("selfOperateFlag"));
        return o;
    }

    /** A page of a station's terminals: body {current, size, condition: {stationId}}. */
    Object terminals(Backend.Req req) {
        JSONObject q = req.json();
        JSONObject c = q.getJSONObject("condition");
        JSONObject s = station(c == null ? req.param("stationId") : c.getString("stationId"));
        if (s == null) return Backend.fail("40401", "充电站不存在");
        int current = Math.max(1, q.getIntValue("current"));
        int size = q.getIntValue("size") > 0 ? q.getIntValue("size") : 10;
        List<JSONObject> cons = connectors(s);
        JSONArray records = new JSONArray();
        int from = (current - 1) * size;
        for (int i = from; i < Math.min(cons.size(), from + size); i++) {
            JSONObject con = cons.get(i);
            JSONObject o = new JSONObject(true);
            o.put("connectorId", con.getString("connectorId"));
            o.put("parkNo", con.getString("parkNo"));
            o.put("powerStr", con.getIntValue("power") + "kW");
            o.put("soc", con.getString("soc"));
            o.put("status", con.getIntValue("status"));
            o.put("latelyUseTimes", con.getIntValue("latelyUseTimes"));
            o.put("ac", con.getBooleanValue("ac"));
            records.add(o);
        }
        JSONObject o = new JSONObject(true);
        o.put("records", records);
        o.put("hasNext", from + size < cons.size());
        return o;
    }

    Object connectorPage(Backend.Req req) {
        JSONObject s = station(req.param("stationId"));
        if (s == null) return Backend.fail("40401", "充电站不存在");
        JSONArray records = new JSONArray();
        for (JSONObject con : connectors(s)) {
            JSONObject o = new JSONObject(true);
            o.put("connectorId", con.getString("connectorId"));
            o.put("connectorName", con.getString("connectorName"));
            o.put("connectorNo", con.getString("connectorNo"));
            o.put("connectorStatus", con.getIntValue("status"));
            o.put("stationId", s.getString("stationId"));
            o.put("soc", con.getString("soc"));
            o.put("powerStr", con.getIntValue("power") + "kW");
            o.put("power", String.valueOf(con.getIntValue("power")));
            o.put("isAc", con.getBooleanValue("ac"));
            o.put("parkNo", con.getString("parkNo"));
            records.add(o);
        }
        JSONObject o = new JSONObject(true);
        o.put("records", records);
        o.put("size", records.size());
        o.put("total", records.size());
        o.put("hasNext", false);
        return o;
    }

    Object functions() {
        JSONObject o = new JSONObject(true);
        JSONArray settings = new JSONArray();
        JSONArray seed = b.seed.getJSONArray("chargeMapFunctions");
        if (seed != null) {
            for (Object f : seed) {
                JSONObject fn = new JSONObject(true);
                fn.putAll((JSONObject) f);
                fn.put("iconUrl", "");
                fn.put("clickIconUrl", "");
                fn.put("linkUrl", b.baseUrl() + "h5/function/" + fn.getString("configName").toLowerCase());
                fn.put("isDefault", true);
                settings.add(fn);
            }
        }
        o.put("settingVOList", settings);
        JSONArray widgets = new JSONArray();
        for (String code : new String[]{"SCAN", "LOCK"}) {
            JSONObject w = new JSONObject(true);
            w.put("widgetCode", code);
            w.put("iconUrl", "");
            w.put("showFlag", true);
            widgets.add(w);
        }
        o.put("widgetSettingVOList", widgets);
        return o;
    }

    // ---------------------------------------------------------------- route plan

    /**
     * Plans between the request's two points: a straight path of 21 points; the seed stations within
     * 20 km of it, 30 km past the start and 10 km before the end, are the stations on the way, in path order. Three tactics: all of them, the fewest
     * (every other one) and none when the trip needs no charge.
     */
    Object routePlan(Backend.Req req) {
        JSONObject q = req.json();
        JSONObject from = q.getJSONObject("originPoint"), to = q.getJSONObject("destinationPoint");
        if (from == null || to == null) return Backend.fail("1007", "缺少起点或终点");
        double lat1 = from.getDoubleValue("lat"), lng1 = from.getDoubleValue("lng");
        double lat2 = to.getDoubleValue("lat"), lng2 = to.getDoubleValue("lng");
        double total = distance(lat1, lng1, lat2, lng2);
        if (total < 100) return Backend.fail("53226", "起点与终点太近");
        JSONArray path = new JSONArray();
        for (int i = 0; i <= 20; i++) {
            JSONObject p = new JSONObject(true);
            p.put("lat", lat1 + (lat2 - lat1) * i / 20.0);
            p.put("lng", lng1 + (lng2 - lng1) * i / 20.0);
            path.add(p);
        }
        // stations near the segment, by their position along it
        List<double[]> along = new ArrayList<>();
        List<JSONObject> onWay = new ArrayList<>();
        for (Object o : stations()) {
            JSONObject s = (JSONObject) o;
            double slat = s.getDoubleValue("lat"), slng = s.getDoubleValue("lng");
            double best = Double.MAX_VALUE, bestT = 0;
            for (int i = 0; i <= 100; i++) {
                double t = i / 100.0;
                double dd = distance(slat, slng, lat1 + (lat2 - lat1) * t, lng1 + (lng2 - lng1) * t);
                if (dd < best) {
                    best = dd;
                    bestT = t;
                }
            }
            if (best <= 20000 && bestT * total >= 30000 && (1 - bestT) * total >= 10000) {
                onWay.add(s);
                along.add(new double[]{bestT, onWay.size() - 1});
            }
        }
        along.sort(Comparator.comparingDouble(a -> a[0]));
        List<JSONObject> ordered = new ArrayList<>();
        List<Double> ts = new ArrayList<>();
        for (double[] a : along) {
            ordered.add(onWay.get((int) a[1]));
            ts.add(a[0]);
        }
        long distanceM = Math.round(total * 1.25);
        long durationS = Math.round(distanceM / 16.7);
        JSONArray list = new JSONArray();
        JSONArray details = new JSONArray();
        String[][] tactics = {{"推荐路线", "all"}, {"充电少", "fewest"}};
        for (String[] tactic : tactics) {
            List<JSONObject> picked = new ArrayList<>();
            List<Double> pickedT = new ArrayList<>();
            for (int i = 0; i < ordered.size(); i++) {
                if ("all".equals(tactic[1]) || i % 2 == 1 || ordered.size() == 1) {
                    picked.add(ordered.get(i));
                    pickedT.add(ts.get(i));
                }
            }
            if (!"all".equals(tactic[1]) && picked.size() == ordered.size() && list.size() > 0) continue;
            JSONArray st = new JSONArray();
            double lastT = 0;
            long chargeTime = 0;
            double energy = 0;
            int soc = 80;
            for (int i = 0; i < picked.size(); i++) {
                JSONObject s = picked.get(i);
                int[] n = counts(s);
                long step = Math.round(distanceM * (pickedT.get(i) - lastT));
                lastT = pickedT.get(i);
                soc = Math.max(10, 80 - (int) (step / 5000));
                long ct = 1800;
                chargeTime += ct;
                energy += 30;   // kWh charged in the half-hour stop
                JSONObject o = new JSONObject(true);
                o.put("stationId", s.getString("stationId"));
                o.put("stationName", s.getString("stationName"));
                o.put("lat", String.valueOf(s.getDoubleValue("lat")));
                o.put("lng", String.valueOf(s.getDoubleValue("lng")));
                o.put("chargeIndex", i + 1);
                o.put("chargeTime", ct);
                o.put("socToStation", soc);
                o.put("routeStepDistance", step);
                o.put("backUpFlag", 0);
                o.put("extraType", s.getBooleanValue("selfOperateFlag") ? 1 : 2);
                o.put("acCount", n[0]);
                o.put("dcCount", n[1]);
                o.put("ableAcCount", n[2]);
                o.put("ableDcCount", n[3]);
                st.add(o);
            }
            JSONObject plan = new JSONObject(true);
            plan.put("tacticsName", tactic[0]);
            plan.put("distance", distanceM);
            plan.put("duration", durationS + chargeTime);
            plan.put("chargeCount", picked.size());
            plan.put("chargeTime", chargeTime);
            plan.put("chargeAmount", String.format("%.2f", energy));
            plan.put("path", path);
            plan.put("stations", st);
            plan.put("choose", false);
            plan.put("send2CarFlag", false);
            list.add(plan);
            // the detail: start, the stations, the end
            JSONObject detail = (JSONObject) plan.clone();
            JSONArray rows = new JSONArray();
            rows.add(point(from, 80, 0));
            rows.addAll(st);
            rows.add(point(to, soc, Math.round(distanceM * (1 - lastT))));
            detail.put("stations", rows);
            details.add(detail);
        }
        String key = UUID.randomUUID().toString();
        plans.put(key, details);
        JSONObject o = new JSONObject(true);
        o.put("key", key);
        JSONObject origin = new JSONObject(true);
        origin.put("lat", lat1);
        origin.put("lng", lng1);
        origin.put("name", from.getString("name"));
        JSONObject dest = new JSONObject(true);
        dest.put("lat", lat2);
        dest.put("lng", lng2);
        dest.put("name", to.getString("name"));
        o.put("originPointInfo", origin);
        o.put("destinationPointInfo", dest);
        o.put("planResVoV20List", list);
        return o;
    }

    static JSONObject point(JSONObject p, int soc, long step) {
        JSONObject o = new JSONObject(true);
        o.put("stationName", p.getString("name"));
        o.put("lat", String.valueOf(p.getDoubleValue("lat")));
        o.put("lng", String.valueOf(p.getDoubleValue("lng")));
        o.put("socToStation", soc);
        o.put("routeStepDistance", step);
        return o;
    }

    Object routePlanDetail(Backend.Req req) {
        JSONArray details = plans.get(String.valueOf(req.param("key")));
        if (details == null) return Backend.fail("1007", "路线已失效");
        JSONObject o = new JSONObject(true);
        o.put("planResVoV20List", details);
        return o;
    }
}
