/*
 * Drives the app through two web flows: the pile's user manual is opened from its about page and
 * the downloaded PDF must be drawn, and the work-order web page must open and answer through its
 * script bridge. Each test logs in, taps screens by their text or id, advances the clock, and
 * waits on the current activity's simple name. The pile record HP20001 is snapshotted when each
 * test instance is built and put back after the test, so one test's edits to it do not carry into
 * the next. Strings passed to h.js act as messages from the page, and the app's reply is read as
 * the last URL loaded into the WebView.
 */
package com.evrilin.chargehomeclient;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.evrilin.run.AppHarness;
import com.github.barteksc.pdfviewer.PDFView;
import com.evrilin.stub.backend.Backend;
import com.evrilin.stub.backend.HomePileEndpoints;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.File;
import java.nio.file.Files;

/**
 * The pile's web side: the user manual (我的电桩 → 关于电桩 → 用户手册, the help centre page hands over the
 * manual's URL; the file is downloaded from the stand-in and shown), and the work-order web page from the work
 * order screen's order form (main → 工单 → Zeekr 工单 → sales number → action/familyPile/orderForm) with its
 * script bridge answering.
 */
@RunWith(RobolectricTestRunner.class)
public class HomePileWebTest {
    private static Backend backend;
    private final AppHarness h = new AppHarness();
    /**
     * JUnit 4 builds a new instance for every test, so every test takes its own snapshot before it
     * edits the pile.
     */
    private final Runnable restore = HomePileSteps.keep(HomePileEndpoints.pile(AppHarness.startStubs(), "HP20001"));

    @BeforeClass
    public static void stubs() {
        backend = AppHarness.startStubs();
    }

    @After
    public void reset() {
        restore.run();
    }

    /**
     * Depth-first, pre-order search: it returns the first WebView met in the tree, or null when
     * there is none.
     */
    private static WebView web(android.view.View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = web(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    @Test
    public void userManualDownloadedAndShown() throws Exception {
        HomePileEndpoints.pile(backend, "HP20001").put("bound", true);
        HomePileEndpoints.pile(backend, "HP20001").put("ownerMobile", "13800000000");
        h.login("13800000000");
        h.advance(1);
        h.tap("家充桩");
        assertTrue(h.dump(), h.waitFor(() -> h.find("我的电桩") != null && "HomeChargeActivity".equals(HomePileSteps.current(h)), 8000));
        h.advance(1);
        h.tap("我的电桩");
        h.advance(2);
        h.tap("关于电桩");
        h.advance(2);
        h.tap("用户手册");                                            // the help centre page
        assertTrue(h.dump(), h.waitFor(() -> "WebViewActivity".equals(HomePileSteps.current(h)), 5000));
        // Plays the help page handing the manual's URL to the app; the URL points at a file served
        // under the backend's base URL.
        h.js("{\"name\":\"jsParamsTypeToNative\",\"callbackId\":\"cb_1\",\"data\":{\"url\":\"" + backend.baseUrl() + "files/homepile/manual.pdf\"}}");
        assertTrue(h.dump(), h.waitFor(() -> "HomePileUserManualActivity".equals(HomePileSteps.current(h)), 5000));
        File pdf = new File(AppHarness.app().getFilesDir(), "manual.pdf");
        assertTrue(h.waitFor(pdf::isFile, 5000));
        h.advance(1);
        // ISO-8859-1 maps each byte to one char, so the header check is exact whatever binary data
        // follows.
        assertTrue(new String(Files.readAllBytes(pdf.toPath()), "ISO-8859-1").startsWith("%PDF"));
        ViewGroup root = h.current().findViewById(R.id.rl_pdf_root);
        // The PDFView is taken to be the last child added to the root.
        PDFView view = (PDFView) root.getChildAt(root.getChildCount() - 1);
        assertTrue(h.dump(), h.waitFor(() -> view.getPageCount() == 1, 10000));   // opened through pdfium's stand-in
        Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        int[] px = new int[shot.getWidth() * shot.getHeight()];
        // Each round advances a second, repaints onto white and counts pixels whose red is below
        // 100; a 1000x1000 view passes with 1 to 49999 of them (px.length / 20 is 50000), so a
        // blank or dark-filled view fails.
        assertTrue("the page is drawn: dark text on white", h.waitFor(() -> {
            h.advance(1);
            shot.eraseColor(Color.WHITE);
            view.draw(new Canvas(shot));
            shot.getPixels(px, 0, shot.getWidth(), 0, 0, shot.getWidth(), shot.getHeight());
            int dark = 0;
            for (int p : px) if (Color.red(p) < 100) dark++;
            return dark > 0 && dark < px.length / 20;
        }, 20000));
    }

    @Test
    public void workOrderFormOpensTheWebPageWithItsBridge() {
        h.login("13800000000");
        h.advance(1);
        h.tap("工单");
        h.advance(1);
        h.tap("Zeekr 工单");                                         // the sales number dialog
        h.advance(1);
        h.type("et_text_one", "SO20231201");
        h.advance(1);
        h.tap("确定");
        assertTrue(h.dump(), h.waitFor(() -> "HomeWorkOrderWebActivity".equals(HomePileSteps.current(h)), 5000));
        WebView w = web(h.current().getWindow().getDecorView());
        assertTrue(Shadows.shadowOf(w).getLastLoadedUrl(), Shadows.shadowOf(w).getLastLoadedUrl().endsWith("/chargePath"));
        h.js("{\"name\":\"getToken\",\"callbackId\":\"cb_1\"}");     // the page asks the app for the token
        // The bridge answers by loading a javascript: URL, so the last loaded URL is the reply; it
        // must call appCallBack with the same callbackId and carry the access token.
        String answer = Shadows.shadowOf(w).getLastLoadedUrl();
        assertTrue(answer, answer.startsWith("javascript:appCallBack(") && answer.contains("\"callbackId\":\"cb_1\"")
                && answer.contains("accessToken"));
    }
}
