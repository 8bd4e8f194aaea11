/*
 * Presenter for a single pile's detail screen. It covers renaming the pile and its BLE name,
 * reading pile info and upgrade progress, starting an upgrade and fetching BLE firmware files.
 * Each method sends its input through the one HomePileAboutModel with an anonymous
 * HomeEnergyCallback; the handlers check getView() for null, hide loading, then deliver. Replies
 * that come back as JSON strings are parsed here into HomeNormalResult, while the others arrive
 * already typed. What the view sees on failure varies by method: null passed to the result method,
 * a toast, or nothing beyond hiding loading.
 */
package com.evrilin.chargehomeclient.presenter;

import android.text.TextUtils;

import com.evrilin.chargehomeclient.bean.HomeNormalResult;
import com.evrilin.chargehomeclient.bean.request.HomePileControlRequest;
import com.evrilin.chargehomeclient.bean.request.HomeUpdateNameRequest;
import com.evrilin.chargehomeclient.bean.response.HomeFtpUpgradeFileResponse;
import com.evrilin.chargehomeclient.bean.response.HomePileInfoResponse;
import com.evrilin.chargehomeclient.bean.response.HomeUpdateVersionResponse;
import com.evrilin.chargehomeclient.callback.HomeEnergyCallback;
import com.evrilin.chargehomeclient.contract.HomePileAboutContract;
import com.evrilin.chargehomeclient.model.HomePileAboutModel;
import com.evrilin.common.manager.ToastManager;
import com.evrilin.module.http.config.EnergyFailure;
import com.normelio.basework.presenter.BasePresenter;
import com.normelio.basework.utils.JsonUtils;

