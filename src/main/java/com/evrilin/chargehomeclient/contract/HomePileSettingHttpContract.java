/*
 * Declares presenter and model roles for reading, controlling and deleting a charging pile's
 * record from the server. Model results come back asynchronously through HomeEnergyCallback.
 */
package com.evrilin.chargehomeclient.contract;

import com.evrilin.chargehomeclient.bean.request.HomePileControlRequest;
import com.evrilin.chargehomeclient.bean.response.HomePileInfoResponse;
import com.evrilin.chargehomeclient.callback.HomeEnergyCallback;

public interface HomePileSettingHttpContract {

    interface IPresenter {
        //从服务端获取充电桩数据
        void getPileInfo(String pileNo);

        void setPileControl(HomePileControlRequest request);


        void delPileInfo(String pileNo);

    }

    interface Model {
        void requestPileInfo(String userId, HomeEnergyCallback<HomePileInfoResponse> callback);


        /**
         * The deletion result arrives as a plain String rather than a typed response object.
         */
        void requestDeletePileInfo(String pileNo, HomeEnergyCallback<String> energyCallback);

    }
}
