/*
 * Placeholder screen shown when a web page cannot load, offering a retry button. The title-bar
 * setup reads the url, title and holderId extras; a retry tap, when a url is known and the network
 * is available, closes this screen and opens the url in WebViewActivity. The web page's native
 * callback either opens the user manual screen with a returned url or answers a "holderId" request
 * by sending the stored holder id back to the page's JavaScript.
 */
package com.evrilin.chargehomeclient.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evrilin.chargehomeclient.R;
import com.evrilin.common.web.NativeCallbackStack;
import com.evrilin.common.web.WebViewActivity;
import com.evrilin.common.web.WebViewFragment;
import com.normelio.basework.base.BaseMvpActivity;
import com.normelio.basework.utils.NetWorkUtils;
import com.normelio.basework.utils.TitleBarManager;

import java.util.HashMap;

public class HomeNetworkDefaultActivity extends BaseMvpActivity {
    private TitleBarManager titleBar;
    /**
     * The three fields default to empty and are replaced only by non-empty extras.
     */
    private String mUrl = "";
    private String mTitle = "";
    private String mHolderId = "";

    @Override
    public int getContentView() {
        return R.layout.home_activity_network_default;
    }

    @Override
    public void initTitleBar() {
        // Extras are read here so that the fields are filled before the retry button can be
        // tapped.
        Intent intent = getIntent();
        if (intent != null) {
            String url = intent.getStringExtra("url");
            if (!TextUtils.isEmpty(url)) {
                mUrl = url;
            }
            String title = intent.getStringExtra("title");
            if (!TextUtils.isEmpty(title)) {
                mTitle = title;
            }
            String holderId = intent.getStringExtra("holderId");
            if (!TextUtils.isEmpty(holderId)) {
                mHolderId = holderId;
            }
        }
        titleBar = getTitleBar();
        titleBar.setLeftImageListening(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void initView() {
        TextView tvEmpty = findViewById(R.id.btn_network_empty);
        tvEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no url or no network the tap does nothing and the placeholder stays open.
                if (!TextUtils.isEmpty(mUrl) && NetWorkUtils.isNetworkAvailable(HomeNetworkDefaultActivity.this)) {
                    // Finishing first removes the placeholder, so backing out of the web view does
                    // not return to it.
                    finish();
                    WebViewActivity.show(HomeNetworkDefaultActivity.this, mUrl, new NativeCallbackStack.NativeResultCallback() {
                        @Override
                        public void onCallback(HashMap<String, Object> data) {
                            if (data != null && !data.isEmpty()) {
                                // A non-empty "url" entry takes precedence; the holderId request
                                // is answered only when no url came back.
                                if (data.get("url")!=null&&!TextUtils.isEmpty(data.get("url").toString())){
                                    String url = data.get("url").toString();
                                    Intent intent = new Intent(HomeNetworkDefaultActivity.this, HomePileUserManualActivity.class);
                                    intent.putExtra("user_manual", url);
                                    startActivity(intent);
                                }else {
                                    // The reply echoes the request type and carries mHolderId,
                                    // which is empty when the starter sent no holderId extra.
                                    if (data.get("type")!=null&& TextUtils.equals(data.get("type").toString(),"holderId")){
                                        HashMap<String, Object> data2 = new HashMap<>();
                                        data2.put("type",data.get("type"));
                                        data2.put("data",mHolderId);
                                        WebViewFragment.Companion.getNative2JSCallback().onNativeCall(data2);
                                    }

                                }
                            }
                        }
                    },true,mTitle);
                }
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void loadData() {

    }
}
