/*
 * Polls the charging backend on a fixed interval, either for the live charge state of a sub-order
 * or for its final bill, and hands each result to a registered listener. Each round sends one
 * request through TimerHttpModel and then schedules the next round on a dedicated HandlerThread
 * after the interval. A generation counter guarded by a lock lets cancelQuery stop a loop even
 * when its runnable is already running. Starting either poll cancels whatever loop was active, so
 * one chain runs at a time. destroyQuery quits the thread and cancels the model's requests, after
 * which the polling methods must not be called.
 */
package com.evrilin.charge.http;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.evrilin.charge.bean.request.ChargeBillRequest;
import com.evrilin.charge.bean.response.ChargeStateResponse;
import com.evrilin.charge.bean.response.OrderDetailResponse;
import com.evrilin.charge.contract.TimerHttpContract;
import com.evrilin.charge.model.TimerHttpModel;
import com.evrilin.module.http.config.EnergyCallback;
import com.evrilin.module.http.config.EnergyFailure;

/**
 * @description 定时请求状态 工具类
 */
public class TimerStateHttpUtils implements TimerHttpContract.IPresenter {

    private Context mContext;
    private TimerHttpModel mTimerHttpModel;

    private HandlerThread handlerThread;
    private Handler mWorkHandler;

    /**
     * Held both while a re-poll runnable compares generations and while a cancel increments the
     * generation, so a cancel cannot land between the check and the re-schedule.
     */
    private final Object mPollLock = new Object();
    /**
     * Incremented by every cancel. Each scheduled round captures the value when it is posted and
     * continues only if the value is unchanged. It is volatile so the read at scheduling time sees
     * increments made on other threads.
     */
    private volatile int mPollGeneration;

    private TimerStateImpl mTimerStateImpl;
    private TimerStopStateImpl mTimerStopStateImpl;

    public interface TimerStateImpl {

        /**
         * 状态响应
         *
         * @param chargeStateResponse 网络请求结果
         */

        void onTimerState(ChargeStateResponse chargeStateResponse);

    }

    public interface TimerStopStateImpl {

        /**
         * 状态响应
         *
         * @param chargeStateResponse 网络请求结果
         */

        void onTimerStopState(OrderDetailResponse chargeStateResponse);

    }

    public TimerStateHttpUtils(Context context) {
        mContext = context;
        mTimerHttpModel = new TimerHttpModel();
        initHandlerThread();
    }

    /**
     * 定时查充电情况
     *
     * @param time 查询间隔
     * @param orderId 子单号
     */
    public void queryChargeStateByTime(final long time, final String orderId) {
        // Cancelling first bumps the generation, so a loop started earlier, of either kind, stops
        // even if its runnable is already queued.
        cancelQuery();
        startQueryChargeStateByTime(time, orderId);
    }


    /**
     * The first request is sent on the calling thread, and later rounds run from the posted
     * runnable on the work thread. Example: with time 5000 and the generation captured as 3, a
     * cancelQuery within those 5 s raises it to 4 and clears the queue. A runnable already running
     * then sees 3 != 4 and stops.
     */
    private void startQueryChargeStateByTime(final long time, final String orderId) {
        queryChargeState(orderId);
        final int generation = mPollGeneration;
        mWorkHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                synchronized (mPollLock) {
                    if (generation == mPollGeneration) {
                        startQueryChargeStateByTime(time, orderId);
                    }
                }
            }
        }, time);
    }

    /**
     * 定时查充电底单
     *
     * @param time 查询间隔
     * @param chargeBillRequest 底单请求参数
     */
    public void queryStopStateByTime(final long time, final ChargeBillRequest chargeBillRequest) {
        cancelQuery();
        startQueryStopStateByTime(time, chargeBillRequest);
    }

    /**
     * Same loop as the charge-state poll, resending the same request object every round.
     */
    private void startQueryStopStateByTime(final long time, final ChargeBillRequest chargeBillRequest) {
        queryStopChargeState(chargeBillRequest);
        final int generation = mPollGeneration;
        mWorkHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                synchronized (mPollLock) {
                    if (generation == mPollGeneration) {
                        startQueryStopStateByTime(time, chargeBillRequest);
                    }
                }
            }
        }, time);
    }


    @Override
    public void queryChargeState(final String orderId) {
        mTimerHttpModel.requestQueryChargeState(orderId, new EnergyCallback<ChargeStateResponse>() {
            @Override
            public void onSuccessful(ChargeStateResponse data) {
                // A successful response with null data is dropped, so for this listener null means
                // only a failed request.
                if (mTimerStateImpl != null && data != null) {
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
    public void queryStopChargeState(ChargeBillRequest chargeBillRequest) {
        mTimerHttpModel.requestQueryStopChargeState(chargeBillRequest, new EnergyCallback<OrderDetailResponse>() {
            @Override
            public void onSuccessful(OrderDetailResponse data) {
                // Unlike the charge-state poll, null data on success is forwarded as is, so a null
                // here can mean either outcome.
                if (mTimerStopStateImpl != null) {
                    mTimerStopStateImpl.onTimerStopState(data);
                }
            }

            @Override
            public void onFailure(EnergyFailure failure) {
                if (mTimerStopStateImpl != null) {
                    mTimerStopStateImpl.onTimerStopState(null);
                }
            }
        });
    }

    /**
     * Listeners are read when each response arrives, so they can be set before or after polling
     * starts.
     */
    public void setTimerStateImpl(TimerStateImpl timerStateImpl) {
        mTimerStateImpl = timerStateImpl;
    }

    public void setTimerStopStateImpl(TimerStopStateImpl timerStopStateImpl) {
        mTimerStopStateImpl = timerStopStateImpl;
    }

    /**
     * 初始化HandlerThread
     */
    private void initHandlerThread() {
        // Only called from the constructor, so both fields are still null here and a new thread is
        // started before its looper backs the handler.
        if (handlerThread == null) {
            handlerThread = new HandlerThread("timer_state_http_utils_thread");
        }
        handlerThread.start();
        if (mWorkHandler == null) {
            mWorkHandler = new Handler(handlerThread.getLooper());
        }
    }

    /**
     * 清除WorkHandler中的待执行任务
     */
    private void stopWorkHandler() {
        // The increment and the queue clear happen under the lock the runnable takes, so any
        // pending round is either removed or sees the new generation and stops.
        synchronized (mPollLock) {
            mPollGeneration++;
            if (mWorkHandler != null) {
                mWorkHandler.removeCallbacksAndMessages(null);
            }
        }
    }

    /**
     * 销毁HandlerThread
     */
    private void destroyHandlerThread() {
        // Stops the loop by clearing the queue and quitting the looper rather than through the
        // generation. Because the handler becomes null, later polling calls would have no handler
        // to post to.
        if (mWorkHandler != null) {
            mWorkHandler.removeCallbacksAndMessages(null);
            mWorkHandler = null;
        }
        if (handlerThread != null) {
            handlerThread.quit();
            handlerThread = null;
        }
    }

    /**
     * 取消所有查询
     */
    public void cancelQuery() {
        stopWorkHandler();
    }

    /**
     * 销毁查询线程并取消请求
     */
    public void destroyQuery() {
        destroyHandlerThread();
        if (mTimerHttpModel != null) {
            mTimerHttpModel.cancel();
        }
    }

    /**
     * 清除所有回调
     */
    public void clearCallback() {
        // A response to a request already sent finds null listeners and is silently ignored.
        mTimerStateImpl = null;
        mTimerStopStateImpl = null;
    }
}
