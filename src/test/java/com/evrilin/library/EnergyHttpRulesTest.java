/*
 * Exercises the EnergyHttp client without the app. A Backend on a free port has one handler per
 * TestApi path, and calls go through EnergyHttp.provide with the base URL set per call. The tests
 * assert how each annotation shapes the recorded request, and how DefaultHttpFactory maps a failed
 * envelope, an HTTP status or a refused connection to an EnergyFailure. They also check that code
 * 10702 turns off SecretKeyManager's open flag and retries, and that AESUtil round-trips.
 * failureOf unwraps the failure from the CallException a synchronous call throws, and fails when
 * the call succeeds.
 */
package com.evrilin.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.alibaba.fastjson.JSONObject;
import com.evrilin.library.energyhttp.EnergyHttp;
import com.evrilin.library.energyhttp.annotation.Body;
import com.evrilin.library.energyhttp.annotation.Client;
import com.evrilin.library.energyhttp.annotation.FileParam;
import com.evrilin.library.energyhttp.annotation.Get;
import com.evrilin.library.energyhttp.annotation.Headers;
import com.evrilin.library.energyhttp.annotation.Param;
import com.evrilin.library.energyhttp.annotation.Post;
import com.evrilin.library.energyhttp.core.CallException;
import com.evrilin.library.energyhttp.core.standard.DataCaller;
import com.evrilin.module.http.common.HttpStatusCode;
import com.evrilin.module.http.config.DefaultHttpFactory;
import com.evrilin.module.http.config.EnergyError;
import com.evrilin.module.http.config.EnergyFailure;
import com.evrilin.module.http.encrypt.AESUtil;
import com.evrilin.module.http.encrypt.SecretKeyManager;
import com.evrilin.stub.backend.Backend;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileWriter;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The rules the app's requests rest on: how OkHttpCall builds a request from an API method, how the
 * reply envelope becomes data or a failure (DefaultHttpFactory's mapping), the encryption switch
 * codes, and the AES round trip.
 */
@RunWith(RobolectricTestRunner.class)
public class EnergyHttpRulesTest {

    public static class Item {
        public String name;
        public int count;
    }

    @Client(DefaultHttpFactory.class)
    public interface TestApi {
        @Post("t/item")
        DataCaller<Item> item(@Param("name") String name, @Param("count") int count);

        @Post("t/body")
        @Headers({"X-Test: yes"})
        DataCaller<String> body(@Body Item item);

        @Post(value = "t/form", isJsonBody = false)
        DataCaller<String> form(@Param("a") String a, @Param("b") int b);

        @Post(value = "t/upload", isJsonBody = false)
        DataCaller<String> upload(@Param("kind") String kind, @FileParam("file") String path);

        @Get("t/query")
        DataCaller<String> query(@Param("q") String q, @Param("page") int page);

        @Post("t/fail")
        DataCaller<String> fail();

        /**
         * The handler answers with a bare HTTP status of the given code and a one-byte text body,
         * to test the status mapping.
         */
        @Post("t/status")
        DataCaller<String> status(@Param("code") int code);

        @Post("t/switch")
        DataCaller<String> switchOff();
    }

    private static Backend backend;
    /**
     * Counts t/switch calls over the whole class: the first gets 10702 and every later one plain
     * data, so only code10702TurnsEncryptionOffAndRetries may call switchOff.
     */
    private static final AtomicInteger switchCalls = new AtomicInteger();

    @BeforeClass
    public static void startBackend() throws Exception {
        // Port 0 lets the system pick a free port, which baseUrl() then reports.
        backend = Backend.start(0, null);
        backend.on("t/item", req -> {
            JSONObject o = new JSONObject();
            // Both fields are changed so the test can tell the reply was parsed: name a comes back
            // as a!, count 2 as 3.
            o.put("name", req.param("name") + "!");
            o.put("count", Integer.parseInt(req.param("count")) + 1);
            return o;
        });
        backend.on("t/body", req -> "ok");
        backend.on("t/form", req -> "ok");
        backend.on("t/upload", req -> "ok");
        backend.on("t/query", req -> "ok");
        backend.on("t/fail", req -> Backend.fail("10086", "余额不足"));
        backend.on("t/status", req -> Backend.raw(Integer.parseInt(req.param("code")), "text/plain",
                "x".getBytes(StandardCharsets.UTF_8)));
        backend.on("t/switch", req -> switchCalls.incrementAndGet() == 1 ? Backend.fail("10702", "off") : "plain");
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
        EnergyHttp.clear();
    }

    private static TestApi api() {
        return EnergyHttp.provide(TestApi.class);
    }

    private static Backend.Req last(String path) {
        java.util.List<Backend.Req> list = backend.requests(path);
        // Latest request for the path; list.get throws IndexOutOfBoundsException when none was
        // recorded.
        return list.get(list.size() - 1);
    }

    @Test
    public void buildsJsonFormMultipartAndQueryRequests() throws Exception {
        String base = backend.baseUrl();

        // @Param values of a JSON-body POST go as one JSON object; the data comes back parsed
        Item item = api().item("a", 2).baseUrl(base).callSync().getData();
        assertEquals("a!", item.name);
        assertEquals(3, item.count);
        Backend.Req req = last("t/item");
        assertEquals("POST", req.method);
        assertTrue(req.headers.get("content-type").startsWith("application/json"));
        assertEquals("a", req.json().getString("name"));
        // Every request carries the library's version header.
        assertEquals("2.3.11", req.headers.get("energyhttp"));

        Item body = new Item();
        body.name = "n";
        body.count = 7;
        api().body(body).baseUrl(base).callSync();
        req = last("t/body");
        assertEquals(7, req.json().getIntValue("count"));
        assertEquals("yes", req.headers.get("x-test"));

        // The space in the first value must survive form encoding and the backend's decoding.
        api().form("x y", 5).baseUrl(base).callSync();
        req = last("t/form");
        assertTrue(req.headers.get("content-type").startsWith("application/x-www-form-urlencoded"));
        assertEquals("x y", req.param("a"));
        assertEquals("5", req.param("b"));

        // Temporary file whose name and contents must both appear in the multipart body.
        File file = File.createTempFile("upload", ".txt");
        try (FileWriter w = new FileWriter(file)) {
            w.write("file-content");
        }
        api().upload("photo", file.getAbsolutePath()).baseUrl(base).callSync();
        req = last("t/upload");
        assertTrue(req.headers.get("content-type").startsWith("multipart/form-data"));
        assertTrue(req.body.contains("name=\"kind\""));
        assertTrue(req.body.contains("filename=\"" + file.getName() + "\""));
        assertTrue(req.body.contains("file-content"));

        // A GET puts its @Param values in the query string; the non-ASCII value must be decoded
        // back intact.
        api().query("充电", 2).baseUrl(base).callSync();
        req = last("t/query");
        assertEquals("GET", req.method);
        assertEquals("充电", req.query.get("q"));
        assertEquals("2", req.query.get("page"));
    }

    @Test
    public void envelopeFailuresAndTransportErrorsMapToCodes() throws Exception {
        String base = backend.baseUrl();

        EnergyFailure failure = failureOf(() -> api().fail().baseUrl(base).callSync());
        // An envelope failure is not an error: isError is false and code and message are the
        // server's.
        assertFalse(failure.isError());
        assertEquals("10086", failure.getCode());
        assertEquals("余额不足", failure.getMessage());

        // HTTP 404 maps to CLIENT_ERROR with the generic request message; the cast also requires
        // an EnergyError.
        EnergyError error = (EnergyError) failureOf(() -> api().status(404).baseUrl(base).callSync());
        assertTrue(error.isError());
        assertEquals(HttpStatusCode.CLIENT_ERROR, error.getErrorCode());
        assertEquals("请求异常", error.getMessage());

        error = (EnergyError) failureOf(() -> api().status(400).baseUrl(base).callSync());
        assertEquals(HttpStatusCode.CLIENT_ERROR, error.getErrorCode());

        // HTTP 503 maps to SERVER_ERROR with its own message.
        error = (EnergyError) failureOf(() -> api().status(503).baseUrl(base).callSync());
        assertEquals(HttpStatusCode.SERVER_ERROR, error.getErrorCode());
        assertEquals("服务器异常", error.getMessage());

        // Binding port 0 and closing the socket leaves a port with nothing listening, so the call
        // is refused and maps to NETWORK_ERROR.
        int closedPort;
        try (ServerSocket s = new ServerSocket(0)) {
            closedPort = s.getLocalPort();
        }
        error = (EnergyError) failureOf(() -> api().fail().baseUrl("http://127.0.0.1:" + closedPort + "/").callSync());
        assertEquals(HttpStatusCode.NETWORK_ERROR, error.getErrorCode());
    }

    @Test
    public void code10702TurnsEncryptionOffAndRetries() throws Exception {
        SecretKeyManager keys = SecretKeyManager.getInstance();
        // Encryption is switched on first so the 10702 reply has something to turn off; finally
        // restores it because SecretKeyManager is a singleton.
        keys.setOpen(true);
        try {
            assertEquals("plain", api().switchOff().baseUrl(backend.baseUrl()).callSync().getData());
            // Two calls: the first answered 10702, the retry answered plain.
            assertEquals(2, switchCalls.get());
            assertFalse(keys.isOpen());
        } finally {
            keys.setOpen(true);
        }
    }

    @Test
    public void aesRoundTrip() throws Exception {
        // Sixteen ASCII characters, so a 16-byte key.
        String key = "0123456789abcdef";
        String plain = "{\"phone\":\"13800000000\",\"name\":\"充电\"}";
        String cipher = AESUtil.aesEncrypt(plain, key);
        assertNotEquals(plain, cipher);
        assertEquals(plain, AESUtil.aesDecrypt(cipher, key));
        // Decrypting with another key must throw; if it returns, fail ends the test.
        try {
            AESUtil.aesDecrypt(cipher, "fedcba9876543210");
            fail("a wrong key must not decrypt");
        } catch (Exception expected) {
            // bad padding
        }
    }

    private interface SyncCall {
        void run() throws CallException;
    }

    private static EnergyFailure failureOf(SyncCall call) {
        try {
            call.run();
        } catch (CallException e) {
            // The CallException's failure holder is unwrapped twice to reach the EnergyFailure.
            return (EnergyFailure) e.getFailure().getFailure();
        }
        // Reached only when run returned without throwing.
        throw new AssertionError("the call succeeded");
    }
}
