/*
 * Answers the app's charge-service, banner, popup, agreement and station requests from the seed's
 * JSON. Every image is drawn on request as a plain colour card with a label, and each city package
 * is built on request as a zip holding a single resource.json.
 */
package com.evrilin.stub.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * Charge service (booking a driver who takes the car away to charge it) and station tools (indoor
 * beacon guidance, parking locks). State lives in seed "chargeServer" and "station"
 * (stubs/data/services.json). Payment never completes here: an order stays unpaid unless a test
 * sets its "paid" flag.
 */
public class ServicesEndpoints implements Endpoints {

    /** Code the order service gives for a pickup time that is no longer bookable. */
    public static final String CODE_TIME_EXPIRED = "0049";

    private Backend b;

    private JSONObject cs() {
        return b.seed.getJSONObject("chargeServer");
    }

    private JSONObject st() {
        return b.seed.getJSONObject("station");
    }

    @Override
    public void register(Backend backend) {
        this.b = backend;
        String mc = "evrilin-mobile-charge/";
        b.on(mc + "reserve/order/param/cache", req -> cs().getJSONObject("cache"));
        b.on(mc + "index/V4/init", this::init);
        b.on(mc + "index/time/recommend", req -> timeSlots(System.currentTimeMillis()));
        b.on(mc + "index/V4/price/preload", this::preload);
        b.on(mc + "index/V4/price/calc", this::calc);
        b.on(mc + "reserve/v4/order/create", this::createOrder);
        b.on(mc + "reserve/v4/pay", this::paySign);
        b.on(mc + "reserve/pay/result", this::payResult);
        b.on(mc + "reserve/order/msgtips", req -> messages());
        b.on(mc + "reserve/order/message/confirm", this::confirmMessage);
        b.on("evrilin-base-front/banner/get", this::banners);
        b.on("evrilin-base-front/popup/get", this::popups);
        b.on("evrilin-base-front/popup/close", req -> true);
        b.on("evrilin-base-front/agreement/list/v2", this::agreements);
        b.onPrefix("services/img/", this::image);

        String nav = "evrilin-navigate/navigation/app/";
        b.on(nav + "resource/checkResource", req -> resourceInfo(firstCity()));
        b.on(nav + "resource/getResourceByMajorId", req -> resourceInfo(cityOfMajor(req.param("majorId"))));
        b.onPrefix("evrilin-navigate/resource/", this::resourceZip);
        b.on(nav + "lock/status", this::lockStatus);
        b.on(nav + "lock/do", this::lockDo);
        // the station's beacons, heard while the car drives by them (when the seed's drive is on)
        com.evrilin.stub.device.StationBeacon.registerAll(b.seed.getJSONObject("stationDrive"));
    }

    // ---------------------------------------------------------------- charge service

    private Object init(Backend.Req req) {
        JSONObject c = cs();
        String area = req.param("areaCode");
        JSONObject o = new JSONObject(true);
        JSONObject avatar = new JSONObject(true);
        avatar.put("header", b.baseUrl() + "services/img/avatar-05C29C.png");
        avatar.put("car", b.baseUrl() + "services/img/car-1F2D3D.png");
        o.put("avatarUrl", avatar);
        o.put("serviceCityList", c.getJSONArray("cities"));
        JSONArray prices = new JSONArray();
        for (Object p : c.getJSONArray("prices")) {
            JSONObject price = (JSONObject) ((JSONObject) p).clone();
            price.put("checkUrl", b.baseUrl() + "services/img/pkg-" + price.getString("electricValue") + "-05C29C.png");
            price.put("unCheckUrl", b.baseUrl() + "services/img/pkg-" + price.getString("electricValue") + "-BFBFBF.png");
            prices.add(price);
        }
        JSONObject type = new JSONObject(true);
        type.put("serviceType", 1);
        type.put("priceList", supported(area) ? prices : new JSONArray());
        JSONArray types = new JSONArray();
        types.add(type);
        o.put("serviceTypeList", types);
        o.put("couponUrl", "coupon/ablelist");
        o.put("themeColor", "#05C29C");
        o.put("bottomColor", "#1F2D3D");
        o.put("messageButtonColor", "#05C29C");
        o.put("addressHighlightColor", "#FF5800");
        o.put("addressCircleColor", "#05C29C");
        o.put("dateCircleColor", "#FF5800");
        o.put("customerServicePhone", c.getString("contactPhone"));
        o.put("cacheContactPhone", c.getString("contactPhone"));
        o.put("cacheCarNo", c.getJSONObject("cache").getString("carNo"));
        o.put("returnCarInterval", c.getIntValue("returnCarInterval"));
        JSONArray extend = new JSONArray();
        for (Object e : c.getJSONArray("extendConfig")) {
            JSONObject item = (JSONObject) ((JSONObject) e).clone();
            if ("guideUrl".equals(item.getString("key"))) item.put("value", b.baseUrl() + item.getString("value"));
            extend.add(item);
        }
        o.put("extendConfigList", extend);
        o.put("initCall", true);
        return o;
    }

