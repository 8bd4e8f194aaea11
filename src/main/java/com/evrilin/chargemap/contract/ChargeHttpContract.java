/*
 * Charge-pile contract: the presenter takes a station id, and the model answers for the same id
 * with a ChargePileResponse list through an EnergyCallback. View adds nothing to ILoadView.
 */
package com.evrilin.chargemap.contract;

import com.evrilin.chargemap.bean.response.ChargePileResponse;
import com.evrilin.module.http.config.EnergyCallback;
import com.normelio.basework.listener.ILoadView;

import java.util.List;

public interface ChargeHttpContract {

    interface View extends ILoadView {

    }

    interface IPresenter {
        void getChargePileData(String stationId);
    }

    interface Model {
        void requestChargePile(String stationId, EnergyCallback<List<ChargePileResponse>> callback);
    }
}
