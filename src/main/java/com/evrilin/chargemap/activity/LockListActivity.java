/*
 * Full-screen activity that shows the parking-lock view for one station and opens the parking-lock
 * dialog through the shared ParkingChargeManager instance. The station id, coordinates and
 * fromType fields are only read after Meepo.inject(this) runs in initView, and they are passed to
 * the view there. The manager's dialog is opened in initView and its destroy call runs in
 * onDestroy.
 */
package com.evrilin.chargemap.activity;

import android.view.View;
import android.view.WindowManager;

import com.evrilin.chargemap.R;
import com.evrilin.chargemap.manage.ParkingChargeManager;
import com.evrilin.chargemap.view.ChargeParkingView;
import com.evrilin.library.meepo.Meepo;
import com.normelio.basework.base.BaseMvpActivity;
import com.normelio.basework.utils.ParseUtil;
import com.normelio.basework.utils.TitleBarManager;

public class LockListActivity extends BaseMvpActivity {
    private TitleBarManager titleBarManager;
    /**
     * 车位锁View
     */
    private ChargeParkingView mParkingLockView;
    /**
     * 站点id
     */
    String mStationId;
    /**
     * 站点lat
     */
    String mStationLat;
    /**
     * 站点lng
     */
    String mStationLng;

    /**
     * Passed unchanged as the last argument of setStationId.
     */
    int fromType;

    boolean mIsFromZeekrScan;

    @Override
    public void finish() {
        super.finish();
        // Only this case replaces the exit animation; 0 means no enter animation for the screen
        // underneath.
        if (mIsFromZeekrScan){
            overridePendingTransition(0, R.anim.hhny_cm_lock_translate_out);
        }
    }

    @Override
    public int getContentView() {
        return R.layout.hhny_cm_activity_lock_list;
    }

    @Override
    public void initTitleBar() {

        titleBarManager = getTitleBar();
        titleBarManager.setTitleText(getString(R.string.hhny_cm_lock_list_title));
        titleBarManager.setLeftImageListening(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });
    }

    @Override
    public void initView() {
        Meepo.inject(this);
        mParkingLockView = findViewById(R.id.parking_view);

        //重写布局大小为全屏
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        //展示车位锁View
        mParkingLockView.setVisibility(View.VISIBLE);

        // Coordinate strings become doubles here; the two 0D arguments are always passed as fixed
        // zeros.
        mParkingLockView.setStationId(mStationId, ParseUtil.parseDouble(mStationLat), ParseUtil.parseDouble(mStationLng), 0D, 0D, fromType);
        //弹出车位锁窗口
        ParkingChargeManager.getInstance().showDialog(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void loadData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the showDialog call made in initView.
        ParkingChargeManager.getInstance().destroy();
    }

    @Override
    public void finishActivity(int requestCode) {
        super.finishActivity(requestCode);
    }

}
