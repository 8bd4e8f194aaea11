/*
 * Shows a bottom popup that hosts a WebView page, with a close icon and a start button. init loads
 * the page whose address getH5Url builds from the build type, the SDK environment and the
 * wisdomLevel given to the constructor, and it keeps later navigation inside the same WebView. The
 * start button passes a "charge_setting" request to the host's CommonListener, records a click
 * event, and closes the popup. On dismiss the WebView is detached from its parent and destroyed.
 */
package com.evrilin.chargemap.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.evrilin.chargemap.R;
import com.evrilin.chargemap.common.TrackerUtils;
import com.evrilin.common.BuildConfig;
import com.evrilin.common.manager.CommonManager;
import com.evrilin.common.manager.EvriLinApi;
import com.evrilin.common.utils.DensityUtils;
import com.evrilin.common.utils.DrawableUtils;
import com.evrilin.common.web.WebViewFragment;
import com.lxj.xpopup.core.BottomPopupView;
import com.normelio.basework.base.BaseMvpActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Pair;

public class IntelligenceChargeStationDialog extends BottomPopupView {

    private WebView mWebView;
    private WebViewFragment webViewFragment;
    /**
     * Fixed at construction and appended to every environment URL as the wisdomLevel query
     * parameter.
     */
    private final int wisdomLevel;

    public IntelligenceChargeStationDialog(Context context, int wisdomLevel) {
        super(context);
        this.wisdomLevel = wisdomLevel;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.hhny_cm_dialog_intelligence_charge_station;
    }

    @Override
    protected void init() {
        super.init();
        mWebView = findViewById(R.id.web_view);
        WebSettings webSetting = mWebView.getSettings();
        //支持js
        webSetting.setJavaScriptEnabled(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setDisplayZoomControls(false);

        // Cached resources are used even when expired, and the network is used only when nothing
        // is cached.
        webSetting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        mWebView.loadUrl(getH5Url());
        // Returning true after view.loadUrl keeps link navigation inside this WebView instead of
        // handing the URL to an external browser.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 使用自己的WebView组件来响应Url加载事件，而不是使用默认浏览器器加载页面
                view.loadUrl(url);
                // 相应完成返回true
                return true;
            }
        });

        findViewById(R.id.ll_root).setBackground(new DrawableUtils(getContext())
                .setCornerRadii(new float[]{2, 2, 2, 2, 0, 0, 0, 0})
                .setBackgroundColor(R.color.hhny_cm_white)
                .build());
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        TextView startTv = findViewById(R.id.tv_start);
        startTv.setBackground(new DrawableUtils(getContext()).setBackgroundColor(R.color.hhny_cm_color_24292B).setCornerRadii(2).build());
        // The event is reported and tracked only when the host has registered a CommonListener,
        // but the popup closes in every case.
        startTv.setOnClickListener(v -> {
            CommonManager.CommonListener commonListener = CommonManager.buildSdk().getCommonListener();
            if (commonListener != null) {
                HashMap<String, Object> params = new HashMap<>();
                params.put("type", "charge_setting");
                commonListener.callback(params);
                tracker();
            }
            dismiss();
        });
    }


    /**
     * Records the button click as a "ClickEvent" with the page and button names attached as
     * key/value pairs.
     */
    private void tracker() {
        List<Pair<String, String>> pairArrayList = new ArrayList<>();
        Pair<String, String> p1 = new Pair<>("page_name", "智慧充电站详情页");
        Pair<String, String> p2 = new Pair<>("button_name", "去开启");
        pairArrayList.add(p1);
        pairArrayList.add(p2);
        TrackerUtils.INSTANCE.tracker("ClickEvent", "Find_CleverChgClick", "c1.d2.t4.m2.p0.r5.s4", pairArrayList);
    }

    @Override
    protected int getMaxHeight() {
        // Screen height minus 100dp plus the status bar. For example, a 2400px screen at density 3
        // with a 72px status bar gives 2400 - 300 + 72 = 2172px.
        int statusBarHeight = DensityUtils.getStatusBarHeight(getContext());
        return DensityUtils.getScreenWH(getContext())[1] - DensityUtils.dp2px(getContext(), 100) + statusBarHeight;
    }

    @Override
    protected void onShow() {
        super.onShow();

    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        if (null != webViewFragment) {
            ((BaseMvpActivity) getContext()).getSupportFragmentManager().beginTransaction().remove(webViewFragment).commit();
            webViewFragment = null;
        }
        // The WebView is removed from its parent before destroy() so that it is destroyed
        // detached. Nulling the field makes a second dismiss skip this block.
        if (mWebView != null) {
            if (mWebView.getParent() instanceof ViewGroup) {
                ViewGroup v = (ViewGroup) mWebView.getParent();
                v.removeView(mWebView);
            }

            mWebView.destroy();
            mWebView = null;
        }

    }


    /**
     * Returns the page address for the current environment, with wisdomLevel as the query value.
     */
    public String getH5Url() {
        String h5Url = "";
        String h5CurUrl = EvriLinApi.buildSdk().getH5CurUrl();
        // The override URL from the SDK is honoured only in debug builds and only when it is
        // non-empty.
        if (!TextUtils.isEmpty(h5CurUrl) && BuildConfig.DEBUG) {
            h5Url = h5CurUrl;
        } else {
            int urlState = EvriLinApi.buildSdk().getCurEnv();
            // Environments 0 and 1 share the dev host, 2 uses the uat host, and 3 or any other
            // value uses the production host. For example, environment 2 with wisdomLevel 3 gives
            // the uat chargingStation page with "?wisdomLevel=3".
            switch (urlState) {
                case 0:
                    h5Url = "https://handbook-dev.example/chargingStation?wisdomLevel=" + wisdomLevel;
                    break;
                case 1:
                    h5Url = "https://handbook-dev.example/chargingStation?wisdomLevel=" + wisdomLevel;
                    break;
                case 2:
                    h5Url = "https://handbook-uat.example/chargingStation?wisdomLevel=" + wisdomLevel;
                    break;
                case 3:
                default:
                    h5Url = "https://handbook.example/chargingStation?wisdomLevel=" + wisdomLevel;
                    break;
            }
        }
        return h5Url;
    }
}
