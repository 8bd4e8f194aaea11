/*
 * Stand-in for the app's backend (a server that commands charging piles is not rebuilt here): a small JDK
 * HTTP server on loopback. Answers are computed by the parts' Endpoints classes from the request and the seed
 * data in stubs/data/*.json, wrapped in the envelope {success, code, msg, data} the app parses.
 */
package com.evrilin.stub.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.function.BiConsumer;

public final class Backend {
    /** The parts' endpoint classes, loaded by name when present. */
    static final String[] PARTS = {"FoundationEndpoints", "SharedEndpoints", "ChargeMapEndpoints", "ChargeEndpoints",
            "AccountEndpoints", "HomePileEndpoints", "HomePileBEndpoints", "ServicesEndpoints"};

    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    /** Turns an app-encrypted request body into plain text and encrypts reply data where the app expects it. */
    public interface Codec {
        String decodeRequest(Req req, String body) throws Exception;

        Object encodeData(Req req, Object data) throws Exception;
    }

    public static final class Req {
        public String method;
        public String path;
        public Map<String, String> query = new LinkedHashMap<>();
        public Map<String, String> headers = new LinkedHashMap<>();
        public String body = "";
        public byte[] rawBody = new byte[0];
        private JSONObject json;

        public JSONObject json() {
            if (json == null) {
                try {
                    Object o = JSON.parse(body);
                    json = o instanceof JSONObject ? (JSONObject) o : new JSONObject();
                } catch (Exception e) {
                    json = new JSONObject();
                }
            }
            return json;
        }

        public String param(String name) {
            Object v = json().get(name);
            if (v != null) return String.valueOf(v);
            String contentType = headers.getOrDefault("content-type", "");
            if (contentType.startsWith("application/x-www-form-urlencoded")) {
                String f = parseQuery(body).get(name);
                if (f != null) return f;
            }
            return query.get(name);
        }
    }

    /** A reply that is not the plain success envelope. */
    public static final class Reply {
        public final int status;
        public final String contentType;
        public final byte[] bytes;

        Reply(int status, String contentType, byte[] bytes) {
            this.status = status;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    public final JSONObject seed = new JSONObject(true);
    public volatile Codec codec;
    public volatile BiConsumer<String, Object> pushSink;
    public final List<Req> log = new CopyOnWriteArrayList<>();

    private final Map<String, Handler> exact = new ConcurrentHashMap<>();
    private final List<Map.Entry<String, Handler>> prefixes = new CopyOnWriteArrayList<>();
    private HttpServer server;

    public static Backend start(int port, File dataDir) throws IOException {
        Backend b = new Backend();
        b.loadSeed(dataDir);
        for (String part : PARTS) {
            try {
                Class<?> c = Class.forName(Backend.class.getPackage().getName() + "." + part);
                ((Endpoints) c.getDeclaredConstructor().newInstance()).register(b);
            } catch (ClassNotFoundException ignored) {
                // that part has no endpoints yet
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        b.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        b.server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-backend");
            t.setDaemon(true);
            return t;
        }));
        b.server.createContext("/", b::serve);
        b.server.start();
        return b;
    }

    public void stop() {
        if (server != null) server.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void on(String path, Handler h) {
        exact.put(strip(path), h);
    }

    /** The handler that answers a path now (a test wraps it and puts it back). */
    public Handler handler(String path) {
        return exact.get(strip(path));
    }

    public void onPrefix(String prefix, Handler h) {
        prefixes.add(new java.util.AbstractMap.SimpleEntry<>(strip(prefix), h));
    }

    public void push(String event, Object data) {
        BiConsumer<String, Object> sink = pushSink;
        if (sink != null) sink.accept(event, data);
    }

    public static Reply fail(String code, String msg) {
        JSONObject o = new JSONObject(true);
        o.put("success", false);
        o.put("code", code);
        o.put("msg", msg);
        o.put("data", null);
        return json(o);
    }

    public static Reply raw(int status, String contentType, byte[] bytes) {
        return new Reply(status, contentType, bytes);
    }

    static Reply json(Object o) {
        return new Reply(200, "application/json;charset=UTF-8",
                JSON.toJSONString(o, SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8));
    }

    private static String strip(String p) {
        while (p.startsWith("/")) p = p.substring(1);
        return p;
    }

    private void loadSeed(File dataDir) throws IOException {
        File[] files = dataDir == null ? null : dataDir.listFiles((d, n) -> n.endsWith(".json"));
        if (files == null) return;
        Arrays.sort(files);
        for (File f : files) {
            Object o = JSON.parse(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
            if (o instanceof JSONObject) seed.putAll((JSONObject) o);
        }
    }

    private Handler find(String path) {
        Handler h = exact.get(path);
        if (h != null) return h;
        String best = null;
        Handler found = null;
        for (Map.Entry<String, Handler> e : prefixes) {
            if (path.startsWith(e.getKey()) && (best == null || e.getKey().length() > best.length())) {
                best = e.getKey();
                found = e.getValue();
            }
        }
        return found;
    }

    private void serve(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Req req = new Req();
            req.method = ex.getRequestMethod();
            req.path = strip(ex.getRequestURI().getRawPath());
            req.query = parseQuery(ex.getRequestURI().getRawQuery());
            ex.getRequestHeaders().forEach((k, v) -> req.headers.put(k.toLowerCase(), v.isEmpty() ? "" : v.get(0)));
            req.rawBody = readAll(ex.getRequestBody());
            req.body = new String(req.rawBody, StandardCharsets.UTF_8);
            Codec c = codec;
            if (c != null) req.body = c.decodeRequest(req, req.body);
            log.add(req);
            Handler h = find(req.path);
            if (h == null) {
                reply = new Reply(404, "text/plain", ("no stand-in endpoint for " + req.path).getBytes(StandardCharsets.UTF_8));
            } else {
                Object data = h.handle(req);
                if (data instanceof Reply) {
                    reply = (Reply) data;
                } else {
                    if (c != null) data = c.encodeData(req, data);
                    JSONObject o = new JSONObject(true);
                    o.put("success", true);
                    o.put("code", "0");
                    o.put("msg", "success");
                    o.put("data", data);
                    reply = json(o);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = new Reply(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        ex.getResponseHeaders().add("Content-Type", reply.contentType);
        ex.sendResponseHeaders(reply.status, reply.bytes.length == 0 ? -1 : reply.bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(reply.bytes);
        }
    }

    static Map<String, String> parseQuery(String q) {
        Map<String, String> m = new LinkedHashMap<>();
        if (q == null || q.isEmpty()) return m;
        for (String kv : q.split("&")) {
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i);
            String v = i < 0 ? "" : kv.substring(i + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) bos.write(buf, 0, n);
        return bos.toByteArray();
    }

    /** Requests seen so far whose path ends with the given suffix. */
    public List<Req> requests(String pathSuffix) {
        List<Req> out = new ArrayList<>();
        for (Req r : log) if (r.path.endsWith(pathSuffix)) out.add(r);
        return Collections.unmodifiableList(out);
    }
}
