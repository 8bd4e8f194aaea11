/*
 * Declares only the add-pile-by-scan presenter and view, with the same methods and signatures as
 * in HomeChargeContract and no Model of its own.
 */
package com.evrilin.chargehomeclient.contract;

import com.evrilin.chargehomeclient.bean.HomeNormalResult;
import com.evrilin.chargehomeclient.bean.request.HomeAddPileRequest;
import com.normelio.basework.listener.ILoadView;

public interface HomePileBindContract {

    // 网络请求回调
    interface IPresenter {
        // 添加充电桩（扫码）
        void getAddPileData(HomeAddPileRequest request);
    }

    // 界面回调
    interface View extends ILoadView {
        void onAddPileSuccess(HomeNormalResult result);

        void onAddPileFailed();
    }
}
