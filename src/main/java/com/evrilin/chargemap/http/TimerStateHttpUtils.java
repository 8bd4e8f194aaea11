/*
 * Polls charge state or pre-freeze payment status for an order on a fixed interval and passes each
 * result to a listener. Polling runs on a Handler bound to the main looper: each tick sends one
 * request, then reposts itself after time milliseconds until cancelQuery clears the handler. Both
 * polling loops share that handler, so starting either loop or calling cancelQuery stops whichever
 * loop was running. destroyQuery removes the handler for good and cancels through the model;
 * clearCallback only detaches the listeners.
 */
package com.evrilin.chargemap.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.evrilin.chargemap.bean.response.ChargeStateResponse;
import com.evrilin.chargemap.bean.response.PayFreezeBean;
import com.evrilin.chargemap.contract.TimerHttpContract;
import com.evrilin.chargemap.model.TimerHttpModel;
import com.evrilin.module.http.config.EnergyCallback;
import com.evrilin.module.http.config.EnergyError;
import com.evrilin.module.http.config.EnergyFailure;

public class TimerStateHttpUtils implements TimerHttpContract.IPresenter {

    private Context mContext;
    private TimerHttpModel mTimerHttpModel;
    private TimerStateImpl mTimerStateImpl;
    private TimerPayFreezeImpl mTimerPayFreezeImpl;
    /**
     * Main-looper handler that drives both polling loops; only the constructor creates it, and it
     * is null after destroyQuery.
     */
    private Handler mWorkHandler;

    public TimerStateHttpUtils(Context context) {
        this.mContext = context;
        mTimerHttpModel = new TimerHttpModel();
        initHandlerThread();
    }


    /**
     * Clears any pending ticks first so repeated calls never stack two loops, then starts at once;
     * with time 5000, requests go out at 0, 5 s, 10 s and so on.
     */
    public void queryChargeStateByTime(final long time, final String orderId) {
        cancelQuery();
        startQueryChargeStateByTime(time, orderId);
    }

    /**
     * Sends the request and then schedules the next tick, so a new request goes out every tick
     * whether or not the previous response has arrived. Once the handler is destroyed, this sends
     * one request and stops rescheduling.
     */
    private void startQueryChargeStateByTime(final long time, final String orderId) {
        queryChargeState(orderId);
        if (mWorkHandler != null) {
            mWorkHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startQueryChargeStateByTime(time, orderId);
                }
            }, time);
        }
    }

    /**
     * 查询预冻结状态
     *
     * @param time
     * @param orderDetailId
     */
    public void queryPayFreezeByTime(final long time, final String orderDetailId) {
        // Same cancel-then-start pattern as the charge-state loop; it also stops a running
        // charge-state loop, because both share one handler.
        cancelQuery();
        startQueryPayFreezeByTime(time, orderDetailId);
    }

    private void startQueryPayFreezeByTime(final long time, final String orderDetailId) {
        // Always uses mContext, not a caller-supplied context.
        getPayFreezeStatus(mContext, orderDetailId);
        if (mWorkHandler != null) {
            mWorkHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startQueryPayFreezeByTime(time, orderDetailId);
                }
            }, time);
        }
    }

    @Override
    public void queryChargeState(String orderId) {
        // Every outcome calls onTimerState with exactly one of its arguments non-null: the
        // response on success, a fixed no-data message when success carries null, and the failure
        // or error message otherwise.
        mTimerHttpModel.requestQueryChargeState(mContext, orderId, new EnergyCallback<ChargeStateResponse>() {
            @Override
            public void onSuccessful(ChargeStateResponse response) {
                super.onSuccessful(response);
                if (mTimerStateImpl != null) {
                    if (response != null) {
                        mTimerStateImpl.onTimerState(response, null);
                    } else {
                        mTimerStateImpl.onTimerState(null, "暂无数据");
                    }
                }
            }

            @Override
            public void onFailure(EnergyFailure failure) {
                super.onFailure(failure);
                if (mTimerStateImpl != null) {
                    mTimerStateImpl.onTimerState(null, failure.getMessage());
                }
            }

            @Override
            public void onError(EnergyError error) {
                super.onError(error);
                if (mTimerStateImpl != null) {
                    mTimerStateImpl.onTimerState(null, error.getMessage());
                }
            }
        });
    }

    /**
     * 获取预冻结状态
     *
     * @param context
     * @param orderDetailId
     */
    @Override
    public void getPayFreezeStatus(Context context, String orderDetailId) {
        // Failure and error both pass null, so the listener cannot tell them from a null success.
        mTimerHttpModel.requestPayFreezeStatus(context, orderDetailId, new EnergyCallback<PayFreezeBean>() {
            @Override
            public void onSuccessful(PayFreezeBean payFreezeBean) {
                super.onSuccessful(payFreezeBean);
                if (mTimerPayFreezeImpl != null) {
                    mTimerPayFreezeImpl.onPayFreezeSuccess(payFreezeBean);
                }
            }

            @Override
            public void onFailure(EnergyFailure failure) {
                super.onFailure(failure);
                if (mTimerPayFreezeImpl != null) {
                    mTimerPayFreezeImpl.onPayFreezeSuccess(null);
                }
            }

            @Override
            public void onError(EnergyError error) {
                super.onError(error);
                if (mTimerPayFreezeImpl != null) {
                    mTimerPayFreezeImpl.onPayFreezeSuccess(null);
                }
            }
        });
    }

    public void setTimerStateImpl(TimerStateImpl timerStateImpl) {
        this.mTimerStateImpl = timerStateImpl;
    }

    public void setTimerPayFreezeImpl(TimerPayFreezeImpl payFreezeImpl) {
        this.mTimerPayFreezeImpl = payFreezeImpl;
    }

    private void initHandlerThread() {
        if (mWorkHandler == null) {
            mWorkHandler = new Handler(Looper.getMainLooper());
        }
    }

    private void stopWorkHandler() {
        // Passing null removes every pending runnable and message on this handler, which ends both
        // polling loops.
        if (mWorkHandler != null) mWorkHandler.removeCallbacksAndMessages(null);
    }

    private void destroyHandlerThread() {
        if (mWorkHandler != null) {
            // After the handler is nulled, later polling calls send a single request without
            // rescheduling, since no method recreates it.
            mWorkHandler.removeCallbacksAndMessages(null);
            mWorkHandler = null;
        }
    }

    public void cancelQuery() {
        stopWorkHandler();
    }

    /**
     * Polling keeps running after this; its responses are just dropped by the null checks.
     */
    public void clearCallback() {
        mTimerStateImpl = null;
        mTimerPayFreezeImpl = null;
    }

    /**
     * Stops polling for good for this instance and cancels through the model; the listeners stay
     * set.
     */
    public void destroyQuery() {
        destroyHandlerThread();
        if (mTimerHttpModel != null) mTimerHttpModel.cancel();
    }

    public interface TimerStateImpl {
        void onTimerState(ChargeStateResponse stateResponse, String msg);
    }

    public interface TimerPayFreezeImpl {
        void onPayFreezeSuccess(PayFreezeBean payFreezeBean);
    }
}