    /** The same four-character prefix rule the app applies to a district code. */
    private boolean supported(String areaCode) {
        if (areaCode == null || areaCode.length() <= 4) return false;
        for (Object o : cs().getJSONArray("cities")) {
            if (((JSONObject) o).getString("cityCode").startsWith(areaCode.substring(0, 4))) return true;
        }
        return false;
    }

    /**
     * Bookable pickup times for today, tomorrow and the day after: every half hour from
     * slotStartHour to slotEndHour, no earlier than leadMinutes from now. A day with no slot left is
     * dropped, so late in the evening only two days come back.
     */
    JSONArray timeSlots(long now) {
        JSONObject c = cs();
        int startHour = c.getIntValue("slotStartHour");
        int endHour = c.getIntValue("slotEndHour");
        long earliest = now + c.getLongValue("leadMinutes") * 60_000L;
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        SimpleDateFormat hm = new SimpleDateFormat("HH:mm", Locale.ROOT);
        JSONArray days = new JSONArray();
        for (int d = 0; d < 3; d++) {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(now);
            cal.add(Calendar.DAY_OF_MONTH, d);
            cal.set(Calendar.HOUR_OF_DAY, startHour);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
            JSONArray times = new JSONArray();
            String date = day.format(cal.getTime());
            while (cal.get(Calendar.HOUR_OF_DAY) < endHour && date.equals(day.format(cal.getTime()))) {
                if (cal.getTimeInMillis() >= earliest) times.add(hm.format(cal.getTime()));
                cal.add(Calendar.MINUTE, 30);
            }
            if (!times.isEmpty()) {
                JSONObject o = new JSONObject(true);
                o.put("date", date);
                o.put("timeList", times);
                days.add(o);
            }
        }
        return days;
    }

    /** True when "yyyy-MM-dd HH:mm[:ss]" is one of the slots bookable now. */
    boolean bookable(String pickupTime, long now) {
        if (pickupTime == null || pickupTime.length() < 16) return false;
        String date = pickupTime.substring(0, 10);
        String time = pickupTime.substring(11, 16);
        for (Object o : timeSlots(now)) {
            JSONObject d = (JSONObject) o;
            if (d.getString("date").equals(date) && d.getJSONArray("timeList").contains(time)) return true;
        }
        return false;
    }

    private JSONObject price(String priceId) {
        for (Object o : cs().getJSONArray("prices")) {
            if (((JSONObject) o).getString("priceId").equals(priceId)) return (JSONObject) o;
        }
        return null;
    }

