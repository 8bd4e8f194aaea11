/*
 * Presenter for order lists that sends one of four list requests through a shared
 * OrderListHttpModel and reports every outcome to a single OrderListImpl listener. Success passes
 * the parsed response. Failure and error both pass null through the same onOrderListSuccess
 * method, so the listener must treat null as a failed load. The listener must be set with
 * setOrderListListener before a request, and clearCallback drops it so late responses are ignored.
 * interrupt asks the model to cancel.
 */
package com.evrilin.chargemap.http;

import android.content.Context;

import com.evrilin.chargemap.bean.request.OrderListRequestChargeMap;
import com.evrilin.chargemap.bean.response.OrderListResponse;
import com.evrilin.chargemap.contract.OrderListContract;
import com.evrilin.chargemap.model.OrderListHttpModel;
import com.evrilin.module.http.config.EnergyCallback;
import com.evrilin.module.http.config.EnergyError;
import com.evrilin.module.http.config.EnergyFailure;

import java.util.HashMap;

public class OrderListHttpUtils implements OrderListContract.IPresenter {

    private Context mContext;
    private OrderListHttpModel mOrderListHttpModel;
    /**
     * Single listener shared by all four requests; null until setOrderListListener runs.
     */
    private OrderListImpl mOrderListImpl;

    public OrderListHttpUtils(Context context) {
        this.mContext = context;
        this.mOrderListHttpModel = new OrderListHttpModel();
    }

    /**
     * Cancels through the model but leaves the listener attached.
     */
    public void interrupt() {
        if (mOrderListHttpModel != null) {
            mOrderListHttpModel.cancel();
        }
    }

    /**
     * Detaches the listener so responses arriving afterward hit the null checks and are discarded.
     */
    public void clearCallback() {
        mOrderListImpl = null;
    }


    @Override
    public void getOrderListData(HashMap<String, Object> visitMap) {
        // visitMap goes to the model exactly as given; no keys are added here.
        mOrderListHttpModel.requestOrderListData(visitMap, new EnergyCallback<OrderListResponse>() {
            @Override
            public void onSuccessful(OrderListResponse orderListResponse) {
                if (null != mOrderListImpl) {
                    mOrderListImpl.onOrderListSuccess(orderListResponse);
                }
            }

            @Override
            public void onFailure(EnergyFailure failure) {
                if (null != mOrderListImpl) {
                    mOrderListImpl.onOrderListSuccess(null);
                }
            }

            @Override
            public void onError(EnergyError error) {
                if (null != mOrderListImpl) {
                    mOrderListImpl.onOrderListSuccess(null);
                }
            }
        });
    }

    @Override
    public void getOrderListDataChargeMap(OrderListRequestChargeMap orderListRequestChargeMap) {
        // Same result handling as getOrderListData, but the request is built from a typed request
        // object instead of a map.
        mOrderListHttpModel.requestOrderListDataChargeMap(orderListRequestChargeMap, new EnergyCallback<OrderListResponse>() {
            @Override
            public void onSuccessful(OrderListResponse orderListResponse) {
                if (null != mOrderListImpl) {
                    mOrderListImpl.onOrderListSuccess(orderListResponse);
                }
            }

            @Override
            public void onFailure(EnergyFailure failure) {
                if (null != mOrderListImpl) {
                    mOrderListImpl.onOrderListSuccess(null);
                }
            }

            @Override
            public void onError(EnergyError error) {
                if (null != mOrderListImpl) {
                    mOrderListImpl.onOrderListSuccess(null);
                }
            }
        });
    }

    @Override
    public void getOrderListParkingCharge(HashMap<String, Object> visitMap) {
        // Another map-based order request with the same delivery rules: the response on success,
        // null on failure or error.
        mOrderListHttpModel.requestOrderListParkingCharge(visitMap, new EnergyCallback<OrderListResponse>() {
            @Override
            public void onSuccessful(OrderListResponse orderListResponse) {
                if (null != mOrderListImpl) {
                    mOrderListImpl.onOrderListSuccess(orderListResponse);
                }
            }

            @Override
            public void onFailure(EnergyFailure failure) {
                if (null != mOrderListImpl) {
                    mOrderListImpl.onOrderListSuccess(null);
                }
            }

            @Override
            public void onError(EnergyError error) {
                if (null != mOrderListImpl) {
                    mOrderListImpl.onOrderListSuccess(null);
                }
            }
        });
    }

    /**
     * 会员服务套餐
     *
     * @param visitMap
     */
    @Override
    public void getProductOrderList(HashMap<String, Object> visitMap) {
        // Unlike the other three request methods, this callback calls super in each branch before
        // notifying the listener.
        mOrderListHttpModel.requestProductList(visitMap, new EnergyCallback<OrderListResponse>() {
            @Override
            public void onSuccessful(OrderListResponse orderListResponse) {
                super.onSuccessful(orderListResponse);
                if (null != mOrderListImpl) {
                    mOrderListImpl.onOrderListSuccess(orderListResponse);
                }
            }

            @Override
            public void onFailure(EnergyFailure failure) {
                super.onFailure(failure);
                if (mOrderListImpl != null) {
                    mOrderListImpl.onOrderListSuccess(null);
                }
            }

            @Override
            public void onError(EnergyError error) {
                super.onError(error);
                if (mOrderListImpl != null) {
                    mOrderListImpl.onOrderListSuccess(null);
                }
            }
        });
    }

    /**
     * onOrderListSuccess also receives null for every failure and error, not only successful
     * responses.
     */
    public interface OrderListImpl {
        void onOrderListSuccess(OrderListResponse orderListResponse);
    }

    public void setOrderListListener(OrderListImpl orderListImpl) {
        mOrderListImpl = orderListImpl;
    }
}
