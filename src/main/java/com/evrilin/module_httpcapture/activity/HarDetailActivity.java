/*
 * Shows one captured request in HAR form. It reads the entry JSON from the Params parcel in
 * meepo_entry_params or, when that parcel is absent, from a plain harEntry extra. It then fills an
 * overview, both header lists and both bodies. A non-empty body becomes tappable and opens the
 * JSON preview with that body's text.
 */
package com.evrilin.module_httpcapture.activity;

import android.text.TextUtils;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evrilin.common.R;
import com.evrilin.library.meepo.core.Params;
import com.evrilin.module_httpcapture.manager.HttpCaptureMeepoManager;
import com.normelio.basework.base.BaseMvpActivity;

/**
 * 抓包详情页面：参数 harEntry 为一条 HAR entry 的 JSON；点请求体、响应体打开 JSON 预览
 */
public class HarDetailActivity extends BaseMvpActivity {
    String mHarEntry;

    @Override
    public int getContentView() {
        return R.layout.httpcapture_activity_detail;
    }

    @Override
    public void initTitleBar() {
        getTitleBar().setTitleText("抓包详情").setLeftImageListening(v -> finish());
    }

    @Override
    public void initView() {
        Params params = getIntent().getParcelableExtra("meepo_entry_params");
        // When a Params parcel exists, its harEntry value is used even if empty; the direct extra
        // is read only when there is no parcel.
        mHarEntry = params != null ? params.getString("harEntry") : getIntent().getStringExtra("harEntry");
        // An empty or missing entry leaves the layout's views untouched.
        if (TextUtils.isEmpty(mHarEntry)) {
            return;
        }
        JSONObject entry = JSON.parseObject(mHarEntry);
        JSONObject request = entry.getJSONObject("request");
        // The overview has three lines: method and URL, status and status text, then start time
        // and duration in ms.
        JSONObject response = entry.getJSONObject("response");
        ((TextView) findViewById(R.id.tv_har_overview)).setText(request.getString("method") + " "
                + request.getString("url") + "\n" + response.getIntValue("status") + " "
                + response.getString("statusText") + "\n" + entry.getString("startedDateTime") + "  "
                + entry.getLongValue("time") + "ms");
        ((TextView) findViewById(R.id.tv_har_request_headers)).setText(headers(request.getJSONArray("headers")));
        ((TextView) findViewById(R.id.tv_har_response_headers)).setText(headers(response.getJSONArray("headers")));
        JSONObject postData = request.getJSONObject("postData");
        // A request without postData, as for one with no body, shows the "(无)" placeholder through
        // bindBody.
        bindBody(R.id.tv_har_request_body, postData == null ? "" : postData.getString("text"));
        JSONObject content = response.getJSONObject("content");
        bindBody(R.id.tv_har_response_body, content == null ? "" : content.getString("text"));
    }

    private void bindBody(int id, String text) {
        TextView tv = findViewById(id);
        // Empty text shows the placeholder and gets no click listener, so only real bodies open
        // the preview.
        tv.setText(TextUtils.isEmpty(text) ? "(无)" : text);
        if (!TextUtils.isEmpty(text)) {
            tv.setOnClickListener(v -> HttpCaptureMeepoManager.showCaptureJsonPreviewPage(this, text));
        }
    }

    private static String headers(JSONArray headers) {
        StringBuilder sb = new StringBuilder();
        if (headers != null) {
            for (int i = 0; i < headers.size(); i++) {
                JSONObject h = headers.getJSONObject(i);
                sb.append(h.getString("name")).append(": ").append(h.getString("value")).append('\n');
            }
        }
        // Builds one "name: value" line per header; trim drops the final newline, and a null array
        // gives an empty string.
        return sb.toString().trim();
    }

    @Override
    public void initData() {
    }

    @Override
    public void loadData() {
    }
}
