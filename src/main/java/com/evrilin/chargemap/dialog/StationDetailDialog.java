/*
 * Bottom popup built on XPopup that shows one charging station through a
 * NewChargeStationDetailView. getDetailData has to run before the popup is shown: it stores the
 * station id and center coordinates, fetches the detail through MapHttpModel, caches the response
 * and passes it to the listener. init styles and hides the view and requests the station bubble by
 * the stored id. onShow reveals the view and gives it the cached response. Navigation from the
 * view is forwarded to the optional DetailViewListener, and close or success events from the view
 * are ignored.
 */
package com.evrilin.chargemap.dialog;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;

import com.evrilin.chargemap.R;
import com.evrilin.chargemap.activity.HomeMapActivity;
import com.evrilin.chargemap.bean.response.ChargeStationDetailResponse;
import com.evrilin.chargemap.http.MapHttpUtils;
import com.evrilin.chargemap.model.MapHttpModel;
import com.evrilin.chargemap.utils.ChannelUtils;
import com.evrilin.chargemap.utils.TrackerUtils;
import com.evrilin.chargemap.view.NewChargeStationDetailView;
import com.evrilin.common.manager.ToastManager;
import com.evrilin.common.utils.DensityUtils;
import com.evrilin.common.utils.DrawableUtils;
import com.evrilin.common.utils.HHLog;
import com.evrilin.module.http.config.EnergyCallback;
import com.evrilin.module.http.config.EnergyError;
import com.evrilin.module.http.config.EnergyFailure;
import com.lxj.xpopup.core.BottomPopupView;

public class StationDetailDialog extends BottomPopupView {

    private int fromType;
    private DetailViewListener mDetailViewListener;
    private NewChargeStationDetailView mStationDetailView;
    private MapHttpUtils mHttpUtils;
    /**
     * Carries out the station detail request in getDetailData.
     */
    private MapHttpModel mMapHttpModel = new MapHttpModel();
    private String mStationId;
    /**
     * Set by getDetailData and handed to the detail view together with each response.
     */
    private double mCenterLat, mCenterLon;
    private boolean mIsShowComment;
    /**
     * The last successful response. It is null until a getDetailData request succeeds, and onShow
     * passes it on without checking.
     */
    private ChargeStationDetailResponse mChargeStationDetailResponse;

    public StationDetailDialog(Context context, boolean isShowComment) {
        super(context);
        mHttpUtils = new MapHttpUtils(context);
        this.mIsShowComment = isShowComment;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.hhny_cm_dialog_station_detail;
    }

    @Override
    protected void init() {
        super.init();
        mStationDetailView = findViewById(R.id.station_detail_view);
        GradientDrawable moreDrawable;
        // The radar channel gets a white background with corner values of 4; other channels get
        // common_bg_color_f5 with values of 8. In both cases only the first four radius entries
        // are non-zero.
        if (ChannelUtils.INSTANCE.isRadar()) {
            DrawableUtils drawableUtils = new DrawableUtils(getContext())
                    .setBackgroundColor(R.color.hhny_cm_white)
                    .setCornerRadii(new float[]{4, 4, 4, 4, 0.0f, 0.0f, 0.0f, 0.0f});
            moreDrawable = drawableUtils.build();
        } else {
            DrawableUtils drawableUtils = new DrawableUtils(getContext())
                    .setBackgroundColor(R.color.common_bg_color_f5)
                    .setCornerRadii(new float[]{8, 8, 8, 8, 0.0f, 0.0f, 0.0f, 0.0f});
            moreDrawable = drawableUtils.build();
        }
        mStationDetailView.setBackground(moreDrawable);
        // Kept hidden until onShow, when the cached data is handed over.
        mStationDetailView.setVisibility(View.GONE);
        HHLog.e(">>>", "init");
        // Reads mStationId, so the request only has a real id if getDetailData ran before init.
        mStationDetailView.getStationBubble(mStationId);
        mStationDetailView.setDetailViewListener(new NewChargeStationDetailView.DetailViewListener() {

            // The view's close and success events are ignored; success reaches the listener from
            // getDetailData instead.
            @Override
            public void onViewClose() {

            }

            @Override
            public void onNavigation(double lat, double lng, String address, String stationId,
                                     int from, boolean isShowVdcAndParking) {
                if (null != mDetailViewListener) {
                    mDetailViewListener.onNavigation(lat, lng, address, stationId, from, isShowVdcAndParking);
                }
            }

            @Override
            public void onStationSuccess(int mFromType) {

            }
        });
        // The comment button is removed only when the popup was built with isShowComment set to
        // false.
        if (!mIsShowComment) {
            mStationDetailView.setCommentBtnGone();
        }
    }

