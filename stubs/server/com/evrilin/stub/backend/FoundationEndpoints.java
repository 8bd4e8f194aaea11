/*
 * Stand-in backend endpoints of the start and login (foundation part): SMS code and login, the SDK login that
 * trades the login token for the SDK session, token refresh, the global config calls made at start, the
 * secret-key refresh of the API encryption (with StubCrypto as the Backend's codec) and the tracker report.
 * State lives in the seed: "foundation" (users, settings), plus issued codes and tokens kept here.
 */
package com.evrilin.stub.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadLocalRandom;

public final class FoundationEndpoints implements Endpoints {
    /** The instance registered last; with more than one Backend in a run, use of(backend). */
    public static volatile FoundationEndpoints current;
    private static final Map<Backend, FoundationEndpoints> BY_BACKEND = new ConcurrentHashMap<>();

    public final StubCrypto crypto = new StubCrypto();
    /** phone -> code issued and not yet used */
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** access token -> user id */
    private final Map<String, String> accessTokens = new ConcurrentHashMap<>();
    /** refresh token -> user id */
    private final Map<String, String> refreshTokens = new ConcurrentHashMap<>();
    private Backend backend;

    @Override
    public void register(Backend b) {
        backend = b;
        current = this;
        BY_BACKEND.put(b, this);
        b.codec = crypto;
        b.on("evrilin-housecharge-front/houseCharge/oauth/sendSms", this::sendSms);
        b.on("evrilin-housecharge-front/houseCharge/oauth/login", this::login);
        b.on("evrilin-user/oauth/sdk/login", this::sdkLogin);
        b.on("evrilin-user/oauth/sdk/login/smart", this::sdkLogin);
        b.on("evrilin-user/oauth/refresh", this::refresh);
        b.on("evrilin-user/secretKey/refresh", this::secretKey);
        b.on("evrilin-system/config/common", this::commonConfig);
        b.on("evrilin-system/config/servicePhone", req -> {
            JSONObject o = new JSONObject(true);
            o.put("phone", settings().getString("servicePhone"));
            return o;
        });
        b.on("evrilin-charge/config/customerService", req -> {
            JSONObject o = new JSONObject(true);
            o.put("customerTelephone", settings().getString("customerTelephone"));
            o.put("holdFeePopContent", settings().getString("holdFeePopContent"));
            return o;
        });
        b.on("evrilin-data/buriedPoint/report", req -> Boolean.TRUE);
        b.onPrefix(StubCrypto.REROUTE, req -> {
            String code = req.path.substring(StubCrypto.REROUTE.length());
            switch (code) {
                case "10701":
                    return Backend.fail(code, "密钥已过期");
                case "10702":
                    return Backend.fail(code, "加密已关闭");
                default:
                    return Backend.fail(code, "加密已开启");
            }
        });
    }

    private JSONObject foundation() {
        JSONObject f = backend.seed.getJSONObject("foundation");
        if (f == null) {
            f = new JSONObject(true);
            backend.seed.put("foundation", f);
        }
        return f;
    }

    private JSONObject settings() {
        JSONObject s = foundation().getJSONObject("settings");
        return s == null ? new JSONObject() : s;
    }

    private JSONArray users() {
        JSONArray users = foundation().getJSONArray("users");
        if (users == null) {
            users = new JSONArray();
            foundation().put("users", users);
        }
        return users;
    }