    private Object preload(Backend.Req req) {
        JSONObject p = price(req.param("priceId"));
        if (p == null) return Backend.fail("0040", "套餐不存在");
        if (!bookable(req.param("pickupTime"), System.currentTimeMillis())) {
            return Backend.fail(CODE_TIME_EXPIRED, "预约时间已失效，请重新选择");
        }
        JSONObject c = cs();
        long points = Math.min(c.getLongValue("zeekerTotalIntegralAmount"),
                new BigDecimal(p.getString("currentPrice")).multiply(BigDecimal.TEN).longValue());
        JSONObject o = new JSONObject(true);
        o.put("priceId", p.getString("priceId"));
        o.put("priceName", p.getString("priceName"));
        o.put("originalPrice", p.getString("originalPrice"));
        o.put("currentPrice", p.getString("currentPrice"));
        o.put("payPrice", p.getString("currentPrice"));
        o.put("electricValue", p.getString("electricValue"));
        o.put("serviceFee", c.getString("serviceFee"));
        o.put("hasParkingToPay", false);
        o.put("zeekerIntegralAfford", points > 0);
        o.put("zeekerTotalIntegralAmount", c.getLongValue("zeekerTotalIntegralAmount"));
        o.put("zeekerIntegralAmount", points);
        o.put("suggestDiscount", points > 0 ? "ZEEKER" : "");
        o.put("freeCancelEndTime", req.param("pickupTime").substring(0, 16) + "前可免费取消");
        o.put("userCouponQuantity", c.getJSONArray("coupons").size());
        return o;
    }

