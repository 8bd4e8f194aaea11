/*
 * Declares the presenter and model roles for checking a charging pile's test and firmware-update
 * progress. The model returns its results asynchronously through typed HomeEnergyCallback
 * instances rather than return values, and no View interface is declared here.
 */
package com.evrilin.chargehomeclient.contract;

import com.evrilin.chargehomeclient.bean.response.HomePileTestResponse;
import com.evrilin.chargehomeclient.bean.response.HomeUpdateVersionResponse;
import com.evrilin.chargehomeclient.callback.HomeEnergyCallback;

public interface HomePileBleTestContract {

    interface IPresenter {
        /**
         * 获取充电桩检测进度
         */
        void getTestProgress(String pileNo);

        /**
         * 获取充电桩升级进度
         */
        void getUpdateProgressData(String pileNo);

        void startVersionUpdate(String pileNo);

    }

    interface Model {
        void requestBleTestProgressData(String pileNo, HomeEnergyCallback<HomePileTestResponse> callback);

        /**
         * Besides the pile number, this request takes a version string, whereas the presenter's
         * startVersionUpdate receives only pileNo.
         */
        void requestBleUpdateVersionData(String pileNo, String version, HomeEnergyCallback<HomeUpdateVersionResponse> callback);
    }

}
