/*
 * Drives the home map screen by sending requests through one HomeMapModel and passing each result
 * to the attached view. Every handler first checks getView() for null, so a reply that arrives
 * after the view has detached does nothing to the view. Most calls hide loading and hand the view
 * either the response or null, so the view has to read null as "failed". The can-comment check
 * instead shows the failure message as a toast. interrupt() cancels through the same model
 * instance that every request uses.
 */
package com.evrilin.chargemap.presenter;

import android.content.Context;

import com.evrilin.chargemap.bean.FeedbackContactorBean;
import com.evrilin.chargemap.bean.request.CanCommentRequest;
import com.evrilin.chargemap.bean.response.ActivityDialogInfoResponse;
import com.evrilin.chargemap.bean.response.ChargeStationDetailResponse;
import com.evrilin.chargemap.bean.response.CheckPlugPayEntranceResponse;
import com.evrilin.chargemap.bean.response.FunctionCenterListResponse;
import com.evrilin.chargemap.bean.response.MessageCenterResponse;
import com.evrilin.chargemap.bean.response.StationBubbleResponse;
import com.evrilin.chargemap.contract.HomeMapContract;
import com.evrilin.chargemap.model.HomeMapModel;
import com.evrilin.common.manager.ToastManager;
import com.evrilin.module.http.config.EnergyCallback;
import com.evrilin.module.http.config.EnergyError;
import com.evrilin.module.http.config.EnergyFailure;
import com.normelio.basework.presenter.BasePresenter;

import java.util.HashMap;
import java.util.List;

public class HomeMapPresenter extends BasePresenter<HomeMapContract.View> implements HomeMapContract.IPresenter {

    private static final String TAG = HomeMapPresenter.class.getSimpleName();
    /**
     * Single model shared by every request here. It is created with the presenter, so interrupt()
     * only finds it null if something clears the field.
     */
    private HomeMapModel mHomeMapModel = new HomeMapModel();

    @Override
    public void interrupt() {
        if (mHomeMapModel != null) mHomeMapModel.cancel();
    }


    @Override
    public void getMessageCenterInfo() {
        // On success the list is passed as received. Failure and error both pass null, so
        // onMessageCenterData must accept null as the failed case.
        mHomeMapModel.requestMessageCenterInfo(new EnergyCallback<List<MessageCenterResponse>>(){

            @Override
            public void onSuccessful(List<MessageCenterResponse> data) {
                if (getView() != null) {
                    getView().hideLoading();
                    getView().onMessageCenterData(data);
                }
            }

            @Override
            public void onFailure(EnergyFailure failure) {
                if (getView() != null) {
                    getView().hideLoading();
                    getView().onMessageCenterData(null);
                }
            }

            @Override
            public void onError(EnergyError error) {
                if (getView() != null) {
                    getView().hideLoading();
                    getView().onMessageCenterData(null);
                }
            }
        });
    }


    @Override
    public void checkPlugPayEntrance(Context context) {
        // Same pattern as the message center call: the response on success, null on failure or
        // error, and loading hidden in each case while a view is attached.
        mHomeMapModel.requestCheckPlugPayEntrance(context, new EnergyCallback<CheckPlugPayEntranceResponse>() {
            @Override
            public void onSuccessful(CheckPlugPayEntranceResponse data) {
                if (getView() != null) {
                    getView().hideLoading();
                    getView().handleCheckPlugPayEntrance(data);
                }
            }

            @Override
            public void onFailure(EnergyFailure failure) {
                if (getView() != null) {
                    getView().hideLoading();
                    getView().handleCheckPlugPayEntrance(null);
                }
            }

            @Override
            public void onError(EnergyError error) {
                if (getView() != null) {
                    getView().hideLoading();
                    getView().handleCheckPlugPayEntrance(null);
                }
            }
        });
    }