    @Override
    protected int getMaxHeight() {
        // Same cap as the parking lock popup. At density 3, a 2000px screen with a 60px status bar
        // gives 1835px.
        return (DensityUtils.getScreenWH(getContext())[1] - DensityUtils.dp2px(getContext(), 75F))
                + DensityUtils.getStatusBarHeight(getContext());
    }

    @Override
    protected void onShow() {
        super.onShow();
        HHLog.e("hwj", "onSHow");
        mStationDetailView.setVisibility(View.VISIBLE);
        // Hands over whatever is cached, so the response must already be there when the popup
        // shows.
        handleStationDetailData(mChargeStationDetailResponse);
    }

    public void getDetailData(String stationId, double lat, double lon) {
        this.mCenterLat = lat;
        this.mCenterLon = lon;
        this.mStationId = stationId;
        // A successful result is only cached and reported here; the view gets it at the next
        // onShow or through an explicit handleStationDetailData call.
        mMapHttpModel.getStationDetail(getContext(), stationId, new EnergyCallback<ChargeStationDetailResponse>() {
            @Override
            public void onSuccessful(ChargeStationDetailResponse result) {
                mChargeStationDetailResponse = result;
                if (null != mDetailViewListener) {
                    mDetailViewListener.onStationSuccess(result);
                }

            }

            @Override
            public void onFailure(EnergyFailure failure) {
                // Failures and errors show a toast only when they carry a message, and the cached
                // response keeps its previous value.
                if (!TextUtils.isEmpty(failure.getMessage())) {
                    ToastManager.buildManager().showErrorToast(failure.getMessage());
                }
            }

            @Override
            public void onError(EnergyError error) {
                if (!TextUtils.isEmpty(error.getMessage())) {
                    ToastManager.buildManager().showErrorToast(error.getMessage());
                }
            }
        });
    }

    public void setDetailViewListener(DetailViewListener detailViewListener) {
        mDetailViewListener = detailViewListener;
    }

    /**
     * Does nothing before init has found the view. Otherwise detailResponse must be non-null
     * because its station name is read. The center coordinates and id come from the last
     * getDetailData call.
     */
    public void handleStationDetailData(ChargeStationDetailResponse detailResponse) {
        if (null != mStationDetailView) {
            // 需要传入这里几个数据
            mStationDetailView.handleStationDetailData(detailResponse, mCenterLat, mCenterLon,
                    detailResponse.getStationName(), mStationId, 3);
        }

    }

    /**
     * Delegates to the detail view and does nothing before init.
     */
    public void getComment() {
        if (null != mStationDetailView) {
            mStationDetailView.getComment();
        }

    }

    @Override
    protected void doAfterDismiss() {
        super.doAfterDismiss();
        // The tracking click is recorded only when HomeMapActivity hosts the popup.
        if (getContext() instanceof HomeMapActivity) {
            TrackerUtils.normalClick("010157");
        }

    }

    public interface DetailViewListener {

        /**
         * Receives the detail view's navigation arguments unchanged and in the same order.
         */
        void onNavigation(double lat, double lng, String stationName, String stationId, int fromType,
                          boolean needRefreshVdcAndParking);

        /**
         * Called with each successful getDetailData response, whether or not the popup has been
         * shown yet.
         */
        void onStationSuccess(ChargeStationDetailResponse response);

    }

}
