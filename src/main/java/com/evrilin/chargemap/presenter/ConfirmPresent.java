/*
 * Drives the charge confirmation screen. It can start a charge, open a prepaid pre-request, load
 * banners, check whether charging is allowed, fetch confirmation info, switch deduction settings,
 * and query or close the Alipay payment authorization. Most calls go through ConfirmModel.
 * closePayUserAuth and queryPayUserAuth instead call ChargeMapApi directly through EnergyHttp. Two
 * loading mechanisms are mixed: some methods hide the view's own loading, while others start or
 * stop the global LoadingManager singleton. Which one a method uses, and on which outcomes,
 * differs per method. Every path that calls the view first checks that getView() is non-null.
 */
package com.evrilin.chargemap.presenter;

import android.content.Context;

import com.evrilin.chargemap.api.ChargeMapApi;
import com.evrilin.chargemap.bean.request.ChargeConfirmRequest;
import com.evrilin.chargemap.bean.request.PrepaidPreRequest;
import com.evrilin.chargemap.bean.request.StartChargeRequest;
import com.evrilin.chargemap.bean.response.BannerInfoResponse;
import com.evrilin.chargemap.bean.response.CanChargeResponse;
import com.evrilin.chargemap.bean.response.ChargeConfirmResponse;
import com.evrilin.chargemap.bean.response.PrepaidPreResponse;
import com.evrilin.chargemap.bean.response.StartChargeResponse;
import com.evrilin.chargemap.contract.ConfirmContract;
import com.evrilin.chargemap.model.ConfirmModel;
import com.evrilin.chargemap.plug_pay.channel.PlugPayAuthInfo;
import com.evrilin.common.manager.ToastManager;
import com.evrilin.common.utils.ToastUtils;
import com.evrilin.library.energyhttp.EnergyHttp;
import com.evrilin.module.http.config.EnergyCallback;
import com.evrilin.module.http.config.EnergyError;
import com.evrilin.module.http.config.EnergyFailure;
import com.normelio.basework.presenter.BasePresenter;
import com.normelio.basework.utils.LoadingManager;

import java.util.HashMap;
import java.util.List;

public class ConfirmPresent extends BasePresenter<ConfirmContract.View> implements ConfirmContract.IPresenter {
    private ConfirmModel mConfirmModel;

    public ConfirmPresent() {
        mConfirmModel = new ConfirmModel();
    }

    @Override
    public void interrupt() {
        if (mConfirmModel != null) {
            mConfirmModel.cancel();
        }
    }

    @Override
    public void startCharge(StartChargeRequest chargeRequest) {
        // The same onStartCharge signature carries either a response or an error text. The view
        // tells them apart by which argument is null.
        mConfirmModel.requestStartCharge(chargeRequest, new EnergyCallback<StartChargeResponse>() {
            @Override
            public void onSuccessful(StartChargeResponse response) {
                if (getView() != null) {
                    getView().hideLoading();
                    // A null body on a successful call is reported as (null, fixed "no data"
                    // text). A real response is reported as (response, null).
                    if (response == null) {
                        getView().onStartCharge(null, "暂无数据");
                    } else {
                        getView().onStartCharge(response, null);
                    }
                }
            }

            @Override
            public void onFailure(EnergyFailure failure) {
                if (getView() != null) {
                    getView().hideLoading();
                    // Both failure and error go to onStartChargeFail with the message and code, so
                    // the view can branch on the code. The success path never calls this method.
                    getView().onStartChargeFail(failure.getMessage(), failure.getCode());
                }
            }

            @Override
            public void onError(EnergyError error) {
                if (getView() != null) {
                    getView().hideLoading();
                    getView().onStartChargeFail(error.getMessage(), error.getCode());
                }
            }
        });
    }

