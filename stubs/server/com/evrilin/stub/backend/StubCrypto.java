/*
 * Stand-in for the backend's side of the app's API encryption (module/http/encrypt): the native key that the
 * HttpSecretKey stand-in (stubs/native/HttpSecretKey.c) hands the app, the request/response keys it issues on a
 * secret-key refresh (wrapped with the native key), decryption of @Encrypt request bodies, encryption of their
 * reply data, and the switch codes the app handles: 10701 key expired, 10702 encryption off, 10703 on.
 * Installed as the Backend's Codec by FoundationEndpoints.
 */
package com.evrilin.stub.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class StubCrypto implements Backend.Codec {
    /** The key held by the native library stand-in (stubs/native/HttpSecretKey.c). */
    public static final String NATIVE_KEY = "EvStubNativeK3y!";

    /** Where a request the stand-in refuses for its encryption state is routed (FoundationEndpoints answers). */
    static final String REROUTE = "__crypto/";

    /** The methods the app marks @Encrypt (their relative paths); a test may add a probe path. */
    public static final Set<String> ENCRYPTED = ConcurrentHashMap.newKeySet();

    static {
        ENCRYPTED.addAll(Arrays.asList(
            "evrilin-charge/V1.1/map/station/list",
            "evrilin-charge/V1.1/map/station/recommend",
            "evrilin-charge/V1.2/map/station/recommend",
            "evrilin-charge/V1.1/map/station/detail",
            "evrilin-charge/v2/user/features/get",
            "evrilin-charge/client/order/list",
            "evrilin-housecharge-front/holder/upgrade/fetchLatest",
            "evrilin-housecharge-front/holder/upgrade/bluetooth/fetchLatest"));
    }

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz23456789";

    /** The server's switch: when off, the app is told (10702) to send plain bodies. */
    public volatile boolean open = true;
    /** The keys issued last; a body encrypted with any other key is answered 10701. */
    public volatile String reqKey = "";
    public volatile String resKey = "";

    public static String aesEncrypt(String plain, String key) throws Exception {
        Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
        c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return Base64.getEncoder().encodeToString(c.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
    }

    public static String aesDecrypt(String encrypted, String key) throws Exception {
        Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
        c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return new String(c.doFinal(Base64.getMimeDecoder().decode(encrypted.trim())), StandardCharsets.UTF_8);
    }

    static String randomKey() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 16; i++) sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        return sb.toString();
    }

    /** Issues a new key pair and returns it wrapped the way the app unwraps it: AES({req, res}, native key). */
    public synchronized String issueKeys() throws Exception {
        reqKey = randomKey();
        resKey = randomKey();
        return aesEncrypt("{\"req\":\"" + reqKey + "\",\"res\":\"" + resKey + "\"}", NATIVE_KEY);
    }

    /** The app sends xPatternSize 6..9 while its encryption switch is on, 0..5 while off. */
    static boolean appEncrypts(Backend.Req req) {
        String size = req.headers.get("xpatternsize");
        if (size == null || size.isEmpty()) return false;
        try {
            return Integer.parseInt(size.trim()) > 5;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    @Override
    public String decodeRequest(Backend.Req req, String body) {
        if (!ENCRYPTED.contains(req.path)) return body;
        req.headers.put("x-stub-path", req.path);
        boolean appOn = appEncrypts(req);
        if (!open) {
            if (appOn) req.path = REROUTE + "10702";
            return body;
        }
        if (!appOn) {
            req.path = REROUTE + "10703";
            return body;
        }
        if (body.isEmpty()) return body;
        try {
            if (reqKey.isEmpty()) throw new IllegalStateException("no key issued");
            return aesDecrypt(body, reqKey);
        } catch (Exception e) {
            req.path = REROUTE + "10701";
            return body;
        }
    }

    @Override
    public Object encodeData(Backend.Req req, Object data) throws Exception {
        if (!ENCRYPTED.contains(req.path) || !open || !appEncrypts(req) || data == null) return data;
        return aesEncrypt(JSON.toJSONString(data, SerializerFeature.WriteMapNullValue), resKey);
    }
}
