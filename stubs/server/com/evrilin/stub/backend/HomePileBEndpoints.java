// Stand-in for the home-pile backend, pile management (work package B): charge history, pile settings (power
// regulation), shared accounts and owner change by SMS code, RFID cards (bind mode and its log), car VINs,
// self-check, upgrade status and the firmware the FTP stand-in serves (fetchLatest). It answers from the same
// pile objects as HomePileEndpoints and the simulated Bluetooth pile (stubs/data/homepile.json), plus the
// extras seeded in stubs/data/homepile-b.json ("homePileB"); the pile's clock is the app's (HomePileDevice.now).
package com.evrilin.stub.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evrilin.stub.device.HomePileDevice;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

public class HomePileBEndpoints implements Endpoints {
    static final String P = HomePileEndpoints.P;
    /** "holderId:mobile" -> the SMS code issued and not yet used (tests read it) */
    public static final Map<String, String> SMS_CODES = new ConcurrentHashMap<>();
    /** how long the pile takes for a card held in bind/unbind mode, a car's answer, a self-check item (ms) */
    static final long CARD_MS = 3000, CAR_MS = 6000, CHECK_ITEM_MS = 2000;

    private Backend b;
    private final Random random = new Random();

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(millis));
    }

    private JSONObject extras() {
        JSONObject s = b.seed.getJSONObject("homePileB");
        if (s == null) b.seed.put("homePileB", s = new JSONObject(true));
        return s;
    }

    private static JSONArray arr(JSONObject p, String k) {
        JSONArray a = p.getJSONArray(k);
        if (a == null) p.put(k, a = new JSONArray());
        return a;
    }

    private static JSONObject obj(JSONObject p, String k) {
        JSONObject o = p.getJSONObject(k);
        if (o == null) p.put(k, o = new JSONObject(true));
        return o;
    }

    private Object needPile(Backend.Req req, Function<JSONObject, Object> f) {
        JSONObject p = HomePileEndpoints.pile(b, req.param("holderId"));
        if (p == null || !p.getBooleanValue("bound")) return Backend.fail("0404", "电桩不存在");
        return f.apply(p);
    }

    private static boolean isMobile(String m) {
        return m != null && m.matches("1[3-9]\\d{9}");
    }

    @Override
    public void register(Backend b) {
        this.b = b;
        // package B's extras go into the shared pile objects
        JSONObject piles = extras().getJSONObject("piles");
        if (piles != null) {
            for (String id : piles.keySet()) {
                JSONObject p = HomePileEndpoints.pile(b, id);
                if (p == null) continue;
                JSONObject x = piles.getJSONObject(id);
                for (String k : x.keySet()) {
                    Object cur = p.get(k);
                    if (cur == null || (cur instanceof JSONArray && ((JSONArray) cur).isEmpty())) p.put(k, x.get(k));
                }
            }
        }
        history(b);
        settings(b);
        accounts(b);
        cards(b);
        vins(b);
        selfCheckAndUpgrade(b);
    }

    // ---- charge history ----

    /** a record's start as millis (numbers as filed by the pile, strings as seeded) */
    static long startMillis(JSONObject o) {
        Object v = o.get("chargeStartTime");
        if (v instanceof Number) return ((Number) v).longValue();
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).parse(String.valueOf(v)).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** the start of the day (1), month (2) or year (3) holding t */
    static long bucket(long t, int statType) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(t);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        if (statType >= 2) c.set(Calendar.DAY_OF_MONTH, 1);
        if (statType >= 3) c.set(Calendar.MONTH, Calendar.JANUARY);
        return c.getTimeInMillis();
    }

    static String bucketLabel(long start, int statType) {
        String f = statType == 3 ? "yyyy" : statType == 2 ? "yyyy-MM" : "MM-dd";
        return new SimpleDateFormat(f, Locale.ROOT).format(new Date(start));
    }

    /** the pile's records matching the filter (chargeWay 1 account, 2 card, 3 VIN), newest first */
    private List<JSONObject> records(JSONObject p, JSONObject cond) {
        int way = cond.getIntValue("chargeWay");
        String account = cond.getString("chargeAccountId");
        List<JSONObject> out = new ArrayList<>();
        JSONArray orders = arr(p, "chargeOrders");
        for (int i = 0; i < orders.size(); i++) {
            JSONObject o = orders.getJSONObject(i);
            int w = o.getIntValue("chargeWay") == 0 ? 1 : o.getIntValue("chargeWay");
            if (way != 0 && (w != way || account != null && !account.equals(o.getString("chargeAccountId")))) continue;
            out.add(o);
        }
        out.sort((x, y) -> Long.compare(startMillis(y), startMillis(x)));
        return out;
    }

    private static double kwh(JSONObject o) {
        try {
            return Double.parseDouble(o.getString("chargeElectricCount"));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private void history(Backend b) {
        b.on(P + "holder/chargeOrder/stat", req -> needPile(req, p -> {
            JSONObject cond = req.json();
            int type = cond.getIntValue("statType") == 0 ? 1 : cond.getIntValue("statType");
            Map<Long, Double> sums = new java.util.TreeMap<>();
            for (JSONObject o : records(p, cond)) sums.merge(bucket(startMillis(o), type), kwh(o), Double::sum);
            JSONArray a = new JSONArray();
            for (Map.Entry<Long, Double> e : sums.entrySet()) {
                JSONObject t = new JSONObject(true);
                t.put("chargeElectricCount", String.format(Locale.ROOT, "%.1f", e.getValue()));
                t.put("date", bucketLabel(e.getKey(), type));
                t.put("startTime", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date(e.getKey())));
                a.add(t);
            }
            return a;
        }));
        b.on(P + "holder/chargeOrder/page", req -> {
            JSONObject page = req.json();
            JSONObject cond = page.getJSONObject("condition");
            if (cond == null) return Backend.fail("0400", "缺少查询条件");
            JSONObject p = HomePileEndpoints.pile(b, cond.getString("holderId"));
            if (p == null) return Backend.fail("0404", "电桩不存在");
            int type = cond.getIntValue("statType") == 0 ? 1 : cond.getIntValue("statType");
            long from;
            try {
                from = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).parse(cond.getString("orderStartTime")).getTime();
            } catch (Exception e) {
                return Backend.fail("0400", "开始时间格式错误");
            }
            long bucket = bucket(from, type);
            List<JSONObject> in = new ArrayList<>();
            double sum = 0;
            for (JSONObject o : records(p, cond)) {
                if (bucket(startMillis(o), type) != bucket) continue;
                in.add(o);
                sum += kwh(o);
            }
            int size = Math.max(1, page.getIntValue("size")), current = Math.max(1, page.getIntValue("current"));
            JSONArray recs = new JSONArray();
            String me = HomePileEndpoints.mobile(b, req);
            for (int i = (current - 1) * size; i < Math.min(in.size(), current * size); i++) {
                JSONObject o = in.get(i);
                JSONObject r = new JSONObject(true);
                long s = startMillis(o);
                Object end = o.get("chargeEndTime");
                int way = o.getIntValue("chargeWay") == 0 ? 1 : o.getIntValue("chargeWay");
                r.put("owner", way == 1 && (o.getString("chargeAccountId") == null || o.getString("chargeAccountId").isEmpty()
                        || o.getString("chargeAccountId").equals(me)));
                r.put("chargeAccountId", o.getString("chargeAccountId"));
                r.put("chargeStartTime", time(s));
                r.put("chargeEndTime", end instanceof Number ? time(((Number) end).longValue()) : end);
                r.put("chargeElectricCount", o.getString("chargeElectricCount"));
                r.put("abnormalFlag", o.getIntValue("abnormalFlag"));
                r.put("abnormalDesc", o.getString("abnormalDesc"));
                r.put("chargeWay", way);
                recs.add(r);
            }
            JSONObject out = new JSONObject(true);
            out.put("chargeNumber", String.valueOf(in.size()));
            out.put("chargeElectricCount", String.format(Locale.ROOT, "%.1f", sum));
            out.put("total", in.size());
            out.put("records", recs);
            return out;
        });
    }

    // ---- settings ----

    private void settings(Backend b) {
        Backend.Handler power = req -> needPile(req, p -> {
            if (p.getIntValue("networkStatus") != 1) return Backend.fail("0500", "电桩离线");
            String v = req.param("current") != null ? req.param("current") : req.param("power");
            JSONArray list = arr(p, "powerList");
            if (v == null || !list.contains(v)) return Backend.fail("0400", "不支持的功率");
            p.put("powerLimit", v);
            return true;
        });
        b.on(P + "manage/holder/setPowerRegulation", power);
        b.on(P + "manage/direct/holder/setPowerRegulation", power);
        b.on(P + "manage/holder/updateName", req -> needPile(req, p -> {
            String name = req.param("holderCustomName");
            if (name == null || name.trim().isEmpty()) return Backend.fail("0400", "名称不能为空");
            p.put("holderCustomName", name.trim());
            return true;
        }));
        b.on(P + "manage/holder/updateDisplayName", req -> needPile(req, p -> {
            String name = req.param("holderCustomName");
            if (name == null || name.trim().isEmpty()) return Backend.fail("0400", "名称不能为空");
            p.put("holderCustomName", name.trim());
            p.put("bleName", name.trim());
            p.put("bleNameUpdateTime", req.param("updateTime"));
            return true;
        }));
    }

    // ---- shared accounts and owner change ----

    private JSONObject account(JSONArray shares, String key, String value) {
        for (int i = 0; i < shares.size(); i++) {
            JSONObject a = shares.getJSONObject(i);
            if (value != null && value.equals(a.getString(key))) return a;
        }
        return null;
    }

    private String issueCode(String holderId, String mobile) {
        String fixed = extras().getString("smsCode");
        String code = fixed != null && !fixed.isEmpty() ? fixed : String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        SMS_CODES.put(holderId + ":" + mobile, code);
        // The code is only printed to standard output and kept in SMS_CODES, where tests read it;
        // no text message is sent, unlike a real SMS verification code, which reaches the phone.
        System.out.println("[stub backend] home pile SMS code for " + mobile + ": " + code);
        return code;
    }

    private boolean checkCode(String holderId, String mobile, String code) {
        String issued = SMS_CODES.get(holderId + ":" + mobile);
        if (issued == null || !issued.equals(code)) return false;
        SMS_CODES.remove(holderId + ":" + mobile);
        return true;
    }

    private void accounts(Backend b) {
        b.on(P + "user/rel/list", req -> needPile(req, p -> arr(p, "shareAccounts")));
        b.on(P + "user/rel/add/share", req -> needPile(req, p -> {
            String mobile = req.param("mobile"), name = req.param("name");
            if (!HomePileEndpoints.mobile(b, req).equals(p.getString("ownerMobile"))) return Backend.fail("0403", "仅桩主可添加共享账号");
            if (!isMobile(mobile)) return Backend.fail("0400", "手机号格式错误");
            if (mobile.equals(p.getString("ownerMobile"))) return Backend.fail("0401", "不能添加桩主自己");
            JSONArray shares = arr(p, "shareAccounts");
            if (account(shares, "mobile", mobile) != null) return Backend.fail("0402", "该账号已添加");
            JSONObject a = new JSONObject(true);
            a.put("name", name == null || name.isEmpty() ? mobile.substring(7) : name);
            a.put("mobile", mobile);
            a.put("userId", 20000 + shares.size() + 1 + random.nextInt(900) * 10);
            a.put("createTime", time(System.currentTimeMillis()));
            a.put("enable", true);
            shares.add(a);
            return true;
        }));
        b.on(P + "user/rel/update/name", req -> needPile(req, p -> {
            JSONObject a = account(arr(p, "shareAccounts"), "mobile", req.param("mobile"));
            if (a == null) return Backend.fail("0404", "账号不存在");
            String name = req.param("name");
            if (name == null || name.trim().isEmpty()) return Backend.fail("0400", "名称不能为空");
            a.put("name", name.trim());
            return true;
        }));
        b.on(P + "user/rel/share/enable", req -> needPile(req, p -> {
            JSONObject a = account(arr(p, "shareAccounts"), "mobile", req.param("mobile"));
            if (a == null) return Backend.fail("0404", "账号不存在");
            a.put("enable", !a.getBooleanValue("enable"));
            return true;
        }));
        b.on(P + "user/rel/del/share", req -> needPile(req, p -> {
            JSONArray shares = arr(p, "shareAccounts");
            JSONObject a = account(shares, "mobile", req.param("mobile"));
            if (a == null) return Backend.fail("0404", "账号不存在");
            shares.remove(a);
            return true;
        }));
        b.on(P + "holder/change/sms/oldOwner", req -> needPile(req, p -> {
            issueCode(p.getString("holderId"), p.getString("ownerMobile"));
            return true;
        }));
        b.on(P + "holder/change/sms/oldOwner/check", req -> needPile(req, p -> {
            if (!checkCode(p.getString("holderId"), p.getString("ownerMobile"), req.param("verifyCode"))) {
                return Backend.fail("0410", "验证码错误");
            }
            p.put("ownerChecked", true);
            return true;
        }));
        b.on(P + "holder/change/sms/newOwner", req -> needPile(req, p -> {
            String mobile = req.param("newMobile");
            if (!p.getBooleanValue("ownerChecked")) return Backend.fail("0411", "请先验证原手机号");
            if (!isMobile(mobile)) return Backend.fail("0400", "手机号格式错误");
            if (mobile.equals(p.getString("ownerMobile"))) return Backend.fail("0401", "新桩主不能是原桩主");
            issueCode(p.getString("holderId"), mobile);
            return true;
        }));
        b.on(P + "user/holder/change/owner", req -> needPile(req, p -> {
            String mobile = req.param("newOwnerMobile");
            if (!p.getBooleanValue("ownerChecked")) return Backend.fail("0411", "请先验证原手机号");
            if (!checkCode(p.getString("holderId"), mobile, req.param("verifyCode"))) return Backend.fail("0410", "验证码错误");
            p.put("ownerMobile", mobile);
            p.remove("ownerChecked");
            if ("1".equals(req.param("deleteAllData"))) {
                arr(p, "shareAccounts").clear();
                arr(p, "chargeOrders").clear();
            }
            return true;
        }));
    }

    // ---- RFID cards ----

    private JSONObject cardInfo(JSONObject p, String uid) {
        JSONObject names = obj(p, "cardInfo");
        JSONObject c = names.getJSONObject(uid);
        if (c == null) {
            c = new JSONObject(true);
            c.put("cardName", "卡" + uid.substring(Math.max(0, uid.length() - 4)));
            c.put("createTime", time(System.currentTimeMillis()));
            names.put(uid, c);
        }
        return c;
    }

    /** what the pile did in bind (2) / unbind (3) mode since the mode change: one card held after CARD_MS */
    private void advanceCardMode(JSONObject p) {
        int mode = p.getIntValue("cardModeHttp");
        if (mode < 2 || p.getBooleanValue("cardModeDone") || HomePileDevice.now() - p.getLongValue("cardModeAt") < CARD_MS) return;
        JSONArray cards = arr(p, "cards");
        String uid = mode == 2 ? p.getString("nextCardUid") : cards.isEmpty() ? null : cards.getString(cards.size() - 1);
        p.put("cardModeDone", true);
        if (uid == null) return;
        JSONObject log = new JSONObject(true);
        log.put("cardUid", uid);
        log.put("cardName", cardInfo(p, uid).getString("cardName"));
        log.put("operateTime", time(System.currentTimeMillis()));
        boolean ok = mode == 2 ? !cards.contains(uid) && cards.add(uid) : cards.remove(uid);
        log.put("success", ok);
        log.put("bind", mode == 2);
        log.put("bindType", mode - 2);
        log.put("seq", p.getIntValue("cardModeSeq"));
        arr(p, "cardLog").add(log);
    }

    private void cards(Backend b) {
        b.on(P + "card/rel/list", req -> needPile(req, p -> {
            JSONArray a = new JSONArray();
            for (Object u : arr(p, "cards")) {
                JSONObject c = new JSONObject(true);
                c.put("cardUid", u);
                c.put("holderId", p.getString("holderId"));
                c.put("cardName", cardInfo(p, (String) u).getString("cardName"));
                c.put("createTime", cardInfo(p, (String) u).getString("createTime"));
                a.add(c);
            }
            return a;
        }));
        b.on(P + "card/rel/chargeOrder/list", req -> needPile(req, p -> {
            JSONArray a = new JSONArray();
            for (Object o : arr(p, "swipeLog")) {
                JSONObject r = (JSONObject) o;
                JSONObject s = new JSONObject(true);
                s.put("cardName", cardInfo(p, r.getString("cardUid")).getString("cardName"));
                s.put("time", time(r.getLongValue("time")));
                a.add(s);
            }
            return a;
        }));
        b.on(P + "card/del", req -> needPile(req, p -> {
            String uid = req.param("cardUid");
            if (!arr(p, "cards").remove(uid)) return Backend.fail("0404", "卡片不存在");
            return true;
        }));
        b.on(P + "card/sync/list", req -> needPile(req, p -> {
            JSONArray list = req.json().getJSONArray("cardList");
            JSONArray cards = arr(p, "cards");
            cards.clear();
            JSONArray a = new JSONArray();
            if (list != null) {
                for (Object u : list) {
                    cards.add(u);
                    JSONObject c = new JSONObject(true);
                    c.put("cardUid", u);
                    c.put("cardName", cardInfo(p, (String) u).getString("cardName"));
                    c.put("createTime", cardInfo(p, (String) u).getString("createTime"));
                    a.add(c);
                }
            }
            p.put("cardUpdateTime", req.param("updateTime"));
            return a;
        }));
        b.on(P + "card/mode/change", req -> needPile(req, p -> {
            if (p.getIntValue("networkStatus") != 1) return Backend.fail("0500", "电桩离线");
            int mode = Integer.parseInt(req.param("modeCode"));
            if (mode < 1 || mode > 3) return Backend.fail("0400", "不支持的模式");
            p.put("cardModeHttp", mode);
            p.put("cardModeAt", HomePileDevice.now());
            p.put("cardModeDone", false);
            p.put("cardModeSeq", p.getIntValue("cardModeSeq") + 1);
            JSONObject o = new JSONObject(true);
            o.put("startTime", time(System.currentTimeMillis()));
            o.put("success", "true");
            return o;
        }));
        b.on(P + "card/bind/log", req -> needPile(req, p -> {
            advanceCardMode(p);
            int type = Integer.parseInt(req.param("bindType"));
            JSONArray a = new JSONArray();
            for (Object o : arr(p, "cardLog")) {
                JSONObject l = (JSONObject) o;
                if (l.getIntValue("seq") != p.getIntValue("cardModeSeq") || l.getIntValue("bindType") != type) continue;
                JSONObject r = new JSONObject(true);
                for (String k : new String[]{"cardUid", "cardName", "operateTime", "success", "bind"}) r.put(k, l.get(k));
                a.add(r);
            }
            return a;
        }));
    }

    // ---- car VINs ----

    private JSONObject vinOut(JSONObject p, JSONObject v) {
        JSONObject o = new JSONObject(true);
        for (String k : new String[]{"relationId", "vinCode", "name", "blueToothMac", "activeStatus", "createTime", "activeTime"}) {
            o.put(k, v.get(k));
        }
        o.put("holderId", p.getString("holderId"));
        o.put("activeStatusName", v.getIntValue("activeStatus") == 1 ? "已激活" : "未激活");
        return o;
    }

    private Object[] vinByRelation(String relationId) {
        for (int i = 0; i < HomePileEndpoints.piles(b).size(); i++) {
            JSONObject p = HomePileEndpoints.piles(b).getJSONObject(i);
            for (Object o : arr(p, "vins")) {
                if (relationId != null && relationId.equals(((JSONObject) o).getString("relationId"))) return new Object[]{p, o};
            }
        }
        return null;
    }

    static boolean isVin(String vin) {
        return vin != null && vin.matches("[A-HJ-NPR-Z0-9]{17}");
    }

    /** a car answers within CAR_MS unless the pile's car is absent; its MAC follows from the VIN */
    static String carMac(String vin) {
        // No car is contacted: the MAC comes from the VIN's hashCode masked to 48 bits, so the
        // same VIN gives the same twelve hex digits each time, whereas a real car's Bluetooth
        // address is the car's own and does not follow from its VIN.
        return String.format(Locale.ROOT, "%012X", Math.abs((long) vin.hashCode()) & 0xFFFFFFFFFFFFL);
    }

    private void vins(Backend b) {
        b.on(P + "holder/vin/relation/list", req -> needPile(req, p -> {
            JSONArray a = new JSONArray();
            for (Object o : arr(p, "vins")) {
                JSONObject v = (JSONObject) o;
                if (v.getIntValue("pending") == 0) a.add(vinOut(p, v));
            }
            return a;
        }));
        b.on(P + "holder/vin/relation/user/vin/choice", req -> {
            JSONArray a = new JSONArray();
            for (int i = 0; i < HomePileEndpoints.piles(b).size(); i++) {
                JSONObject p = HomePileEndpoints.piles(b).getJSONObject(i);
                if (!p.getBooleanValue("bound") || p.getString("holderId").equals(req.param("holderId"))) continue;
                for (Object o : arr(p, "vins")) a.add(((JSONObject) o).getString("vinCode"));
            }
            return a;
        });
        // a car is added or removed while the pile stands by (online, no gun plugged)
        b.on(P + "holder/vin/relation/status/check", req -> needPile(req, p ->
                p.getIntValue("networkStatus") == 1 && HomePileDevice.appStatus(p) == 1));
        b.on(P + "holder/vin/relation/v2/add", req -> needPile(req, p -> {
            String vin = req.param("vinCode");
            if (!isVin(vin)) return Backend.fail("0400", "VIN码格式错误");
            if (p.getIntValue("networkStatus") != 1) return Backend.fail("0500", "电桩离线");
            JSONArray vins = arr(p, "vins");
            for (Object o : vins) {
                if (vin.equals(((JSONObject) o).getString("vinCode")) && ((JSONObject) o).getIntValue("pending") == 0) {
                    return Backend.fail("0402", "该车辆已绑定");
                }
            }
            JSONObject v = new JSONObject(true);
            v.put("relationId", "R" + (100000 + random.nextInt(900000)));
            v.put("vinCode", vin);
            v.put("name", req.param("name"));
            v.put("activeStatus", 0);
            v.put("createTime", time(System.currentTimeMillis()));
            v.put("pending", 1);
            v.put("addAt", HomePileDevice.now());
            vins.add(v);
            return vinOut(p, v);
        }));
        b.on(P + "holder/vin/relation/queryAddResult", req -> {
            Object[] pv = vinByRelation(req.param("relationId"));
            if (pv == null) return Backend.fail("0404", "记录不存在");
            JSONObject p = (JSONObject) pv[0], v = (JSONObject) pv[1];
            JSONObject r = new JSONObject(true);
            if (v.getIntValue("pending") == 1) {
                if (HomePileDevice.now() - v.getLongValue("addAt") < CAR_MS) {
                    r.put("resultCode", "0");
                    r.put("resultMsg", "车辆通讯验证中");
                    return r;
                }
                if (p.getBooleanValue("carAbsent")) {
                    arr(p, "vins").remove(v);
                    r.put("resultCode", "2");
                    r.put("resultMsg", "未搜索到车辆，请确认车辆在电桩附近并已连接充电枪");
                    return r;
                }
                v.put("pending", 0);
                v.put("activeStatus", 1);
                v.put("blueToothMac", carMac(v.getString("vinCode")));
                v.put("activeTime", time(System.currentTimeMillis()));
            }
            r.put("resultCode", "1");
            r.put("resultData", vinOut(p, v));
            r.put("resultMsg", "绑定成功");
            return r;
        });
        b.on(P + "holder/vin/relation/modify", req -> {
            Object[] pv = vinByRelation(req.param("relationId"));
            if (pv == null) return Backend.fail("0404", "记录不存在");
            String name = req.param("name");
            if (name == null || name.trim().isEmpty()) return Backend.fail("0400", "名称不能为空");
            ((JSONObject) pv[1]).put("name", name.trim());
            return true;
        });
        b.on(P + "holder/vin/relation/delete", req -> {
            Object[] pv = vinByRelation(req.param("relationId"));
            if (pv == null) return Backend.fail("0404", "记录不存在");
            arr((JSONObject) pv[0], "vins").remove(pv[1]);
            return true;
        });
        b.on(P + "holder/vin/relation/active", req -> {
            Object[] pv = vinByRelation(req.param("relationId"));
            if (pv == null) return Backend.fail("0404", "记录不存在");
            JSONObject v = (JSONObject) pv[1];
            v.put("activeStatus", 1);
            v.put("activeTime", time(System.currentTimeMillis()));
            return true;
        });
        b.on(P + "holder/vin/relation/sync/list", req -> needPile(req, p -> {
            JSONArray list = req.json().getJSONArray("vinList");
            JSONArray vins = arr(p, "vins");
            JSONArray beans = new JSONArray();
            if (list != null) {
                for (Object o : list) {
                    JSONObject in = (JSONObject) o;
                    JSONObject v = null;
                    for (Object e : vins) {
                        if (in.getString("vinCode") != null && in.getString("vinCode").equals(((JSONObject) e).getString("vinCode"))) v = (JSONObject) e;
                    }
                    if (v == null) {
                        v = new JSONObject(true);
                        v.put("relationId", "R" + (100000 + random.nextInt(900000)));
                        vins.add(v);
                    }
                    for (String k : new String[]{"vinCode", "name", "activeStatus", "activeTime", "createTime", "blueToothMac"}) {
                        if (in.containsKey(k)) v.put(k, in.get(k));
                    }
                    v.put("pending", 0);
                    beans.add(vinOut(p, v));
                }
            }
            p.put("vinUpdateTime", req.param("updateTime"));
            JSONObject r = new JSONObject(true);
            r.put("holderId", p.getString("holderId"));
            r.put("syncFlag", 1);
            r.put("beanList", beans);
            return r;
        }));
    }

    // ---- self-check, upgrade, firmware files ----

    private static final String[] CHECK_NAMES = {"电压状态", "网络状态", "接地状态", "故障状态", "在线升级"};

    /** the error of self-check item 1..5 for the pile, or null when it passes */
    private String checkError(JSONObject p, int item) {
        JSONArray faults = arr(p, "faultItems");
        switch (item) {
            case 1: return faults.contains("03") || faults.contains("04") ? "电压异常" : null;
            case 2: return p.getIntValue("networkStatus") != 1 ? "网络异常" : null;
            case 3: return faults.contains("01") ? "接地异常" : null;
            case 4:
                for (String f : new String[]{"02", "05", "06", "07", "08", "09", "0A", "0B", "0F", "11"}) {
                    if (faults.contains(f)) return p.getString("faultTypeDesc") != null ? p.getString("faultTypeDesc") : "故障";
                }
                return null;
            default:
                return p.getString("softwareVersion").equals(HomePileEndpoints.store(b).getString("latestSoftwareVersion")) ? null : "有新版本";
        }
    }

    private void selfCheckAndUpgrade(Backend b) {
        Map<String, Object[]> checks = new LinkedHashMap<>();
        b.on(P + "manage/holder/selfChecking", req -> needPile(req, p -> {
            if (p.getIntValue("networkStatus") != 1 || "charging".equals(p.getString("state"))) return "-1";
            String id = "SC" + (100000 + random.nextInt(900000));
            checks.put(id, new Object[]{p, HomePileDevice.now()});
            return id;
        }));
        b.on(P + "manage/holder/selfChecking/progress", req -> {
            Object[] c = checks.get(req.param("selfCheckingId"));
            if (c == null) return Backend.fail("0404", "自检记录不存在");
            JSONObject p = (JSONObject) c[0];
            int done = (int) Math.min(5, (HomePileDevice.now() - (Long) c[1]) / CHECK_ITEM_MS);
            JSONObject r = new JSONObject(true);
            r.put("currStep", Math.min(5, done + 1));
            r.put("progress", done * 20);
            r.put("status", 2);
            JSONArray items = new JSONArray();
            for (int i = 1; i <= 5; i++) {
                JSONObject it = new JSONObject(true);
                it.put("itemType", i);
                it.put("itemTypeName", CHECK_NAMES[i - 1]);
                String err = i <= done ? checkError(p, i) : null;
                it.put("checkingResult", i <= done ? (err == null ? 2 : 3) : i == done + 1 ? 1 : 0);
                it.put("errorInfo", err);
                items.add(it);
            }
            r.put("itemList", items);
            return r;
        });
        // the pile's network update (control 7): 2 running, 3 done, 4 none started
        b.on(P + "manage/holder/getUpdateStatus", req -> needPile(req, p -> {
            int pct = HomePileDevice.upgradePercent(p);
            JSONObject r = new JSONObject(true);
            r.put("status", pct < 0 ? 4 : pct >= 100 ? 3 : 2);
            r.put("percentage", Math.max(0, pct));
            return r;
        }));
        b.on(P + "holder/upgrade/fetchLatest", req -> needPile(req, p -> {
            String latest = HomePileEndpoints.store(b).getString("latestSoftwareVersion");
            JSONObject r = ftp();
            r.put("lastestFlag", latest.equals(p.getString("softwareVersion")) ? 1 : 0);
            r.put("ftpFileName", "pile_" + latest + ".bin");
            r.put("upgradeVersion", latest.substring(latest.lastIndexOf("_V") + 1));
            return r;
        }));
        b.on(P + "holder/upgrade/bluetooth/fetchLatest", req -> needPile(req, p -> {
            String latest = HomePileEndpoints.store(b).getString("latestBleFirmware");
            String mine = req.param("upgradeVersion");
            if (mine == null || mine.isEmpty()) mine = p.getString("bleFirmwareVersion");
            JSONObject r = ftp();
            r.put("lastestFlag", rCode(mine) >= rCode(latest) ? 1 : 0);
            r.put("ftpFileName", "ble" + latest + ".bin");
            r.put("upgradeVersion", latest);
            return r;
        }));
    }

    /** the number after "_r" in a Bluetooth-module version, 0 when there is none */
    static int rCode(String v) {
        int i = v == null ? -1 : v.indexOf("_r");
        if (i < 0 || v.length() < i + 6) return 0;
        try {
            return Integer.parseInt(v.substring(i + 2, i + 6));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private JSONObject ftp() {
        JSONObject r = new JSONObject(true);
        JSONObject f = HomePileEndpoints.store(b).getJSONObject("ftp");
        if (f != null) r.putAll(f);
        return r;
    }
}