    /** payPrice = currentPrice - coupon amounts - points / 10, never below zero. */
    BigDecimal payPrice(String priceId, JSONArray couponIds, long integral) {
        JSONObject p = price(priceId);
        BigDecimal pay = new BigDecimal(p.getString("currentPrice"));
        BigDecimal coupons = couponAmount(couponIds);
        pay = pay.subtract(coupons).subtract(BigDecimal.valueOf(integral).divide(BigDecimal.TEN));
        return pay.signum() < 0 ? BigDecimal.ZERO.setScale(2) : pay.setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    private BigDecimal couponAmount(JSONArray couponIds) {
        BigDecimal sum = BigDecimal.ZERO;
        if (couponIds == null) return sum;
        for (Object o : cs().getJSONArray("coupons")) {
            JSONObject c = (JSONObject) o;
            if (couponIds.contains(c.getString("id"))) sum = sum.add(new BigDecimal(c.getString("amount")));
        }
        return sum;
    }

    private Object calc(Backend.Req req) {
        if (price(req.param("priceId")) == null) return Backend.fail("0040", "套餐不存在");
        JSONArray ids = req.json().getJSONArray("discountCouponIds");
        long integral = req.json().getLongValue("integralAmount");
        if (integral > cs().getLongValue("zeekerTotalIntegralAmount")) return Backend.fail("0041", "极分不足");
        JSONObject o = new JSONObject(true);
        o.put("couponDiscountAmount", couponAmount(ids).setScale(2).toPlainString());
        o.put("payPrice", payPrice(req.param("priceId"), ids, integral).toPlainString());
        return o;
    }

    private Object createOrder(Backend.Req req) {
        JSONObject r = req.json();
        if (price(r.getString("priceId")) == null) return Backend.fail("0040", "套餐不存在");
        if (!bookable(r.getString("pickupTime"), System.currentTimeMillis())) {
            return Backend.fail(CODE_TIME_EXPIRED, "预约时间已失效，请重新选择");
        }
        String phone = r.getString("contactPhone");
        if (phone == null || !phone.matches("1\\d{10}")) return Backend.fail("0042", "联系电话有误");
        JSONArray orders = cs().getJSONArray("orders");
        String orderId = "MC" + (1000 + orders.size() + 1);
        BigDecimal pay = payPrice(r.getString("priceId"), r.getJSONArray("discountCouponIds"), r.getLongValue("integralDeductAmount"));
        JSONObject order = new JSONObject(true);
        order.put("orderId", orderId);
        order.put("mobileChargeOrderId", orderId);
        order.put("orderNo", "NO" + orderId);
        order.put("bookingStartTime", r.getString("pickupTime"));
        order.put("bookingEndTime", r.getString("pickupTime"));
        order.put("hasParkingToPay", false);
        order.put("needCashPay", pay.signum() > 0);
        order.put("payChannel", "2");
        order.put("cashPayAmount", pay.toPlainString());
        order.put("address", r.getString("pickupAddress"));
        order.put("request", r);
        order.put("paid", pay.signum() == 0);
        order.put("payRequestedAt", 0L);
        order.put("polls", 0);
        orders.add(order);
        JSONObject msg = new JSONObject(true);
        boolean paid = order.getBooleanValue("paid");
        msg.put("msgContent", paid ? "您的上门充电订单已支付，请等待服务人员上门" : "您的上门充电订单已提交，请尽快完成支付");
        msg.put("orderId", orderId);
        msg.put("templateId", "T1");
        msg.put("messageType", 1);
        msg.put("mobileChargeStatus", paid ? 2 : 1);   // 1 (like 10-12, 21-23) opens the pay page; a paid order's detail opens for others
        cs().getJSONArray("messages").add(0, msg);
        b.push("changeOrderStatus", statusPush(order));
        JSONObject out = (JSONObject) order.clone();
        out.remove("request");
        out.remove("paid");
        out.remove("payRequestedAt");
        out.remove("polls");
        return out;
    }

    private JSONObject order(String orderId) {
        for (Object o : cs().getJSONArray("orders")) {
            if (((JSONObject) o).getString("orderId").equals(orderId)) return (JSONObject) o;
        }
        return null;
    }

    private JSONObject statusPush(JSONObject order) {
        JSONObject o = new JSONObject(true);
        o.put("orderId", order.getString("orderId"));
        o.put("payStatus", payStatus(order, false));
        return o;
    }

    /** The sign the app hands to the payment SDK: a WeChat PayReq JSON or an Alipay order string. */
    private Object paySign(Backend.Req req) {
        JSONObject order = order(req.param("orderId"));
        if (order == null) return Backend.fail("0043", "订单不存在");
        if (order.getBooleanValue("paid") && order.getBooleanValue("needCashPay")) return Backend.fail("0044", "订单已支付");
        order.put("payRequestedAt", System.currentTimeMillis());
        order.put("polls", 0);
        String channel = req.param("payChannel");
        if ("1".equals(channel)) {
            JSONObject sign = new JSONObject(true);
            sign.put("appId", req.param("appId"));
            sign.put("partnerId", "1900000109");
            sign.put("prepayId", "wx" + order.getString("orderId"));
            sign.put("packageValue", "Sign=WXPay");
            sign.put("nonceStr", Long.toHexString(System.nanoTime()));
            sign.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
            sign.put("sign", "stub");
            return sign.toJSONString();
        }
        return "app_id=2021000000000000&biz_content={\"out_trade_no\":\"" + order.getString("orderId")
                + "\",\"total_amount\":\"" + order.getString("cashPayAmount") + "\"}&method=alipay.trade.app.pay&sign=stub";
    }

    /**
     * 12 once paid. Otherwise the two polls that follow a pay request say 10 (paying), and every
     * later one 13 (not paid): payment never goes through here.
     */
    private int payStatus(JSONObject order, boolean poll) {
        if (order.getBooleanValue("paid")) return 12;
        if (order.getLongValue("payRequestedAt") == 0L) return 13;
        int polls = order.getIntValue("polls");
        if (poll) order.put("polls", polls + 1);
        return polls < 2 ? 10 : 13;
    }

    private Object payResult(Backend.Req req) {
        JSONObject order = order(req.param("orderId"));
        if (order == null) return Backend.fail("0043", "订单不存在");
        JSONObject o = new JSONObject(true);
        o.put("orderId", order.getString("orderId"));
        o.put("payStatus", payStatus(order, true));
        o.put("payment", order.getString("cashPayAmount"));
        o.put("address", order.getString("address"));
        o.put("payDesc", order.getBooleanValue("paid") ? "已支付" : "待支付");
        return o;
    }

    private Object messages() {
        return cs().getJSONArray("messages");
    }

    private Object confirmMessage(Backend.Req req) {
        String orderId = req.param("orderId");
        String templateId = req.param("templateId");
        JSONArray messages = cs().getJSONArray("messages");
        messages.removeIf(o -> String.valueOf(((JSONObject) o).getString("orderId")).equals(String.valueOf(orderId))
                && String.valueOf(((JSONObject) o).getString("templateId")).equals(String.valueOf(templateId))
                && ((JSONObject) o).getIntValue("messageType") != 1);
        return "ok";
    }

    private Object banners(Backend.Req req) {
        JSONArray out = new JSONArray();
        if (!"0102020001".equals(req.param("cmsResourceCode"))) return ChargeMapEndpoints.banners(b, req.param("cmsResourceCode"));
        for (Object o : cs().getJSONArray("banners")) {
            JSONObject s = (JSONObject) o;
            JSONObject banner = new JSONObject(true);
            banner.put("bannerCode", s.getString("bannerCode"));
            banner.put("imgUrl", b.baseUrl() + "services/img/banner-" + s.getString("color") + ".png");
            banner.put("jumpUrl", b.baseUrl() + s.getString("jumpUrl"));
            out.add(banner);
        }
        return out;
    }

    private Object popups(Backend.Req req) {
        JSONObject o = new JSONObject(true);
        JSONArray list = new JSONArray();
        if ("0102010001".equals(req.param("cmsResourceCode"))) {
            for (Object p : cs().getJSONArray("popups")) {
                JSONObject s = (JSONObject) ((JSONObject) p).clone();
                s.put("imgUrl", b.baseUrl() + "services/img/popup-" + s.getString("color") + ".png");
                list.add(s);
            }
        }
        o.put("popuplist", list);
        return o;
    }

    private Object agreements(Backend.Req req) {
        JSONArray out = new JSONArray();
        if ("valetCharge".equals(req.param("bizType"))) {
            for (Object o : cs().getJSONArray("agreements")) {
                JSONObject a = (JSONObject) ((JSONObject) o).clone();
                a.put("url", b.baseUrl() + a.getString("url"));
                out.add(a);
            }
        }
        return out;
    }

    /** services/img/<label>-<RRGGBB>.png: a card in that colour with the label's first part. */
    private Object image(Backend.Req req) throws Exception {
        String name = req.path.substring(req.path.lastIndexOf('/') + 1).replace(".png", "");
        int dash = name.lastIndexOf('-');
        String label = dash > 0 ? name.substring(0, dash) : name;
        Color color = new Color(Integer.parseInt(name.substring(dash + 1), 16));
        boolean card = label.startsWith("pkg-");
        BufferedImage img = new BufferedImage(card ? 216 : 640, card ? 106 : 200, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.setColor(Color.WHITE);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, card ? 28 : 40));
        g.drawString(card ? label.substring(4) + " kWh" : label, 16, img.getHeight() / 2 + 12);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return Backend.raw(200, "image/png", out.toByteArray());
    }

