/*
 * Fetches the charge piles for a target id through ChargeHttpModel and reports them to a single
 * registered listener. An empty or null list is reported as a failure with a fixed message, and
 * failures and errors pass their messages on. clearCallback here drops the model as well as the
 * listener.
 */
package com.evrilin.chargemap.http;

import android.content.Context;

import com.evrilin.chargemap.bean.response.ChargePileResponse;
import com.evrilin.chargemap.contract.ChargeHttpContract;
import com.evrilin.chargemap.model.ChargeHttpModel;
import com.evrilin.module.http.config.EnergyCallback;
import com.evrilin.module.http.config.EnergyError;
import com.evrilin.module.http.config.EnergyFailure;

import java.util.List;

public class ChargeHttpUtils implements ChargeHttpContract.IPresenter {
    private ChargeHttpModel mChargeHttpModel;

    private ChargePileImpl mChargePileImpl;

    private Context mContext;

    public void interrupt() {
        if ( mChargeHttpModel!=null) {
            mChargeHttpModel.cancel();
        }
    }

    public void clearCallback() {
        // Clearing the model too means a later interrupt finds it null and does nothing.
        mChargeHttpModel = null;
        mChargePileImpl = null;
    }

    public void setChargePileImpl(ChargePileImpl chargePileImpl) {
        mChargePileImpl = chargePileImpl;
    }

    public ChargeHttpUtils(Context context) {
        mContext = context;
        mChargeHttpModel = new ChargeHttpModel();
    }

    @Override
    public void getChargePileData(String targetId) {
        mChargeHttpModel.requestChargePile(targetId, new EnergyCallback<List<ChargePileResponse>>() {
            @Override
            public void onSuccessful(List<ChargePileResponse> chargePileResponses) {
                if (mChargePileImpl!=null) {
                    // A null or empty list goes to onChargePileFail with a fixed message, so
                    // onChargePileSuccess only ever receives a list with at least one pile.
                    if ( chargePileResponses == null || chargePileResponses.size() == 0){
                        mChargePileImpl.onChargePileFail("暂无充电枪信息");
                    }else {
                        mChargePileImpl.onChargePileSuccess(chargePileResponses);
                    }
                }
            }

            @Override
            public void onFailure(EnergyFailure failure) {
                // Failure and error carry their own messages to the same fail method.
                if (mChargePileImpl!=null) mChargePileImpl.onChargePileFail(failure.getMessage());
            }

            @Override
            public void onError(EnergyError error) {
                if (mChargePileImpl!=null) mChargePileImpl.onChargePileFail(error.getMessage());

            }
        });
    }

    public interface ChargePileImpl {
        void onChargePileSuccess(List<ChargePileResponse> chargePileResponses);

        void onChargePileFail(String msg);
    }

}
