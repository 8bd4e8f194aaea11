/*
 * Declares the model and presenter halves of the pile-owner account change flow. It has no view
 * interface, and every Model request reports back through a HomeEnergyCallback typed to String.
 */
package com.evrilin.chargehomeclient.contract;

import com.evrilin.chargehomeclient.bean.request.HomeChangeAccountRequest;
import com.evrilin.chargehomeclient.callback.HomeEnergyCallback;

/**
 * Presenter methods take fewer arguments than the Model requests they drive. sendCode2OldAccount
 * gets only a type string, yet requestSendCode2OldAccount needs an account code and a phone, so
 * the presenter supplies those values itself.
 */
public interface HomeAccountChangeHttpContract {

    // 网络请求
    interface IModel {
        // 发送验证码到旧账户
        void requestSendCode2OldAccount(String accountCode, String phone, HomeEnergyCallback<String> callback);

        // 验证旧的账户
        void requestVerifyCode(String verifyCode, String accountCode, HomeEnergyCallback<String> callback);

        // 发送验证码到新账户
        void requestSendCode2NewAccount(String pileId, String phone, String invitationCode, HomeEnergyCallback<String> callback);

        // 更换桩主账户
        void requestPileOwnerAccount(HomeChangeAccountRequest request, HomeEnergyCallback<String> callback);
    }


    // 网络请求回调
    interface IPresenter {
        // 发送验证码到旧账户
        void sendCode2OldAccount(String type);

        // 验证旧账户
        void verifyCode(String accountCode, String code);

        // 发送验证码到新账户
        void sendCode2NewAccount(String accountCode, String type);

        // 更换桩主账户
        void changePileOwnerAccount(HomeChangeAccountRequest request);
    }
}
