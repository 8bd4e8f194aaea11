// Stand-in for the home-pile backend (evrilin-housecharge-front/...): answers from the pile store seeded in
// stubs/data/homepile.json ("homePile"); each pile is also a simulated Bluetooth device (HomePileDevice)
// sharing the same state, so what the app does over Bluetooth shows over HTTP and the other way round.
package com.evrilin.stub.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evrilin.stub.device.HomePileDevice;
import com.inuker.bluetooth.library.sim.DeviceRegistry;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class HomePileEndpoints implements Endpoints {
    static final String P = "evrilin-housecharge-front/";
    private Backend b;

    public static JSONObject store(Backend b) {
        JSONObject s = b.seed.getJSONObject("homePile");
        if (s == null) b.seed.put("homePile", s = new JSONObject(true));
        return s;
    }

    public static JSONArray piles(Backend b) {
        JSONArray a = store(b).getJSONArray("piles");
        if (a == null) store(b).put("piles", a = new JSONArray());
        return a;
    }

    public static JSONObject pile(Backend b, String holderId) {
        for (int i = 0; i < piles(b).size(); i++) {
            JSONObject p = piles(b).getJSONObject(i);
            if (p.getString("holderId").equals(holderId)) return p;
        }
        return null;
    }

    /** the simulated Bluetooth side of a pile */
    public static HomePileDevice device(String mac) {
        return (HomePileDevice) DeviceRegistry.get(mac);
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(millis));
    }

    /** the bound piles the logged-in user owns or shares */
    private List<JSONObject> bound(Backend.Req req) {
        String me = mobile(b, req);
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; i < piles(b).size(); i++) {
            JSONObject p = piles(b).getJSONObject(i);
            if (p.getBooleanValue("bound") && (me.equals(p.getString("ownerMobile")) || shared(p, me) != null)) out.add(p);
        }
        return out;
    }

    /** the pile's shared account of the phone, or null */
    static JSONObject shared(JSONObject p, String phone) {
        JSONArray a = p.getJSONArray("shareAccounts");
        for (int i = 0; a != null && i < a.size(); i++) {
            if (phone.equals(a.getJSONObject(i).getString("mobile"))) return a.getJSONObject(i);
        }
        return null;
    }

    /** the logged-in user's id (the seed's user when the request carries no session) */
    static String userId(Backend b, Backend.Req req) {
        String id = FoundationEndpoints.userOf(req);
        return id != null ? id : store(b).getString("userId");
    }

    /** the logged-in user's phone (the seed's user's when the request carries no session) */
    static String mobile(Backend b, Backend.Req req) {
        String phone = FoundationEndpoints.phoneOf(req);
        return phone != null ? phone : store(b).getString("mobile");
    }

    /** the pile as the app's HomePileInfoResponse */
    private JSONObject info(Backend.Req req, JSONObject p) {
        HomePileDevice.upgradePercent(p);   // a finished network update installs its version before it is read
        JSONObject o = new JSONObject(true);
        for (String k : new String[]{"holderId", "holderCustomName", "holderCode", "networkStatus", "dbm", "dbmLevel",
                "hardwareVersion", "softwareVersion", "activeTime", "buttonOpen", "powerButtonFlag", "plugChargeOpen",
                "authenticationOpen", "protectRemainDays", "flowDataRemainDays", "devicePowerType", "currentType", "simCardId",
                "simCardNumber", "bluetoothAddress", "powerLimit", "unit", "powerList", "displayTop", "hideButton"}) {
            if (p.containsKey(k)) o.put(k, p.get(k));
        }
        JSONObject s = store(b);
        o.put("userId", userId(b, req));
        o.put("owner", mobile(b, req).equals(p.getString("ownerMobile")));
        o.put("mobile", p.getString("ownerMobile"));
        o.put("agreeUserProtocol", s.getIntValue("agreement") == 1);
        o.put("softwareUpdate", !p.getString("softwareVersion").equals(s.getString("latestSoftwareVersion")));
        o.put("hardwareVersionFromBlue", p.getString("bleFirmwareVersion"));
        o.put("userManuelUrl", b.baseUrl() + "files/homepile/manual.pdf");
        for (String k : new String[]{"settingUpdateTime", "cardUpdateTime", "vinUpdateTime", "bleNameUpdateTime"}) {
            o.put(k, p.getString(k));
        }
        return o;
    }

    /** the pile's state as the app's HomeChargeStateResponse (also what the push server answers getHolderStatus with) */
    public static JSONObject status(JSONObject p) {
        JSONObject o = new JSONObject(true);
        o.put("holderId", p.getString("holderId"));
        int st = HomePileDevice.appStatus(p);
        o.put("chargeStatus", st);
        o.put("chargeDuration", HomePileDevice.durationSeconds(p));
        boolean charging = st == 3;
        o.put("chargeStartTime", charging ? time(p.getLongValue("chargeStartTime")) : null);
        o.put("chargeWay", 1);
        o.put("chargeAccountId", charging ? p.getString("chargeAccountId") : "");
        double v = HomePileDevice.voltage10(p) / 10.0, a = HomePileDevice.current10(p) / 10.0;
        o.put("electricVoltage", String.format(Locale.ROOT, "%.1f", v));
        o.put("electricCurrent", String.format(Locale.ROOT, "%.1f", a));
        o.put("power", String.format(Locale.ROOT, "%.1f", v * a / 1000 * HomePileDevice.phaseFactor(p)));
        o.put("chargeElectricCount", String.format(Locale.ROOT, "%.1f", HomePileDevice.energyWh(p) / 1000.0));
        o.put("networkStatus", p.getIntValue("networkStatus"));
        o.put("canStopCharge", charging);
        o.put("dbm", p.getIntValue("dbm"));
        o.put("dbmLevel", p.getIntValue("dbmLevel"));
        o.put("faultTypeDesc", p.getBooleanValue("fault") ? p.getString("faultTypeDesc") : null);
        return o;
    }

    /** pushes the pile's status to the app's socket, as the server does when a pile reports a change */
    public static void pushStatus(Backend b, JSONObject p) {
        b.push("getHolderStatus", status(p));
        // while charging the pile reports every 10 s of the app's clock, and each report is pushed
        if (!"charging".equals(p.getString("state"))) return;
        try {
            long now = android.os.SystemClock.uptimeMillis(), next = p.getLongValue("nextReport");
            if (now < next && next <= now + REPORT_MS) return;
            p.put("nextReport", now + REPORT_MS);
            new android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(() -> {
                if ("charging".equals(p.getString("state"))) pushStatus(b, p);
            }, REPORT_MS);
        } catch (Throwable t) {
            // not under the app's clock: changes are still pushed
        }
    }

    private static final long REPORT_MS = 10000;

    private Object needPile(Backend.Req req, java.util.function.Function<JSONObject, Object> f) {
        JSONObject p = pile(b, req.param("holderId"));
        if (p == null || !p.getBooleanValue("bound")) return Backend.fail("0404", "电桩不存在");
        return f.apply(p);
    }

    @Override
    public void register(Backend b) {
        this.b = b;
        // the pile's status goes to the app's socket ("getHolderStatus") as it changes
        HomePileDevice.statusListener = p -> pushStatus(b, p);
        for (int i = 0; i < piles(b).size(); i++) {
            DeviceRegistry.register(new HomePileDevice(piles(b).getJSONObject(i)));
        }

        b.on(P + "workOrder/business/forZeekr", req -> {
            JSONObject e = store(b).getJSONObject("entrance");
            JSONObject o = new JSONObject(true);
            o.put("houseChargeFlag", e.getBooleanValue("houseChargeFlag"));
            o.put("advertisingPageUrl", e.getString("advertisingPage") == null ? "" : b.baseUrl() + e.getString("advertisingPage"));
            o.put("jw7kwUrl", b.baseUrl() + e.getString("jw7kwPage"));
            o.put("jw11kwUrl", b.baseUrl() + e.getString("jw11kwPage"));
            return o;
        });
        b.onPrefix("h5/homepile/", req -> Backend.raw(200, "text/html;charset=UTF-8",
                ("<html><body><h3>" + req.path + "</h3></body></html>").getBytes(StandardCharsets.UTF_8)));
        b.on("files/homepile/manual.pdf", req -> Backend.raw(200, "application/pdf", manualPdf()));

        b.on(P + "holder/user/all", req -> {
            JSONArray a = new JSONArray();
            for (JSONObject p : bound(req)) a.add(info(req, p));
            return a;
        });
        b.on(P + "holder/user/addBindByUser", req -> {
            String code = req.param("holderCode"), key = req.param("bindingKey");
            if (code == null || code.trim().isEmpty()) return Backend.fail("0300", "桩编码不能为空");
            for (int i = 0; i < piles(b).size(); i++) {
                JSONObject p = piles(b).getJSONObject(i);
                if (!p.getString("holderCode").equalsIgnoreCase(code.trim())) continue;
                if (!p.getString("bindingKey").equals(key)) return Backend.fail("0304", "绑定密钥错误");
                if (p.getBooleanValue("bound")) return Backend.fail("0302", "该电桩已绑定");
                p.put("bound", true);
                p.put("ownerMobile", mobile(b, req));
                return true;
            }
            return Backend.fail("0301", "桩编码不存在");
        });
        // a shared account leaves the pile; the owner unbinds it
        b.on(P + "user/del/sharedHolder", req -> needPile(req, p -> {
            JSONObject a = shared(p, mobile(b, req));
            if (a != null) p.getJSONArray("shareAccounts").remove(a);
            else p.put("bound", false);
            return true;
        }));
        b.on(P + "manage/holder/index", req -> needPile(req, p -> info(req, p)));
        b.on(P + "manage/holder/about", req -> needPile(req, p -> info(req, p)));
        b.on(P + "holder/getStatus", req -> needPile(req, HomePileEndpoints::status));
        b.on(P + "manage/holder/control", req -> needPile(req, p -> {
            if (p.getIntValue("networkStatus") != 1) return Backend.fail("0500", "电桩离线");
            int c = Integer.parseInt(req.param("commandState"));
            switch (c) {
                case 1:
                    return HomePileDevice.startCharge(p, mobile(b, req)) ? (Object) true : Backend.fail("0501", "当前状态不能启动充电");
                case 2:
                    return HomePileDevice.stopCharge(p) ? (Object) true : Backend.fail("0502", "当前未在充电");
                case 3: case 4: p.put("displayTop", c == 3); return true;
                case 5: case 6: p.put("authenticationOpen", c == 5); return true;
                case 7: // the pile fetches the latest firmware and installs it (HomePileDevice.upgradePercent)
                    p.put("upgradeTo", store(b).getString("latestSoftwareVersion"));
                    p.put("upgradeAt", HomePileDevice.now());
                    return true;
                case 10: case 11: p.put("buttonOpen", c == 10); return true;
                case 12: case 13: p.put("plugChargeOpen", c == 12); return true;
                default: return Backend.fail("0400", "不支持的命令");
            }
        }));
        b.on(P + "user/bind/bleBind", req -> {
            JSONArray a = new JSONArray();
            for (JSONObject p : bound(req)) {
                JSONObject o = new JSONObject(true);
                o.put("holderId", p.getString("holderId"));
                o.put("holderCode", p.getString("holderCode"));
                o.put("holderName", p.getString("bleName") != null ? p.getString("bleName") : p.getString("holderCustomName"));
                o.put("bluetoothMacAddress", p.getString("bluetoothAddress"));
                o.put("needSync", false);
                o.put("devicePowerType", p.getIntValue("devicePowerType"));
                o.put("currentType", p.getIntValue("currentType"));
                a.add(o);
            }
            return a;
        });
        b.on(P + "holder/setting/sync", req -> needPile(req, p -> {
            p.put("buttonOpen", Boolean.parseBoolean(req.param("buttonOpen")));
            p.put("authenticationOpen", Boolean.parseBoolean(req.param("authenticationOpen")));
            p.put("plugChargeOpen", Boolean.parseBoolean(req.param("plugChargeOpen")));
            p.put("settingUpdateTime", req.param("updateTime"));
            p.put("settingSynced", true);
            return true;
        }));
        b.on(P + "manage/holder/version", req -> {
            for (JSONObject p : bound(req)) {
                if (!p.getString("softwareVersion").equals(store(b).getString("latestSoftwareVersion"))) {
                    JSONObject o = new JSONObject(true);
                    o.put("holderId", p.getString("holderId"));
                    o.put("isLowVersion", true);
                    o.put("lowVersion", true);
                    o.put("remindDesc", "你的充电桩有新版本了");
                    return o;
                }
            }
            return null;
        });
        b.on(P + "holder/agreement/get", req -> store(b).getIntValue("agreement"));
        b.on(P + "holder/agreement/choice", req -> {
            int option = Integer.parseInt(req.param("option"));
            store(b).put("agreement", option);
            return option;
        });
        b.on(P + "houseCharge/oauth/getUser", req -> {
            JSONObject o = new JSONObject(true);
            o.put("id", userId(b, req));
            return o;
        });
    }

    /** a one-page PDF naming the manual */
    static byte[] manualPdf() {
        String text = "BT /F1 18 Tf 72 720 Td (Home charging pile user manual) Tj ET";
        String[] objs = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder sb = new StringBuilder("%PDF-1.4\n");
        int[] off = new int[objs.length];
        for (int i = 0; i < objs.length; i++) {
            off[i] = sb.length();
            sb.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = sb.length();
        sb.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int o : off) sb.append(String.format(Locale.ROOT, "%010d 00000 n \n", o));
        sb.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return sb.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