    static boolean isPhone(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    /** POST {phone, type}: issues a 6-digit code (or the seed's fixed "smsCode") and remembers it for the phone. */
    private Object sendSms(Backend.Req req) {
        String phone = req.param("phone");
        if (!isPhone(phone)) {
            return Backend.fail("10001", "手机号格式不正确");
        }
        String fixed = settings().getString("smsCode");
        String code = fixed != null && !fixed.isEmpty() ? fixed
                : String.format("%06d", ThreadLocalRandom.current().nextInt(1_000_000));
        smsCodes.put(phone, code);
        System.out.println("[stub backend] SMS code for " + phone + ": " + code);
        return Boolean.TRUE;
    }

    /** POST {mobile, type:"mobile", smsCode}: checks the code issued for the phone, then opens a session. */
    private Object login(Backend.Req req) {
        String mobile = req.param("mobile");
        String smsCode = req.param("smsCode");
        if (!isPhone(mobile)) {
            return Backend.fail("10001", "手机号格式不正确");
        }
        String issued = smsCodes.get(mobile);
        if (issued == null) {
            return Backend.fail("10002", "请先获取验证码");
        }
        if (!issued.equals(smsCode)) {
            return Backend.fail("10003", "验证码错误");
        }
        smsCodes.remove(mobile);
        return session(userFor(mobile));
    }

    /** POST {code}: the host's login token ("bearer xxx" or "xxx") traded for the SDK session. */
    private Object sdkLogin(Backend.Req req) {
        String userId = userOfToken(req.param("code"));
        if (userId == null) {
            return Backend.fail("10004", "登录失败，请重新登录");
        }
        return session(userId);
    }

    /** POST {refreshToken, type}: a new access token for a known refresh token. */
    private Object refresh(Backend.Req req) {
        String userId = refreshTokens.remove(String.valueOf(req.param("refreshToken")));
        if (userId == null) {
            return Backend.fail("10401", "登录已过期，请重新登录");
        }
        return session(userId);
    }

    /** POST {kk, time, type} with header xSigHh = AES("kk$time$type", native key): a new key pair. */
    private Object secretKey(Backend.Req req) throws Exception {
        String sig = req.headers.get("xsighh");
        String expected = req.param("kk") + "$" + req.param("time") + "$" + req.param("type");
        String plain;
        try {
            plain = sig == null ? null : StubCrypto.aesDecrypt(sig, StubCrypto.NATIVE_KEY);
        } catch (Exception e) {
            plain = null;
        }
        if (!expected.equals(plain)) {
            return Backend.fail("10700", "签名校验失败");
        }
        JSONObject o = new JSONObject(true);
        o.put("dictValue", crypto.issueKeys());
        return o;
    }

    /** POST {dataId, group}: the config stored in the seed under foundation.config.<group>.<dataId>. */
    private Object commonConfig(Backend.Req req) {
        JSONObject config = foundation().getJSONObject("config");
        JSONObject group = config == null ? null : config.getJSONObject(req.param("group"));
        Object data = group == null ? null : group.get(req.param("dataId"));
        if (data == null) {
            return Backend.fail("10404", "配置不存在");
        }
        return data;
    }

    private String userFor(String phone) {
        JSONArray users = users();
        for (int i = 0; i < users.size(); i++) {
            JSONObject u = users.getJSONObject(i);
            if (phone.equals(u.getString("phone"))) return u.getString("userId");
        }
        JSONObject u = new JSONObject(true);
        u.put("userId", String.valueOf(100000 + users.size() + 1));
        u.put("phone", phone);
        users.add(u);
        return u.getString("userId");
    }

    private JSONObject session(String userId) {
        String access = UUID.randomUUID().toString().replace("-", "");
        String refresh = UUID.randomUUID().toString().replace("-", "");
        accessTokens.put(access, userId);
        refreshTokens.put(refresh, userId);
        JSONObject o = new JSONObject(true);
        o.put("tokenType", "bearer");
        o.put("accessToken", access);
        o.put("refreshToken", refresh);
        o.put("expiresIn", "7200");
        o.put("scope", "all");
        o.put("userId", userId);
        return o;
    }

    /** The foundation endpoints (issued codes, crypto state) of the given backend. */
    public static FoundationEndpoints of(Backend b) {
        return BY_BACKEND.get(b);
    }

    /** The user id of an access token ("bearer xxx" or "xxx"), or null. */
    public String userOfToken(String token) {
        if (token == null) return null;
        String t = token.trim();
        int space = t.indexOf(' ');
        if (space >= 0) t = t.substring(space + 1).trim();
        return accessTokens.get(t);
    }

    /** The user id of a request's Authorization header, or null (for other parts' endpoints). */
    public static String userOf(Backend.Req req) {
        FoundationEndpoints f = current;
        return f == null ? null : f.userOfToken(req.headers.get("authorization"));
    }

    /** The phone of a request's logged-in user, or null. */
    public static String phoneOf(Backend.Req req) {
        FoundationEndpoints f = current;
        String id = userOf(req);
        if (f == null || id == null) return null;
        for (int i = 0; i < f.users().size(); i++) {
            JSONObject u = f.users().getJSONObject(i);
            if (id.equals(u.getString("userId"))) return u.getString("phone");
        }
        return null;
    }
}
