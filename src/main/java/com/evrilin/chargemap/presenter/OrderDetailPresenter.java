/*
 * Handles order detail requests through one OrderDetailModel made in the constructor: payment
 * status, collection payment, comment eligibility, the rights list, a trial calculation and the
 * after-pay signing. Each handler checks getView() before touching the view, but some error toasts
 * are shown whether a view is attached or not. Most handlers call the matching super method first,
 * so EnergyCallback's base behaviour runs before the view update. interrupt() cancels through the
 * shared model.
 */
package com.evrilin.chargemap.presenter;

import android.content.Context;

import com.evrilin.chargemap.bean.AfterPaySignBean;
import com.evrilin.chargemap.bean.PayRightsListBean;
import com.evrilin.chargemap.bean.TryCalculateBean;
import com.evrilin.chargemap.bean.request.CanCommentRequest;
import com.evrilin.chargemap.bean.response.PayResultResponse;
import com.evrilin.chargemap.contract.OrderDetailContract;
import com.evrilin.chargemap.model.OrderDetailModel;
import com.evrilin.common.manager.ToastManager;
import com.evrilin.common.utils.HHLog;
import com.evrilin.module.http.config.EnergyCallback;
import com.evrilin.module.http.config.EnergyError;
import com.evrilin.module.http.config.EnergyFailure;
import com.normelio.basework.presenter.BasePresenter;
import com.normelio.basework.utils.JsonUtils;

import java.util.HashMap;

public class OrderDetailPresenter extends BasePresenter<OrderDetailContract.View> implements OrderDetailContract.IPresenter {
    /**
     * Set in the constructor and used by every request; interrupt() cancels through it.
     */
    private OrderDetailModel mOrderDetailModel;

    public OrderDetailPresenter() {
        mOrderDetailModel = new OrderDetailModel();
    }

    @Override
    public void interrupt() {
        if (mOrderDetailModel != null) mOrderDetailModel.cancel();
    }

    @Override
    public void requestActivityInfo(Context context) {

    }

    @Override
    public void requestBanner(Context context) {

    }

    @Override
    public void getPayStatus(String orderCode) {
        mOrderDetailModel.requestPayStatusData(orderCode, new EnergyCallback<PayResultResponse>() {
            @Override
            public void onSuccessful(PayResultResponse data) {
                super.onSuccessful(data);
                // The log runs before the view check, so the response is logged even when the view
                // has detached.
                HHLog.d("LyOrderDetailModel", JsonUtils.toJsonString(data));
                if (getView() != null) {
                    getView().hideLoading();
                    // A null body on success is treated as an error. onPayStatusResult is never
                    // given null; a fixed error toast is shown instead.
                    if (data == null) {
                        ToastManager.buildManager().showErrorToast("支付状态获取错误");
                    } else {
                        getView().onPayStatusResult(data);
                    }
                }
            }

            @Override
            public void onFailure(EnergyFailure failure) {
                super.onFailure(failure);
                if (getView() != null) {
                    getView().hideLoading();
                    // Failure and error show the message from the failure or error object. The
                    // view gets hideLoading but no result callback.
                    ToastManager.buildManager().showErrorToast(failure.getMessage());
                }
            }

            @Override
            public void onError(EnergyError error) {
                super.onError(error);
                if (getView() != null) {
                    getView().hideLoading();
                    ToastManager.buildManager().showErrorToast(error.getMessage());
                }
            }
        });
    }


    @Override
    public void getCollectionPayResult(String orderCode) {
        // Failure and error are both reported as false, the same as a server false.
        // onCollectionPayOrder cannot tell the view which case happened.
        mOrderDetailModel.requestCollectionPayData(orderCode, new EnergyCallback<Boolean>() {
            @Override
            public void onSuccessful(Boolean aBoolean) {
                super.onSuccessful(aBoolean);

                if (getView() != null) {
                    getView().onCollectionPayOrder(aBoolean);
                }
            }

            @Override
            public void onFailure(EnergyFailure failure) {
                super.onFailure(failure);
                if (getView() != null) {
                    getView().onCollectionPayOrder(false);
                }
            }

            @Override
            public void onError(EnergyError error) {
                super.onError(error);
                if (getView() != null) {
                    getView().onCollectionPayOrder(false);
                }
            }

            // Loading is hidden in onBefore rather than in the result handlers above, so none of
            // the three outcomes calls hideLoading itself.
            @Override
            public void onBefore() {
                super.onBefore();
                if (getView() != null) {
                    getView().hideLoading();
                }
            }
        });
    }

