/*
 * Shows the payment result of a parking charge order. The base activity calls the layout, title
 * and view hooks, then loadData requests the payment detail for mOrderId and writes pay time, pay
 * method and amount into the views found in initView. The bottom button is turned into a "contact
 * customer service" button that opens the dialer. mOrderId must hold a value by the time loadData
 * runs.
 */
package com.evrilin.chargemap.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evrilin.chargemap.R;
import com.evrilin.chargemap.api.ChargeMapApi;
import com.evrilin.chargemap.bean.ParkingChargeOrderSuccessBean;
import com.evrilin.common.manager.EvriLinApi;
import com.evrilin.common.view.CommonCombinationView;
import com.evrilin.library.energyhttp.EnergyHttp;
import com.evrilin.library.meepo.Meepo;
import com.evrilin.module.http.config.EnergyCallback;
import com.evrilin.module.http.config.EnergyError;
import com.evrilin.module.http.config.EnergyFailure;
import com.normelio.basework.base.BaseMvpActivity;

public class ParkingChargeOrderPaySuccessActivity
        extends BaseMvpActivity {

    /**
     * Package-visible and never assigned inside this class; loadData passes it unchanged to
     * getPayDetail.
     */
    String mOrderId;

    private CommonCombinationView mPayTimeView;
    private CommonCombinationView mPayWayView;
    private TextView mAmountTv;

    private TextView mOperationTv;
    private TextView mTvAmountUnit;

    @Override
    public int getContentView() {
        return R.layout.hhny_cm_activity_pc_order_pay_success;
    }

    @Override
    public void initTitleBar() {
        getTitleBar().setLeftImageListening(v -> finish());
    }

    @Override
    public void initView() {
        Meepo.inject(this);


        mPayTimeView = findViewById(R.id.view_pay_time);
        mPayWayView = findViewById(R.id.view_pay_way);
        mAmountTv = findViewById(R.id.tv_prepaid_money);
        mOperationTv = findViewById(R.id.tv_operation);
        mTvAmountUnit = findViewById(R.id.tv_prepaid_unit);
        // The amount unit label is forced visible whatever the layout sets.
        mTvAmountUnit.setVisibility(View.VISIBLE);
        mOperationTv.setBackground(ContextCompat.getDrawable(this,R.drawable.hhny_cm_ic_bg_btn_second));
        mOperationTv.setText("联系客服");
        mOperationTv.setTextColor(getResources().getColor(R.color.common_text_color_33));
        mOperationTv.setOnClickListener(v->{
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_DIAL);
            // ACTION_DIAL only opens the dialer with the number filled in and does not place the
            // call. The service number is read when the button is clicked, not when the screen
            // opens.
            intent.setData(Uri.parse("tel:" + EvriLinApi.buildSdk().getServicePhone()));
            startActivity(intent);
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void loadData() {
        EnergyHttp.provide(ChargeMapApi.class)
                .getPayDetail(mOrderId)
                .call(new EnergyCallback<ParkingChargeOrderSuccessBean>() {
                    @Override
                    public void onSuccessful(ParkingChargeOrderSuccessBean parkingChargeOrderSuccessBean) {
                        super.onSuccessful(parkingChargeOrderSuccessBean);
                        // An empty pay time leaves the row's right text as the layout had it. The
                        // pay method check below does the same.
                        if (!TextUtils.isEmpty(parkingChargeOrderSuccessBean.getPayTime())) {
                            mPayTimeView.setRightText(parkingChargeOrderSuccessBean.getPayTime());
                        }
                        if (!TextUtils.isEmpty(parkingChargeOrderSuccessBean.getPayMethod())) {
                            mPayWayView.setRightText(parkingChargeOrderSuccessBean.getPayMethod());
                        }
                        // Appending "" turns the amount into a string, so an int amount is not
                        // read by setText as a string resource id.
                        mAmountTv.setText(parkingChargeOrderSuccessBean.getPayAmount() + "");
                    }

                    @Override
                    public void onFailure(EnergyFailure failure) {
                        // Failure and error only go to the base callback, so the views keep their
                        // layout values.
                        super.onFailure(failure);
                    }

                    @Override
                    public void onError(EnergyError error) {
                        super.onError(error);
                    }
                });
    }
}
