/*
 * Declares the view, presenter and model roles for pile settings. The presenter lists piles, adds
 * a pile and applies power regulation, and it reports back through the View callbacks. The model
 * reports the regulation outcome through a Boolean callback.
 */
package com.evrilin.chargehomeclient.contract;

import com.evrilin.chargehomeclient.bean.HomeNormalResult;
import com.evrilin.chargehomeclient.bean.request.HomeAddPileRequest;
import com.evrilin.chargehomeclient.bean.response.HomePileInfoResponse;
import com.evrilin.chargehomeclient.callback.HomeEnergyCallback;
import com.normelio.basework.listener.ILoadView;

import java.util.HashMap;
import java.util.List;

public interface HomePileSettingContract {
    interface View extends ILoadView {

        void onPileSuccess(List<HomePileInfoResponse> result);

        void onAddPileSuccess(HomeNormalResult data);

        void onAddPileFailed();

        /**
         * Reports power regulation with only a success flag, so the view receives no error detail.
         */
        void onSetPowerRegulationFinish(boolean isSuccess);
    }

    interface IPresenter {
        void getPileData();

        void getAddPileData(HomeAddPileRequest requestInfo);

        /**
         * -- 功率调整 --
         */
        void setPowerRegulation(HashMap<String, Object> params, int mode);
    }

    interface Model {
        /**
         * -- 功率调整 --
         */
        void setPowerRegulation(HashMap<String, Object> param, HomeEnergyCallback<Boolean> energyCallback, int mode);

    }
}