    @Override
    public void getPrepaidPreSuccess(PrepaidPreRequest request) {
        mConfirmModel.requestPrepaidPreSuccess(request, new EnergyCallback<PrepaidPreResponse>() {
            // Loading is hidden in onBefore rather than in the result callbacks, so none of the
            // three result methods below touch the loading state.
            @Override
            public void onBefore() {
                super.onBefore();
                if (getView() != null) {
                    getView().hideLoading();
                }
            }

            @Override
            public void onSuccessful(PrepaidPreResponse data) {
                if (getView() != null) {
                    if (data == null) {
                        // A null body is not passed to the view. Only a fixed toast is shown, so
                        // onPrepaidPreSuccess always receives a non-null response.
                        ToastManager.buildManager().showErrorToast("开启预支付数据获取错误");
                    } else {
                        getView().onPrepaidPreSuccess(data);
                    }
                }
            }

            @Override
            public void onFailure(EnergyFailure failure) {
                if (getView() != null) {
                    getView().onPrepaidPreFail(failure.getMessage());
                }
            }

            // Unlike onFailure, the error path does not notify the view. It only shows a toast, so
            // the view gets no onPrepaidPreFail call for errors.
            @Override
            public void onError(EnergyError error) {
                if (getView() != null) {
                    ToastManager.buildManager().showErrorToast(error.getMessage());
                }
            }
        });
    }

    @Override
    public void requestBanner(Context context) {
        // Failure and error both deliver null to onBannerSuccess. The view therefore receives
        // exactly one call per request, with null meaning that no banners are available. The
        // context is handed to the model as the last argument.
        mConfirmModel.requestBanner(new EnergyCallback<List<BannerInfoResponse>>() {
            @Override
            public void onSuccessful(List<BannerInfoResponse> bannerInfoResponses) {
                super.onSuccessful(bannerInfoResponses);
                if (getView() != null) {
                    getView().onBannerSuccess(bannerInfoResponses);
                }
            }

            @Override
            public void onFailure(EnergyFailure failure) {
                super.onFailure(failure);
                if (getView() != null) {
                    getView().onBannerSuccess(null);
                }
            }

            @Override
            public void onError(EnergyError error) {
                super.onError(error);
                if (getView() != null) {
                    getView().onBannerSuccess(null);
                }
            }
        }, context);
    }

    @Override
    public void requestQueryCanCharge(Context context, final boolean isChargeClick) {
        mConfirmModel.requestQueryCanCharge(context, new EnergyCallback<CanChargeResponse>() {
            @Override
            public void onSuccessful(CanChargeResponse canChargeResponse) {
                super.onSuccessful(canChargeResponse);
                // The global LoadingManager is not stopped on success in this method. Only the
                // failure and error paths below stop it.
                if (getView() != null){
                    getView().requestQueryCanChargeSuccess(canChargeResponse, isChargeClick);
                }
            }

            @Override
            public void onFailure(EnergyFailure failure) {
                super.onFailure(failure);
                LoadingManager.INSTANCE.stopLoading();
                ToastManager.buildManager().showErrorToast(failure.getMessage());
            }

            @Override
            public void onError(EnergyError error) {
                super.onError(error);
                LoadingManager.INSTANCE.stopLoading();
                // 400: token expired
                if (400 == error.getErrorCode()) {
                    // For this code the fixed long toast replaces the server's message. Any other
                    // error code shows error.getMessage().
                    ToastUtils.showLong("token失效，请重试");
                } else {
                    ToastManager.buildManager().showErrorToast(error.getMessage());
                }
            }
        });
    }

    @Override
    public void requestChargeConfirmInfo(Context context, ChargeConfirmRequest request) {
        mConfirmModel.requestChargeConfirmInfo(context, request, new EnergyCallback<ChargeConfirmResponse>() {
            // onDone stops the global loading in one place for every outcome, so the result
            // callbacks below leave it alone.
            @Override
            public void onDone() {
                LoadingManager.INSTANCE.stopLoading();
            }

            @Override
            public void onSuccessful(ChargeConfirmResponse chargeConfirmResponse) {
                if (getView() != null){
                    getView().requestChargeConfirmInfoSuccess(chargeConfirmResponse);
                }
            }

            @Override
            public void onFailure(EnergyFailure failure) {
                // Failure and error only toast. The view is not told the request failed.
                ToastManager.buildManager().showErrorToast(failure.getMessage());
            }

            @Override
            public void onError(EnergyError error) {
                ToastManager.buildManager().showErrorToast(error.getMessage());
            }
        });
    }

