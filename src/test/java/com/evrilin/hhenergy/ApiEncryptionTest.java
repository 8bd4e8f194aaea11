/*
 * Checks the app's request encryption end to end against the Backend from AppHarness.startStubs().
 * initKeys issues server keys, registers an echo handler for PROBE and marks that path as
 * encrypted. It then initialises SecretKeyManager with a config whose saved key is the one just
 * issued, and forces a synchronous refresh. echo sends one @Encrypt POST through EnergyHttp and
 * returns the keyword of the decrypted reply. The tests compare the keys SecretKeyManager holds
 * with those StubCrypto issued and inspect the recorded requests. StubCrypto.open and
 * SecretKeyManager's open flag outlive a test, so restore turns both back on after each one.
 */
package com.evrilin.hhenergy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.evrilin.library.energyhttp.EnergyHttp;
import com.evrilin.library.energyhttp.annotation.Client;
import com.evrilin.library.energyhttp.annotation.Param;
import com.evrilin.library.energyhttp.annotation.Post;
import com.evrilin.library.energyhttp.core.standard.DataCaller;
import com.evrilin.module.http.config.DefaultHttpFactory;
import com.evrilin.module.http.encrypt.AESUtil;
import com.evrilin.module.http.encrypt.Encrypt;
import com.evrilin.module.http.encrypt.SecretKeyManager;
import com.evrilin.run.AppHarness;
import com.evrilin.stub.backend.Backend;
import com.evrilin.stub.backend.FoundationEndpoints;
import com.evrilin.stub.backend.StubCrypto;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;

/**
 * The API encryption the app's requests rest on: the secret-key handshake (keys wrapped with the native key),
 * @Encrypt bodies and reply data, and the switch codes 10701 (key expired), 10702 (off), 10703 (on).
 */
@RunWith(RobolectricTestRunner.class)
public class ApiEncryptionTest {
    /**
     * One path shared by the API annotation, the echo handler, StubCrypto.ENCRYPTED and the
     * request lookups; all four must match for the probe to be answered, encrypted and found
     * again.
     */
    private static final String PROBE = "foundation-test/encrypted/echo";

    @Client(DefaultHttpFactory.class)
    public interface ProbeApi {
        @Post(PROBE)
        @Encrypt
        DataCaller<JSONObject> echo(@Param("keyword") String keyword);
    }

    private static Backend backend;

    @BeforeClass
    public static void stubs() {
        backend = AppHarness.startStubs();         // before the app starts, so it talks to the stand-ins
    }


    private StubCrypto crypto;

    /**
     * crypto is set only by initKeys, so each test must call initKeys first for this reset to run
     * without a NullPointerException.
     */
    @After
    public void restore() {
        crypto.open = true;
        SecretKeyManager.getInstance().setOpen(true);
    }

    private void initKeys() throws Exception {
        crypto = FoundationEndpoints.of(backend).crypto;
        String issued = crypto.issueKeys();
        backend.on(PROBE, req -> {
            JSONObject o = new JSONObject();
            o.put("keyword", req.param("keyword"));
            return o;
        });
        StubCrypto.ENCRYPTED.add(PROBE);
        SecretKeyManager.init(new SecretKeyManager.Config() {
            String saved = issued;                 // restored at init, so init starts no refresh of its own

            @Override public String getRefreshUrl() {
                return backend.baseUrl() + "evrilin-user/secretKey/refresh";
            }

            @Override public Map<String, String> getHeaders() {
                return Collections.emptyMap();
            }

            @Override public boolean isSupportEnvironment() {
                return true;
            }

            @Override public void saveSecretKey(String encrypted) {
                saved = encrypted;
            }

            @Override public String restoreSecretKey() {
                return saved;
            }
        });
        // Synchronous, so both keys are in place before the first echo and the refresh count taken
        // later starts after this request.
        SecretKeyManager.getInstance().refreshSecretKeySync();
    }

    private String echo(String keyword) throws Exception {
        // callSync blocks until the reply arrives; getData yields the decrypted reply data as a
        // JSONObject.
        return EnergyHttp.provide(ProbeApi.class).echo(keyword).callSync().getData().getString("keyword");
    }

    @Test
    public void handshakeGivesTheServersKeysAndBodiesTravelEncrypted() throws Exception {
        initKeys();
        SecretKeyManager keys = SecretKeyManager.getInstance();
        assertEquals("充电站", echo("充电站"));
        assertEquals(crypto.reqKey, keys.getEncryptKey());
        assertEquals(crypto.resKey, keys.getDecryptKey());
        // Text encrypted with the server's request key decrypts with the client's encrypt key, so
        // both sides hold the same key.
        assertEquals("同一密文", AESUtil.aesDecrypt(StubCrypto.aesEncrypt("同一密文", crypto.reqKey), keys.getEncryptKey()));
        // Most recent probe request: body is the readable form the backend recorded, rawBody the
        // bytes that travelled.
        Backend.Req seen = backend.requests(PROBE).get(backend.requests(PROBE).size() - 1);
        assertTrue(seen.body.contains("充电站"));
        assertFalse(new String(seen.rawBody, StandardCharsets.UTF_8).contains("keyword"));
    }

    @Test
    public void switchCodesRefreshTheKeyOrTurnEncryptionOffAndOn() throws Exception {
        initKeys();
        SecretKeyManager keys = SecretKeyManager.getInstance();
        // Baseline, because initKeys and earlier tests have already made refresh requests.
        int refreshes = backend.requests("secretKey/refresh").size();

        crypto.issueKeys();                        // the app's key is now stale: 10701, refresh, retry
        assertEquals("a", echo("a"));
        // Exactly one more refresh: the stale key costs a single refresh before the retried call
        // succeeds.
        assertEquals(refreshes + 1, backend.requests("secretKey/refresh").size());
        assertEquals(crypto.reqKey, keys.getEncryptKey());

        crypto.open = false;                       // 10702: the app stops encrypting and retries
        assertEquals("b", echo("b"));
        assertFalse(keys.isOpen());
        // Raw bytes of the latest probe; with encryption off the quoted value shows up as plain
        // JSON.
        String raw = new String(backend.requests(PROBE).get(backend.requests(PROBE).size() - 1).rawBody, StandardCharsets.UTF_8);
        assertTrue(raw.contains("\"b\""));

        crypto.open = true;                        // 10703: the app encrypts again
        assertEquals("c", echo("c"));
        assertTrue(keys.isOpen());
        raw = new String(backend.requests(PROBE).get(backend.requests(PROBE).size() - 1).rawBody, StandardCharsets.UTF_8);
        assertNotEquals(-1, raw.length());
        assertFalse(raw.contains("\"c\""));
    }
}
