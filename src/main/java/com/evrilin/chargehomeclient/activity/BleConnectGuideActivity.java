/*
 * Shows a single guide image in a subsampling image view that can be panned but not pinch-zoomed,
 * with a back button in the title bar that closes the screen.
 */
package com.evrilin.chargehomeclient.activity;

import android.graphics.PointF;

import com.evrilin.chargehomeclient.R;
import com.evrilin.picture.lib.widget.longimage.ImageSource;
import com.evrilin.picture.lib.widget.longimage.ImageViewState;
import com.evrilin.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.normelio.basework.base.BaseMvpActivity;

/**
 * @Description 蓝牙连桩引导页面
 */

public class BleConnectGuideActivity extends BaseMvpActivity {

    private SubsamplingScaleImageView mIvGuide;

    @Override
    public int getContentView() {
        return R.layout.home_activity_ble_connect_guide;
    }

    @Override
    public void initTitleBar() {
        getTitleBar().setTitleText("蓝牙连桩");
        getTitleBar().setLeftImageListening(v -> finish());
    }

    @Override
    public void initView() {
        mIvGuide = (SubsamplingScaleImageView) findViewById(R.id.iv_guide);
        mIvGuide.setQuickScaleEnabled(true);
        mIvGuide.setZoomEnabled(false);
        mIvGuide.setPanEnabled(true);
        mIvGuide.setMinimumScaleType(4);
        // The image is loaded from a drawable resource with an initial state centred on point
        // (0,0).
        mIvGuide.setImage(ImageSource.resource(R.drawable.home_ic_ble_guide), new ImageViewState(0f, new PointF(0, 0), 0));

        mIvGuide.postDelayed(new Runnable() {

            @Override
            public void run() {
                // Posted 300 ms after initView, so it runs later on the UI thread and resets the
                // view's scroll offset to the origin.
                mIvGuide.scrollTo(0, 0);
            }
        }, 300);
    }

    @Override
    public void initData() {

    }

    @Override
    public void loadData() {

    }
}
