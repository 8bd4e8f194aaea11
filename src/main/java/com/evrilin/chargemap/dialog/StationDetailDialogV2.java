/*
 * Bottom-sheet popup that shows one charging station's details: static station data, the map
 * center coordinates and live data fetched on each show. getChargeStationDetail stores the fetched
 * station and passes it to the DetailViewListener. onShow later pushes whatever station,
 * coordinates and id are stored into the detail view, then requests the dynamic data. So the
 * station id and bean must be stored before the popup is shown. The center coordinates are set
 * only through getDetailData. Request failures hide the detail view or show a toast.
 */
package com.evrilin.chargemap.dialog;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.evrilin.chargemap.R;
import com.evrilin.chargemap.activity.HomeMapActivity;
import com.evrilin.chargemap.api.ChargeMapApi;
import com.evrilin.chargemap.bean.ChargeStationBean;
import com.evrilin.chargemap.bean.ChargeStationDetailDynamicBean;
import com.evrilin.chargemap.bean.response.ChargeStationDetailResponse;
import com.evrilin.chargemap.http.MapHttpUtils;
import com.evrilin.chargemap.model.MapHttpModel;
import com.evrilin.chargemap.utils.ChannelUtils;
import com.evrilin.chargemap.utils.TrackerUtils;
import com.evrilin.chargemap.view.NewChargeStationDetailView2;
import com.evrilin.common.manager.ToastManager;
import com.evrilin.common.utils.DensityUtils;
import com.evrilin.common.utils.DrawableUtils;
import com.evrilin.common.utils.HHLog;
import com.evrilin.library.energyhttp.EnergyHttp;
import com.evrilin.module.http.config.EnergyCallback;
import com.evrilin.module.http.config.EnergyError;
import com.evrilin.module.http.config.EnergyFailure;
import com.lxj.xpopup.core.BottomPopupView;

public class StationDetailDialogV2 extends BottomPopupView {

    private MapHttpModel mMapHttpModel = new MapHttpModel();
    /**
     * Set only by getDetailData and read in onShow; they stay 0.0 if getDetailData was never
     * called.
     */
    private double mCenterLat;
    private double mCenterLon;
    /**
     * Written by both fetch methods; the dynamic request in onShow uses whichever id was stored
     * last.
     */
    private String mStationId;
    private MapHttpUtils mHttpUtils;
    private NewChargeStationDetailView2 mCsDetail;
    private DetailViewListener mDetailViewListener;
    private boolean mIsShowComment;
    /**
     * Holds the ChargeStationBean from a successful getChargeStationDetail call; it is null until
     * then and is passed to setBasicData as it is.
     */
    private ChargeStationBean mChargeStationDetailResponse;

    private int fromType;

    /**
     * isShowComment is kept so that onShow can hide the comment section of the detail view.
     */
    public StationDetailDialogV2(Context context, boolean isShowComment) {
        super(context);
        mHttpUtils = new MapHttpUtils(context);
        mIsShowComment = isShowComment;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.hhny_cm_dialog_station_detail_v2;
    }

    @Override
    protected void init() {
        super.init();
        // The detail view starts GONE and is made visible only in onShow, after its data has been
        // set.
        mCsDetail = findViewById(R.id.charge_station_detail);
        LinearLayout ll_container = findViewById(R.id.ll_container);
        // The eight radius values are corner x/y pairs in top-left, top-right, bottom-right,
        // bottom-left order, so only the two top corners are rounded.
        GradientDrawable drawable = new DrawableUtils(getContext()).setBackgroundColor(R.color.hhny_cm_white)
                .setCornerRadii(new float[]{4, 4, 4, 4, 0, 0, 0, 0}).build();
        ll_container.setBackground(drawable);
        GradientDrawable gradientDrawable;
        // The radar channel gets a white background with radius 4; every other channel gets the f5
        // grey with radius 8.
        if (ChannelUtils.INSTANCE.isRadar()) {
            gradientDrawable = new DrawableUtils(getContext())
                    .setBackgroundColor(R.color.hhny_cm_white)
                    .setCornerRadii(new float[]{4, 4, 4, 4, 0, 0, 0, 0})
                    .build();
        } else {
            gradientDrawable = new DrawableUtils(getContext())
                    .setBackgroundColor(R.color.common_bg_color_f5)
                    .setCornerRadii(new float[]{8, 8, 8, 8, 0, 0, 0, 0})
                    .build();
        }
        mCsDetail.setBackground(gradientDrawable);
        mCsDetail.setVisibility(View.GONE);
        HHLog.e(">>>", "init");
    }

