/*
 * Stand-in backend endpoints of the charge flow (scan, charge confirm, start, charging state, stop and
 * settle, order detail and pay, prepaid, hold-fee orders). Piles and connectors come from the seed's
 * "stations" (stubs/data/chargemap.json); the user's car, rights, lock and route codes, prepaid
 * settings, the users' seeded orders and hold-fee orders from stubs/data/charge.json (the one store the
 * account side's lists read too). An order's state advances with real time
 * once started (starting -> charging -> stopping -> settled) and each change is pushed through
 * Backend.push as the socket events the app listens to. Payment channels answer unpaid: a sign is
 * handed out, but an order is paid only when nothing is left to pay (an empty sign; "success" for a hold-fee order).
 */
package com.evrilin.stub.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class ChargeEndpoints implements Endpoints {
    /** Real milliseconds from start to charging, from a stop request to stopped, and from stopped to settled. */
    static final long START_MS = 2000, STOP_MS = 2000, SETTLE_MS = 2000, INFO_PERIOD_MS = 3000;
    /** Simulated charging seconds per real second, so live values move visibly. */
    static final int SPEED = 60;

    static final int STARTING = 1, CHARGING = 2, STOPPING = 11, STOPPED = 20, SETTLED = 50, PAID = 51;

    /** One charging order. */
    static final class Order {
        String orderBaseId, orderDetailId, orderNo, stationId, stationName, connectorId, connectorNo, equipmentNo;
        String plateNumber, vinCode, userId;
        boolean ac;
        double powerKw, unitPrice, electricPrice, servicePrice;
        double prepaid;
        long startAt, chargingAt, stopAskedAt, stoppedAt, settledAt;
        int status = STARTING;
        boolean paid;
        long lastInfoAt;
        double fixedKwh = -1;
        String payChannel;
    }

    private static final Map<String, Order> ORDERS = new LinkedHashMap<>();
    private static final AtomicInteger SEQ = new AtomicInteger(100);
    private static Backend backend;
    private static ScheduledExecutorService ticker;

    /** Forgets the orders created since start and reloads the seeded ones (for tests). */
    public static synchronized void reset() {
        ORDERS.clear();
        if (backend != null) loadSeedOrders(backend);
    }

    /** The user's charge orders as an order list row shows them (the account side's lists read these). */
    public static synchronized List<JSONObject> orders(String userId) {
        long now = System.currentTimeMillis();
        java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        List<JSONObject> out = new java.util.ArrayList<>();
        for (Order o : ORDERS.values()) {
            if (!java.util.Objects.equals(userId, o.userId)) continue;
            refresh(o, now);
            JSONObject r = bill(o);
            r.put("createTime", f.format(new java.util.Date(o.startAt)));
            r.put("startTime", f.format(new java.util.Date(o.startAt)));
            r.put("beginTime", f.format(new java.util.Date(o.chargingAt > 0 ? o.chargingAt : o.startAt)));
            if (o.status >= STOPPED) r.put("endTime", f.format(new java.util.Date(endedAt(o))));
            out.add(r);
        }
        return out;
    }

    /** The order a test or the runner looks at, or null. */
    public static synchronized Map<String, Object> order(String orderDetailId) {
        Order o = ORDERS.get(orderDetailId);
        if (o == null) return null;
        refresh(o, System.currentTimeMillis());
        return state(o);
    }

    /** The newest order's detail id, or null. */
    public static synchronized String latestOrderId() {
        String id = null;
        for (String k : ORDERS.keySet()) id = k;
        return id;
    }

    @Override
    public void register(Backend b) {
        synchronized (ChargeEndpoints.class) {
            backend = b;
            ORDERS.clear();
            loadSeedOrders(b);
            if (ticker == null) {
                ticker = Executors.newSingleThreadScheduledExecutor(r -> {
                    Thread t = new Thread(r, "stub-charge-ticker");
                    t.setDaemon(true);
                    return t;
                });
                ticker.scheduleWithFixedDelay(ChargeEndpoints::tick, 250, 250, TimeUnit.MILLISECONDS);
            }
        }

        // ---- scan ----
        b.on("evrilin-charge/scan/get/scene", req -> {
            String code = trim(req.param("qrCode"));
            if (pileOf(code) != null) return obj("scene", "PILE");
            if (lockStation(code) != null) return obj("scene", "UNDER_LOCK");
            return Backend.fail("52001", "未识别的二维码，请扫描充电桩上的二维码");
        });
        b.on("evrilin-base-front/scan/get/route", req -> {
            String url = b.seed.getJSONObject("chargeCodes").getJSONObject("routes").getString(trim(req.param("qrCode")));
            return url == null ? Backend.fail("52002", "二维码已失效") : obj("url", url);
        });
        b.on("evrilin-charge/map/parkinglock/scan/info", req -> {
            JSONObject st = lockStation(trim(req.param("qrCode")));
            if (st == null) return Backend.fail("52003", "未找到该地锁");
            JSONObject o = obj("stationId", st.getString("stationId"));
            o.put("lat", st.getString("lat"));
            o.put("lng", st.getString("lng"));
            return o;
        });
        b.on("evrilin-charge/charging/get/pileInfo/scan/v3", req -> {
            String code = trim(req.param("qrCode"));
            JSONObject[] sp = pileOf(code);
            if (sp == null) return Backend.fail("52001", "未识别的二维码，请扫描充电桩上的二维码");
            return pileInfo(sp[0], sp[1]);
        });

        // ---- before charging ----
        b.on("evrilin-charge/client/order/can/charge/v2", req -> canCharge(FoundationEndpoints.userOf(req)));
        b.on("evrilin-charge/order/can/charge", req -> canCharge(FoundationEndpoints.userOf(req)));
        b.on("evrilin-charge/charging/get/prepare/info/v4", req -> {
            JSONObject[] sc = connector(req.param("connectorId"));
            if (sc == null) return Backend.fail("52004", "充电枪不存在");
            return prepareInfo(sc[0], sc[1], sc[2]);
        });
        b.on("evrilin-charge/charging/start", req -> {
            JSONObject[] sc = connector(req.param("connectorId"));
            if (sc == null) return Backend.fail("52004", "充电枪不存在");
            Object busy = connectorBusy(sc[2]);
            if (busy != null) return busy;
            Order o = newOrder(sc, req.param("carNo"), req.param("vinCode"), FoundationEndpoints.userOf(req));
            return ids(o);
        });
        b.on("evrilin-charge/charging/ready/pre", req -> {
            JSONObject[] sc = connector(req.param("connectorId"));
            if (sc == null) return Backend.fail("52004", "充电枪不存在");
            Object busy = connectorBusy(sc[2]);
            if (busy != null) return busy;
            Order o = newOrder(sc, req.param("carNo"), null, FoundationEndpoints.userOf(req));
            o.status = 0; // waits for the prepayment before it starts
            JSONObject r = ids(o);
            r.put("canCharge", true);
            return r;
        });
        b.on("evrilin-charge/payment/get/prePay/info", req -> b.seed.getJSONObject("chargePrepaid"));
        b.on("evrilin-charge/payment/pay/queryPrePayFreezeStatus", req -> {
            Order o = find(req.param("orderDetailId"));
            return obj("freezeStatus", o != null && o.prepaid > 0 ? "SUCCESS" : "WAIT");
        });
        b.on("evrilin-charge/payment/pay/v2/sign", req -> {
            Order o = find(req.param("orderDetailId"));
            if (o == null) return Backend.fail("52005", "订单不存在");
            return sign(req.param("payChannel"), o.orderDetailId, req.param("prePayAmount"));
        });

        // ---- charging ----
        b.on("evrilin-charge/charging/V1.1/order/detail", req -> {
            Order o = find(req.param("orderDetailId"));
            return o == null ? Backend.fail("52005", "订单不存在") : state(o);
        });
        b.on("evrilin-charge/charging/isDC", req -> {
            Order o = findByBase(req.param("orderBaseId"));
            return o == null || !o.ac;
        });
        b.on("evrilin-charge/charging/getOrderDetailInfo", req -> {
            Order o = find(req.param("orderDetailId"));
            if (o == null) return Backend.fail("52005", "订单不存在");
            JSONObject r = ids(o);
            r.put("orderId", o.orderNo);
            r.put("stationId", o.stationId);
            r.put("stationName", o.stationName);
            return r;
        });
        b.on("evrilin-charge/charging/stop", req -> {
            Order o = find(req.param("orderDetailId"));
            if (o == null) return Backend.fail("52005", "订单不存在");
            synchronized (ChargeEndpoints.class) {
                refresh(o, System.currentTimeMillis());
                if (o.status != CHARGING) return Backend.fail("52006", "订单当前状态不能停止充电");
                o.stopAskedAt = System.currentTimeMillis();
                o.status = STOPPING;
            }
            return new JSONObject();
        });
        b.on("evrilin-charge/charging/stop/code", req -> {
            Order o = find(req.param("orderDetailId"));
            if (o == null) return Backend.fail("52005", "订单不存在");
            return obj("stopCode", o.orderDetailId.substring(Math.max(0, o.orderDetailId.length() - 4)));
        });
        b.on("evrilin-charge/charging/order/status", req -> {
            Order o = find(req.param("orderDetailId"));
            if (o == null) return Backend.fail("52005", "订单不存在");
            return bill(o);
        });

        // ---- order detail and pay ----
        b.on("evrilin-charge/client/order/detail/v3", req -> {
            Order o = find(req.param("orderDetailId"));
            return o == null ? Backend.fail("52005", "订单不存在") : detail(o);
        });
        b.on("evrilin-charge/payment/after/pay/v4/channel/list", req -> {
            Order o = find(req.param("orderDetailId"));
            return o == null ? Backend.fail("52005", "订单不存在") : channels(o);
        });
        b.on("evrilin-charge/payment/after/pay/calculate/plan/v1", req -> {
            Order o = find(req.param("orderDetailId"));
            if (o == null) return Backend.fail("52005", "订单不存在");
            JSONObject r = new JSONObject(true);
            r.put("orderDetailId", o.orderDetailId);
            JSONArray plan = new JSONArray();
            double left = due(o);
            List<String> chosen = list(req.json().get("payChannelList"));
            if (req.param("payChannel") != null) chosen.add(req.param("payChannel"));
            if (chosen.contains("RIGHTS")) {
                double d = Math.min(left, rights());
                left -= d;
                JSONObject p = obj("payChannel", "RIGHTS");
                p.put("deductionAmount", money(d));
                p.put("useQuantity", money(d / o.unitPrice));
                plan.add(p);
            }
            r.put("payChannelCalculateVoList", plan);
            r.put("leftCashAmount", money(left));
            r.put("preExpectUseAmount", money(Math.min(o.prepaid, total(o))));
            return r;
        });
        b.on("evrilin-charge/payment/after/pay/v4/sign", req -> {
            Order o = find(req.param("orderDetailId"));
            if (o == null) return Backend.fail("52005", "订单不存在");
            synchronized (ChargeEndpoints.class) {
                refresh(o, System.currentTimeMillis());
                if (o.status != SETTLED) return Backend.fail("52007", "订单无需支付");
                double left = due(o);
                List<String> chosen = list(req.json().get("payChannelList"));
                if (chosen.contains("RIGHTS")) left -= Math.min(left, rights());
                JSONObject r = new JSONObject(true);
                String channel = chosen.contains("WECHAT") ? "WECHAT" : "ALIPAY";
                r.put("payMethod", channel);
                if (left <= 0.0001) {
                    // nothing left to pay: the deductions settle the order
                    o.paid = true;
                    o.status = PAID;
                    o.payChannel = chosen.isEmpty() ? "RIGHTS" : chosen.get(chosen.size() - 1);
                    r.put("paySign", "");
                } else {
                    r.put("paySign", sign(channel, o.orderDetailId, money(left)));
                }
                return r;
            }
        });
        b.on("evrilin-charge/payment/pay/queryPayResult", req -> {
            Order o = find(req.param("orderDetailId"));
            JSONObject r = new JSONObject(true);
            r.put("payStatus", o != null && o.paid ? 12 : 10);
            r.put("hasFreezeAmount", false);
            return r;
        });
        b.on("evrilin-charge/payment/pay/collectionPayOrder", req -> Boolean.TRUE);
        b.on("evrilin-charge/client/order/pay/confirmation", req -> {
            Order o = find(req.param("orderDetailId"));
            return o == null ? Backend.fail("52005", "订单不存在") : paySuccess(o);
        });
        b.on("evrilin-charge/gatefree/getOrderGateFreeConfig", req -> {
            Order o = find(req.param("orderDetailId"));
            JSONObject r = new JSONObject(true);
            r.put("gateFreeType", "RECEIPTS_MACHINE");
            r.put("plateNumber", o == null ? null : o.plateNumber);
            r.put("buttonText", "停车减免");
            r.put("showButton", o != null && o.paid);
            return r;
        });
        b.on("evrilin-charge/gatefree/getGateFreeResult", req -> {
            JSONObject r = obj("promptType", "SHOW_TEXT");
            r.put("freeResData", obj("promptText", "已为您申请停车减免"));
            return r;
        });

        // ---- hold-fee (parking occupation) orders ----
        b.on("evrilin-base-front/norder/holdFee/detail", req -> {
            JSONObject h = holdFee(req.param("orderNo"));
            return h == null ? Backend.fail("52008", "占位费订单不存在") : h;
        });
        b.on("evrilin-base-front/norder/calculate/plan", req -> {
            JSONObject h = holdFee(req.param("orderNo"));
            if (h == null) return Backend.fail("52008", "占位费订单不存在");
            JSONArray plan = new JSONArray();
            double left = holdFeeLeft(h, req.param("couponId"), plan);
            JSONObject r = obj("orderNo", h.getString("orderNo"));
            r.put("payChannelCalculateRes", plan);
            r.put("leftCashAmount", money(left));
            r.put("preExpectUseAmount", money(left));
            return r;
        });
        b.on("evrilin-base-front/pay/order/v3/sign", req -> {
            JSONObject h = holdFee(req.param("orderId"));
            if (h == null) return Backend.fail("52008", "占位费订单不存在");
            List<String> chosen = list(req.json().get("payChannelList"));
            synchronized (ChargeEndpoints.class) {
                if (!"CREATED".equals(h.getString("orderStatus"))) return Backend.fail("52007", "订单无需支付");
                JSONArray plan = new JSONArray();
                double left = holdFeeLeft(h, req.param("couponId"), plan);
                if (left > 0.0001) return sign(chosen.contains("WECHAT") ? "WECHAT" : "ALIPAY", h.getString("orderNo"), money(left));
                // nothing left to pay: the coupon settles the order
                h.put("orderStatus", "PAYED");
                h.put("orderStatusDesc", "已支付");
                h.put("payableAmount", money(0));
                h.put("actuallyAmount", money(0));
                h.put("couponAmount", plan.isEmpty() ? money(0) : plan.getJSONObject(0).getString("deductionAmount"));
                h.put("payMethod", plan.isEmpty() ? null : "优惠券");
                return "success";
            }
        });
        b.on("evrilin-base-front/pay/queryPayResult", req -> {
            JSONObject h = holdFee(req.param("orderId"));
            JSONObject r = new JSONObject(true);
            r.put("payStatus", h != null && "PAYED".equals(h.getString("orderStatus")) ? 12 : 10);
            r.put("hasFreezeAmount", false);
            return r;
        });
        b.on("evrilin-base-front/agreement/holdFee/confirm", req -> new JSONObject());
        b.on("evrilin-sell/order/pay/payDetail", req -> {
            JSONObject h = holdFee(req.param("orderNo"));
            if (h == null) return Backend.fail("52008", "占位费订单不存在");
            JSONObject r = obj("payAmount", h.getString("actuallyAmount"));
            r.put("payMethod", h.getString("payMethod"));
            r.put("payTime", null);
            return r;
        });
    }

    // ---------------------------------------------------------------------------------------------

    private static JSONObject obj(String k, Object v) {
        JSONObject o = new JSONObject(true);
        o.put(k, v);
        return o;
    }

    private static String trim(String s) {
        return s == null ? "" : s.trim();
    }

    private static double num(String s) {
        try {
            return s == null || s.isEmpty() ? 0 : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String money(double v) {
        return BigDecimal.valueOf(Math.max(0, v)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String time(long ms) {
        return ms <= 0 ? null : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(ms));
    }

    private static List<String> list(Object o) {
        List<String> out = new ArrayList<>();
        if (o instanceof JSONArray) for (Object x : (JSONArray) o) out.add(String.valueOf(x));
        return out;
    }

    private static JSONArray stations() {
        JSONArray s = backend.seed.getJSONArray("stations");
        return s == null ? new JSONArray() : s;
    }

    /** The station and pile a scanned code names (the code holds the pile's equipment number), or null. */
    static JSONObject[] pileOf(String code) {
        if (code.isEmpty()) return null;
        for (Object so : stations()) {
            JSONObject st = (JSONObject) so;
            for (Object po : st.getJSONArray("piles")) {
                JSONObject p = (JSONObject) po;
                String no = p.getString("equipmentNo");
                if (code.equals(no) || code.endsWith("/" + no) || code.endsWith("=" + no)) return new JSONObject[]{st, p};
            }
        }
        return null;
    }

    private static JSONObject lockStation(String code) {
        String id = backend.seed.getJSONObject("chargeCodes").getJSONObject("locks").getString(code);
        if (id == null) return null;
        for (Object so : stations()) {
            if (id.equals(((JSONObject) so).getString("stationId"))) return (JSONObject) so;
        }
        return null;
    }

    /** Station, pile and connector of a connector id, or null. */
    private static JSONObject[] connector(String connectorId) {
        for (Object so : stations()) {
            JSONObject st = (JSONObject) so;
            for (Object po : st.getJSONArray("piles")) {
                for (Object co : ((JSONObject) po).getJSONArray("connectors")) {
                    JSONObject c = (JSONObject) co;
                    if (c.getString("connectorId").equals(connectorId)) return new JSONObject[]{st, (JSONObject) po, c};
                }
            }
        }
        return null;
    }

    /** The price row in force now. */
    private static JSONObject priceNow(JSONObject st) {
        String hm = new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date());
        JSONArray prices = st.getJSONArray("prices");
        for (Object po : prices) {
            JSONObject p = (JSONObject) po;
            if (hm.compareTo(p.getString("startTime")) >= 0 && hm.compareTo(p.getString("endTime")) < 0) return p;
        }
        return prices.getJSONObject(0);
    }

    private static String errorMsg(int status) {
        if (status == 0) return "设备离线";
        if (status == 21 || status == 255) return "设备故障";
        return null;
    }

    private static JSONObject pileInfo(JSONObject st, JSONObject pile) {
        JSONObject price = priceNow(st);
        JSONObject r = new JSONObject(true);
        r.put("stationNo", st.getString("stationId"));
        r.put("stationName", st.getString("stationName"));
        r.put("pileNo", pile.getString("pileNo"));
        r.put("equipmentNo", pile.getString("equipmentNo"));
        r.put("districtCode", st.getString("regionCode"));
        r.put("providerName", st.getString("operatorName"));
        r.put("providerNo", st.getString("operatorId"));
        r.put("address", st.getString("address"));
        r.put("serviceTime", st.getString("serviceTime"));
        r.put("parkingFeeInfo", st.getString("parkingFeeInfo"));
        r.put("electricFee", price.getString("totalPrice"));
        r.put("electricFeeTime", price.getString("timeFrame"));
        r.put("nowElectricFeeString", price.getString("totalPrice") + "元/度");
        JSONArray cs = new JSONArray();
        for (Object co : pile.getJSONArray("connectors")) {
            JSONObject c = (JSONObject) co;
            JSONObject x = new JSONObject(true);
            x.put("connectorId", c.getString("connectorId"));
            x.put("connectorNo", c.getString("connectorNo"));
            x.put("connectorName", c.getString("connectorName"));
            x.put("connectorType", c.getIntValue("connectorType"));
            x.put("equipmentNo", c.getString("equipmentNo"));
            x.put("outEquipmentNo", c.getString("equipmentNo"));
            int status = liveStatus(c);
            x.put("status", status);
            String err = errorMsg(status);
            if (err != null) {
                x.put("statusErrorMsg", err);
                x.put("statusErrorDesc", "该充电枪暂不可用，请更换其他充电枪");
            }
            cs.add(x);
        }
        r.put("connectorList", cs);
        return r;
    }

    /** A connector with an active order reads as charging (3). */
    private static synchronized int liveStatus(JSONObject c) {
        for (Order o : ORDERS.values()) {
            if (o.connectorId.equals(c.getString("connectorId")) && o.status >= STARTING && o.status < STOPPED) return 3;
        }
        return c.getIntValue("status");
    }

    private static Object connectorBusy(JSONObject c) {
        int s = liveStatus(c);
        String err = errorMsg(s);
        if (err != null) return Backend.fail("52010", err);
        if (s == 3 || s == 4 || s == 20 || s == 30 || s == 31) return Backend.fail("52009", "该充电枪正在使用中");
        return null;
    }

    private static JSONObject user() {
        return backend.seed.getJSONObject("chargeUser");
    }

    private static double rights() {
        return num(user().getString("rightsAmount"));
    }

    private static boolean prepaidStation(String stationId) {
        return backend.seed.getJSONObject("chargePrepaid").getJSONArray("stationIds").contains(stationId);
    }

    private static JSONObject prepareInfo(JSONObject st, JSONObject pile, JSONObject c) {
        JSONObject price = priceNow(st);
        JSONObject u = user();
        JSONObject r = new JSONObject(true);
        r.put("stationId", st.getString("stationId"));
        r.put("stationName", st.getString("stationName"));
        r.put("stationLat", st.getString("lat"));
        r.put("stationLng", st.getString("lng"));
        r.put("stationType", st.getIntValue("stationType"));
        r.put("districtCode", st.getString("regionCode"));
        r.put("providerNo", st.getString("operatorId"));
        r.put("connectorId", c.getString("connectorId"));
        r.put("connectorNo", c.getString("connectorNo"));
        r.put("connectorStatus", liveStatus(c));
        r.put("equipmentNo", pile.getString("equipmentNo"));
        r.put("parkNo", c.getString("parkNo"));
        r.put("power", pile.getIntValue("power") + "kW");
        r.put("outFeeElectric", price.getString("totalPrice"));
        r.put("outFeeService", price.getString("outFeeService"));
        r.put("totalPrice", price.getString("totalPrice"));
        r.put("timeFrame", price.getString("timeFrame"));
        r.put("electricFeeTime", price.getString("timeFrame"));
        r.put("nowElectricFeeString", price.getString("totalPrice") + "元/度");
        r.put("serviceTime", st.getString("serviceTime"));
        r.put("parkingFeeInfo", st.getString("parkingFeeInfo"));
        r.put("parkingFee", st.getString("parkingFeeInfo"));
        r.put("plateNumber", u.getString("plateNumber"));
        r.put("parkingLockFlag", false);
        r.put("postPayFlag", !prepaidStation(st.getString("stationId")));
        r.put("startSocketOutTime", "130");
        r.put("startSocketErrorMessage", "启动超时，请稍后重试");
        JSONObject car = obj("id", "CAR01");
        car.put("plateNumber", u.getString("plateNumber"));
        car.put("vinCode", u.getString("vin"));
        car.put("usualCar", true);
        r.put("carInfoDTO", car);
        JSONObject rightsDto = obj("accountId", u.getString("rightsAccountId"));
        rightsDto.put("name", u.getString("rightsName"));
        rightsDto.put("amount", u.getString("rightsAmount"));
        rightsDto.put("vin", u.getString("vin"));
        rightsDto.put("carNo", u.getString("plateNumber"));
        rightsDto.put("own", true);
        r.put("defaultRights", rightsDto);
        JSONObject deduct = obj("remaining", rights());
        deduct.put("lowFlag", false);
        r.put("rightsDeductInfo", deduct);
        JSONObject hold = obj("holdRemark", "充电结束后超时占用车位将收取占位费");
        hold.put("holdFeePrice", "0.50");
        hold.put("holdFeePriceUnit", "元/分钟");
        hold.put("holdRuleDesc", "充电结束15分钟后开始计费");
        r.put("holdFeeVO", hold);
        JSONArray agreements = new JSONArray();
        JSONObject ag = obj("agreementName", "《充电服务协议》");
        ag.put("agreementUrl", backend.baseUrl() + "h5/agreement/charge");
        agreements.add(ag);
        r.put("agreementDTOListV2", agreements);
        r.put("paySettingList", new JSONArray());
        r.put("firstPayDesc", "支付宝");
        return r;
    }

    private static synchronized Order newOrder(JSONObject[] sc, String carNo, String vin, String userId) {
        int n = SEQ.incrementAndGet();
        Order o = new Order();
        o.orderBaseId = "OB" + n;
        o.orderDetailId = "OD" + n;
        o.orderNo = "CO2026" + n;
        o.stationId = sc[0].getString("stationId");
        o.stationName = sc[0].getString("stationName");
        o.equipmentNo = sc[1].getString("equipmentNo");
        o.ac = sc[1].getBooleanValue("ac");
        o.powerKw = sc[1].getDoubleValue("power");
        o.connectorId = sc[2].getString("connectorId");
        o.connectorNo = sc[2].getString("connectorNo");
        JSONObject price = priceNow(sc[0]);
        o.unitPrice = num(price.getString("totalPrice"));
        o.electricPrice = num(price.getString("outFeeElectric"));
        o.servicePrice = num(price.getString("outFeeService"));
        o.plateNumber = carNo == null || carNo.isEmpty() ? user().getString("plateNumber") : carNo;
        o.vinCode = vin;
        o.userId = userId;
        o.startAt = System.currentTimeMillis();
        ORDERS.put(o.orderDetailId, o);
        return o;
    }

    private static JSONObject ids(Order o) {
        JSONObject r = obj("orderBaseId", o.orderBaseId);
        r.put("orderDetailId", o.orderDetailId);
        return r;
    }

    private static synchronized Order find(String orderDetailId) {
        return orderDetailId == null ? null : ORDERS.get(orderDetailId);
    }

    private static synchronized Order findByBase(String orderBaseId) {
        for (Order o : ORDERS.values()) if (o.orderBaseId.equals(orderBaseId)) return o;
        return null;
    }

    private static JSONObject canCharge(String userId) {
        synchronized (ChargeEndpoints.class) {
            long now = System.currentTimeMillis();
            JSONObject r = new JSONObject(true);
            for (Order o : ORDERS.values()) {
                if (!java.util.Objects.equals(userId, o.userId)) continue;
                refresh(o, now);
                int type = 0;
                if (o.status >= STARTING && o.status < SETTLED) type = 3;
                else if (o.status == SETTLED && due(o) > 0.0001) type = 1;
                if (type != 0) {
                    r.put("canCharge", false);
                    r.put("type", type);
                    r.put("remarks", type == 3 ? "您有一笔订单正在充电" : "您有一笔充电订单待支付 ¥" + money(due(o)));
                    r.put("tips", type == 3 ? "请结束后再扫码充电" : "请先完成支付");
                    r.put("orderDetailId", o.orderDetailId);
                    r.put("orderBaseId", o.orderBaseId);
                    r.put("orderNo", o.orderNo);
                    r.put("stationId", o.stationId);
                    r.put("stationName", o.stationName);
                    r.put("orderCount", 1);
                    return r;
                }
            }
            r.put("canCharge", true);
            r.put("type", 0);
            return r;
        }
    }

    // ---- the order's life ----

    private static void tick() {
        try {
            synchronized (ChargeEndpoints.class) {
                long now = System.currentTimeMillis();
                for (Order o : ORDERS.values()) refresh(o, now);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /** Moves the order along its timeline and pushes each change (called under the class lock). */
    static void refresh(Order o, long now) {
        if (o.status == STARTING && now - o.startAt >= START_MS) {
            o.status = CHARGING;
            o.chargingAt = o.startAt + START_MS;
            o.lastInfoAt = now;
            push("chargeOrderStartSuccess", ids(o));
            push("chargeOrderChargeInfo", state(o));
        }
        if (o.status == CHARGING && now - o.lastInfoAt >= INFO_PERIOD_MS) {
            o.lastInfoAt = now;
            push("chargeOrderChargeInfo", state(o));
        }
        if (o.status == STOPPING && now - o.stopAskedAt >= STOP_MS) {
            o.status = STOPPED;
            o.stoppedAt = o.stopAskedAt + STOP_MS;
            push("chargeOrderStopStatusChange", ids(o));
        }
        if (o.status == STOPPED && now - o.stoppedAt >= SETTLE_MS) {
            o.status = SETTLED;
            o.settledAt = o.stoppedAt + SETTLE_MS;
            if (due(o) <= 0.0001 && o.prepaid > 0) {
                o.status = PAID;
                o.paid = true;
                o.payChannel = "PRE_PAY";
            }
            push("chargeOrderSettleStatusChange", ids(o));
        }
    }

    private static void push(String event, Object body) {
        Backend b = backend;
        if (b != null) b.push(event, body);
    }

    /** Charging seconds so far (simulated). */
    private static long seconds(Order o) {
        if (o.chargingAt == 0) return 0;
        long end = o.stopAskedAt > 0 ? o.stopAskedAt : System.currentTimeMillis();
        return Math.max(0, (end - o.chargingAt) / 1000 * SPEED);
    }

    /** Once stopped, the end of charging on the charging clock (SPEED from chargingAt): end − begin is seconds(o). */
    private static long endedAt(Order o) {
        return o.stoppedAt == 0 ? 0 : o.chargingAt + seconds(o) * 1000;
    }

    private static double kwh(Order o) {
        if (o.fixedKwh >= 0) return o.fixedKwh;
        double kw = o.ac ? Math.min(o.powerKw, 7) : o.powerKw * 0.5;
        return kw * seconds(o) / 3600.0;
    }

    static double total(Order o) {
        return kwh(o) * o.unitPrice;
    }

    /** What is left to pay after the prepayment. */
    static double due(Order o) {
        return o.paid ? 0 : Math.max(0, total(o) - o.prepaid);
    }

    private static JSONObject state(Order o) {
        JSONObject r = new JSONObject(true);
        r.put("orderId", o.orderNo);
        r.put("orderBaseId", o.orderBaseId);
        r.put("orderDetailId", o.orderDetailId);
        r.put("stationId", o.stationId);
        r.put("stationName", o.stationName);
        r.put("connectorId", o.connectorId);
        r.put("connectorNo", o.connectorNo);
        r.put("status", o.status);
        long s = seconds(o);
        double soc = Math.min(100, 30 + kwh(o) / 75.0 * 100);
        boolean live = o.status == CHARGING;
        double volt = o.ac ? 220 : 380 + soc * 0.4;
        double kw = live ? (o.ac ? Math.min(o.powerKw, 7) : o.powerKw * 0.5) : 0;
        r.put("chargePercent", soc / 100.0);
        r.put("chargePercentStr", String.valueOf((int) soc));
        r.put("haveCharged", money(kwh(o)));
        r.put("totalTimes", String.valueOf(s));
        r.put("chargingVoltage", live ? String.format(Locale.US, "%.1f", volt) : "0.0");
        r.put("chargingCurrent", live ? String.format(Locale.US, "%.1f", kw * 1000 / volt) : "0.0");
        r.put("power", String.format(Locale.US, "%.1f", kw));
        r.put("userTotalPrice", money(total(o)));
        r.put("stopCodeFlag", false);
        return r;
    }

    private static JSONObject bill(Order o) {
        JSONObject r = ids(o);
        r.put("orderId", o.orderNo);
        r.put("stationId", o.stationId);
        r.put("stationName", o.stationName);
        r.put("status", o.status);
        r.put("userTotalPrice", money(total(o)));
        r.put("payAmount", money(due(o)));
        return r;
    }

    private static JSONObject detail(Order o) {
        double total = total(o);
        double elec = kwh(o) * o.electricPrice;
        JSONObject r = bill(o);
        r.put("beginTime", time(o.chargingAt));
        r.put("endTime", time(endedAt(o)));
        r.put("endOrderTime", time(o.settledAt));
        r.put("totalTimes", String.valueOf(seconds(o)));
        r.put("totalTimesForm", String.format(Locale.US, "%.2f小时", seconds(o) / 3600.0));
        r.put("totalCharging", money(kwh(o)));
        r.put("userTotalElectricFee", money(elec));
        r.put("userTotalServiceFee", money(total - elec));
        r.put("chargingModeStr", o.ac ? "慢充" : "快充");
        r.put("payMode", 101);
        r.put("payStatus", o.paid ? 12 : 10);
        r.put("payChannel", o.payChannel);
        r.put("payMethod", payMethod(o.payChannel));
        r.put("alreadyPayAmount", money(o.paid ? total : 0));
        r.put("defaultPayChannel", "ALIPAY");
        r.put("plateNumber", o.plateNumber);
        r.put("hasPre", o.prepaid > 0);
        r.put("preAlreadyUseAmount", o.prepaid > 0 ? money(Math.min(o.prepaid, total)) : null);
        r.put("refundAmount", o.prepaid > total ? money(o.prepaid - total) : null);
        r.put("hasFreezeRightAmount", false);
        r.put("hasFree", false);
        r.put("customerTelephone", "400-000-0000");
        r.put("endChargingReason", o.stopAskedAt > 0 ? "用户主动停止" : "充满自停");
        return r;
    }

    /** A pay channel's description, as 支付方式 shows it. */
    private static String payMethod(String channel) {
        if (channel == null) return null;
        switch (channel) {
            case "PRE_PAY": return "预支付";
            case "RIGHTS": return "权益抵扣";
            case "ALIPAY": return "支付宝";
            case "WECHAT": return "微信";
            default: return channel;
        }
    }

    private static JSONObject channels(Order o) {
        JSONObject u = user();
        JSONArray list = new JSONArray();
        if (rights() > 0 && !o.paid) {   // a paid order has nothing to deduct
            JSONObject it = new JSONObject(true);
            it.put("payChannel", "RIGHTS");
            it.put("payChannelDesc", u.getString("rightsName"));
            it.put("rightsAccountId", u.getString("rightsAccountId"));
            it.put("rightsNameShort", u.getString("rightsName"));
            it.put("availableQuantity", money(rights() / o.unitPrice));
            it.put("useQuantity", money(Math.min(due(o), rights()) / o.unitPrice));
            it.put("deductionAmount", money(Math.min(due(o), rights())));
            it.put("vinCode", u.getString("vin"));
            it.put("availableStatus", 1);
            it.put("selected", false);
            list.add(it);
        }
        return obj("payChannelVoList", list);
    }

    private static JSONObject paySuccess(Order o) {
        JSONObject r = ids(o);
        r.put("orderId", o.orderNo);
        r.put("stationId", o.stationId);
        r.put("stationName", o.stationName);
        r.put("userTotalPrice", money(total(o)));
        r.put("payAmount", money(o.paid ? total(o) : due(o)));
        r.put("afterPayAmount", money(o.paid ? 0 : due(o)));
        r.put("payMethod", payMethod(o.payChannel));
        r.put("plateNumber", o.plateNumber);
        r.put("freeStatus", "UNFREE");
        r.put("hasFree", false);
        return r;
    }

    /**
     * Unlike a real payment sign, which carries a signature made with the merchant's key, this one
     * only has "stub-" plus a hex nonce of System.nanoTime() in its sign field, in both the JSON
     * form and the query-string form.
     */
    private static String sign(String channel, String orderId, String amount) {
        String nonce = Long.toHexString(System.nanoTime());
        if ("WECHAT".equals(channel)) {
            JSONObject w = new JSONObject(true);
            w.put("appId", "wx0000000000000000");
            w.put("partnerId", "1900000109");
            w.put("prepayId", "wx" + orderId + nonce);
            w.put("packageValue", "Sign=WXPay");
            w.put("nonceStr", nonce);
            w.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
            w.put("sign", "stub-" + nonce);
            return w.toJSONString();
        }
        return "app_id=2021000000000000&method=alipay.trade.app.pay&out_trade_no=" + orderId
                + "&total_amount=" + amount + "&sign_type=RSA2&sign=stub-" + nonce;
    }

    private static JSONObject holdFee(String orderNo) {
        JSONArray list = backend.seed.getJSONArray("chargeHoldFeeOrders");
        if (list == null || orderNo == null) return null;
        for (Object x : list) {
            if (orderNo.equals(((JSONObject) x).getString("orderNo"))) return (JSONObject) x;
        }
        return null;
    }

    /** What is left of a hold-fee order after the chosen coupon; the coupon's deduction goes into the plan. */
    private static double holdFeeLeft(JSONObject h, String couponId, JSONArray plan) {
        double left = num(h.getString("payableAmount"));
        JSONArray channels = h.getJSONArray("supportPayChannelRes");
        for (int i = 0; couponId != null && channels != null && i < channels.size(); i++) {
            JSONObject ch = channels.getJSONObject(i);
            if (couponId.equals(ch.getString("couponId"))) {
                double d = Math.min(left, num(ch.getString("deductionAmount")));
                left -= d;
                JSONObject p = obj("payChannel", "COUPON");
                p.put("deductionAmount", money(d));
                plan.add(p);
            }
        }
        return left;
    }

    /** Seeded orders (settled history) from stubs/data/charge.json "chargeOrders". */
    private static void loadSeedOrders(Backend b) {
        JSONArray list = b.seed.getJSONArray("chargeOrders");
        if (list == null) return;
        long now = System.currentTimeMillis();
        for (Object x : list) {
            JSONObject s = (JSONObject) x;
            JSONObject[] sc = connector(s.getString("connectorId"));
            if (sc == null) continue;
            Order o = new Order();
            o.orderBaseId = s.getString("orderBaseId");
            o.orderDetailId = s.getString("orderDetailId");
            o.orderNo = s.getString("orderNo");
            o.stationId = sc[0].getString("stationId");
            o.stationName = sc[0].getString("stationName");
            o.equipmentNo = sc[1].getString("equipmentNo");
            o.ac = sc[1].getBooleanValue("ac");
            o.powerKw = sc[1].getDoubleValue("power");
            o.connectorId = sc[2].getString("connectorId");
            o.connectorNo = sc[2].getString("connectorNo");
            o.unitPrice = num(s.getString("unitPrice"));
            o.electricPrice = num(s.getString("electricPrice"));
            o.servicePrice = o.unitPrice - o.electricPrice;
            o.fixedKwh = num(s.getString("kwh"));
            o.prepaid = num(s.getString("prepaid"));
            o.plateNumber = user().getString("plateNumber");
            o.userId = s.getString("userId");
            long minutes = s.getLongValue("minutesAgo");
            o.startAt = now - minutes * 60000L;
            o.chargingAt = o.startAt + START_MS;
            o.stopAskedAt = o.chargingAt + s.getLongValue("chargeSeconds") * 1000L / SPEED;
            o.stoppedAt = o.stopAskedAt + STOP_MS;
            o.settledAt = o.stoppedAt + SETTLE_MS;
            o.status = s.getIntValue("status");
            o.paid = o.status == PAID;
            if (o.paid) o.payChannel = "ALIPAY";
            ORDERS.put(o.orderDetailId, o);
        }
    }
}
