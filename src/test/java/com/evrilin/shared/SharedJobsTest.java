/*
 * Runs the shared screens' flows from the app's own start path. Each test logs in through
 * AppHarness, then opens routes, web pages or entries and asserts on the current activity, views,
 * preferences, toasts and the requests the Backend recorded. Bridge tests send JSON calls with
 * h.js and read the app's reply from the WebView's last loaded javascript: URL through lastAnswer.
 * The push tests use PushServer.current() and look only at messages after a size taken before
 * login, since that log spans tests. Tests that change shared state (the getSign handler, the
 * channel, the bound pile) put it back themselves.
 */
package com.evrilin.shared;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evrilin.common.utils.SharedPreferenceUtils;
import com.evrilin.module.http.common.HttpManager;
import com.evrilin.run.AppHarness;
import com.evrilin.socketio.bean.request.SocketIOMessageRequestBean;
import com.evrilin.socketio.service.SocketIOClientService;
import com.evrilin.stub.backend.Backend;
import com.evrilin.stub.push.PushServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

/**
 * The shared screens' jobs, from the app's own start path against the stand-ins: web page and JS bridge,
 * photo pick and upload, env overlay and HTTP capture, work order, order list, network default, push.
 */
@RunWith(RobolectricTestRunner.class)
public class SharedJobsTest {
    private static final String MAIN = "com.evrilin.hhenergy.activity.MainActivity";
    private static final String WEB = "com.evrilin.common.web.WebViewActivity";

    private static Backend backend;
    /**
     * Login counter across the class, cycling through ten numbers: the first and the eleventh
     * login both end in 0.
     */
    private static int sLogins;
    private final AppHarness h = new AppHarness();

    /** The stand-ins start before the app does, so its first requests reach them. */
    @BeforeClass
    public static void stubs() {
        backend = AppHarness.startStubs();
    }

    /** The app's current access token (a refused socket login refreshes it). */
    private static String token() {
        // Drops the bearer prefix and surrounding spaces, leaving the bare token the socket
        // messages carry.
        return SharedPreferenceUtils.getString("user_token", "").replace("bearer", "").trim();
    }

    private String current() {
        return h.current().getClass().getName();
    }

    /** Starts the app and logs in with an SMS code, as the user does; a fresh number per login. */
    private void login() {
        h.login("1390000000" + (sLogins++ % 10));
    }

    /** Taps as a user does, after a pause: the app ignores taps within 0.5 s of the last one. */
    private void tap(String key) {
        h.advance(1);
        h.tap(key);
    }

    private WebView webView() {
        return (WebView) h.need("web_view");
    }

    /** The latest answer the app gave the page (javascript:appCallBack('...')), as JSON. */
    private JSONObject lastAnswer() {
        String last = shadowOf(webView()).getLastLoadedUrl();
        assertTrue(last, last.startsWith("javascript:appCallBack('"));
        // Cuts the prefix and the last two characters (closing quote and parenthesis), then undoes
        // the escaped quotes and backslashes before parsing.
        String json = last.substring("javascript:appCallBack('".length(), last.length() - 2);
        return JSON.parseObject(json.replace("\\'", "'").replace("\\\\", "\\"));
    }

