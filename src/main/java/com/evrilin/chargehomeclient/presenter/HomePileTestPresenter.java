/*
 * Runs the pile self-check and upgrade requests for one screen through a single model. A
 * self-check is started for a holder id and its progress fetched by a separate selfCheckingId. An
 * upgrade is started with a control request and its progress fetched by holder id, and a version
 * record is fetched for the BLE upgrade. Each callback does nothing when no view is attached and
 * otherwise hides the loading indicator first. Failures reach the view differently per request: a
 * "-1" string, an error message, null, a toast, or nothing at all.
 */
package com.evrilin.chargehomeclient.presenter;

import android.text.TextUtils;

import com.evrilin.chargehomeclient.bean.HomeNormalResult;
import com.evrilin.chargehomeclient.bean.request.HomePileControlRequest;
import com.evrilin.chargehomeclient.bean.response.HomePileTestResponse;
import com.evrilin.chargehomeclient.bean.response.HomeUpdateVersionResponse;
import com.evrilin.chargehomeclient.callback.HomeEnergyCallback;
import com.evrilin.chargehomeclient.contract.HomePileTestContract;
import com.evrilin.chargehomeclient.model.HomePileTestModel;
import com.evrilin.common.manager.ToastManager;
import com.evrilin.module.http.config.EnergyFailure;
import com.normelio.basework.presenter.BasePresenter;
import com.normelio.basework.utils.JsonUtils;

/**
 * @desc: 检查 Presenter
 **/
public class HomePileTestPresenter extends BasePresenter<HomePileTestContract.View> implements HomePileTestContract.IPresenter {
    /**
     * Shared by all five requests so interrupt can cancel them through one reference.
     */
    private HomePileTestModel mHomePileTestModel = new HomePileTestModel();

    @Override
    public void interrupt() {
        if (mHomePileTestModel != null) {
            mHomePileTestModel.cancel();
        }
    }

    @Override
    public void getStartTest(final String holderId) {
        mHomePileTestModel.requestHttpTestData(holderId, new HomeEnergyCallback<String>(getView()) {
            @Override
            public void onSuccessful(String data) {
                if (getView() != null) {
                    getView().hideLoading();
                    getView().onStartTestSuccess(data);
                }
            }

            @Override
            public void onFailure(EnergyFailure failure) {
                if (getView() != null) {
                    getView().hideLoading();
                    // Failure reuses onStartTestSuccess with the string "-1", so the view must
                    // check for that value to tell a failed start from a real response.
                    getView().onStartTestSuccess("-1");
                }
            }
        });
    }

    @Override
    public void getTestProgress(String selfCheckingId) {
        mHomePileTestModel.requestHttpTestProgressData(selfCheckingId, new HomeEnergyCallback<HomePileTestResponse>(getView()) {
            @Override
            public void onSuccessful(HomePileTestResponse data) {
                if (getView() != null) {
                    getView().hideLoading();
                    getView().onTestProgressData(data);
                }
            }

            @Override
            public void onFailure(EnergyFailure failure) {
                if (getView() != null) {
                    getView().hideLoading();
                    // Unlike the other requests, a progress failure goes to a separate error hook
                    // carrying the failure's message text.
                    getView().onTestProgressError(failure.getMessage());
                }
            }
        });
    }


    @Override
    public void startVersionUpdate(HomePileControlRequest request) {
        mHomePileTestModel.requestPileControlData(request, new HomeEnergyCallback<String>(getView()) {
            @Override
            public void onSuccessful(String data) {
                if (getView() != null) {
                    getView().hideLoading();
                    // The response arrives as JSON text and is parsed here. Only a parsed result
                    // whose data flag is true reaches the view. Every other outcome ends in a
                    // toast with 1500 as its duration argument and no view callback.
                    HomeNormalResult result = JsonUtils.fromJsonString(data, HomeNormalResult.class);
                    if (result != null) {
                        if (result.data) {
                            getView().onStartVersionUpdateResult(result);
                        } else if (!TextUtils.isEmpty(result.getMsg())) {
                            ToastManager.buildManager().showToast(result.getMsg(), 1500);
                        } else {
                            ToastManager.buildManager().showToast("桩升级开启失败，确保桩在空闲状态", 1500);
                        }
                    } else {
                        // A null parse result shows the same fixed notice as an unexplained
                        // refusal.
                        ToastManager.buildManager().showToast("桩升级开启失败，确保桩在空闲状态", 1500);
                    }
                }
            }

            @Override
            public void onFailure(EnergyFailure failure) {
                if (getView() != null) {
                    getView().hideLoading();
                    // A network failure shows the failure's own message instead of the fixed
                    // notice.
                    ToastManager.buildManager().showToast(failure.getMessage(), 1500);
                }
            }
        });
    }

    @Override
    public void getUpdateProgressData(String holderId) {
        mHomePileTestModel.requestHttpUpdateVersionData(holderId, new HomeEnergyCallback<HomeUpdateVersionResponse>(getView()) {
            @Override
            public void onSuccessful(HomeUpdateVersionResponse data) {
                if (getView() != null) {
                    getView().hideLoading();
                    getView().onUpdateProgressResult(data);
                }
            }

            @Override
            public void onFailure(EnergyFailure failure) {
                if (getView() != null) {
                    getView().hideLoading();
                    // null signals failure, but a successful null response reaches the view the
                    // same way, so the two look alike.
                    getView().onUpdateProgressResult(null);
                }
            }
        });
    }

    @Override
    public void getBleUpdateVersion() {
        mHomePileTestModel.requestBleUpdateVersion(new HomeEnergyCallback<HomeUpdateVersionResponse>(getView()) {
            @Override
            public void onSuccessful(HomeUpdateVersionResponse data) {
                if (getView() != null) {
                    getView().hideLoading();
                    // Only non-null success data reaches the view. On failure the view is only
                    // told to hide loading, so it gets no result callback either way.
                    if (data != null) {
                        getView().onBleVersionUpdateResult(data);
                    }
                }
            }

            @Override
            public void onFailure(EnergyFailure failure) {
                if (getView() != null) {
                    getView().hideLoading();
                }
            }
        });
    }
}
