/*
 * Stand-in backend, account side: order lists (the asking user's orders in the charge stand-in's store), station comments
 * (stored, listed, liked, removed), feedback, charge preferences (saved and reset), parking locks
 * (list, unlock request and result, Bluetooth details), plug & charge vehicles and pay settings, rights.
 * Seed: stubs/data/account.json; stations from the charging-map seed ("stations").
 */
package com.evrilin.stub.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evrilin.stub.device.ParkingLockDevice;
import com.inuker.bluetooth.library.sim.DeviceRegistry;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class AccountEndpoints implements Endpoints {

    /** Code the app reads as "unpaid order": shown as a dialog leading to the order list. */
    static final String CODE_UNPAID = "53250";
    /** Code the app reads as "the lock is unreachable over the network": it falls back to Bluetooth. */
    static final String CODE_LOCK_OFFLINE = "53253";

    /** The instance registered last (the charging map's station page counts its comments). */
    static volatile AccountEndpoints current;
    private Backend b;
    private final AtomicInteger ids = new AtomicInteger(1);
    /** unlock requests by requestId: {requestId, stationId, outLockId, polls} */
    final Map<String, JSONObject> unlockRequests = new LinkedHashMap<>();
    final List<JSONObject> feedbacks = new ArrayList<>();
    final List<JSONObject> preferenceSaves = new ArrayList<>();

    @Override
    public void register(Backend b) {
        this.b = b;
        current = this;
        JSONObject seed = b.seed;
        // the account-side methods the app marks @Encrypt
        StubCrypto.ENCRYPTED.addAll(java.util.Arrays.asList("evrilin-charge/client/order/list", "evrilin-charge/remark/list",
                "evrilin-charge/user/settle/order/query", "evrilin-charge/V1.1/plugCharger/vehicle/info"));
        if (seed.getJSONArray("preferences") == null) seed.put("preferences", copy(seed.getJSONArray("preferenceDefaults")));

        // the locks' Bluetooth sides, in range of the app
        JSONObject allLocks = seed.getJSONObject("parkingLocks");
        for (String st : allLocks == null ? new java.util.HashSet<String>() : allLocks.keySet()) {
            JSONArray a = allLocks.getJSONArray(st);
            for (int i = 0; i < a.size(); i++) {
                if (a.getJSONObject(i).getString("mac") != null) DeviceRegistry.register(new ParkingLockDevice(a.getJSONObject(i)));
            }
        }

        // orders
        b.on("evrilin-charge/client/order/list", this::chargeMapOrders);
        b.on("evrilin-mobile-charge/reserve/order/sdk/list", this::sdkOrders);
        b.on("evrilin-base-front/norder/holdFee/page/v2", req -> page(req, holdFeeOrders(FoundationEndpoints.userOf(req))));
        b.on("evrilin-base-front/norder/goodsOrder/page", req -> page(req, arr("goodsOrders")));

        // comments
        b.on("evrilin-charge/remark/radar", this::radar);
        b.on("evrilin-charge/remark/tag/statistic", this::tagStatistic);
        b.on("evrilin-charge/remark/list", this::commentList);
        b.on("evrilin-charge/remark/like", this::like);
        b.on("evrilin-charge/remark/remove", this::removeComment);
        b.on("evrilin-charge/remark/can", this::canComment);
        b.on("evrilin-charge/remark/detailByOrderDetailId", this::commentOfOrder);
        b.on("evrilin-charge/remark/v2/tagList", req -> arr("remarkLevels"));
        b.on("evrilin-charge/remark/add", this::addComment);
        b.on("evrilin-charge/remark/info/url", req -> b.baseUrl() + "h5/account/remark-notice.html");
        b.on("h5/account/remark-notice.html", req -> html("评价须知", "请客观、真实地评价充电体验，勿发布广告或违法内容。"));
        b.on("h5/account/plug-agreement.html", req -> html("即插即充服务协议", "开通后，插枪即可自动识别车辆并开始充电，费用从所选渠道扣除。"));
        b.on("h5/account/mobile-order.html", req -> html("订单详情", "电极送订单 " + req.query.get("orderId")));

        // feedback
        b.on("evrilin-charge/feedback/get/contactor/list", req -> obj("contactorList", section("feedback").get("contactorList")));
        b.on("evrilin-charge/feedback/get/tag/list", req -> {
            JSONObject o = new JSONObject(true);
            o.put("attitudeList", section("feedback").get("attitudeList"));
            o.put("tagList", section("feedback").get("tagList"));
            return o;
        });
        b.on("evrilin-charge/feedback/addFeedback", this::addFeedback);

        // charge preferences
        Backend.Handler getPrefs = req -> seed.getJSONArray("preferences");
        b.on("evrilin-charge//v20/user/features/tsp/get", getPrefs);
        b.on("evrilin-charge/v20/user/features/tsp/get", getPrefs);
        b.on("evrilin-charge/v20/user/features/tsp/reset", req -> {
            seed.put("preferences", copy(seed.getJSONArray("preferenceDefaults")));
            return seed.getJSONArray("preferences");
        });
        b.on("evrilin-charge/v20/user/features/tsp/save", this::savePreferences);
        b.on("evrilin-charge/user/features/tsp/save", this::savePreferences);

        // parking locks
        b.on("evrilin-charge/find/station/connector/page", this::connectorPage);
        b.on("evrilin-charge/V1.2/map/station/parkinglock/list", this::lockList);
        b.on("evrilin-charge/V1.1/map/parkinglock/unlock/auth", this::lockAuth);
        b.on("evrilin-charge/V1.1/map/parkinglock/unlock/distance/limit", req -> seed.getString("lockDistanceLimit"));
        b.on("evrilin-charge/V1.1/map/parkinglock/unlock/request", this::unlockRequest);
        b.on("evrilin-charge/V1.1/map/parkinglock/unlock/result", this::unlockResult);
        b.on("evrilin-charge/map/station/parkinglock/bluetooth", req -> {
            JSONObject lock = lockById(req.param("lockId"));
            if (lock == null) return Backend.fail("53201", "车位锁不存在");
            JSONObject o = new JSONObject(true);
            o.put("bluetoothName", lock.getString("bluetoothName"));
            o.put("bluetoothPassword", lock.getString("bluetoothPassword"));
            return o;
        });

        // plug & charge, pay settings
        b.on("evrilin-charge/V1.1/plugCharger/checkButtonAndVinCode", req -> {
            JSONObject o = new JSONObject(true);
            JSONArray vs = plug().getJSONArray("vehicles");
            o.put("showButton", true);
            o.put("vinCode", vs.isEmpty() ? "" : vs.getJSONObject(0).getString("vinCode"));
            return o;
        });
        b.on("evrilin-charge/V1.1/plugCharger/vehicle/info", this::plugPayInfo);
        b.on("evrilin-charge/plugCharger/vehicle/list", req -> plug().getJSONArray("vehicles"));
        b.on("evrilin-charge/plugCharger/vehicle/update", this::updateVehicle);
        b.on("evrilin-charge/plugCharger/auth/whiteList/plugCharge/openAndClose", this::plugOpenClose);
        b.on("evrilin-charge/plugCharger/setting/sort", req -> plug().getJSONObject("settingSort"));
        b.on("evrilin-charge/plugCharger/update/setting/sort", this::updateSettingSort);
        b.on("evrilin-charge/plugCharger/integral/openAndClose", req -> switchSetting("integralSwitchStatus", req.param("type")));
        b.on("evrilin-charge/user/account/setting/openAndClose", req -> {
            String code = req.param("settingCode");
            String key = "RIGHTS_DEDUCTION".equals(code) ? "rightsSwitchStatus" : "INTEGRAL".equals(code) ? "integralSwitchStatus" : null;
            if (key == null) return Backend.fail("40001", "未知设置项");
            return switchSetting(key, req.param("type"));
        });
        b.on("evrilin-charge/user/settle/order/query", req -> plug().getJSONObject("paySetting"));
        b.on("evrilin-charge/user/settle/order/switch", req -> switchSetting("settleOrderSwitchStatus", req.param("settleOrderSwitchStatus")));
        b.on("evrilin-charge/user/settle/order/modify", this::modifyPayOrder);
        // no payment app is installed here, so an authorisation never completes: it stays "DOING"
        b.on("evrilin-charge/payment/payAuth/oneStepPayUserAuth", req -> authInfo(req, "DOING"));
        b.on("evrilin-charge/payment/payAuth/oneStepPayAuthQuery", req -> authInfo(req, "DOING"));
        b.on("evrilin-charge/payment/payAuth/oneStepPayAuthCancel", req -> true);

        // rights
        b.on("evrilin-charge/user/right/query", req -> obj("rightsDTOList", arr("rights")));
    }

    // ---------------------------------------------------------------- helpers

    private JSONArray arr(String key) {
        JSONArray a = b.seed.getJSONArray(key);
        if (a == null) {
            a = new JSONArray();
            b.seed.put(key, a);
        }
        return a;
    }

    private JSONObject section(String key) {
        JSONObject o = b.seed.getJSONObject(key);
        return o == null ? new JSONObject() : o;
    }

    private JSONObject plug() {
        return section("plugPay");
    }

    private static JSONArray copy(JSONArray a) {
        return a == null ? new JSONArray() : JSON.parseArray(a.toJSONString());
    }

    private static JSONObject obj(String k, Object v) {
        JSONObject o = new JSONObject(true);
        o.put(k, v);
        return o;
    }

    private static Backend.Reply html(String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3><p>" + body + "</p></body></html>";
        return Backend.raw(200, "text/html;charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
    }

    /** Who is asking: the token the app sends (one stand-in user per token). */
    static String user(Backend.Req req) {
        String auth = req.headers.get("authorization");
        return auth == null || auth.isEmpty() ? "anonymous" : auth;
    }

    static int intOf(Object v, int def) {
        if (v == null) return def;
        try {
            return (int) Double.parseDouble(String.valueOf(v));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** {current, size} from the body, a form or the query; defaults page 1 of 10. */
    static int[] paging(Backend.Req req) {
        return new int[]{Math.max(1, intOf(req.param("current"), 1)), Math.max(1, intOf(req.param("size"), 10))};
    }

    static JSONObject condition(Backend.Req req) {
        Object c = req.json().get("condition");
        if (c instanceof JSONObject) return (JSONObject) c;
        if (c instanceof String) {
            try {
                return JSON.parseObject((String) c);
            } catch (Exception ignored) {
            }
        }
        return new JSONObject();
    }

    /** One page of a list: {records, total, size, current, hasNext}. */
    static JSONObject pageOf(List<?> all, int current, int size) {
        int from = Math.min(all.size(), (current - 1) * size);
        int to = Math.min(all.size(), from + size);
        JSONObject o = new JSONObject(true);
        o.put("records", new ArrayList<>(all.subList(from, to)));
        o.put("total", all.size());
        o.put("size", size);
        o.put("current", current);
        o.put("hasNext", to < all.size());
        return o;
    }

    private JSONObject page(Backend.Req req, List<?> list) {
        int[] p = paging(req);
        return pageOf(list, p[0], p[1]);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private JSONObject station(String stationId) {
        JSONArray stations = b.seed.getJSONArray("stations");
        if (stations == null) return null;
        for (int i = 0; i < stations.size(); i++) {
            JSONObject s = stations.getJSONObject(i);
            if (s.getString("stationId").equals(stationId)) return s;
        }
        return null;
    }

    // ---------------------------------------------------------------- orders

    /** The user's charge orders, newest first, as the charge-map list shows them (detail and base ids). */
    private List<JSONObject> chargeOrders(String userId) {
        List<JSONObject> list = ChargeEndpoints.orders(userId);
        list.sort(Comparator.comparing((JSONObject o) -> String.valueOf(o.getString("createTime"))).reversed());
        return list;
    }

    /** The user's hold-fee orders (the charge stand-in's seed "chargeHoldFeeOrders"). */
    private List<JSONObject> holdFeeOrders(String userId) {
        List<JSONObject> list = new ArrayList<>();
        JSONArray all = arr("chargeHoldFeeOrders");
        for (int i = 0; i < all.size(); i++) {
            if (java.util.Objects.equals(userId, all.getJSONObject(i).getString("userId"))) list.add(all.getJSONObject(i));
        }
        return list;
    }

    private Object chargeMapOrders(Backend.Req req) {
        int[] p = paging(req);
        return pageOf(chargeOrders(FoundationEndpoints.userOf(req)), p[0], p[1]);
    }

    /** The SDK list: order types 1 (charging) and 2 (mobile charging) filtered by condition.orderTypeList. */
    private Object sdkOrders(Backend.Req req) {
        JSONArray types = condition(req).getJSONArray("orderTypeList");
        List<JSONObject> all = new ArrayList<>();
        for (JSONObject o : chargeOrders(FoundationEndpoints.userOf(req))) {
            JSONObject r = new JSONObject(true);
            r.putAll(o);
            r.put("type", 1);
            r.put("subBizId", o.getString("orderDetailId"));
            r.put("orderId", o.getString("orderBaseId"));
            all.add(r);
        }
        JSONArray mobile = arr("mobileChargeOrders");
        for (int i = 0; i < mobile.size(); i++) {
            JSONObject r = new JSONObject(true);
            r.putAll(mobile.getJSONObject(i));
            r.put("paidOrderUrl", b.baseUrl() + r.getString("paidOrderUrl"));
            r.put("notPayOrderurl", b.baseUrl() + r.getString("notPayOrderurl"));
            all.add(r);
        }
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject r : all) {
            if (types == null || types.isEmpty() || types.contains(r.getIntValue("type"))) list.add(r);
        }
        int[] p = paging(req);
        return pageOf(list, p[0], p[1]);
    }

    // ---------------------------------------------------------------- comments

    List<JSONObject> stationComments(String stationId) {
        List<JSONObject> list = new ArrayList<>();
        JSONArray all = arr("comments");
        for (int i = 0; i < all.size(); i++) {
            JSONObject c = all.getJSONObject(i);
            if (stationId == null || stationId.equals(c.getString("stationId"))) list.add(c);
        }
        list.sort(Comparator.comparing((JSONObject c) -> c.getString("createdTime")).reversed());
        return list;
    }

    private JSONObject subTag(String tagId) {
        JSONArray levels = arr("remarkLevels");
        for (int i = 0; i < levels.size(); i++) {
            JSONArray subs = levels.getJSONObject(i).getJSONArray("subTagList");
            for (int j = 0; j < subs.size(); j++) {
                if (subs.getJSONObject(j).getString("remarkTagId").equals(tagId)) return subs.getJSONObject(j);
            }
        }
        return null;
    }

    private JSONObject level(String levelId) {
        JSONArray levels = arr("remarkLevels");
        for (int i = 0; i < levels.size(); i++) {
            if (levels.getJSONObject(i).getString("remarkTagId").equals(levelId)) return levels.getJSONObject(i);
        }
        return null;
    }

    /**
     * Total score: the mean of the station's comment scores; each radar axis: the mean score of
     * the comments that chose a tag on that axis (the total when none did). One decimal.
     */
    static JSONObject radarOf(List<JSONObject> comments, JSONArray dimensions, java.util.function.Function<String, JSONObject> subTag) {
        double sum = 0;
        for (JSONObject c : comments) sum += c.getDoubleValue("score");
        double total = comments.isEmpty() ? 0 : sum / comments.size();
        JSONArray axes = new JSONArray();
        for (int i = 0; i < dimensions.size(); i++) {
            String dim = dimensions.getJSONObject(i).getString("remarkTagId");
            double s = 0;
            int n = 0;
            for (JSONObject c : comments) {
                JSONArray tags = c.getJSONArray("remarkTagList");
                boolean hit = false;
                for (int t = 0; tags != null && t < tags.size(); t++) {
                    JSONObject sub = subTag.apply(tags.getString(t));
                    if (sub != null && dim.equals(sub.getString("dimension"))) hit = true;
                }
                if (hit) {
                    s += c.getDoubleValue("score");
                    n++;
                }
            }
            JSONObject axis = new JSONObject(true);
            axis.put("remarkTagId", dim);
            axis.put("remarkTagName", dimensions.getJSONObject(i).getString("remarkTagName"));
            axis.put("remarkTagScore", String.format("%.1f", n == 0 ? total : s / n));
            axes.add(axis);
        }
        JSONObject o = new JSONObject(true);
        o.put("totalScore", String.format("%.1f", total));
        o.put("remarkTagScoreBoList", axes);
        return o;
    }

    private Object radar(Backend.Req req) {
        return radarOf(stationComments(req.param("stationId")), arr("remarkDimensions"), this::subTag);
    }

    /** "全部" (id "0") with the station's comment count, then each tag the comments chose with its count. */
    private Object tagStatistic(Backend.Req req) {
        List<JSONObject> comments = stationComments(req.param("stationId"));
        JSONArray out = new JSONArray();
        JSONObject all = new JSONObject(true);
        all.put("tagId", "0");
        all.put("displayName", "全部");
        all.put("remarkTagCount", comments.size());
        out.add(all);
        out.addAll(tagCounts(comments));
        return out;
    }

    /** Each tag the comments chose, with its count. */
    JSONArray tagCounts(List<JSONObject> comments) {
        JSONArray out = new JSONArray();
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JSONObject c : comments) {
            JSONArray tags = c.getJSONArray("remarkTagList");
            for (int t = 0; tags != null && t < tags.size(); t++) counts.merge(tags.getString(t), 1, Integer::sum);
        }
        for (Map.Entry<String, Integer> e : counts.entrySet()) {
            JSONObject sub = subTag(e.getKey());
            JSONObject o = new JSONObject(true);
            o.put("tagId", e.getKey());
            o.put("displayName", sub == null ? e.getKey() : sub.getString("displayName"));
            o.put("remarkTagCount", e.getValue());
            out.add(o);
        }
        return out;
    }

    /** A stored comment as the app reads it, seen by the given user. */
    private JSONObject commentView(JSONObject c, String user) {
        JSONObject r = new JSONObject(true);
        for (String k : new String[]{"remarkId", "avatarUrl", "nickName", "content", "createdTime", "score", "imgUrls", "userIdentity", "reply"}) {
            r.put(k, c.get(k));
        }
        JSONObject level = level(c.getString("remarkLevelId"));
        String levelName = level != null ? level.getString("displayName") : null;
        if (levelName == null) {
            JSONArray levels = arr("remarkLevels");
            int s = c.getIntValue("score");
            if (s >= 1 && s <= levels.size()) levelName = levels.getJSONObject(s - 1).getString("displayName");
        }
        r.put("tagDisPlayName", levelName);
        JSONArray likers = c.getJSONArray("likers");
        r.put("userLikeTotal", String.valueOf(likers == null ? 0 : likers.size()));
        r.put("selfLikeFlag", likers != null && likers.contains(user));
        r.put("selfFlag", user.equals(c.getString("author")));
        r.put("videoInfo", new JSONArray());
        return r;
    }

    private JSONObject comment(String remarkId) {
        JSONArray all = arr("comments");
        for (int i = 0; i < all.size(); i++) {
            if (all.getJSONObject(i).getString("remarkId").equals(remarkId)) return all.getJSONObject(i);
        }
        return null;
    }

    private Object commentList(Backend.Req req) {
        JSONObject cond = condition(req);
        String tagId = cond.getString("remarkTagId");
        String user = user(req);
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject c : stationComments(cond.getString("stationId"))) {
            JSONArray tags = c.getJSONArray("remarkTagList");
            if (tagId == null || tagId.isEmpty() || "0".equals(tagId) || (tags != null && tags.contains(tagId))) {
                list.add(commentView(c, user));
            }
        }
        int[] p = paging(req);
        return pageOf(list, p[0], p[1]);
    }

    /** likeFlag true adds the user's like, false takes it back; the count is the number of likers. */
    private Object like(Backend.Req req) {
        JSONObject c = comment(req.param("remarkId"));
        if (c == null) return Backend.fail("52201", "评价不存在");
        JSONArray likers = c.getJSONArray("likers");
        if (likers == null) c.put("likers", likers = new JSONArray());
        String user = user(req);
        boolean like = Boolean.parseBoolean(req.param("likeFlag"));
        if (like && !likers.contains(user)) likers.add(user);
        if (!like) likers.remove(user);
        return String.valueOf(likers.size());
    }

    private Object removeComment(Backend.Req req) {
        JSONObject c = comment(req.param("remarkId"));
        if (c == null) return Backend.fail("52201", "评价不存在");
        if (!user(req).equals(c.getString("author"))) return Backend.fail("52202", "只能删除自己的评价");
        arr("comments").remove(c);
        return "";
    }

    private JSONObject commentForOrder(String orderDetailId) {
        if (orderDetailId == null) return null;
        JSONArray all = arr("comments");
        for (int i = 0; i < all.size(); i++) {
            if (orderDetailId.equals(all.getJSONObject(i).getString("orderDetailId"))) return all.getJSONObject(i);
        }
        return null;
    }

    /** An order can be evaluated once; a station (no order given) can be evaluated when the user charged there. */
    private Object canComment(Backend.Req req) {
        String orderDetailId = req.param("orderDetailId");
        if (orderDetailId != null && !orderDetailId.isEmpty()) return commentForOrder(orderDetailId) == null;
        String stationId = req.param("stationId");
        for (JSONObject o : chargeOrders(FoundationEndpoints.userOf(req))) {
            if (o.getString("stationId").equals(stationId) && commentForOrder(o.getString("orderDetailId")) == null) return true;
        }
        return false;
    }

    private Object commentOfOrder(Backend.Req req) {
        JSONObject c = commentForOrder(req.param("orderDetailId"));
        return c == null ? null : commentView(c, user(req));
    }

    /** Needs a station, a level (star) and at least one tag; the text at most 200 characters. */
    private Object addComment(Backend.Req req) {
        JSONObject body = req.json();
        String stationId = body.getString("stationId");
        JSONObject level = level(body.getString("remarkLevelId"));
        JSONArray tags = body.getJSONArray("remarkTagList");
        String content = body.getString("content");
        JSONArray imgs = body.getJSONArray("imgUrls");
        if (stationId == null || station(stationId) == null && stationComments(stationId).isEmpty() && b.seed.getJSONArray("stations") != null) {
            return Backend.fail("52210", "场站不存在");
        }
        if (level == null) return Backend.fail("52211", "请选择评价星级");
        if (tags == null || tags.isEmpty()) return Backend.fail("52212", "请选择评价标签");
        if ((content == null || content.length() < 5) && (imgs == null || imgs.isEmpty())) {
            return Backend.fail("52214", "请写下你的感受，不少于5个字");
        }
        if (content != null && content.length() > 200) return Backend.fail("52215", "评价内容不能超过200字");
        String orderDetailId = body.getString("orderDetailId");
        if (orderDetailId != null && !orderDetailId.isEmpty() && commentForOrder(orderDetailId) != null) {
            return Backend.fail("52216", "该订单已评价");
        }
        JSONObject c = new JSONObject(true);
        c.put("remarkId", "RM9" + String.format("%03d", ids.getAndIncrement()));
        c.put("stationId", stationId);
        c.put("orderDetailId", orderDetailId);
        c.put("author", user(req));
        c.put("nickName", "我");
        c.put("avatarUrl", "");
        c.put("content", content == null ? "" : content);
        c.put("createdTime", now());
        c.put("score", level.getIntValue("score"));
        c.put("remarkLevelId", level.getString("remarkTagId"));
        c.put("remarkTagList", tags);
        c.put("imgUrls", imgs == null ? new JSONArray() : imgs);
        c.put("userIdentity", new JSONArray());
        c.put("likers", new JSONArray());
        arr("comments").add(c);
        return null;
    }

    // ---------------------------------------------------------------- feedback

    /** Needs a contact and a tag or some text; an attitude too, but the charge form (a CHARGE contact) has none. */
    private Object addFeedback(Backend.Req req) {
        JSONObject body = req.json();
        String attitude = body.getString("attitudeCode");
        JSONArray tags = body.getJSONArray("tagIdList");
        String content = body.getString("content");
        if (body.getString("contactorId") == null) return Backend.fail("52301", "联系人不能为空");
        JSONArray contactors = section("feedback").getJSONArray("contactorList");
        boolean chargeForm = false;
        for (int i = 0; contactors != null && i < contactors.size(); i++) {
            JSONObject c = contactors.getJSONObject(i);
            if (c.getString("contactorId").equals(body.getString("contactorId"))) chargeForm = "CHARGE".equals(c.getString("contactorType"));
        }
        if (!chargeForm && (attitude == null || "0".equals(attitude))) return Backend.fail("52302", "请选择满意度");
        if ((tags == null || tags.isEmpty()) && (content == null || content.isEmpty())) {
            return Backend.fail("52303", "请选择标签或填写内容");
        }
        JSONObject f = new JSONObject(true);
        f.putAll(body);
        f.put("user", user(req));
        f.put("createdTime", now());
        feedbacks.add(f);
        arr("feedbacks").add(f);
        return null;
    }

    // ---------------------------------------------------------------- preferences

    /**
     * Writes each sent value into the item with its key; chargeStrategy "low,high" sets the
     * slider (start) and default (stop) values. A value outside the item's range is refused.
     */
    private Object savePreferences(Backend.Req req) {
        JSONObject body = req.json();
        JSONArray prefs = b.seed.getJSONArray("preferences");
        JSONArray next = copy(prefs);
        for (int i = 0; i < next.size(); i++) {
            JSONObject item = next.getJSONObject(i);
            String key = item.getString("dataKey");
            if (!body.containsKey(key) || body.get(key) == null) continue;
            if ("chargeStrategy".equals(key)) {
                String[] parts = body.getString(key).split(",");
                if (parts.length != 2) return Backend.fail("40001", "充电策略格式错误");
                int low = intOf(parts[0], -1);
                int high = intOf(parts[1], -1);
                if (low < intOf(item.get("minValue"), 0) || high > intOf(item.get("maxValue"), 100) || low > high) {
                    return Backend.fail("40002", "充电策略超出范围");
                }
                item.put("sliderValue", String.valueOf(low));
                item.put("defaultValue", String.valueOf(high));
            } else {
                String v = body.getString(key);
                if (item.get("minValue") != null && item.get("list") == null) {
                    int n = intOf(v, Integer.MIN_VALUE);
                    if (n < intOf(item.get("minValue"), 0) || n > intOf(item.get("maxValue"), Integer.MAX_VALUE)) {
                        return Backend.fail("40002", item.getString("dataName") + "超出范围");
                    }
                }
                item.put("defaultValue", v);
            }
        }
        b.seed.put("preferences", next);
        preferenceSaves.add(body);
        return null;
    }

    // ---------------------------------------------------------------- parking locks

    private JSONArray stationLocks(String stationId) {
        JSONObject all = b.seed.getJSONObject("parkingLocks");
        JSONArray a = all == null ? null : all.getJSONArray(stationId);
        return a == null ? new JSONArray() : a;
    }

    private JSONObject lockById(String outLockId) {
        JSONObject all = b.seed.getJSONObject("parkingLocks");
        if (all == null || outLockId == null) return null;
        for (String st : all.keySet()) {
            JSONArray a = all.getJSONArray(st);
            for (int i = 0; i < a.size(); i++) {
                if (outLockId.equals(a.getJSONObject(i).getString("outLockId"))) return a.getJSONObject(i);
            }
        }
        return null;
    }

    /** lockFrontStatus as the app reads it: 1 free (can be lowered), 0 occupied, 2 offline. */
    static int frontStatus(JSONObject lock) {
        if (lock.getIntValue("lockStatus") == 3) return 0;
        return 1;
    }

    private JSONObject lockInfo(JSONObject lock) {
        JSONObject li = new JSONObject(true);
        li.put("outLockId", lock.getString("outLockId"));
        li.put("identCode", lock.getString("identCode"));
        li.put("lockStatus", lock.getIntValue("lockStatus"));
        li.put("lockFrontStatus", frontStatus(lock));
        li.put("lockOccupancyFlag", frontStatus(lock) == 0);
        li.put("lockFrontStatusDesc", frontStatus(lock) == 0 ? "占用中" : lock.getBooleanValue("lowered") ? "已降锁" : "空闲");
        return li;
    }

    /** The station's connectors as parking spaces, each with its lock when it has one. */
    private Object connectorPage(Backend.Req req) {
        String stationId = condition(req).getString("stationId");
        if (stationId == null) stationId = req.param("stationId");
        JSONObject st = station(stationId);
        JSONArray locks = stationLocks(stationId);
        List<JSONObject> list = new ArrayList<>();
        JSONArray piles = st == null ? new JSONArray() : st.getJSONArray("piles");
        for (int i = 0; piles != null && i < piles.size(); i++) {
            JSONObject pile = piles.getJSONObject(i);
            JSONArray cons = pile.getJSONArray("connectors");
            for (int j = 0; cons != null && j < cons.size(); j++) {
                JSONObject c = cons.getJSONObject(j);
                JSONObject r = new JSONObject(true);
                r.put("connectorId", c.getString("connectorId"));
                r.put("connectorName", c.getString("connectorName"));
                r.put("connectorNo", c.getString("connectorNo"));
                r.put("stationId", stationId);
                r.put("parkNo", c.getString("parkNo"));
                int status = c.getIntValue("status");
                r.put("connectorStatus", status == 1 ? 0 : 4);
                r.put("connectorOccupancyFlag", status != 1);
                r.put("statusDesc", status == 1 ? "空闲" : "使用中");
                r.put("isAc", pile.getBooleanValue("ac"));
                r.put("power", String.valueOf(pile.get("power")));
                r.put("powerStr", pile.get("power") + "kW");
                r.put("soc", c.getString("soc"));
                for (int k = 0; k < locks.size(); k++) {
                    if (c.getString("connectorId").equals(locks.getJSONObject(k).getString("connectorId"))) {
                        r.put("parkingLockInfo", lockInfo(locks.getJSONObject(k)));
                    }
                }
                list.add(r);
            }
        }
        int[] p = paging(req);
        return pageOf(list, p[0], p[1]);
    }

    private Object lockList(Backend.Req req) {
        String stationId = condition(req).getString("stationId");
        if (stationId == null) stationId = req.param("stationId");
        JSONArray locks = stationLocks(stationId);
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < locks.size(); i++) {
            JSONObject l = locks.getJSONObject(i);
            JSONObject r = new JSONObject(true);
            r.put("outlockId", l.getString("outLockId"));
            r.put("identCode", l.getString("identCode"));
            r.put("lockStatus", l.getIntValue("lockStatus"));
            r.put("choose", false);
            list.add(r);
        }
        int[] p = paging(req);
        return pageOf(list, p[0], p[1]);
    }

    /** A user with an unpaid hold-fee order at the station may not lower its locks. */
    private Object lockAuth(Backend.Req req) {
        String stationId = req.param("stationId");
        List<JSONObject> hold = holdFeeOrders(FoundationEndpoints.userOf(req));
        for (JSONObject o : hold) {
            if ("CREATED".equals(o.getString("orderStatus")) && o.getString("stationId").equals(stationId)) {
                return Backend.fail(CODE_UNPAID, "您有一笔未支付的占位订单，请先完成支付");
            }
        }
        return "";
    }

    private Object unlockRequest(Backend.Req req) {
        JSONObject body = req.json();
        JSONObject lock = lockById(body.getString("outLockId"));
        if (lock == null) return Backend.fail("53201", "车位锁不存在");
        if (frontStatus(lock) != 1) return Backend.fail("53202", "车位已被占用");
        if ("offline".equals(lock.getString("network"))) return Backend.fail(CODE_LOCK_OFFLINE, "车位锁网络异常");
        JSONObject r = new JSONObject(true);
        r.put("requestId", "UL" + ids.getAndIncrement());
        r.put("stationId", body.getString("stationId"));
        r.put("outLockId", lock.getString("outLockId"));
        JSONObject state = new JSONObject(true);
        state.putAll(r);
        state.put("polls", 0);
        unlockRequests.put(r.getString("requestId"), state);
        return r;
    }

    /**
     * bizStatus: 0 while the command is on its way (the first query), then 2 (lowered). The lock
     * is then down (lockStatus 2) and stays so.
     */
    private Object unlockResult(Backend.Req req) {
        JSONObject state = unlockRequests.get(req.json().getString("requestId"));
        if (state == null) return Backend.fail("53203", "降锁指令不存在");
        int polls = state.getIntValue("polls") + 1;
        state.put("polls", polls);
        JSONObject r = new JSONObject(true);
        if (polls < 2) {
            r.put("bizStatus", 0);
        } else {
            JSONObject lock = lockById(state.getString("outLockId"));
            if (lock != null) lock.put("lowered", true);
            r.put("bizStatus", 2);
            r.put("lockReleaseTime", now());
        }
        return r;
    }

    // ---------------------------------------------------------------- plug & charge

    /** A vehicle by its VIN or by its id. */
    private JSONObject vehicle(String key) {
        JSONArray vs = plug().getJSONArray("vehicles");
        for (int i = 0; key != null && vs != null && i < vs.size(); i++) {
            JSONObject v = vs.getJSONObject(i);
            if (key.equals(v.getString("vinCode")) || key.equals(v.getString("id"))) return v;
        }
        return null;
    }

    private Object plugPayInfo(Backend.Req req) {
        JSONObject user = plug().getJSONObject("user");
        JSONArray vs = plug().getJSONArray("vehicles");
        String vin = req.param("vinCode");
        JSONObject v = vin == null || vin.isEmpty() ? (vs.isEmpty() ? null : vs.getJSONObject(0)) : vehicle(vin);
        if (v == null) return Backend.fail("53301", "未找到车辆");
        JSONObject o = new JSONObject(true);
        o.put("nickName", user.getString("nickName"));
        o.put("avatar", user.getString("avatar"));
        o.put("agreementUrl", b.baseUrl() + user.getString("agreementUrl"));
        o.put("rightAmount", user.getString("rightAmount"));
        o.put("rightTotalAmount", user.getString("rightTotalAmount"));
        o.put("vehicleCount", vs.size());
        int open = 0;
        for (int i = 0; i < vs.size(); i++) open += vs.getJSONObject(i).getIntValue("openStatus") == 1 ? 1 : 0;
        o.put("openPayAutoCount", open);
        o.put("vehicleInfoVo", v);
        JSONArray pay = plug().getJSONObject("settingSort").getJSONArray("paySettingList");
        o.put("defaultPayAuto", pay == null || pay.isEmpty() ? null : pay.getJSONObject(0));
        return o;
    }

    /** Sets the plate; with modifySortFlag the vehicle becomes the current (first) one. */
    private Object updateVehicle(Backend.Req req) {
        JSONObject v = vehicle(req.param("id"));
        if (v == null) v = vehicle(req.param("vinCode"));
        if (v == null) return Backend.fail("53301", "未找到车辆");
        String plate = req.param("plateNumber");
        if (plate != null) v.put("plateNumber", plate);
        if (Boolean.parseBoolean(req.param("modifySortFlag"))) {
            JSONArray vs = plug().getJSONArray("vehicles");
            vs.remove(v);
            vs.add(0, v);
        }
        return "";
    }

    /** type "open"/"close" (or 1/0) switches the vehicle's plug & charge. */
    private Object plugOpenClose(Backend.Req req) {
        JSONObject v = vehicle(req.param("vehicleId"));
        if (v == null) v = vehicle(req.param("vinCode"));
        if (v == null) return Backend.fail("53301", "未找到车辆");
        String type = String.valueOf(req.param("type"));
        boolean open = "open".equalsIgnoreCase(type) || "1".equals(type) || "true".equalsIgnoreCase(type);
        v.put("openStatus", open ? 1 : 0);
        return open ? "open" : "close";
    }

    /** The pay channels take the order of userSettingIdsList; ids not named keep their place after them. */
    private Object updateSettingSort(Backend.Req req) {
        Object raw = req.json().get("userSettingIdsList");
        JSONArray ids = raw instanceof JSONArray ? (JSONArray) raw : raw == null ? null : JSON.parseArray(String.valueOf(raw));
        if (ids == null) return Backend.fail("40001", "参数错误");
        JSONArray list = plug().getJSONObject("settingSort").getJSONArray("paySettingList");
        JSONArray next = new JSONArray();
        for (int i = 0; i < ids.size(); i++) {
            for (int j = 0; j < list.size(); j++) {
                if (list.getJSONObject(j).getIntValue("userSettingId") == ids.getIntValue(i)) next.add(list.getJSONObject(j));
            }
        }
        for (int j = 0; j < list.size(); j++) if (!next.contains(list.getJSONObject(j))) next.add(list.getJSONObject(j));
        plug().getJSONObject("settingSort").put("paySettingList", next);
        return true;
    }

    private Object switchSetting(String key, String type) {
        if (type == null) return Backend.fail("40001", "参数错误");
        String t = type.toLowerCase();
        boolean open = "open".equals(t) || "1".equals(t) || "true".equals(t);
        plug().getJSONObject("paySetting").put(key, open ? "open" : "close");
        return null;
    }

    /** The deduction order, as a list of setting types, replaces the stored one. */
    private Object modifyPayOrder(Backend.Req req) {
        Object raw = req.json().get("settingTypeList");
        if (raw == null) raw = req.param("settingTypeList");
        JSONArray order = raw instanceof JSONArray ? (JSONArray) raw : JSON.parseArray(String.valueOf(raw));
        JSONObject setting = plug().getJSONObject("paySetting");
        JSONArray current = setting.getJSONArray("settingTypeVoList");
        if (order == null || order.size() != current.size()) return Backend.fail("40001", "抵扣顺序不完整");
        JSONArray next = new JSONArray();
        for (int i = 0; i < order.size(); i++) {
            int type = order.getIntValue(i);
            JSONObject found = null;
            for (int j = 0; j < current.size(); j++) {
                if (current.getJSONObject(j).getIntValue("settingType") == type) found = current.getJSONObject(j);
            }
            if (found == null || next.contains(found)) return Backend.fail("40001", "抵扣顺序有误");
            next.add(found);
        }
        setting.put("settingTypeVoList", next);
        return "";
    }

    private Object authInfo(Backend.Req req, String status) {
        JSONObject o = new JSONObject(true);
        o.put("status", status);
        o.put("serialNo", "AUTH" + ids.getAndIncrement());
        o.put("authInfo", "");
        return o;
    }
}
