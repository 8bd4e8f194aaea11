/*
 * Sends the payment settings requests to ChargeMapApi through EnergyHttp and passes each outcome
 * back to the attached view. Each method builds one call with its own EnergyCallback. Success goes
 * to a matching handle method on the view, and failure or error usually shows a toast with the
 * message. Every view call is guarded by a getView() null check, but some toasts are shown outside
 * it.
 */
package com.evrilin.chargemap.plug_pay.channel;

import android.content.Context;

import com.evrilin.chargemap.api.ChargeMapApi;
import com.evrilin.chargemap.bean.PaySettingBean;
import com.evrilin.common.manager.ToastManager;
import com.evrilin.library.energyhttp.EnergyHttp;
import com.evrilin.module.http.config.EnergyCallback;
import com.evrilin.module.http.config.EnergyError;
import com.evrilin.module.http.config.EnergyFailure;
import com.normelio.basework.model.BaseModelImpl;
import com.normelio.basework.presenter.BasePresenter;

import java.util.HashMap;
import java.util.List;

public class PlugPayConfigPresenter extends BasePresenter<PlugPayConfigContract.View> implements PlugPayConfigContract.Presenter {

    /**
     * interrupt() cancels this model; the requests below go through EnergyHttp instead.
     */
    private BaseModelImpl mModel = new BaseModelImpl();

    @Override
    public void getSettingInfo(Context context) {
        EnergyHttp.provide(ChargeMapApi.class)
                .getSettingInfo()
                .call(context, new EnergyCallback<PlugPaySettingItemInfo.LyPlugPaySettingInfo>() {
                    @Override
                    public void onSuccessful(PlugPaySettingItemInfo.LyPlugPaySettingInfo lyPlugPaySettingInfo) {
                        super.onSuccessful(lyPlugPaySettingInfo);
                        if (getView() != null) {
                            getView().hideLoading();
                            getView().handleSettingInfo(lyPlugPaySettingInfo);
                        }
                    }

                    @Override
                    public void onFailure(EnergyFailure failure) {
                        super.onFailure(failure);
                        if (getView() != null) {
                            getView().hideLoading();
                            getView().handleSettingInfo(null);
                            ToastManager.buildManager().showErrorToast(failure.getMessage());
                        }
                    }

                    @Override
                    public void onError(EnergyError error) {
                        super.onError(error);
                        if (getView() != null) {
                            getView().hideLoading();
                            getView().handleSettingInfo(null);
                            ToastManager.buildManager().showErrorToast(error.getMessage());
                        }
                    }
                });
    }

    @Override
    public void updateSetting(List<Integer> paramsList, Context context) {
        // The id list is sent under the "userSettingIdsList" key; failure and error report false
        // to handleUpdateSetting, and the view closes the page in every case.
        HashMap<String, Object> params = new HashMap<>();
        params.put("userSettingIdsList", paramsList);

        EnergyHttp.provide(ChargeMapApi.class)
                .updateSetting(params)
                .call(context, new EnergyCallback<Boolean>() {
                    @Override
                    public void onSuccessful(Boolean aBoolean) {
                        super.onSuccessful(aBoolean);
                        if (getView() != null) {
                            getView().hideLoading();
                            getView().handleUpdateSetting(aBoolean);
                        }
                    }

                    @Override
                    public void onFailure(EnergyFailure failure) {
                        super.onFailure(failure);
                        if (getView() != null) {
                            getView().hideLoading();
                            getView().handleUpdateSetting(false);
                            ToastManager.buildManager().showErrorToast(failure.getMessage());
                        }
                    }

                    @Override
                    public void onError(EnergyError error) {
                        super.onError(error);
                        if (getView() != null) {
                            getView().hideLoading();
                            getView().handleUpdateSetting(false);
                            ToastManager.buildManager().showErrorToast(error.getMessage());
                        }
                    }
                });
    }

    @Override
    public void queryPaySetting(Context context) {
        EnergyHttp.provide(ChargeMapApi.class)
                .queryPaySetting()
                .call(context, new EnergyCallback<PaySettingBean>() {
                    @Override
                    public void onSuccessful(PaySettingBean paySettingBean) {
                        super.onSuccessful(paySettingBean);
                        if (getView() != null) {
                            getView().hideLoading();
                            getView().handlePaySettingSuccess(paySettingBean);
                        }
                    }

                    @Override
                    public void onError(EnergyError error) {
                        super.onError(error);
                        if (getView() != null) {
                            getView().loadFail(1);
                            ToastManager.buildManager().showErrorToast(error.getMessage());
                        }
                    }
                });
    }

    @Override
    public void setDeductionSwitch(Context context, String type, String settingCode) {
        EnergyHttp.provide(ChargeMapApi.class)
                .doDeductionSwitch(type, settingCode)
                .call(context, new EnergyCallback<String>() {
                    @Override
                    public void onSuccessful(String result) {
                        super.onSuccessful(result);
                        if (getView() != null) {
                            if ("INTEGRAL".equals(settingCode)) {
                                getView().handleZeekrScore("open".equals(type));
                            } else if ("RIGHTS_DEDUCTION".equals(settingCode)) {
                                getView().handleRights("open".equals(type));
                            }
                        }
                    }

                    @Override
                    public void onFailure(EnergyFailure failure) {
                        super.onFailure(failure);
                        ToastManager.buildManager().showErrorToast(failure.getMessage());
                    }

                    @Override
                    public void onError(EnergyError error) {
                        super.onError(error);
                        ToastManager.buildManager().showErrorToast(error.getMessage());
                    }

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
    public void setPayOrder(Context context, String type) {
        EnergyHttp.provide(ChargeMapApi.class)
                .switchPayOrder(type)
                .call(context, new EnergyCallback<String>() {
                    @Override
                    public void onSuccessful(String result) {
                        super.onSuccessful(result);
                        if (getView() != null) {
                            getView().hideLoading();
                            getView().handlePayOrder("open".equals(type));
                        }
                    }

                    @Override
                    public void onFailure(EnergyFailure failure) {
                        super.onFailure(failure);
                        if (getView() != null) {
                            getView().hideLoading();
                        }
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

    @Override
    public void updatePayOrder(Context context, List<Integer> ids) {
        EnergyHttp.provide(ChargeMapApi.class)
                .updatePayOrder(ids)
                .call(context, new EnergyCallback<String>() {
                    @Override
                    public void onSuccessful(String result) {
                        super.onSuccessful(result);
                        if (getView() != null) {
                            getView().handlePayOrderUpdate();
                        }
                    }

                    @Override
                    public void onFailure(EnergyFailure failure) {
                        super.onFailure(failure);
                        ToastManager.buildManager().showErrorToast(failure.getMessage());
                    }

                    @Override
                    public void onError(EnergyError error) {
                        super.onError(error);
                        ToastManager.buildManager().showErrorToast(error.getMessage());
                    }
                });
    }

    @Override
    public void interrupt() {
        if (mModel != null) {
            mModel.cancel();
        }
    }
}