    @Override
    public void setDeductionSwitch(Context context, final String type, String settingCode, final int position) {
        // Loading starts before the request is issued. It is stopped here only on failure or
        // error, and the success path leaves it running.
        LoadingManager.INSTANCE.startLoading(context);
        mConfirmModel.setDeductionSwitch(context, type, settingCode, new EnergyCallback<String>() {
            @Override
            public void onBefore() {
                super.onBefore();
            }

            @Override
            public void onSuccessful(String s) {
                super.onSuccessful(s);
                if (getView() != null) {
                    // Calling equals on the literal yields false for a null type instead of
                    // throwing. Only exactly "open" maps to true. For example, type "close"
                    // reports false together with the given position.
                    getView().handleSwitchDeduction("open".equals(type), position);
                }
            }

            @Override
            public void onFailure(EnergyFailure failure) {
                super.onFailure(failure);
                LoadingManager.INSTANCE.stopLoading();
            }

            @Override
            public void onError(EnergyError error) {
                super.onError(error);
                LoadingManager.INSTANCE.stopLoading();
            }
        });
    }

    /**
     * Closes the payment authorization for the fixed ALIPAY channel by calling ChargeMapApi
     * directly, not through mConfirmModel. The global loading starts before the call.
     */
    public void closePayUserAuth(Context context, final int position){
        LoadingManager.INSTANCE.startLoading(context);
        String payChannel = "ALIPAY";
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("payChannel", payChannel);
        // The parameter map holds only the payChannel key and is sent as the request parameters.
        EnergyHttp.provide(ChargeMapApi.class).closePayUserAuth(paramMap).call(context, new EnergyCallback<Boolean>() {
            @Override
            public void onSuccessful(Boolean aBoolean) {
                super.onSuccessful(aBoolean);
                if (getView() != null){
                    // The Boolean result and the caller's position go to the view. As in
                    // setDeductionSwitch, the loading is stopped here only on failure or error.
                    getView().closePayFreeSuccess(aBoolean, position);
                }
            }

            @Override
            public void onFailure(EnergyFailure failure) {
                super.onFailure(failure);
                ToastManager.buildManager().showToast(failure.getMessage());
                LoadingManager.INSTANCE.stopLoading();
            }

            @Override
            public void onError(EnergyError error) {
                super.onError(error);
                ToastManager.buildManager().showToast(error.getMessage());
                LoadingManager.INSTANCE.stopLoading();
            }
        });
    }

    /**
     * Queries the ALIPAY authorization state directly through ChargeMapApi. No loading is started,
     * so no callback stops one.
     */
    public void queryPayUserAuth(Context context, final int position){
        String payChannel = "ALIPAY";
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("payChannel", payChannel);
        EnergyHttp.provide(ChargeMapApi.class)
                .queryPayUserAuth(paramMap)
                .call(context, new EnergyCallback<PlugPayAuthInfo>() {
                    @Override
                    public void onSuccessful(PlugPayAuthInfo authInfo) {
                        super.onSuccessful(authInfo);
                        if (getView() != null){
                            getView().queryPayUserAuth(authInfo, position);
                        }
                    }

                    @Override
                    public void onFailure(EnergyFailure failure) {
                        super.onFailure(failure);
                        ToastManager.buildManager().showToast(failure.getMessage());
                        if (getView() != null){
                            // Failure and error also call queryPayUserAuth, with a null authInfo,
                            // after toasting. The view therefore receives one call for every
                            // outcome and must treat null as "unknown".
                            getView().queryPayUserAuth(null, position);
                        }
                    }

                    @Override
                    public void onError(EnergyError error) {
                        super.onError(error);
                        ToastManager.buildManager().showToast(error.getMessage());
                        if (getView() != null){
                            getView().queryPayUserAuth(null, position);
                        }
                    }
                });
    }


}
