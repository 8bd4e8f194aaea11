/*
 * Turns each OkHttp request and response into a HAR-style JSON entry and keeps the entries in
 * memory, newest first, trimmed to MAX_ENTRIES. record builds the entry outside the lock and
 * synchronizes only the list update, as entries() and clear() do, so network threads and the UI
 * thread share one list. entries() returns JSON strings, giving readers a snapshot that later
 * records don't change. Bodies are captured only for text types and are capped at MAX_BODY.
 */
package com.evrilin.module_httpcapture.common;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * 抓包记录：每个请求记成一条 HAR entry（新的在前，最多 MAX_ENTRIES 条），供抓包页面查看
 */
public final class HttpCaptureStore {
    public static final int MAX_ENTRIES = 200;
    /** 请求体、响应体最多记录的字节数 */
    private static final long MAX_BODY = 256 * 1024;

    private static final LinkedList<JSONObject> sEntries = new LinkedList<>();

    private HttpCaptureStore() {
    }

    /**
     * 记录一次请求和它的响应（response 为 null 时记为失败，error 为原因）
     */
    public static void record(Request request, Response response, long tookMs, String error) {
        // true keeps insertion order, so the entry serialises its fields in the order they are put
        // here.
        JSONObject entry = new JSONObject(true);
        // The start is worked back from now: recorded at 12:00:01.500 with tookMs 500, it reads
        // 12:00:01.000, and Z appends the zone offset such as +0800.
        entry.put("startedDateTime", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US)
                .format(new Date(System.currentTimeMillis() - tookMs)));
        entry.put("time", tookMs);
        entry.put("request", request(request));
        entry.put("response", response(response, error));
        synchronized (sEntries) {
            sEntries.addFirst(entry);
            // Once a 201st entry is added, the oldest one at the tail is dropped.
            while (sEntries.size() > MAX_ENTRIES) {
                sEntries.removeLast();
            }
        }
    }

    /** 全部记录的 JSON 文本，新的在前 */
    public static List<String> entries() {
        List<String> list = new ArrayList<>();
        synchronized (sEntries) {
            for (JSONObject entry : sEntries) {
                list.add(entry.toJSONString());
            }
        }
        return list;
    }

    public static void clear() {
        synchronized (sEntries) {
            sEntries.clear();
        }
    }

    private static JSONObject request(Request request) {
        JSONObject json = new JSONObject(true);
        json.put("method", request.method());
        json.put("url", request.url().toString());
        // The request version is always written as HTTP/1.1, while the response takes its protocol
        // from OkHttp.
        json.put("httpVersion", "HTTP/1.1");
        json.put("headers", headers(request.headers()));
        JSONArray query = new JSONArray();
        for (int i = 0; i < request.url().querySize(); i++) {
            query.add(pair(request.url().queryParameterName(i), request.url().queryParameterValue(i)));
        }
        json.put("queryString", query);
        RequestBody body = request.body();
        if (body != null) {
            JSONObject postData = new JSONObject(true);
            MediaType type = body.contentType();
            postData.put("mimeType", type == null ? "" : type.toString());
            postData.put("text", requestText(body, type));
            json.put("postData", postData);
        }
        return json;
    }

    private static String requestText(RequestBody body, MediaType type) {
        try {
            // An unknown length is -1 and passes the size check; bodies over the cap or of a
            // non-text type are recorded as "(N bytes)".
            if (body.contentLength() > MAX_BODY || !isText(type)) {
                return "(" + body.contentLength() + " bytes)";
            }
            Buffer buffer = new Buffer();
            body.writeTo(buffer);
            // Uses the content type's charset when it has one, and UTF-8 otherwise.
            return buffer.readString(type != null && type.charset() != null ? type.charset() : StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any failure reading the body records empty text instead of throwing out of record.
            return "";
        }
    }

    private static JSONObject response(Response response, String error) {
        JSONObject json = new JSONObject(true);
        // A failed call gets status 0, the error as statusText, and empty headers and content, so
        // the screens read the same fields either way.
        if (response == null) {
            json.put("status", 0);
            json.put("statusText", error == null ? "" : error);
            json.put("headers", new JSONArray());
            json.put("content", new JSONObject());
            return json;
        }
        json.put("status", response.code());
        json.put("statusText", response.message());
        // protocol().toString() gives values such as "http/1.1" or "h2", upper-cased here to
        // "HTTP/1.1" or "H2".
        json.put("httpVersion", response.protocol().toString().toUpperCase(Locale.US));
        json.put("headers", headers(response.headers()));
        JSONObject content = new JSONObject(true);
        ResponseBody body = response.body();
        MediaType type = body == null ? null : body.contentType();
        content.put("mimeType", type == null ? "" : type.toString());
        content.put("size", body == null ? 0 : body.contentLength());
        String text = "";
        if (body != null && isText(type)) {
            try {
                // peekBody copies up to MAX_BODY bytes without consuming the body, so the caller
                // can still read it.
                text = response.peekBody(MAX_BODY).string();
            } catch (Exception e) {
                text = "";
            }
        }
        content.put("text", text);
        json.put("content", content);
        return json;
    }

    private static boolean isText(MediaType type) {
        if (type == null) {
            return true;
        }
        String s = type.toString();
        // Matches against the whole type string, parameters included, so types such as
        // application/problem+json or ones naming javascript count as text.
        return "text".equals(type.type()) || s.contains("json") || s.contains("xml") || s.contains("x-www-form-urlencoded")
                || s.contains("javascript");
    }

    private static JSONArray headers(Headers headers) {
        JSONArray array = new JSONArray();
        for (int i = 0; i < headers.size(); i++) {
            array.add(pair(headers.name(i), headers.value(i)));
        }
        return array;
    }

    private static JSONObject pair(String name, String value) {
        JSONObject json = new JSONObject(true);
        json.put("name", name);
        json.put("value", value);
        return json;
    }
}
