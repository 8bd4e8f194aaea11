/*
 * Connects the account screen to HomeAccountModel. Each public method hands a request to the model
 * together with an anonymous HomeEnergyCallback built from the current view. That callback's
 * onSuccessful hides loading and forwards the result to the matching view method. Replies that
 * arrive as JSON text are parsed into HomeNormalResult with JsonUtils, and a null parse shows a
 * short toast instead of a view call. Every callback checks getView() for null first, so a reply
 * that returns after the view is detached is dropped. interrupt() cancels through the same model
 * instance that all requests use.
 */
package com.evrilin.chargehomeclient.presenter;

import android.widget.TextView;

import com.evrilin.chargehomeclient.bean.HomeNormalResult;
import com.evrilin.chargehomeclient.bean.request.HomeBindAccountRequest;
import com.evrilin.chargehomeclient.bean.request.HomeModifyAccountNameRequest;
import com.evrilin.chargehomeclient.bean.request.HomeShareAccountEnableRequest;
import com.evrilin.chargehomeclient.bean.response.HomeAccountInfoResponse;
import com.evrilin.chargehomeclient.callback.HomeEnergyCallback;
import com.evrilin.chargehomeclient.contract.HomeAccountContract;
import com.evrilin.chargehomeclient.model.HomeAccountModel;
import com.evrilin.common.manager.ToastManager;
import com.normelio.basework.presenter.BasePresenter;
import com.normelio.basework.utils.JsonUtils;

import java.util.List;

/**
 * 账户相关 Presenter
 */
public class HomeAccountPresenter extends BasePresenter<HomeAccountContract.View> implements HomeAccountContract.IPresenter {

    /**
     * A single model instance serves every request this presenter makes, and interrupt() calls
     * cancel() on this same instance.
     */
    private HomeAccountModel homeAccountModel = new HomeAccountModel();

    @Override
    public void getSharedUserList(String bluetoothMac) {
        // The shared-user list arrives already typed, so it is passed to the view unchanged,
        // including when it is null or empty.
        homeAccountModel.requestSharedUserList(bluetoothMac, new HomeEnergyCallback<List<HomeAccountInfoResponse>>(getView()) {

            @Override
            public void onSuccessful(List<HomeAccountInfoResponse> data) {
                if (getView() != null) {
                    getView().hideLoading();
                    getView().onSharedUserListData(data);
                }
            }
        });

    }

    @Override
    public void bindAccount(HomeBindAccountRequest bindAccountRequest) {
        // The bind reply is raw JSON text. A body that JsonUtils cannot turn into HomeNormalResult
        // yields null and the user sees a bind-failure toast. Any parsed result goes to
        // onBindAccount, whatever its data flag holds.
        homeAccountModel.requestBindAccount(bindAccountRequest, new HomeEnergyCallback<String>(getView()) {

            @Override
            public void onSuccessful(String data) {
                if (getView() != null) {
                    getView().hideLoading();
                    HomeNormalResult homeNormalResult = JsonUtils.fromJsonString(data, HomeNormalResult.class);
                    if (homeNormalResult != null) {
                        getView().onBindAccount(homeNormalResult);
                    } else {
                        ToastManager.buildManager().showToast("绑定失败",1500);
                    }
                }
            }
        });
    }

    @Override
    public void switchAccountShare(final TextView v, final HomeAccountInfoResponse infoData, HomeShareAccountEnableRequest enableRequest) {
        // The TextView and account entry are final so the callback can hand them back with the
        // result, letting the view tie the reply to the control and entry that started the
        // request.
        homeAccountModel.requestAccountShareEnable(enableRequest, new HomeEnergyCallback<String>(getView()) {

            @Override
            public void onSuccessful(String data) {
                if (getView() != null) {
                    getView().hideLoading();
                    HomeNormalResult homeNormalResult = JsonUtils.fromJsonString(data, HomeNormalResult.class);
                    if (homeNormalResult != null) {
                        getView().onShareAccountEnable(v, infoData, homeNormalResult);
                    } else {
                        ToastManager.buildManager().showToast("分享失败",1500);
                    }

                }
            }
        });
    }

    @Override
    public void modifyShareAccountName(HomeModifyAccountNameRequest request) {
        // The rename reply is parsed the same way as the bind reply: a parsed result goes to
        // onModifyAccountName, and a null parse gives a modify-failure toast.
        homeAccountModel.requestModifyAccountName(request, new HomeEnergyCallback<String>(getView()) {

            @Override
            public void onSuccessful(String data) {
                if (getView() != null) {
                    getView().hideLoading();
                    HomeNormalResult homeNormalResult = JsonUtils.fromJsonString(data, HomeNormalResult.class);
                    if (homeNormalResult != null) {
                        getView().onModifyAccountName(homeNormalResult);
                    } else {
                        ToastManager.buildManager().showToast("修改失败",1500);
                    }

                }
            }
        });
    }


    @Override
    public void deleteShareAccount(HomeShareAccountEnableRequest request) {
        // Deletion reuses HomeShareAccountEnableRequest as its request type. Its reply is parsed
        // like the others and reaches onDeleteShareAccount, or a delete-failure toast if parsing
        // yields null.
        homeAccountModel.requestDeleteAccount(request, new HomeEnergyCallback<String>(getView()) {

            @Override
            public void onSuccessful(String data) {
                if (getView() != null) {
                    getView().hideLoading();
                    HomeNormalResult homeNormalResult = JsonUtils.fromJsonString(data, HomeNormalResult.class);
                    if (homeNormalResult != null) {
                        getView().onDeleteShareAccount(homeNormalResult);
                    } else {
                        ToastManager.buildManager().showToast("删除失败",1500);
                    }

                }
            }
        });
    }


    @Override
    public void modifyPileCustomName(String holderId, String holderCustomName) {
        // Renaming a pile by its holder id goes over the model's string-returning request, so the
        // reply is parsed from JSON like the account calls above.
        homeAccountModel.requestModifyPileCustomName(holderId, holderCustomName, new HomeEnergyCallback<String>(getView()) {

            @Override
            public void onSuccessful(String data) {
                if (getView() != null) {
                    getView().hideLoading();
                    HomeNormalResult homeNormalResult = JsonUtils.fromJsonString(data, HomeNormalResult.class);
                    if (homeNormalResult != null) {
                        getView().onModifyPileName(homeNormalResult);
                    } else {
                        ToastManager.buildManager().showToast("修改失败",1500);
                    }
                }
            }
        });
    }


    @Override
    public void modifyBlePileCustomName(String pileName) {
        // The Bluetooth rename variant receives an already-typed HomeNormalResult, so no JSON
        // parsing is needed. Only a null result triggers the failure toast.
        homeAccountModel.requestBleModifyPileCustomName(pileName, new HomeEnergyCallback<HomeNormalResult>(getView()) {

            @Override
            public void onSuccessful(HomeNormalResult data) {
                if (getView() != null) {
                    getView().hideLoading();
                    if (data != null) {
                        getView().onModifyBlePileName(data);
                    } else {
                        ToastManager.buildManager().showToast("修改失败",1500);
                    }
                }
            }


        });
    }

    @Override
    public void interrupt() {
        // Delegates cancellation to the model. The null check only matters if the non-final field
        // has been cleared.
        if (homeAccountModel != null) {
            homeAccountModel.cancel();
        }
    }

}
