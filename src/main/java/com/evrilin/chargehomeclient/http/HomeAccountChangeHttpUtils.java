/*
 * Wraps the four steps of changing a pile owner's account as asynchronous requests through one
 * HomeAccountChangeHttpModel: sending a code to the old account, sending a code to a new mobile,
 * verifying a code, and submitting the change. Each request method gives the model an anonymous
 * HomeEnergyCallback<String>. On success the string is converted with JsonUtils.fromJsonString
 * into a HomeNormalResult; on failure null is passed instead. Either way the result goes to the
 * one listener registered for that step. The class itself enforces no order among the steps.
 */
package com.evrilin.chargehomeclient.http;

import com.evrilin.chargehomeclient.bean.HomeNormalResult;
import com.evrilin.chargehomeclient.bean.request.HomeChangeAccountRequest;
import com.evrilin.chargehomeclient.callback.HomeEnergyCallback;
import com.evrilin.chargehomeclient.contract.HomeAccountChangeHttpContract;
import com.evrilin.chargehomeclient.model.HomeAccountChangeHttpModel;
import com.evrilin.module.http.config.EnergyFailure;
import com.normelio.basework.utils.JsonUtils;

/**
 * 修改桩主账户-http请求层
 */
public class HomeAccountChangeHttpUtils implements HomeAccountChangeHttpContract.IPresenter {
    //修改桩主账户Model
    private HomeAccountChangeHttpModel changeModel = new HomeAccountChangeHttpModel();

    //获取老账户的验证码接口回调
    private AccountSendCode2OldImpl accountSendCode2OldImpl;

    //获取新账户的验证码接口回调
    private AccountSendCode2NewImpl accountSendCode2NewImpl;

    //根据获取的验证码校验接口回调
    private AccountVerifyCodeImpl accountVerifyCodeImpl;
    //变更桩主账号接口回调
    private AccountChangeOwnerImpl accountChangeOwnerImpl;

    /**
     * Receives the outcome of sendCode2OldAccount, or null when that request fails.
     */
    public interface AccountSendCode2OldImpl {
        void onReceiveOldCode(HomeNormalResult result);
    }

    public interface AccountSendCode2NewImpl {
        void onReceiveNewCode(HomeNormalResult result);
    }

    /**
     * Receives the parsed answer of verifyCode, or null when that request fails.
     */
    public interface AccountVerifyCodeImpl {
        void onVerifyCode(HomeNormalResult result);
    }

    public interface AccountChangeOwnerImpl {
        void onChangeOwner(HomeNormalResult result);
    }

    public void setAccountSendCode2OldImpl(AccountSendCode2OldImpl accountSendCode2OldImpl) {
        this.accountSendCode2OldImpl = accountSendCode2OldImpl;
    }

    public void setAccountSendCode2NewImpl(AccountSendCode2NewImpl accountSendCode2NewImpl) {
        this.accountSendCode2NewImpl = accountSendCode2NewImpl;
    }

    public void setAccountVerifyCodeImpl(AccountVerifyCodeImpl accountVerifyCodeImpl) {
        this.accountVerifyCodeImpl = accountVerifyCodeImpl;
    }

    public void setAccountChangeOwnerImpl(AccountChangeOwnerImpl accountChangeOwnerImpl) {
        this.accountChangeOwnerImpl = accountChangeOwnerImpl;
    }

    /**
     * Drops all four listeners, so answers to requests still in flight reach no one. Nothing is
     * cancelled here, so the requests themselves keep running.
     */
    public void clearCallback(){
        accountSendCode2OldImpl = null;
        accountSendCode2NewImpl = null;
        accountVerifyCodeImpl = null;
        accountChangeOwnerImpl =null;

    }

    @Override
    public void changePileOwnerAccount(HomeChangeAccountRequest request) {
        // The listener field is read inside the callback, not before the request. Whichever
        // listener is registered when the answer arrives receives it, and if it was cleared in the
        // meantime the answer is dropped.
        changeModel.requestPileOwnerAccount(request, new HomeEnergyCallback<String>() {
            @Override
            public void onSuccessful(String data) {
                if (accountChangeOwnerImpl != null) {
                    HomeNormalResult result = JsonUtils.fromJsonString(data, HomeNormalResult.class);
                    accountChangeOwnerImpl.onChangeOwner(result);
                }
            }

            @Override
            public void onFailure(EnergyFailure failure) {
                if (accountChangeOwnerImpl != null) {
                    // The details carried by EnergyFailure are not passed on; the listener only
                    // sees null.
                    accountChangeOwnerImpl.onChangeOwner(null);
                }
            }
        });
    }

    @Override
    public void sendCode2OldAccount(String holderId) {
        // The fixed "2" is passed to the model after holderId; sendCode2NewAccount passes the same
        // value.
        changeModel.requestSendCode2OldAccount(holderId, "2", new HomeEnergyCallback<String>() {
            @Override
            public void onSuccessful(String data) {
                if (accountSendCode2OldImpl != null) {
                    HomeNormalResult result = JsonUtils.fromJsonString(data, HomeNormalResult.class);
                    accountSendCode2OldImpl.onReceiveOldCode(result);
                }
            }

            @Override
            public void onFailure(EnergyFailure failure) {
                if (accountSendCode2OldImpl != null) {
                    accountSendCode2OldImpl.onReceiveOldCode(null);
                }
            }
        });
    }

    @Override
    public void sendCode2NewAccount(String holderId, String newMobile) {
        // Follows the same pattern as sendCode2OldAccount, with newMobile added between holderId
        // and the fixed "2".
        changeModel.requestSendCode2NewAccount(holderId, newMobile, "2", new HomeEnergyCallback<String>() {
            @Override
            public void onSuccessful(String data) {
                if (accountSendCode2NewImpl != null) {
                    HomeNormalResult result = JsonUtils.fromJsonString(data, HomeNormalResult.class);
                    accountSendCode2NewImpl.onReceiveNewCode(result);
                }
            }

            @Override
            public void onFailure(EnergyFailure failure) {
                if (accountSendCode2NewImpl != null) {
                    accountSendCode2NewImpl.onReceiveNewCode(null);
                }
            }
        });
    }

    @Override
    public void verifyCode(String holderId, String verifyCode) {
        // Unlike the two send-code requests, no fixed extra argument goes to the model here, only
        // the owner id and the code typed by the user.
        changeModel.requestVerifyCode(holderId, verifyCode, new HomeEnergyCallback<String>() {
            @Override
            public void onSuccessful(String data) {
                if (accountVerifyCodeImpl != null) {
                    HomeNormalResult result = JsonUtils.fromJsonString(data, HomeNormalResult.class);
                    accountVerifyCodeImpl.onVerifyCode(result);
                }
            }

            @Override
            public void onFailure(EnergyFailure failure) {
                if (accountVerifyCodeImpl != null) {
                    accountVerifyCodeImpl.onVerifyCode(null);
                }
            }
        });
    }
}