    @Override
    protected int getMaxHeight() {
        // Screen height minus 75dp plus the status bar height; for example 2340 px minus 225 px
        // (75dp at density 3) plus 90 px gives 2205 px.
        return DensityUtils.getScreenWH(getContext())[1] - DensityUtils.dp2px(getContext(), 75) + DensityUtils.getStatusBarHeight(getContext());
    }

    @Override
    protected void onShow() {
        super.onShow();
        HHLog.e("hwj", "onSHow");
        mCsDetail.setVisibility(View.VISIBLE);
        // Passes the stored bean even if getChargeStationDetail has not succeeded yet.
        mCsDetail.setBasicData(mChargeStationDetailResponse, mCenterLat, mCenterLon);
        if (!mIsShowComment) {
            mCsDetail.setGoneComment();
        }
        // The dynamic request runs on every show, so showing the popup again refreshes the live
        // data.
        getDynamicData();
    }

    /**
     * Called once the basic station request succeeds, after the bean has been stored for onShow.
     */
    public interface DetailViewListener {
        void onStationSuccess(ChargeStationBean stationBean);
    }

    /**
     * Stores the coordinates and id that onShow later uses; failures and errors show a toast only
     * when their message is non-empty.
     */
    public void getDetailData(String stationId, double centerLat, double centerLon) {
        mCenterLat = centerLat;
        mCenterLon = centerLon;
        mStationId = stationId;
        mMapHttpModel.getStationDetail(getContext(), stationId, new EnergyCallback<ChargeStationDetailResponse>() {
            @Override
            public void onSuccessful(ChargeStationDetailResponse chargeStationDetailResponse) {
            }

            @Override
            public void onFailure(EnergyFailure energyFailure) {
                if (!TextUtils.isEmpty(energyFailure.getMessage())) {
                    ToastManager.buildManager().showErrorToast(energyFailure.getMessage());
                }
            }

            @Override
            public void onError(EnergyError energyError) {
                if (!TextUtils.isEmpty(energyError.getMessage())) {
                    ToastManager.buildManager().showErrorToast(energyError.getMessage());
                }
            }
        });

    }

    public void setDetailViewListener(DetailViewListener detailViewListener) {
        mDetailViewListener = detailViewListener;
    }

    public void handleStationDetailData(ChargeStationDetailResponse chargeStationDetailResponse) {

    }

    @Override
    protected void doAfterDismiss() {
        super.doAfterDismiss();
        // The tracking click is recorded only when the popup's host context is HomeMapActivity.
        if (getContext() instanceof HomeMapActivity) {
            TrackerUtils.normalClick("010157");
        }
    }

    /**
     * On success the bean is stored first and the listener is notified second, so a listener that
     * shows the popup finds the data already in place.
     */
    public void getChargeStationDetail(String stationId) {
        mStationId = stationId;
        EnergyHttp.provide(ChargeMapApi.class)
                .getChargeStationDetail(stationId)
                .call(getContext(), new EnergyCallback<ChargeStationBean>() {
                    @Override
                    public void onSuccessful(ChargeStationBean bean) {
                        mChargeStationDetailResponse = bean;
                        if (mDetailViewListener != null) {
                            mDetailViewListener.onStationSuccess(bean);
                        }
                    }

                    @Override
                    public void onFailure(EnergyFailure failure) {
                        super.onFailure(failure);
                        // mCsDetail is assigned in init, which may not have run yet when this
                        // callback arrives.
                        if (mCsDetail != null) {
                            mCsDetail.setVisibility(View.GONE);
                        }

                        // Unlike getDetailData, the message is shown without checking whether it
                        // is empty.
                        ToastManager.buildManager().showToast(failure.getMessage());
                    }

                    @Override
                    public void onError(EnergyError error) {
                        super.onError(error);
                        if (mCsDetail != null) {
                            mCsDetail.setVisibility(View.GONE);
                        }

                        ToastManager.buildManager().showToast(error.getMessage());
                    }
                });
    }

    private void getDynamicData() {
        // Only success is handled; it relies on init having assigned mCsDetail, which holds when
        // this is called from onShow.
        EnergyHttp.provide(ChargeMapApi.class)
                .getChargeStationDetailDynamic(mStationId)
                .call(getContext(), new EnergyCallback<ChargeStationDetailDynamicBean>() {
                    @Override
                    public void onSuccessful(ChargeStationDetailDynamicBean bean) {
                        mCsDetail.setDynamicData(bean);
                    }
                });
    }
}
