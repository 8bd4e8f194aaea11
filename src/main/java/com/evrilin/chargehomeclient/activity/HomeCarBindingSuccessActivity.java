/*
 * Shows the details of a just-bound vehicle read from the serializable "vin_info" extra: name,
 * VIN, creation time and activation time. The title-bar back icon, the back button and the
 * hardware back key all go through onFinishForResult, so the caller always receives RESULT_OK with
 * an empty intent.
 */
package com.evrilin.chargehomeclient.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrilin.chargehomeclient.R;
import com.evrilin.chargehomeclient.bean.response.HomeCarIdentifyVinResponse;
import com.evrilin.chargehomeclient.manager.BluetoothManager;
import com.evrilin.chargehomeclient.utils.ThemeUtils;
import com.evrilin.common.utils.ToastUtils;
import com.normelio.basework.base.BaseMvpActivity;
import com.normelio.basework.utils.TitleBarManager;

public class HomeCarBindingSuccessActivity extends BaseMvpActivity implements View.OnClickListener {

    private Button mBtnBack;
    private TextView mTvCarName;
    private TextView mTvVin;
    private TextView mTvCreateTime;
    private ImageView mIvMenu;
    private TextView mTvActiveTime;
    private HomeCarIdentifyVinResponse mHomeCarIdentifyResponse;

    @Override
    public int getContentView() {
        return R.layout.home_activity_car_binding_success;
    }

    @Override
    public void initTitleBar() {
        TitleBarManager titleBarManager = getTitleBar();
        // Theme-specific title bar styling is applied before the back listener and title are set.
        ThemeUtils.getInstance().changeTitleBar(titleBarManager, this);
        titleBarManager.setLeftImageListening(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onFinishForResult();
            }
        });
        titleBarManager.setTitleText(HomeCarBindingSuccessActivity.this.getString(R.string.home_binding_success_title));
        titleBarManager.setTitleBold();
    }

    @Override
    public void initStatusBar() {
        // Non-Normelio themes get the base status bar setup; the Radar theme gets a white title
        // bar, and the others get a transparent status bar with the common background colour.
        if (!ThemeUtils.getInstance().isNormelioVersion()) {
            super.initStatusBar();
        }
        if (!ThemeUtils.getInstance().isRadarVersion()) {
            setTransparent();
            setStatusBarColor(R.color.hh_common_bg_color);
        } else {
            getTitleBar().seTitleBarBgColor(getResources().getColor(R.color.hh_common_color_white));
        }
    }

    @Override
    public void initView() {
        mTvCarName =  findViewById(R.id.tv_car_name);
        mTvVin =  findViewById(R.id.tv_vin);
        mTvCreateTime =  findViewById(R.id.tv_create_time);
        mTvActiveTime = findViewById(R.id.tv_active_time);
        mBtnBack = (Button) findViewById(R.id.btn_back);
        mBtnBack.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // When the extra is missing, the text views keep whatever the layout defines.
        HomeCarIdentifyVinResponse response = (HomeCarIdentifyVinResponse) getIntent().getSerializableExtra("vin_info");
        mHomeCarIdentifyResponse = response;
        if (response != null) {
            mTvCarName.setText(response.getName());
            mTvVin.setText(mHomeCarIdentifyResponse.getVinCode());
            mTvCreateTime.setText(mHomeCarIdentifyResponse.getCreateTime());
            mTvActiveTime.setText(mHomeCarIdentifyResponse.getActiveTime());
            boolean connected = BluetoothManager.getInstance().isConnected(mHomeCarIdentifyResponse.getHolderId());
            if (!connected) {
                mHomeCarIdentifyResponse.getActiveStatus();
            }
        }

    }

    @Override
    public void loadData() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_back) {
            onFinishForResult();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and turned into RESULT_OK instead of the default cancel; other
        // keys go to the base class.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                onFinishForResult();
                return true;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The single exit path: it sets RESULT_OK with an intent carrying no extras, then finishes.
     */
    private void onFinishForResult(){
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any toast still showing, so it does not outlive the screen.
        ToastUtils.cancel();
    }

}