    // ---------------------------------------------------------------- station

    private String firstCity() {
        return st().getJSONObject("cities").keySet().iterator().next();
    }

    private String cityOfMajor(String major) {
        JSONObject cities = st().getJSONObject("cities");
        for (String city : cities.keySet()) {
            if (cities.getJSONObject(city).getJSONObject("stationFieldMap").containsKey(major)) return city;
        }
        return null;
    }

    private Object resourceInfo(String cityCode) {
        if (cityCode == null) return Backend.fail("0050", "该区域暂无场站资源");
        JSONObject city = st().getJSONObject("cities").getJSONObject(cityCode);
        JSONObject o = new JSONObject(true);
        o.put("cityCode", cityCode);
        o.put("version", city.getString("version"));
        o.put("resourceName", "station-" + cityCode);
        o.put("resourceUrl", b.baseUrl() + "evrilin-navigate/resource/" + cityCode + "-" + city.getString("version") + ".zip");
        o.put("isNeedUpdate", true);
        o.put("isCountryResource", false);
        return o;
    }

    /** The city package: one resource.json {version, cityCode, stationFieldMap}. */
    private Object resourceZip(Backend.Req req) throws Exception {
        String name = req.path.substring(req.path.lastIndexOf('/') + 1).replace(".zip", "");
        String cityCode = name.contains("-") ? name.substring(0, name.indexOf('-')) : name;
        JSONObject city = st().getJSONObject("cities").getJSONObject(cityCode);
        if (city == null) return Backend.raw(404, "text/plain", new byte[0]);
        JSONObject json = new JSONObject(true);
        json.put("version", city.getString("version"));
        json.put("cityCode", cityCode);
        json.put("stationFieldMap", city.getJSONObject("stationFieldMap"));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("resource.json"));
            zip.write(JSON.toJSONString(json).getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return Backend.raw(200, "application/zip", out.toByteArray());
    }