    private static byte[] get(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // Fails unless the server answers 200, then returns the whole body.
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void webPageFromALinkAnswersTheBridge() throws Exception {
        login();
        String page = backend.baseUrl() + "h5/demo";
        // Uri.encode keeps the page URL and title as single query values of the route.
        h.open("hh_energy://page/common/webView?url=" + Uri.encode(page) + "&title=" + Uri.encode("演示"));
        assertEquals(WEB, current());
        assertEquals(page, webView().getUrl());
        // Fetches the page directly to check what the backend serves at that URL.
        assertTrue(new String(get(page), StandardCharsets.UTF_8).contains("<title>桥接演示</title>"));

        h.js("{\"name\":\"getToken\",\"callbackId\":\"cb_1\"}");           // a call that returns data
        JSONObject answer = lastAnswer();
        assertEquals("cb_1", answer.getString("callbackId"));
        // The stored token without the bearer prefix and spaces must equal the one the bridge
        // answered.
        String token = SharedPreferenceUtils.getString("user_token", "").replace("bearer", "").replace(" ", "");
        assertFalse(token.isEmpty());
        assertEquals(token, answer.getString("accessToken"));

        h.js("{\"name\":\"getHeaders\",\"callbackId\":\"cb_2\"}");
        assertEquals("cb_2", lastAnswer().getString("callbackId"));
        // lastAnswer reads the last loaded URL again, so both reads see the same getHeaders reply.
        assertNotNull(lastAnswer().getString("channelId"));

        h.js("{\"name\":\"openNativeRoutePage\",\"data\":{\"route\":\"hh_energy://page/httpCapture/httpCapturePage\"}}");
        assertEquals("com.evrilin.module_httpcapture.activity.HttpCaptureActivity", current());   // a call that opens a route

        // Two backs leave the capture screen and the web screen before the http URL goes through
        // the router.
        h.back();
        h.back();
        h.open(backend.baseUrl() + "h5/upload");                             // an http URL through the router
        assertEquals(WEB, current());
        assertEquals(backend.baseUrl() + "h5/upload", webView().getUrl());
    }

    @Test
    public void pageOfAnotherSiteReachedFromTheAppsPageGetsNoToken() {
        login();
        h.open("hh_energy://page/common/webView?url=" + Uri.encode(backend.baseUrl() + "h5/demo"));
        // Moves the WebView's current URL to another page on the same backend; getToken still
        // answers there.
        shadowOf(webView()).pushEntryToHistory(backend.baseUrl() + "h5/upload");       // a link to another of the app's pages
        h.js("{\"name\":\"getToken\",\"callbackId\":\"cb_1\"}");
        assertTrue(shadowOf(webView()).getLastLoadedUrl().contains("accessToken"));
        shadowOf(webView()).pushEntryToHistory("https://news.example.org/article");   // a link on that page led elsewhere
        h.js("{\"name\":\"getToken\",\"callbackId\":\"cb_2\"}");                  // that page's script asks too
        // Once the current URL is on another host, no answer with the callback id is loaded.
        assertFalse(shadowOf(webView()).getLastLoadedUrl().contains("cb_2"));
    }

    @Test
    public void rightButtonSetWithoutAColourShowsItsText() {
        login();
        h.open("hh_energy://page/common/webView?isNeedTitle=true&url=" + Uri.encode(backend.baseUrl() + "h5/demo"));
        // The data gives buttonText but no colour.
        h.js("{\"name\":\"setRightButton\",\"data\":{\"buttonText\":\"分享\"},\"callbackId\":\"rb_1\"}");
        assertEquals(WEB, current());
        assertEquals("分享", ((TextView) h.need("tv_right_button")).getText().toString());
    }

    @Test
    public void photoPickedFromTheMediaStoreIsUploaded() throws Exception {
        login();
        h.open(backend.baseUrl() + "h5/upload");
        h.js("{\"name\":\"uploadFile\",\"data\":{\"type\":\"photo\",\"limitCount\":1},\"callbackId\":\"up_1\"}");
        assertEquals("com.evrilin.picture.lib.PictureSelectorActivity", current());
        // h.need fails unless this file is listed; with the newest first, position 1 is the older
        // file.
        h.need("IMG_0002.png");                                               // newest first
        h.pick("picture_recycler", 1);                                        // IMG_0001.png
        tap("完成(1/1)");
        assertTrue(h.waitFor(() -> WEB.equals(current())
                && shadowOf(webView()).getLastLoadedUrl().contains("up_1"), 8000));
        JSONObject answer = lastAnswer();
        JSONArray files = answer.getJSONArray("fileList");
        assertEquals(1, files.size());
        String url = files.getJSONObject(0).getString("fileUrl");
        // The answer's URL lies under the backend's oss path and ends with an underscore and the
        // picked file's name.
        assertTrue(url, url.startsWith(backend.baseUrl() + "oss/stationLanding/") && url.endsWith("_IMG_0001.png"));
        // The stubs.dir system property, defaulting to stubs, locates the media files the picker
        // lists.
        File picked = new File(System.getProperty("stubs.dir", "stubs"), "data/media/IMG_0001.png");
        assertArrayEquals(Files.readAllBytes(picked.toPath()), get(url));     // the stand-in holds the same bytes
        // One getSign request for the single uploaded file.
        assertEquals(1, backend.requests("base-front/getSign").size());
    }

    /** Two photos picked and one upload failing at the server: the page still gets the other one. */
    @Test
    public void twoPhotosWithOneUploadFailingAnswerWithTheOther() throws Exception {
        // Keeps the original getSign handler and wraps it: a request for IMG_0002.png gets HTTP
        // 500, any other name goes to the original; finally puts the original back for later
        // tests.
        Backend.Handler sign = backend.handler("base-front/getSign");
        backend.on("base-front/getSign", req -> String.valueOf(req.json().getString("fileName")).endsWith("IMG_0002.png")
                ? Backend.raw(500, "text/plain", new byte[0]) : sign.handle(req));
        try {
            login();
            h.open(backend.baseUrl() + "h5/upload");
            h.js("{\"name\":\"uploadFile\",\"data\":{\"type\":\"photo\",\"limitCount\":2},\"callbackId\":\"up_2\"}");
            // Positions 0 and 1 are the two newest files, IMG_0002.png and IMG_0001.png.
            h.pick("picture_recycler", 0);
            h.pick("picture_recycler", 1);
            tap("完成(2/2)");
            assertTrue(h.waitFor(() -> WEB.equals(current())
                    && shadowOf(webView()).getLastLoadedUrl().contains("up_2"), 8000));
            JSONArray files = lastAnswer().getJSONArray("fileList");
            assertEquals(1, files.size());
            assertTrue(files.getJSONObject(0).getString("fileUrl").endsWith("_IMG_0001.png"));
        } finally {
            backend.on("base-front/getSign", sign);
        }
    }

    /** A file the chooser hands back that the media store has no row for ends the pick with nothing uploaded. */
    @Test
    public void fileTheMediaStoreHasNoRowForEndsThePick() {
        login();
        h.open(backend.baseUrl() + "h5/upload");
        h.js("{\"name\":\"uploadFile\",\"data\":{\"type\":\"file\",\"limitCount\":1},\"callbackId\":\"up_3\"}");
        // Finds the WebViewFragment among the activity's fragments; get() throws if none is
        // attached.
        androidx.fragment.app.Fragment web = ((androidx.fragment.app.FragmentActivity) h.current()).getSupportFragmentManager()
                .getFragments().stream().filter(f -> f instanceof com.evrilin.common.web.WebViewFragment).findFirst().get();
        // Delivers the chooser result straight to the fragment, with request code 1122 and a
        // content uri the media store has no row for.
        web.onActivityResult(1122, android.app.Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/file/99")));
        h.settle();
        assertEquals(WEB, current());
        // Either no dialog was shown or it is already closed.
        assertTrue(h.latestDialog() == null || !h.latestDialog().isShowing());
        assertFalse(String.valueOf(shadowOf(webView()).getLastLoadedUrl()).contains("up_3"));
    }

    @Test
    public void envOverlaySwitchesEnvironmentAndOpensTheCapture() {
        login();
        tap("+");                                                            // the overlay button
        h.need("tv_dev");
        tap("测试环境");
        // The chosen environment is stored as an int preference, 1 after this tap.
        assertEquals(1, SharedPreferenceUtils.getInt("key_url", -1));
        assertEquals("RELEASE", com.evrilin.module.http.common.HttpManager.INSTANCE.environment().name());
        assertEquals("切换为测试环境成功", h.latestToast());
        tap("+");
        tap("抓包日志");
        assertEquals("com.evrilin.module_httpcapture.activity.HttpCaptureActivity", current());
        // Requires at least one listed request whose method reads POST.
        h.need("POST");                                                       // the app's requests are listed
        h.pick("rv_http_capture", 0);
        assertEquals("com.evrilin.module_httpcapture.activity.HarDetailActivity", current());
        h.need("tv_har_overview");
        tap("tv_har_response_body");
        assertEquals("com.evrilin.module_httpcapture.activity.JsonPreviewActivity", current());
        String json = ((android.widget.TextView) h.need("tv_json_preview")).getText().toString();
        // The first captured response body must be JSON with a success field.
        assertTrue(json, json.contains("\"success\":"));
    }

    @Test
    public void workOrderBrandsAndSalesNumberDialog() {
        login();
        tap("iv_home_pile_bill");
        assertEquals("com.evrilin.hhenergy.activity.WorkOrderActivity", current());
        tap("Zeekr 工单");                                                  // the current brand: the sales-number dialog
        h.need("销售单号");
        tap("btn_confirm_sure");                                             // empty number: the fixed web page
        assertEquals(WEB, current());
        h.back();
        tap("Zeekr 工单");
        // A sales number typed into the dialog's field.
        h.type("et_text_one", "SO20240001");
        tap("btn_confirm_sure");                                             // a number: its order-form route
        assertTrue(h.latestDialog() == null || !h.latestDialog().isShowing());
        // Waits for any screen other than the work-order one.
        assertTrue(h.waitFor(() -> !current().endsWith("WorkOrderActivity"), 5000));   // the pile part's order form
        h.back();
        // Current channel name, kept so the end of the test can restore it after the brand switch
        // changes it.
        String channel = com.evrilin.common.config.Channel.INSTANCE.current().getChannelName();
        tap("Geo 工单");                                                     // another brand: channel switch and logout
        assertEquals("com.evrilin.hhloginmodel.activity.HHLoginActivity", current());
        assertEquals("100000004", com.evrilin.common.config.Channel.INSTANCE.current().getChannelId());
        assertEquals("", SharedPreferenceUtils.getString("user_token", ""));
        com.evrilin.common.config.Channel.INSTANCE.init(channel);             // the channel outlives the app here
    }

    @Test
    public void orderListEntryOpensTheOrderTabs() {
        login();
        tap("tv_order_list_zeekr");
        assertEquals("com.evrilin.hhenergy.activity.ZeekrOrderListActivity", current());
        h.need("fl_container");
    }

    @Test
    public void networkOffShowsTheOfflineScreenThenTheEntranceOnceOnline() {
        login();
        // Turns the device's network off through the harness.
        h.device("network", false);
        tap("充电服务");                                                     // a route that needs the network: stopped
        assertEquals("未连接到网络", h.latestToast());
        assertTrue(current().endsWith("MainActivity"));
        tap("家充桩");                                                       // the home-pile entrance offline
        assertEquals("com.evrilin.chargehomeclient.activity.HomeNetworkDefaultActivity", current());
        tap("btn_network_empty");                                           // still offline: stays
        assertTrue(current().endsWith("HomeNetworkDefaultActivity"));
        h.back();
        h.device("network", true);
        tap("家充桩");                                                       // online: the entrance opens the pile screens
        // h.dump() is the assertion message; either a HomePile activity or HomeChargeActivity
        // passes.
        assertTrue(h.dump(), h.waitFor(() -> current().startsWith("com.evrilin.chargehomeclient.activity.HomePile")
                || current().endsWith("HomeChargeActivity"), 8000));
    }

    @Test
    public void pushConnectsAfterLoginAndDeliversEvents() {
        // The push server must exist; before marks where this test's messages begin in its shared
        // log.
        PushServer push = PushServer.current();
        assertNotNull(push);
        int before = push.received().size();
        login();
        // main → 家充桩 → bind a pile → the home pile screen, which starts the socket and registers for
        // "getHolderStatus" (as the map and charge-service screens start it for their events)
        tap("家充桩");
        assertTrue(h.dump(), h.waitFor(() -> current().endsWith("HomePileBindActivity"), 8000));
        h.type("et_bind_account", "EV2023000101");
        h.type("et_bind_pwd", "600101");
        // Clears Robolectric's log so the later search for the received-event line sees only lines
        // logged after this point.
        ShadowLog.clear();
        tap("btn_bind_pile");
        assertTrue(h.dump(), h.waitFor(() -> current().endsWith("HomeChargeActivity"), 8000));
        // The socket must log in with the current token, the server must count a logged-in client,
        // and a bizRegister naming houseCharge must follow.
        assertTrue(h.waitFor(() -> push.received().stream().skip(before).anyMatch(s -> s.startsWith("login ") && s.contains(token())), 10000));
        assertTrue(h.waitFor(() -> push.loggedInCount() > 0, 5000));
        assertTrue(h.waitFor(() -> push.received().stream().skip(before).anyMatch(s -> s.startsWith("bizRegister ") && s.contains("houseCharge")), 5000));
        // starting a charge changes the pile's state: the stand-in pushes "getHolderStatus", the screen hears it
        if (h.find("去升级") != null) tap("取消");                            // the version notice
        tap("开始充电");
        assertTrue(h.waitFor(() -> ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("接收service返回的消息：getHolderStatus")), 8000));
        // An ackEvent must be sent and the server must hold no unacknowledged events.
        assertTrue(h.waitFor(() -> push.received().stream().skip(before).anyMatch(s -> s.startsWith("ackEvent ")) && push.pendingAcks().isEmpty(), 5000));
        h.advance(31);                                                         // the 30 s heartbeat
        assertTrue(h.waitFor(() -> push.received().stream().skip(before).anyMatch(s -> s.startsWith("heartBeat ") && s.contains(token())), 5000));
        // Puts pile HP20001 back to unbound and idle in the backend's data, so a later bind starts
        // from the same state.
        JSONObject pile = com.evrilin.stub.backend.HomePileEndpoints.pile(backend, "HP20001");
        pile.put("bound", false);
        pile.put("state", "idle");
    }

    @Test
    public void messagesSentWhileTheSocketConnectsGoOutWithTheirOwnBodies() {
        PushServer push = PushServer.current();
        int before = push.received().size();
        login();
        // Creates the socket service outside any screen and binds to it directly.
        ServiceController<SocketIOClientService> service = Robolectric.buildService(SocketIOClientService.class).create();
        SocketIOClientService.SocketIOBinder binder = (SocketIOClientService.SocketIOBinder) service.get().onBind(new Intent());
        // Connects to the app's socket host with the current token.
        binder.connect(HttpManager.INSTANCE.getSocketHost(), token(), new SocketIOMessageRequestBean());
        binder.message("getHolderStatus", Collections.singletonMap("holderId", "HP-A"));   // still connecting: queued
        binder.message("getHolderStatus", Collections.singletonMap("holderId", "HP-B"));
        // Both queued messages must arrive, each with its own holderId, so neither overwrites the
        // other.
        assertTrue(h.waitFor(() -> push.received().stream().skip(before).filter(s -> s.startsWith("getHolderStatus "))
                .anyMatch(s -> s.contains("HP-A")) && push.received().stream().skip(before)
                .filter(s -> s.startsWith("getHolderStatus ")).anyMatch(s -> s.contains("HP-B")), 10000));
        // Destroys the service created above.
        service.destroy();
    }
}
