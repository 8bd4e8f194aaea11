/*
 * Declares the view, presenter and model contract for running a pile self-test and tracking
 * firmware updates. The presenter starts a test, polls test progress and update progress, and
 * queries the Bluetooth update version. Each model request answers through a HomeEnergyCallback
 * whose result type matches one of the View callbacks.
 */
package com.evrilin.chargehomeclient.contract;

import com.evrilin.chargehomeclient.bean.HomeNormalResult;
import com.evrilin.chargehomeclient.bean.request.HomePileControlRequest;
import com.evrilin.chargehomeclient.bean.response.HomePileTestResponse;
import com.evrilin.chargehomeclient.bean.response.HomeUpdateVersionResponse;
import com.evrilin.chargehomeclient.callback.HomeEnergyCallback;
import com.normelio.basework.listener.ILoadView;

public interface HomePileTestContract {

    /**
     * Test progress has separate success and error callbacks. Version lookup, update start and
     * update progress each arrive through their own method.
     */
    interface View extends ILoadView {
        void onTestProgressData(HomePileTestResponse response);

        void onStartTestSuccess(String info);

        void onTestProgressError(String info);

        void onBleVersionUpdateResult(HomeUpdateVersionResponse result);

        void onStartVersionUpdateResult(HomeNormalResult result);

        void onUpdateProgressResult(HomeUpdateVersionResponse result);
    }

    interface IPresenter {
        //获取桩检测进度数据
        void getTestProgress(String pileNo);

        //开始检测
        void getStartTest(String pileNo);

        void getUpdateProgressData(String pileNo);

        void getBleUpdateVersion();

        /**
         * Starting an update takes a full control request object, unlike the other presenter
         * calls, which take a pile number string or nothing.
         */
        void startVersionUpdate(HomePileControlRequest request);
    }

    interface Model {
        void requestHttpTestData(String pileNo, HomeEnergyCallback<String> callback);

        void requestHttpTestProgressData(String pileNo, HomeEnergyCallback<HomePileTestResponse> callback);

        void requestHttpUpdateVersionData(String pileNo, HomeEnergyCallback<HomeUpdateVersionResponse> callback);

        /**
         * This version lookup takes no pile number, so it does not name a specific pile.
         */
        void requestBleUpdateVersion(HomeEnergyCallback<HomeUpdateVersionResponse> callback);

    }
}