    private JSONArray locks(String stationId) {
        JSONArray a = st().getJSONObject("locks").getJSONArray(stationId);
        return a == null ? new JSONArray() : a;
    }

    private static JSONObject view(JSONObject lock) {
        JSONObject o = new JSONObject(true);
        for (String k : new String[]{"lockId", "outLockId", "parkNo", "parkStatus", "currentUse", "preSelected"}) {
            o.put(k, lock.get(k));
        }
        o.put("currentUse", lock.getBooleanValue("currentUse"));
        o.put("preSelected", lock.getBooleanValue("preSelected"));
        return o;
    }

    /**
     * The locks on one side of the lane (parkRelativePosition 1 left, 2 right). With fallLock 1 and
     * no lock in use yet, the first free one (parkStatus 1) is lowered for the driver (status 3).
     */
    private Object lockStatus(Backend.Req req) {
        String stationId = req.param("stationId");
        int side = Integer.parseInt(req.param("parkRelativePosition"));
        boolean fall = "1".equals(req.param("fallLock"));
        JSONArray all = locks(stationId);
        if (fall) {
            boolean inUse = false;
            for (Object o : all) inUse |= ((JSONObject) o).getBooleanValue("currentUse");
            if (!inUse) {
                for (Object o : all) {
                    JSONObject l = (JSONObject) o;
                    if (l.getIntValue("side") == side && l.getIntValue("parkStatus") == 1) {
                        l.put("parkStatus", 3);
                        l.put("currentUse", true);
                        break;
                    }
                }
            }
        }
        JSONArray out = new JSONArray();
        for (Object o : all) {
            JSONObject l = (JSONObject) o;
            if (l.getIntValue("side") == side) out.add(view(l));
        }
        return out;
    }

    /** lockCmd "ha" lowers the lock: it becomes the driver's, the one held before is raised again. */
    private Object lockDo(Backend.Req req) {
        String lockId = req.param("lockId");
        if (!"ha".equals(req.param("lockCmd"))) return Backend.fail("0051", "不支持的指令");
        for (JSONArray station : st().getJSONObject("locks").values().stream().map(v -> (JSONArray) v).toArray(JSONArray[]::new)) {
            JSONObject target = null;
            for (Object o : station) {
                if (((JSONObject) o).getString("lockId").equals(lockId)) target = (JSONObject) o;
            }
            if (target == null) continue;
            if (target.getIntValue("parkStatus") == 2) return false;
            for (Object o : station) {
                JSONObject l = (JSONObject) o;
                if (l != target && l.getBooleanValue("currentUse")) {
                    l.put("currentUse", false);
                    l.put("preSelected", true);
                    l.put("parkStatus", 1);
                }
            }
            target.put("currentUse", true);
            target.put("parkStatus", 3);
            return true;
        }
        return Backend.fail("0052", "地锁不存在");
    }
}