public class HomePileAboutPresenter extends BasePresenter<HomePileAboutContract.View>
        implements HomePileAboutContract.IPresenter {
    /**
     * Assigned once in the constructor and shared by every request method and by interrupt().
     */
    private HomePileAboutModel mHomePileAboutModel;

    public HomePileAboutPresenter() {
        mHomePileAboutModel = new HomePileAboutModel();
    }

    @Override
    public void interrupt() {
        // Forwards to the model's cancel(). The null check guards a field that the constructor
        // always sets.
        if (mHomePileAboutModel != null) {
            mHomePileAboutModel.cancel();
        }
    }

    @Override
    public void getUpdateNameData(HomeUpdateNameRequest request) {
        // A null parse result and a request failure both end up as onUpdateNameResult(null), so
        // the view has one null case to handle for either.
        mHomePileAboutModel.requestHttpUpdateNameData(request, new HomeEnergyCallback<String>(this.getView()) {
            @Override
            public void onSuccessful(String jsonStr) {
                if (HomePileAboutPresenter.this.getView() != null) {
                    HomePileAboutPresenter.this.getView().hideLoading();
                    // A null return from fromJsonString is the only parse-failure signal this code
                    // checks.
                    HomeNormalResult result = JsonUtils.fromJsonString(jsonStr, HomeNormalResult.class);
                    if (result != null) {
                        HomePileAboutPresenter.this.getView().onUpdateNameResult(result);
                    } else {
                        HomePileAboutPresenter.this.getView().onUpdateNameResult(null);
                    }
                }
            }

            @Override
            public void onFailure(EnergyFailure failure) {
                if (HomePileAboutPresenter.this.getView() != null) {
                    HomePileAboutPresenter.this.getView().hideLoading();
                    HomePileAboutPresenter.this.getView().onUpdateNameResult(null);
                }
            }
        });
    }

    @Override
    public void getUpdateProgressData(String devId) {
        // Progress is read through the model's requestHttpUpdateVersionData for this devId. The
        // response, or null on failure, goes to onUpdateProgressResult.
        mHomePileAboutModel.requestHttpUpdateVersionData(devId, new HomeEnergyCallback<HomeUpdateVersionResponse>(this.getView()) {
            @Override
            public void onSuccessful(HomeUpdateVersionResponse response) {
                if (HomePileAboutPresenter.this.getView() != null) {
                    HomePileAboutPresenter.this.getView().hideLoading();
                    HomePileAboutPresenter.this.getView().onUpdateProgressResult(response);
                }
            }

            @Override
            public void onFailure(EnergyFailure failure) {
                if (HomePileAboutPresenter.this.getView() != null) {
                    HomePileAboutPresenter.this.getView().hideLoading();
                    HomePileAboutPresenter.this.getView().onUpdateProgressResult(null);
                }
            }
        });
    }

    @Override
    public void getPileInfo(String devId) {
        // Pile info for devId; a failure delivers onPileInfoResult(null).
        mHomePileAboutModel.requestPileInfo(devId, new HomeEnergyCallback<HomePileInfoResponse>(this.getView()) {
            @Override
            public void onSuccessful(HomePileInfoResponse response) {
                if (HomePileAboutPresenter.this.getView() != null) {
                    HomePileAboutPresenter.this.getView().hideLoading();
                    HomePileAboutPresenter.this.getView().onPileInfoResult(response);
                }
            }

            @Override
            public void onFailure(EnergyFailure failure) {
                if (HomePileAboutPresenter.this.getView() != null) {
                    HomePileAboutPresenter.this.getView().hideLoading();
                    HomePileAboutPresenter.this.getView().onPileInfoResult(null);
                }
            }
        });
    }

    @Override
    public void startVersionUpdate(HomePileControlRequest request) {
        // Only onSuccessful is overridden here. A failed request therefore follows
        // HomeEnergyCallback's default handling and reaches neither a result method nor a toast
        // from this class.
        mHomePileAboutModel.requestPileControlData(request, new HomeEnergyCallback<String>(this.getView()) {
            @Override
            public void onSuccessful(String jsonStr) {
                if (HomePileAboutPresenter.this.getView() != null) {
                    HomePileAboutPresenter.this.getView().hideLoading();
                    HomeNormalResult result = JsonUtils.fromJsonString(jsonStr, HomeNormalResult.class);
                    if (result != null) {
                        // The boolean data field decides the outcome: only true reaches
                        // onStartVersionUpdateResult. When it is false, the server's msg is shown
                        // as a toast if it is non-empty, otherwise a fixed fallback toast. For
                        // example, a result with data false and an empty msg shows the fallback
                        // text.
                        if (result.data) {
                            HomePileAboutPresenter.this.getView().onStartVersionUpdateResult(result);
                        } else {
                            // TextUtils.isEmpty treats both a null and a zero-length msg as empty,
                            // so either one falls through to the fallback text.
                            if (!TextUtils.isEmpty(result.getMsg())) {
                                ToastManager.buildManager().showToast(result.getMsg(),
                                        1500);
                            } else {
                                ToastManager.buildManager().showToast("桩升级开启失败",
                                        1500);
                            }
                        }
                    } else {
                        // A null parse result also falls back to the fixed toast. The view is not
                        // called on any path where the start did not succeed.
                        ToastManager.buildManager().showToast("桩升级开启失败",
                                1500);
                    }
                }
            }
        });
    }

    @Override
    public void getUpdateBleNameData(String bleName) {
        mHomePileAboutModel.requestBleUpdateNameData(bleName, new HomeEnergyCallback<String>(this.getView()) {
            @Override
            public void onSuccessful(String jsonStr) {
                if (HomePileAboutPresenter.this.getView() != null) {
                    HomePileAboutPresenter.this.getView().hideLoading();
                    HomeNormalResult result = JsonUtils.fromJsonString(jsonStr, HomeNormalResult.class);
                    // If parsing yields null, the view gets no call beyond hideLoading, whereas a
                    // request failure sends onUpdateBleName(null).
                    if (result != null) {
                        HomePileAboutPresenter.this.getView().onUpdateBleName(result);
                    }
                }
            }

            @Override
            public void onFailure(EnergyFailure failure) {
                if (HomePileAboutPresenter.this.getView() != null) {
                    HomePileAboutPresenter.this.getView().hideLoading();
                    HomePileAboutPresenter.this.getView().onUpdateBleName(null);
                }
            }
        });
    }

    @Override
    public void getUpdateBleAndCustomName(HomeUpdateNameRequest mHomeUpdateNameRequest) {
        // Updates the BLE name and the custom name together from one HomeUpdateNameRequest. As
        // with the BLE-only rename, a null parse result is dropped, while a failure sends null to
        // the view.
        mHomePileAboutModel.requestBleUpdateAndCustomName(mHomeUpdateNameRequest, new HomeEnergyCallback<String>(this.getView()) {
            @Override
            public void onSuccessful(String jsonStr) {
                if (HomePileAboutPresenter.this.getView() != null) {
                    HomePileAboutPresenter.this.getView().hideLoading();
                    HomeNormalResult result = JsonUtils.fromJsonString(jsonStr, HomeNormalResult.class);
                    if (result != null) {
                        HomePileAboutPresenter.this.getView().onUpdateBleAndCustomName(result);
                    }
                }
            }

            @Override
            public void onFailure(EnergyFailure failure) {
                if (HomePileAboutPresenter.this.getView() != null) {
                    HomePileAboutPresenter.this.getView().hideLoading();
                    HomePileAboutPresenter.this.getView().onUpdateBleAndCustomName(null);
                }
            }
        });
    }

    @Override
    public void getBleUpdateVersion() {
        // Takes no argument. Null data is dropped and a failure only hides loading, so
        // onBleVersionUpdateResult only ever receives non-null data.
        mHomePileAboutModel.requestBleUpdateVersion(new HomeEnergyCallback<HomeUpdateVersionResponse>(this.getView()) {
            @Override
            public void onSuccessful(HomeUpdateVersionResponse data) {
                if (HomePileAboutPresenter.this.getView() != null) {
                    HomePileAboutPresenter.this.getView().hideLoading();
                    if (data != null) {
                        HomePileAboutPresenter.this.getView().onBleVersionUpdateResult(data);
                    }
                }
            }

            @Override
            public void onFailure(EnergyFailure failure) {
                if (HomePileAboutPresenter.this.getView() != null) {
                    HomePileAboutPresenter.this.getView().hideLoading();
                }
            }
        });
    }

    @Override
    public void getFtpBleFirmFileData(String mHolderId,String firmVersionCode) {
        // Looks up the BLE firmware file for the holder id and firmware version code; null data
        // shows a fixed toast instead of calling the view. No onFailure override exists, so
        // failures get HomeEnergyCallback's default handling.
        mHomePileAboutModel.requestFtpBleFirmUpdateFile(mHolderId,firmVersionCode, new HomeEnergyCallback<HomeFtpUpgradeFileResponse>(this.getView()) {
            @Override
            public void onSuccessful(HomeFtpUpgradeFileResponse data) {
                if (HomePileAboutPresenter.this.getView() != null) {
                    HomePileAboutPresenter.this.getView().hideLoading();
                    if (data != null) {
                        HomePileAboutPresenter.this.getView().onUpdateFtpBleFirmFileResult(data);
                    } else {
                        ToastManager.buildManager().showToast("获取固件升级包失败",
                                1500);
                    }
                }
            }

        });
    }
}
