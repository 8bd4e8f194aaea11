/*
 * Presenter for the client's main flows: login, OAuth, the pile list, adding a pile, pile details,
 * the BLE connect list, upgrade file lookup and version warnings. Every method passes its input to
 * the single HomeChargeModel with an anonymous HomeEnergyCallback. Its handlers first check
 * getView() for null, then hide loading and hand the result to one view method. Failure handling
 * differs per call: several send null to the success method, getPileData sends the failure message
 * to onPileFailed, getAddPileData calls onAddPileFailed, and getFtpFileData only hides loading.
 * interrupt() forwards to the model's cancel().
 */
package com.evrilin.chargehomeclient.presenter;

import com.evrilin.chargehomeclient.bean.HomeNormalResult;
import com.evrilin.chargehomeclient.bean.VersionWarnBean;
import com.evrilin.chargehomeclient.bean.request.HomeAddPileRequest;
import com.evrilin.chargehomeclient.bean.request.HomeLoginRequest;
import com.evrilin.chargehomeclient.bean.request.HomePileListSyncRequest;
import com.evrilin.chargehomeclient.bean.response.HomeFtpUpgradeFileResponse;
import com.evrilin.chargehomeclient.bean.response.HomeLoginResponse;
import com.evrilin.chargehomeclient.bean.response.HomeOAuthResponse;
import com.evrilin.chargehomeclient.bean.response.HomePileInfoResponse;
import com.evrilin.chargehomeclient.callback.HomeEnergyCallback;
import com.evrilin.chargehomeclient.contract.HomeChargeContract;
import com.evrilin.chargehomeclient.model.HomeChargeModel;
import com.evrilin.common.manager.ToastManager;
import com.evrilin.common.utils.HHLog;
import com.evrilin.module.http.config.EnergyFailure;
import com.normelio.basework.presenter.BasePresenter;
import com.normelio.basework.utils.JsonUtils;

import java.util.List;

