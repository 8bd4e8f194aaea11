/*
 * Shows one charging station's details through a custom detail view, loaded in two requests
 * against the same station id. The basic request fills the view with the station and the user's
 * current coordinates, and only on its success does the dynamic request run and add its data to
 * the same view. A failed basic request hides the view and shows the message as a toast.
 */
package com.evrilin.chargemap.activity;

import android.view.View;

import com.evrilin.chargemap.R;
import com.evrilin.chargemap.api.ChargeMapApi;
import com.evrilin.chargemap.bean.ChargeStationBean;
import com.evrilin.chargemap.bean.ChargeStationDetailDynamicBean;
import com.evrilin.chargemap.view.NewChargeStationDetailView2;
import com.evrilin.common.manager.ToastManager;
import com.evrilin.library.energyhttp.EnergyHttp;
import com.evrilin.library.meepo.Meepo;
import com.evrilin.module.http.config.EnergyCallback;
import com.evrilin.module.http.config.EnergyError;
import com.evrilin.module.http.config.EnergyFailure;
import com.normelio.basework.base.BaseMvpActivity;

/**
 * 充电站详情页
 */
public class NewChargeStationActivity extends BaseMvpActivity {

    private NewChargeStationDetailView2 mCsDetail;
    /**
     * Read by both requests as the station key; initView's Meepo.inject call runs before loadData,
     * so anything it fills is in place by then.
     */
    String mStationId;
    /**
     * Passed with mCurrentLon to setBasicData along with the station.
     */
    double mCurrentLat;
    double mCurrentLon;
    double mCenterLat;
    double mCenterLon;

    @Override
    public int getContentView() {
        return R.layout.hhny_cm_activity_new_charge_station;
    }

    @Override
    public void initTitleBar() {
        getTitleBar().setLeftImageListening(v -> finish());
    }

    @Override
    public void initView() {
        Meepo.inject(this);

        mCsDetail = findViewById(R.id.charge_station_detail);
    }

    @Override
    public void initData() {

    }

    @Override
    public void loadData() {
        getChargeStationDetail();
    }

    private void getChargeStationDetail() {
        EnergyHttp.provide(ChargeMapApi.class).getChargeStationDetail(mStationId)
                .call(this, new EnergyCallback<ChargeStationBean>() {
                    @Override
                    public void onSuccessful(ChargeStationBean chargeStationBean) {
                        mCsDetail.setVisibility(View.VISIBLE);
                        mCsDetail.setBasicData(chargeStationBean, mCurrentLat, mCurrentLon);

                        // Chained here so dynamic data always lands on a view that already has its
                        // basic data, and no dynamic request is made when the basic one fails.
                        getDynamicData();
                    }

                    @Override
                    public void onFailure(EnergyFailure failure) {
                        super.onFailure(failure);
                        // Hidden on failure or error so a page without station data shows no
                        // partial detail view.
                        mCsDetail.setVisibility(View.GONE);
                        ToastManager.buildManager().showToast(failure.getMessage());
                    }

                    @Override
                    public void onError(EnergyError error) {
                        super.onError(error);
                        mCsDetail.setVisibility(View.GONE);
                        ToastManager.buildManager().showToast(error.getMessage());
                    }
                });
    }

    private void getDynamicData() {
        EnergyHttp.provide(ChargeMapApi.class).getChargeStationDetailDynamic(mStationId)
                .call(this, new EnergyCallback<ChargeStationDetailDynamicBean>() {
                    @Override
                    public void onSuccessful(ChargeStationDetailDynamicBean data) {
                        mCsDetail.setDynamicData(data);
                    }
                });
    }
}
