/*
 * Issues the home-charging HTTP requests: login, OAuth, pile info, the Bluetooth pile list, the
 * FTP upgrade file and the version warning. Each method gets a HomePileApi from
 * EnergyHttp.provide, invokes one endpoint and passes the caller's HomeEnergyCallback to call,
 * which receives the typed response or a failure. The class declares no fields, so these calls
 * need no particular order.
 */
package com.evrilin.chargehomeclient.model;

import com.evrilin.chargehomeclient.bean.VersionWarnBean;
import com.evrilin.chargehomeclient.bean.request.HomeLoginRequest;
import com.evrilin.chargehomeclient.bean.request.HomePileListSyncRequest;
import com.evrilin.chargehomeclient.bean.response.HomeFtpUpgradeFileResponse;
import com.evrilin.chargehomeclient.bean.response.HomeLoginResponse;
import com.evrilin.chargehomeclient.bean.response.HomeOAuthResponse;
import com.evrilin.chargehomeclient.bean.response.HomePileInfoResponse;
import com.evrilin.chargehomeclient.callback.HomeEnergyCallback;
import com.evrilin.chargehomeclient.contract.HomeChargeContract;
import com.evrilin.chargehomeclient.http.HomePileApi;
import com.evrilin.library.energyhttp.EnergyHttp;

import java.util.List;

public class HomeChargeModel extends HomeBasePileModel implements HomeChargeContract.Model {
    @Override
    public void requestHttpLoginData(HomeLoginRequest homeLoginRequest, HomeEnergyCallback<HomeLoginResponse> requestCallback) {
        EnergyHttp.provide(HomePileApi.class)
                .requestHttpLoginData(homeLoginRequest)
                .call(requestCallback);
    }

    @Override
    public void requestHttpOAuth(HomeEnergyCallback<HomeOAuthResponse> requestCallback) {
        EnergyHttp.provide(HomePileApi.class)
                .requestHttpOAuth()
                .call(requestCallback);
    }

    @Override
    public void requestPileAboutData(String id, HomeEnergyCallback<HomePileInfoResponse> requestCallback) {
        // Pile details come from the requestPileAboutData endpoint, the same one
        // HomePileAboutModel.requestPileInfo uses for this response type.
        EnergyHttp.provide(HomePileApi.class)
                .requestPileAboutData(id)
                .call(requestCallback);
    }

    @Override
    public void requestBleConnectList(HomeEnergyCallback<List<HomePileListSyncRequest>> requestCallback) {
        EnergyHttp.provide(HomePileApi.class)
                .requestBleConnectList()
                .call(requestCallback);
    }

    @Override
    public void requestFtpUpdateFile(String id, HomeEnergyCallback<HomeFtpUpgradeFileResponse> requestCallback) {
        // The pile id is the only input to the upgrade-file lookup, so the file returned is chosen
        // per pile.
        EnergyHttp.provide(HomePileApi.class)
                .requestFtpUpdateFile(id)
                .call(requestCallback);
    }

    @Override
    public void requestVersionWarn(HomeEnergyCallback<VersionWarnBean> requestCallback) {
        // The contract method requestVersionWarn maps onto the API's getVersionWarn endpoint, and
        // its result arrives as a VersionWarnBean.
        EnergyHttp.provide(HomePileApi.class)
                .getVersionWarn()
                .call(requestCallback);
    }
}
