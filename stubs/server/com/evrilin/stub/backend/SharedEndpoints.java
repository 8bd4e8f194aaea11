// Stand-in endpoints for the shared screens: the OSS upload path (signing, the signed PUT and reading the
// uploaded file back) and the web pages the WebView loads (H5 pages and the work-order pages).
package com.evrilin.stub.backend;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class SharedEndpoints implements Endpoints {
    /** stand-in bucket secret: a PUT must carry the signature made with it for its path and date */
    private static final String OSS_SECRET = "stub-oss-secret";

    /** path -> uploaded bytes and content type */
    final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    final Map<String, String> objectTypes = new ConcurrentHashMap<>();

    @Override
    public void register(Backend b) {
        // OssApi: sign an upload of one file
        b.on("base-front/getSign", req -> {
            JSONObject r = req.json();
            String fileName = r.getString("fileName");
            String contentType = r.getString("contentType");
            if (fileName == null || fileName.isEmpty() || contentType == null) {
                return Backend.fail("oss:0001", "文件名或类型为空");
            }
            String source = r.getString("businessSource") == null ? "common" : r.getString("businessSource");
            String path = "oss/" + source + "/" + fileName.replaceAll("[^A-Za-z0-9._-]", "_");
            String date = httpDate(new Date());
            JSONObject data = new JSONObject(true);
            data.put("sign", sign("PUT", contentType, date, path));
            data.put("date", date);
            data.put("host", "127.0.0.1:" + b.port());
            data.put("path", path);
            data.put("url", b.baseUrl() + path);
            data.put("localPath", null);
            return data;
        });
        // the signed PUT, and reading an uploaded file back
        b.onPrefix("oss/", req -> {
            if ("PUT".equals(req.method)) {
                String type = req.headers.getOrDefault("content-type", "");
                String expected = sign("PUT", type.split(";")[0].trim(), req.headers.get("date"), req.path);
                if (!expected.equals(req.headers.get("authorization"))) {
                    return Backend.raw(403, "text/plain", "SignatureDoesNotMatch".getBytes(StandardCharsets.UTF_8));
                }
                objects.put(req.path, req.rawBody);
                objectTypes.put(req.path, type);
                return Backend.raw(200, "text/plain", new byte[0]);
            }
            byte[] bytes = objects.get(req.path);
            return bytes == null ? Backend.raw(404, "text/plain", "NoSuchKey".getBytes(StandardCharsets.UTF_8))
                    : Backend.raw(200, objectTypes.getOrDefault(req.path, "application/octet-stream"), bytes);
        });
        // H5 pages for the WebView: h5/<name>, titled from seed "sharedPages"
        b.onPrefix("h5/", req -> page(b, req.path.substring("h5/".length())));
        // work-order pages (HttpManager work-order host + "<brand>/workOrder")
        for (String brand : new String[]{"geely", "jh", "linkco"}) {
            b.on(brand + "/workOrder", req -> page(b, brand + "-workOrder"));
        }
    }

    private static Object page(Backend b, String name) {
        JSONObject pages = b.seed.getJSONObject("sharedPages");
        String title = pages == null ? null : pages.getString(name);
        if (title == null) {
            return Backend.raw(404, "text/html;charset=UTF-8", "<html><body>404</body></html>".getBytes(StandardCharsets.UTF_8));
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title>\n"
                + "<script>\n"
                + "var seq = 0;\n"
                + "function call(name, data) { seq++; hh_android.jsCallNative(JSON.stringify({name: name, data: data || {}, callbackId: name + '_' + seq})); }\n"
                + "function appCallBack(json) { document.getElementById('out').textContent = json; }\n"
                + "</script></head><body><h1>" + title + "</h1>\n"
                + "<button onclick=\"call('getToken')\">getToken</button>\n"
                + "<button onclick=\"call('getHeaders')\">getHeaders</button>\n"
                + "<button onclick=\"call('uploadFile', {type: 'photo', limitCount: 1})\">uploadFile</button>\n"
                + "<button onclick=\"call('openNativeRoutePage', {route: 'hh_energy://page/httpCapture/httpCapturePage'})\">route</button>\n"
                + "<pre id=\"out\"></pre></body></html>";
        return Backend.raw(200, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
    }

    static String httpDate(Date date) {
        SimpleDateFormat f = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("GMT"));
        return f.format(date);
    }

    /** OSS-style signature: HMAC-SHA1 over verb, content type, date and path */
    static String sign(String verb, String contentType, String date, String path) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(OSS_SECRET.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            String text = verb + "\n\n" + contentType + "\n" + date + "\n/" + path;
            return "OSS stub:" + Base64.getEncoder().encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
