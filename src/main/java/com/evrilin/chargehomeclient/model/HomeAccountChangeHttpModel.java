/*
 * Runs the HTTP side of changing a pile owner's account: it looks up the owner account, sends
 * verification codes to the old and new accounts, and checks a code. Each method builds a
 * HomePileApi request through EnergyHttp and hands the callback to call(), so results arrive
 * asynchronously. Every call here uses sourceOnly() with a String callback. Pile add and pile list
 * requests are inherited from HomeBasePileModel.
 */
package com.evrilin.chargehomeclient.model;

import com.evrilin.chargehomeclient.bean.request.HomeChangeAccountRequest;
import com.evrilin.chargehomeclient.callback.HomeEnergyCallback;
import com.evrilin.chargehomeclient.contract.HomeAccountChangeHttpContract;
import com.evrilin.chargehomeclient.http.HomePileApi;
import com.evrilin.library.energyhttp.EnergyHttp;

public class HomeAccountChangeHttpModel extends HomeBasePileModel implements HomeAccountChangeHttpContract.IModel{
    @Override
    public void requestPileOwnerAccount(HomeChangeAccountRequest request, HomeEnergyCallback<String> callback) {
        EnergyHttp.provide(HomePileApi.class)
                .requestPileOwnerAccount(request)
                .sourceOnly()
                .call(callback);
    }

    @Override
    public void requestSendCode2OldAccount(String userId, String throughCode, HomeEnergyCallback<String> callback) {
        EnergyHttp.provide(HomePileApi.class)
                .requestSendCode2OldAccount(userId,throughCode)
                .sourceOnly()
                .call(callback);
    }

    @Override
    public void requestSendCode2NewAccount(String userId, String newAccount, String throughCode, HomeEnergyCallback<String> callback) {
        EnergyHttp.provide(HomePileApi.class)
                .requestSendCode2NewAccount(userId,newAccount,throughCode)
                .sourceOnly()
                .call(callback);
    }

    @Override
    public void requestVerifyCode(String userId, String verifyCode, HomeEnergyCallback<String> callback) {
        // Only userId and the entered code are sent, so this request does not say whether the code
        // went to the old or the new account.
        EnergyHttp.provide(HomePileApi.class)
                .requestVerifyCode(userId,verifyCode)
                .sourceOnly()
                .call(callback);
    }
}