public class HomeChargePresenter extends BasePresenter<HomeChargeContract.View>
        implements HomeChargeContract.IPresenter {
    /**
     * Set once in the constructor; every request method and interrupt() use this same model
     * instance.
     */
    private HomeChargeModel mHomeChargeModel;

    public HomeChargePresenter() {
        mHomeChargeModel = new HomeChargeModel();
    }

    @Override
    public void interrupt() {
        if (mHomeChargeModel != null) {
            // Cancellation is delegated to the model; what cancel() stops is decided there.
            mHomeChargeModel.cancel();
        }
    }

    @Override
    public void getLoginData(HomeLoginRequest request) {
        // A failed login is reported as onLoginSuccess(null), so the view must treat a null
        // response as a failure rather than as a success with no data.
        mHomeChargeModel.requestHttpLoginData(request, new HomeEnergyCallback<HomeLoginResponse>(this.getView()) {
            @Override
            public void onSuccessful(HomeLoginResponse data) {
                if (HomeChargePresenter.this.getView() != null) {
                    HomeChargePresenter.this.getView().hideLoading();
                    HomeChargePresenter.this.getView().onLoginSuccess(data);
                }
            }

            @Override
            public void onFailure(EnergyFailure failure) {
                if (HomeChargePresenter.this.getView() != null) {
                    HomeChargePresenter.this.getView().hideLoading();
                    HomeChargePresenter.this.getView().onLoginSuccess(null);
                }
            }
        });
    }

    @Override
    public void getPileData() {
        mHomeChargeModel.requestHttpPileData(new HomeEnergyCallback<List<HomePileInfoResponse>>(this.getView()) {
            @Override
            public void onSuccessful(List<HomePileInfoResponse> data) {
                if (HomeChargePresenter.this.getView() != null) {
                    HomeChargePresenter.this.getView().hideLoading();
                    // The list is passed on as received, with no null or empty check in this
                    // class.
                    HomeChargePresenter.this.getView().onPileSuccess(data);
                }
            }

            @Override
            public void onFailure(EnergyFailure failure) {
                if (HomeChargePresenter.this.getView() != null) {
                    HomeChargePresenter.this.getView().hideLoading();
                    // Unlike the other calls here, the pile list failure passes the
                    // EnergyFailure's message to the view instead of a null result.
                    HomeChargePresenter.this.getView().onPileFailed(failure.getMessage());
                }
            }
        });
    }

    @Override
    public void getAddPileData(HomeAddPileRequest request) {
        mHomeChargeModel.requestHttpAddPileData(request, new HomeEnergyCallback<String>(this.getView()) {
            @Override
            public void onSuccessful(String jsonStr) {
                if (HomeChargePresenter.this.getView() != null) {
                    HomeChargePresenter.this.getView().hideLoading();
                    // The add-pile reply arrives as a raw JSON string and is parsed here into
                    // HomeNormalResult. A null parse result goes to onAddPileFailed, the same path
                    // as a request failure.
                    HomeNormalResult result =
                            JsonUtils.fromJsonString(jsonStr, HomeNormalResult.class);
                    if (result != null) {
                        HomeChargePresenter.this.getView().onAddPileSuccess(result);
                    } else {
                        HomeChargePresenter.this.getView().onAddPileFailed();
                    }
                }
            }

            @Override
            public void onFailure(EnergyFailure failure) {
                if (HomeChargePresenter.this.getView() != null) {
                    HomeChargePresenter.this.getView().hideLoading();
                    HomeChargePresenter.this.getView().onAddPileFailed();
                }
            }
        });
    }

    @Override
    public void getOAuthData() {
        // The OAuth call takes only the callback, no request argument; a failure is delivered as
        // onAuthResult(null).
        mHomeChargeModel.requestHttpOAuth(new HomeEnergyCallback<HomeOAuthResponse>(this.getView()) {
            @Override
            public void onSuccessful(HomeOAuthResponse data) {
                if (HomeChargePresenter.this.getView() != null) {
                    HomeChargePresenter.this.getView().hideLoading();
                    HomeChargePresenter.this.getView().onAuthResult(data);
                }
            }

            @Override
            public void onFailure(EnergyFailure failure) {
                if (HomeChargePresenter.this.getView() != null) {
                    HomeChargePresenter.this.getView().hideLoading();
                    HomeChargePresenter.this.getView().onAuthResult(null);
                }
            }
        });
    }

    @Override
    public void getPileAboutData(String devId) {
        // Fetches one pile's details by devId. Both success and failure go through
        // onPileAboutSuccess, with null standing for failure.
        mHomeChargeModel.requestPileAboutData(devId, new HomeEnergyCallback<HomePileInfoResponse>(this.getView()) {
            @Override
            public void onSuccessful(HomePileInfoResponse response) {
                if (HomeChargePresenter.this.getView() != null) {
                    HomeChargePresenter.this.getView().hideLoading();
                    HomeChargePresenter.this.getView().onPileAboutSuccess(response);
                }
            }

            @Override
            public void onFailure(EnergyFailure failure) {
                if (HomeChargePresenter.this.getView() != null) {
                    HomeChargePresenter.this.getView().hideLoading();
                    HomeChargePresenter.this.getView().onPileAboutSuccess(null);
                }
            }
        });
    }

    @Override
    public void requestBleConnectList() {
        // The reply is typed as a list of HomePileListSyncRequest; a failure yields
        // onBleConnectListResult(null).
        mHomeChargeModel.requestBleConnectList(new HomeEnergyCallback<List<HomePileListSyncRequest>>(this.getView()) {
            @Override
            public void onSuccessful(List<HomePileListSyncRequest> response) {
                if (HomeChargePresenter.this.getView() != null) {
                    HomeChargePresenter.this.getView().hideLoading();
                    HomeChargePresenter.this.getView().onBleConnectListResult(response);
                }
            }

            @Override
            public void onFailure(EnergyFailure failure) {
                if (HomeChargePresenter.this.getView() != null) {
                    HomeChargePresenter.this.getView().hideLoading();
                    HomeChargePresenter.this.getView().onBleConnectListResult(null);
                }
            }
        });
    }

    @Override
    public void getFtpFileData(String mHolderId) {
        mHomeChargeModel.requestFtpUpdateFile(mHolderId, new HomeEnergyCallback<HomeFtpUpgradeFileResponse>(this.getView()) {
            @Override
            public void onSuccessful(HomeFtpUpgradeFileResponse data) {
                if (HomeChargePresenter.this.getView() != null) {
                    HomeChargePresenter.this.getView().hideLoading();
                    // A successful reply with null data never reaches the view; a fixed toast is
                    // shown instead. So onUpdateFtpFileResult only ever receives non-null data.
                    if (data != null) {
                        HomeChargePresenter.this.getView().onUpdateFtpFileResult(data);
                    } else {
                        ToastManager.buildManager().showToast("获取升级包失败",
                                1500);
                    }
                }
            }

            @Override
            public void onFailure(EnergyFailure failure) {
                // On failure the view is only told to stop loading; no result method is called and
                // no toast is shown.
                if (HomeChargePresenter.this.getView() != null) {
                    HomeChargePresenter.this.getView().hideLoading();
                }
            }
        });
    }

    // 获取预警版本
    @Override
    public void getVersionWarn() {
        // Logs under the devtag tag at error level each time a version warning is requested.
        HHLog.e("devtag", "getVersionWarn");
        // Only onSuccessful is overridden, so failures get whatever handling HomeEnergyCallback
        // provides by default.
        mHomeChargeModel.requestVersionWarn(new HomeEnergyCallback<VersionWarnBean>(this.getView()) {
            @Override
            public void onSuccessful(VersionWarnBean versionWarnBean) {
                // The superclass handler runs first. Unlike the other handlers in this class, this
                // one does not itself call hideLoading before onVersionWarnSuccess.
                super.onSuccessful(versionWarnBean);
                if (HomeChargePresenter.this.getView() != null) {
                    HomeChargePresenter.this.getView().onVersionWarnSuccess(versionWarnBean);
                }
            }
        });
    }
}
