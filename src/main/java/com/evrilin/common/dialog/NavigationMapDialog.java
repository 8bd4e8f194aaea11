/*
 * Bottom-sheet dialog that hands one route to an external navigation app or sends its destination
 * to a car. Callers store the endpoints with initNavigationInfo and set up the send-to-car row
 * with showSendToCar before the user taps. onClick then reads those stored fields at tap time.
 * Each map option checks that its app package is installed. If it is, the option builds that app's
 * route URI from the stored coordinates and addresses and starts a VIEW intent bound to that
 * package; if not, it shows a toast. Every handled tap then dismisses the dialog.
 */
package com.evrilin.common.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.evrilin.common.R;
import com.evrilin.common.bean.CoordinateBean;
import com.evrilin.common.manager.ToastManager;
import com.evrilin.common.manager.ZeekrDataManager;
import com.evrilin.common.utils.ButtonUtils;
import com.evrilin.common.utils.HHLog;
import com.evrilin.common.utils.PositionConvertUtil;
import com.evrilin.common.utils.SystemUtils;
import com.evrilin.library.meepo.Meepo;
import com.normelio.basework.base.BaseDialog;

import java.util.HashMap;

public class NavigationMapDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Kept so later clicks can check installed packages, start activities and build the
     * send-to-car route with the same Context.
     */
    private Context mContext;
    private TextView mTvSendToCar;
    private View mLineToCar;

    //起始点：坐标和地址
    private double mStartLat;
    /**
     * Start coordinates stay 0.0 until initNavigationInfo runs. Every map builder treats a start
     * latitude of exactly 0 as having no origin, so any 0 latitude also drops the origin.
     */
    private double mStartLng;
    private String mStartAddress;
    //终点：坐标和地址
    private double mEndLat;
    private double mEndLng;
    /**
     * Used by every map URI, URI-encoded, and by the send-to-car route as the plain address
     * parameter.
     */
    private String mEndAddress;
    /**
     * Set only by showSendToCar and read only by the send-to-car route, so it stays null if
     * showSendToCar is never called.
     */
    private String mTitle;

    /**
     * The window is sized after setContentView: full width, content height, pinned to the bottom
     * with the bottom_anim_style animation. initView runs last because it looks up the rows inside
     * the inflated view.
     */
    public NavigationMapDialog(Context context) {
        super(context, R.style.common_alert_dialog);
        mContext = context;
        View mView = LayoutInflater.from(context).inflate(R.layout.common_dialog_navigation, null);
        setContentView(mView);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.bottom_anim_style);
        setCancelable(true);
        initView(mView);
    }

    /**
     * All five rows share this dialog as their click listener, so onClick tells them apart by view
     * id. Only the send-to-car row and its divider are kept as fields, because showSendToCar
     * toggles them later.
     */
    private void initView(View mView) {
        mTvSendToCar = mView.findViewById(R.id.tv_navigation_to_car);
        mLineToCar = mView.findViewById(R.id.line_to_car);
        TextView mTvMapTencent = mView.findViewById(R.id.tv_navigation_map_tencent);
        TextView mTvMapBaidu = mView.findViewById(R.id.tv_navigation_map_baidu);
        TextView mTvMapGaode = mView.findViewById(R.id.tv_navigation_map_gaode);
        TextView mTvMapCancel = mView.findViewById(R.id.tv_navigation_cancel);

        mTvSendToCar.setOnClickListener(this);
        mTvMapTencent.setOnClickListener(this);
        mTvMapBaidu.setOnClickListener(this);
        mTvMapGaode.setOnClickListener(this);
        mTvMapCancel.setOnClickListener(this);
    }

    /**
     * 传入导航地图的数据（gcj02坐标系）
     */
    public void initNavigationInfo(double mStartLat, double mStartLng, String mStartAddress,
                                   double mEndLat, double mEndLng, String mEndAddress) {
        // Coordinates are stored as given. Only goBaiduMap converts them, at click time;
        // goTencentMap and goGaodeMap write them into the URI unchanged.
        this.mStartLat = mStartLat;
        this.mStartLng = mStartLng;
        this.mStartAddress = mStartAddress;
        this.mEndLat = mEndLat;
        this.mEndLng = mEndLng;
        this.mEndAddress = mEndAddress;
    }

    /**
     * @param isSend2Car 是否显示 发送到车机 选项
     * @param mTitle     发送到车机时，地址的备注
     */
    public void showSendToCar(boolean isSend2Car, String mTitle) {
        // The title is saved even when the row ends up hidden.
        this.mTitle = mTitle;
        if (isSend2Car) {
            mTvSendToCar.setVisibility(View.VISIBLE);
            mLineToCar.setVisibility(View.VISIBLE);

            // getCarInfo may return null; that case falls through to the default label below.
            HashMap<String, Object> mCareInfo = ZeekrDataManager.INSTANCE.getCarInfo();
            String mSendText = "发送到车机";
            // The label depends on the nickName entry. A non-empty String such as "X" gives
            // "发送到X". An empty String, a missing entry or a non-String value all leave the default
            // "发送到车机".
            if (mCareInfo != null && mCareInfo.get("nickName") != null && mCareInfo.get("nickName") instanceof String) {
                String mCareName = (String) mCareInfo.get("nickName");
                HHLog.e("navlog", "nickName----" + mCareName);
                mSendText = TextUtils.isEmpty(mCareName) ? "发送到车机" : "发送到" + mCareName;
                mTvSendToCar.setText(mSendText);
            } else {
                mTvSendToCar.setText("发送到车机");
                HHLog.e("navlog", "未获取到nickName");
            }
        } else {
            // GONE rather than INVISIBLE removes the row and divider from the layout, so the sheet
            // gets shorter.
            mTvSendToCar.setVisibility(View.GONE);
            mLineToCar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // A tap goes on only when ButtonUtils.isFastClick() returns true. Otherwise it is dropped
        // before any routing or dismiss.
        if (!ButtonUtils.isFastClick()) {
            return;
        }
        int i = v.getId();
        if (i == R.id.tv_navigation_to_car) {
            // Only destination data (lng, lat, title, address) goes through this router URI; the
            // start fields play no part in this option.
            Meepo.build(mContext, "hh_energy://action/common/sendToCar")
                    .param("lng", mEndLng)
                    .param("lat", mEndLat)
                    .param("title", mTitle)
                    .param("address", mEndAddress)
                    .navigate();
            dismiss();

        } else if (i == R.id.tv_navigation_map_tencent) {
            // dismiss follows the call whether the map app was launched or the not-installed toast
            // was shown.
            goTencentMap();
            dismiss();

        } else if (i == R.id.tv_navigation_map_baidu) {
            goBaiduMap();
            dismiss();

        } else if (i == R.id.tv_navigation_map_gaode) {
            goGaodeMap();
            dismiss();

        } else if (i == R.id.tv_navigation_cancel) {
            dismiss();
        }
    }

    /**
     * 腾讯导航
     */
    private void goTencentMap() {
        // The same package name is used for the install check and for setPackage, so the intent
        // can only resolve inside the app that was just checked.
        boolean mInstallMap = SystemUtils.isInstallApk(mContext, "com.tencent.map");
        if (mInstallMap) {
            //驾车路线规划，起点坐标为0时不传起点
            StringBuilder stringBuilder = new StringBuilder("qqmap://map/routeplan?type=drive&policy=0&referer=sampleapp");
            // Addresses are URI-encoded, and coordinates are written as "lat,lng", e.g.
            // "&fromcoord=31.2,121.4".
            if (mStartLat != 0) {
                stringBuilder.append("&from=")
                        .append(Uri.encode(mStartAddress))
                        .append("&fromcoord=")
                        .append(mStartLat)
                        .append(",")
                        .append(mStartLng);
            }
            stringBuilder.append("&to=")
                    .append(Uri.encode(mEndAddress))
                    .append("&tocoord=")
                    .append(mEndLat)
                    .append(",")
                    .append(mEndLng);
            String mTencentMapUrl = stringBuilder.toString();
            // This action string is the value of Intent.ACTION_VIEW; the route itself travels in
            // the data URI.
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setPackage("com.tencent.map");
            intent.setData(Uri.parse(mTencentMapUrl));
            mContext.startActivity(intent);
        } else {
            ToastManager.buildManager().showToast("您尚未安装腾讯地图");
        }
    }

    /**
     * 百度导航
     * <p>
     * 起点和终点坐标由gcj02转换为百度的bd09坐标系后传入。
     */
    private void goBaiduMap() {
        boolean mInstallMap = SystemUtils.isInstallApk(mContext, "com.baidu.BaiduMap");
        if (mInstallMap) {
            // The base query ends with "&". With an origin the URI reads
            // "mode=driving&origin=latlng:lat,lng|name:addr&destination=...". Without an origin,
            // "&destination" follows that trailing "&" directly.
            StringBuilder stringBuilder = new StringBuilder("baidumap://map/direction?mode=driving&");
            if (mStartLat != 0) {
                // Both ends pass through gcj02ToBd09 before use, and each latlng value puts
                // latitude before longitude.
                CoordinateBean startPosition = PositionConvertUtil.gcj02ToBd09(mStartLat, mStartLng);
                stringBuilder.append("origin=latlng:")
                        .append(startPosition.getLatitude())
                        .append(",")
                        .append(startPosition.getLongitude())
                        .append("|name:")
                        .append(Uri.encode(mStartAddress));
            }
            CoordinateBean endPosition = PositionConvertUtil.gcj02ToBd09(mEndLat, mEndLng);
            stringBuilder.append("&destination=latlng:")
                    .append(endPosition.getLatitude())
                    .append(",")
                    .append(endPosition.getLongitude())
                    .append("|name:")
                    .append(Uri.encode(mEndAddress));
            String mBaiduMapUrl = stringBuilder.toString();
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setPackage("com.baidu.BaiduMap");
            intent.setData(Uri.parse(mBaiduMapUrl));
            mContext.startActivity(intent);
        } else {
            ToastManager.buildManager().showToast("您尚未安装百度地图");
        }
    }

    /**
     * 高德导航
     */
    private void goGaodeMap() {
        boolean mInstallMap = SystemUtils.isInstallApk(mContext, "com.autonavi.minimap");
        if (mInstallMap) {
            // Coordinates go in unconverted, as separate slat/slon and dlat/dlon parameters. The
            // destination name comes after the coordinates, followed by the fixed dev=0 and t=0
            // values.
            StringBuilder stringBuilder = new StringBuilder("amapuri://route/plan?sourceApplication=demoapp");
            if (mStartLat != 0) {
                stringBuilder.append("&sname=")
                        .append(Uri.encode(mStartAddress))
                        .append("&slat=")
                        .append(mStartLat)
                        .append("&slon=")
                        .append(mStartLng);
            }
            stringBuilder.append("&dlat=")
                    .append(mEndLat)
                    .append("&dlon=")
                    .append(mEndLng)
                    .append("&dname=")
                    .append(Uri.encode(mEndAddress))
                    .append("&dev=0")
                    .append("&t=0");
            String mGaodeUrl = stringBuilder.toString();
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setPackage("com.autonavi.minimap");
            intent.setData(Uri.parse(mGaodeUrl));
            mContext.startActivity(intent);
        } else {
            ToastManager.buildManager().showToast("您尚未安装高德地图");
        }
    }

}
