/*
 * Queries a pile's charge state and sends start and stop charge commands through one
 * HomeChargeHttpModel. Each answer goes to its own listener, with null on failure. Start and stop
 * use the same model call, requestPileControlData, and differ only in the request passed in and in
 * which listener receives the answer. interrupt forwards to the model's cancel, and clearCallback
 * empties the three listeners that are read when answers arrive.
 */
package com.evrilin.chargehomeclient.http;

import com.evrilin.chargehomeclient.bean.HomeNormalResult;
import com.evrilin.chargehomeclient.bean.request.HomePileControlRequest;
import com.evrilin.chargehomeclient.bean.response.HomeChargeStateResponse;
import com.evrilin.chargehomeclient.callback.HomeEnergyCallback;
import com.evrilin.chargehomeclient.contract.HomeChargeHttpContract;
import com.evrilin.chargehomeclient.model.HomeChargeHttpModel;
import com.evrilin.module.http.config.EnergyFailure;
import com.normelio.basework.utils.JsonUtils;

public class HomeChargeHttpUtils implements HomeChargeHttpContract.IPresenter {

    /**
     * The single model behind every request in this class and the target of interrupt.
     */
    private HomeChargeHttpModel mHomeChargeStateModel = new HomeChargeHttpModel();

    private TimerStateImpl mTimerStateImpl;
    private StartChargeImpl mStartChargeImpl;
    private StopChargeImpl mStopChargeImpl;

    public void setTimerStateImpl(TimerStateImpl timerStateImpl) {
        mTimerStateImpl = timerStateImpl;
    }

    public void setStartChargeImpl(StartChargeImpl startChargeImpl) {
        mStartChargeImpl = startChargeImpl;
    }

    public void setStopChargeImpl(StopChargeImpl stopChargeImpl) {
        mStopChargeImpl = stopChargeImpl;
    }

    public void clearCallback() {
        mTimerStateImpl = null;
        mStartChargeImpl = null;
        mStopChargeImpl = null;
    }

    /**
     * 获取充电状况
     */
    @Override
    public void queryChargeState(String id) {
        // The state object is forwarded as received; a failure reaches onTimerState as null.
        mHomeChargeStateModel.requestQueryChargeState(id, new HomeEnergyCallback<HomeChargeStateResponse>() {

            @Override
            public void onSuccessful(HomeChargeStateResponse data) {
                if (mTimerStateImpl != null) {
                    mTimerStateImpl.onTimerState(data);
                }
            }

            @Override
            public void onFailure(EnergyFailure failure) {
                if (mTimerStateImpl != null) {
                    mTimerStateImpl.onTimerState(null);
                }
            }
        });
    }

    @Override
    public void startCharge(HomePileControlRequest request) {
        // Uses the same model call as stopCharge, so whether charging starts depends only on the
        // contents of the request the caller passes.
        mHomeChargeStateModel.requestPileControlData(request, new HomeEnergyCallback<String>() {

            @Override
            public void onSuccessful(String data) {
                if (mStartChargeImpl != null) {
                    HomeNormalResult result = null;
                    // A null body is not parsed and reaches the listener as null. That is the same
                    // value a failure gives, so the listener cannot tell the two apart.
                    if (data != null) {
                        result = JsonUtils.fromJsonString(data, HomeNormalResult.class);
                        mStartChargeImpl.onStartCharge(result);
                    } else {
                        mStartChargeImpl.onStartCharge(result);
                    }
                }
            }

            @Override
            public void onFailure(EnergyFailure failure) {
                if (mStartChargeImpl != null) {
                    mStartChargeImpl.onStartCharge(null);
                }
            }
        });
    }

    @Override
    public void stopCharge(HomePileControlRequest request) {
        // Mirrors startCharge but reports to mStopChargeImpl, with the same null handling for an
        // empty body and for failure.
        mHomeChargeStateModel.requestPileControlData(request, new HomeEnergyCallback<String>() {

            @Override
            public void onSuccessful(String data) {
                if (mStopChargeImpl != null) {
                    HomeNormalResult result = null;
                    if (data != null) {
                        result = JsonUtils.fromJsonString(data, HomeNormalResult.class);
                        mStopChargeImpl.onStopCharge(result);
                    } else {
                        mStopChargeImpl.onStopCharge(result);
                    }
                }
            }

            @Override
            public void onFailure(EnergyFailure failure) {
                if (mStopChargeImpl != null) {
                    mStopChargeImpl.onStopCharge(null);
                }
            }
        });
    }


    /**
     * Delegates to the model's cancel. The listeners stay registered; only clearCallback removes
     * them.
     */
    public void interrupt() {
        if (mHomeChargeStateModel != null) {
            mHomeChargeStateModel.cancel();
        }
    }

    /**
     * Receives the result of queryChargeState, or null when the request fails.
     */
    public interface TimerStateImpl {
        void onTimerState(HomeChargeStateResponse result);
    }

    public interface StartChargeImpl {
        void onStartCharge(HomeNormalResult result);
    }

    public interface StopChargeImpl {
        void onStopCharge(HomeNormalResult result);
    }
}
