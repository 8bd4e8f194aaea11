/*
 * Defines the model, presenter and view for sharing a pile's account: listing shared users,
 * enabling or deleting a share, renaming a shared account or the pile, and binding an account.
 * Each presenter call has a Model request with the same purpose, which answers through
 * HomeEnergyCallback. Most of those callbacks carry a String, while the View receives
 * HomeNormalResult, so the presenter turns one into the other. The BLE rename takes no account
 * code, unlike its network counterpart.
 */
package com.evrilin.chargehomeclient.contract;

import android.widget.TextView;

import com.evrilin.chargehomeclient.bean.HomeNormalResult;
import com.evrilin.chargehomeclient.bean.request.HomeBindAccountRequest;
import com.evrilin.chargehomeclient.bean.request.HomeModifyAccountNameRequest;
import com.evrilin.chargehomeclient.bean.request.HomeShareAccountEnableRequest;
import com.evrilin.chargehomeclient.bean.response.HomeAccountInfoResponse;
import com.evrilin.chargehomeclient.callback.HomeEnergyCallback;
import com.normelio.basework.listener.ILoadView;

import java.util.List;

/**
 * The TextView and account given to switchAccountShare reappear in View.onShareAccountEnable. This
 * lets the view update the row whose button started the request.
 */
public interface HomeAccountContract {

    // 网络请求
    interface Model {
        // 获取分享账户列表数据
        void requestSharedUserList(String accountCode, HomeEnergyCallback<List<HomeAccountInfoResponse>> callback);

        // 账户分享有效性
        void requestAccountShareEnable(HomeShareAccountEnableRequest request, HomeEnergyCallback<String> callback);

        // 删除分享账户
        void requestDeleteAccount(HomeShareAccountEnableRequest request, HomeEnergyCallback<String> callback);

        // 修改分享账户名称
        void requestModifyAccountName(HomeModifyAccountNameRequest request, HomeEnergyCallback<String> callback);

        // 修改桩自定义名称
        void requestModifyPileCustomName(String accountCode, String customName, HomeEnergyCallback<String> callback);

        // 修改ble桩自定义名称
        void requestBleModifyPileCustomName(String customName, HomeEnergyCallback<HomeNormalResult> callback);

        // 绑定账户
        void requestBindAccount(HomeBindAccountRequest request, HomeEnergyCallback<String> callback);
    }

    // 网络请求回调
    interface IPresenter {
        // 获取分享用户列表数据
        void getSharedUserList(String accountCode);

        // 账户分享有效性
        void switchAccountShare(TextView button, HomeAccountInfoResponse account, HomeShareAccountEnableRequest request);

        // 删除分享账户
        void deleteShareAccount(HomeShareAccountEnableRequest request);

        // 修改分享账户名称
        void modifyShareAccountName(HomeModifyAccountNameRequest request);

        // 修改桩自定义名称
        void modifyPileCustomName(String accountCode, String customName);

        // 修改ble桩自定义名称
        void modifyBlePileCustomName(String customName);

        // 绑定账户
        void bindAccount(HomeBindAccountRequest request);
    }

    // 界面回调
    interface View extends ILoadView {
        // 账户分享有效性
        void onShareAccountEnable(TextView button, HomeAccountInfoResponse account, HomeNormalResult result);

        /**
         * Delete and enable-share requests both use HomeShareAccountEnableRequest, so the same
         * bean fields identify the account in either call.
         */
        void onDeleteShareAccount(HomeNormalResult result);

        void onModifyAccountName(HomeNormalResult result);

        void onModifyPileName(HomeNormalResult result);

        /**
         * Result of modifyBlePileCustomName, kept apart from onModifyPileName so the view can tell
         * which path handled the rename.
         */
        void onModifyBlePileName(HomeNormalResult result);

        void onBindAccount(HomeNormalResult result);

        void onSharedUserListData(List<HomeAccountInfoResponse> accounts);
    }
}