    @Override
    public void getCanCommentResult(CanCommentRequest commentRequest) {
        // Same flow as the home map check, but no station bean is passed back. Failures only
        // produce a toast.
        mOrderDetailModel.requestCanCommentRequest(commentRequest, new EnergyCallback<Boolean>() {
            @Override
            public void onSuccessful(Boolean aBoolean) {
                if (getView() != null) {
                    getView().hideLoading();
                    getView().onCanCommentSuccess(aBoolean);
                }
            }

            @Override
            public void onFailure(EnergyFailure failure) {
                if (getView() != null) {
                    getView().hideLoading();
                    ToastManager.buildManager().showErrorToast(failure.getMessage());
                }
            }

            @Override
            public void onError(EnergyError error) {
                if (getView() != null) {
                    getView().hideLoading();
                    ToastManager.buildManager().showErrorToast(error.getMessage());
                }
            }
        });
    }


    @Override
    public void getRightsList(Context context, String orderCode) {
        // Only success is handled. The view gets the bean's pay channel list, and a null bean is
        // skipped. Failure and error go to EnergyCallback's own handlers, and loading is not
        // hidden here.
        mOrderDetailModel.requestRightsList(context, orderCode, new EnergyCallback<PayRightsListBean>() {
            @Override
            public void onSuccessful(PayRightsListBean payRightsListBeans) {
                super.onSuccessful(payRightsListBeans);
                if (getView() != null) {
                    if (payRightsListBeans != null) {
                        getView().getRightsListSuccess(payRightsListBeans.getPayChannelVoList());
                    }
                }
            }
        });
    }


    @Override
    public void tryCalculate(Context context, HashMap<String, Object> params) {
        // params is passed to the model as the caller built it.
        mOrderDetailModel.requestTryCalculate(context, params, new EnergyCallback<TryCalculateBean>() {
            @Override
            public void onBefore() {
                // Loading is hidden here, so the success and failure handlers below do not call
                // hideLoading.
                super.onBefore();
                if (getView() != null) {
                    getView().hideLoading();
                }
            }

            @Override
            public void onSuccessful(TryCalculateBean tryCalculateBean) {
                super.onSuccessful(tryCalculateBean);
                // A null result is dropped: neither tryCalculateSuccess nor tryCalculateFail is
                // sent to the view.
                if (getView() != null && tryCalculateBean != null) {
                    getView().tryCalculateSuccess(tryCalculateBean);
                }
            }

            @Override
            public void onFailure(EnergyFailure failure) {
                super.onFailure(failure);
                if (getView() != null) {
                    getView().tryCalculateFail();
                }
                // The toast sits outside the view check, so it shows even after the view has
                // detached. The same holds in onError.
                ToastManager.buildManager().showErrorToast(failure.getMessage());
            }

            @Override
            public void onError(EnergyError error) {
                super.onError(error);
                if (getView() != null) {
                    getView().tryCalculateFail();
                }
                ToastManager.buildManager().showErrorToast(error.getMessage());
            }
        });
    }

    @Override
    public void getAfterPaySign(Context context,HashMap<String, Object> params) {
        mOrderDetailModel.requestAfterPaySign(context,params, new EnergyCallback<AfterPaySignBean>() {
            @Override
            public void onSuccessful(AfterPaySignBean afterPaySignBean) {
                // The bean goes no further than super.onSuccessful, because getAfterPaySignSuccess
                // takes no arguments.
                super.onSuccessful(afterPaySignBean);
                if (getView() != null) {
                    getView().hideLoading();
                    getView().getAfterPaySignSuccess();
                }
            }

            @Override
            public void onFailure(EnergyFailure failure) {
                super.onFailure(failure);
                if (getView() != null) {
                    getView().hideLoading();
                }
                // As in tryCalculate, the message toast runs whether or not a view is attached.
                // Only hideLoading depends on the view.
                ToastManager.buildManager().showErrorToast(failure.getMessage());
            }

            @Override
            public void onError(EnergyError error) {
                super.onError(error);
                if (getView() != null) {
                    getView().hideLoading();
                }
                ToastManager.buildManager().showErrorToast(error.getMessage());
            }
        });
    }

}