    @Override
    public void getStationBubbleInfo(Context context,String stationId, double lat, double lng) {
        // stationId is always put into the map, even when the caller passes null, because HashMap
        // accepts null values.
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("stationId", stationId);
        // Zero means "no location". For example, lat 0 and lng 121.5 send only stationId and
        // userLng. A real coordinate of exactly 0 is also left out.
        if (lat != 0) paramMap.put("userLat", lat);
        if (lng != 0) paramMap.put("userLng", lng);
        mHomeMapModel.requestStationBubble(context,paramMap, new EnergyCallback<StationBubbleResponse>() {
            @Override
            public void onSuccessful(StationBubbleResponse stationBubbleResponse) {
                if (getView() != null) {
                    getView().hideLoading();
                    getView().onStationBubbleResult(stationBubbleResponse);
                }
            }

            @Override
            public void onFailure(EnergyFailure failure) {
                if (getView() != null) {
                    getView().hideLoading();
                    getView().onStationBubbleResult(null);
                }
            }

            @Override
            public void onError(EnergyError error) {
                if (getView() != null) {
                    getView().hideLoading();
                    getView().onStationBubbleResult(null);
                }
            }
        });
    }


    @Override
    public void getCanCommentResult(CanCommentRequest commentRequest, final ChargeStationDetailResponse detailBean) {
        // detailBean is captured by the callback and handed back with the answer, so the view gets
        // the station the check was made for.
        mHomeMapModel.requestCanCommentRequest(commentRequest, new EnergyCallback<Boolean>() {
            @Override
            public void onSuccessful(Boolean aBoolean) {
                if (getView() != null) {
                    getView().hideLoading();
                    getView().onCanCommentSuccess(aBoolean, detailBean);
                }
            }

            @Override
            public void onFailure(EnergyFailure failure) {
                // Unlike the other requests here, failure does not call the view with a result.
                // The user only sees the message toast, and loading is hidden.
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
    public void getActivityInfo(Context context, String cmsResourceCode) {
        // Only success reaches the view, and only when the response is non-null. The view gets the
        // popup list from getPopuplist(), not the whole response. Failure and error do nothing,
        // and loading is never hidden by this call.
        mHomeMapModel.getActivityInfo(context, cmsResourceCode, new EnergyCallback<ActivityDialogInfoResponse>() {
            @Override
            public void onSuccessful(ActivityDialogInfoResponse activityDialogInfoResponse) {
                if (getView() != null && activityDialogInfoResponse != null)
                    getView().onActivityInfoResult(activityDialogInfoResponse.getPopuplist());
            }

            @Override
            public void onFailure(EnergyFailure failure) {

            }

            @Override
            public void onError(EnergyError error) {

            }
        });
    }

    @Override
    public void getFunctionCenterList(Context context) {
        // No branch calls hideLoading. The view receives the response on success and null on
        // failure or error.
        mHomeMapModel.getFunctionCenterList(context, new EnergyCallback<FunctionCenterListResponse>() {
            @Override
            public void onSuccessful(FunctionCenterListResponse functionCenterListResponse) {
                if (getView() != null) {
                    getView().onFunctionCenterListResult(functionCenterListResponse);
                }
            }

            @Override
            public void onFailure(EnergyFailure failure) {
                if (getView() != null)
                    getView().onFunctionCenterListResult(null);
            }

            @Override
            public void onError(EnergyError error) {
                if (getView() != null)
                    getView().onFunctionCenterListResult(null);
            }
        });
    }

    @Override
    public void getFeedbackContactorList(Context context) {
        // Only onSuccessful is overridden. Failure and error go to EnergyCallback's own handlers,
        // so the view hears nothing on those paths.
        mHomeMapModel.getFeedbackContactorList(context, new EnergyCallback<FeedbackContactorBean>() {
            @Override
            public void onSuccessful(FeedbackContactorBean feedbackContactorBeanList) {
                // Runs the base handler first, then forwards the bean to the view without a null
                // check.
                super.onSuccessful(feedbackContactorBeanList);
                if (getView() != null) {
                    getView().getFeedbackContactorListSuccess(feedbackContactorBeanList);
                }
            }
        });
    }


}
