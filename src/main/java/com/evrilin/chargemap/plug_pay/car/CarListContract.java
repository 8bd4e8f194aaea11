/*
 * Pairs the car list screen with its presenter: the presenter loads vehicles and saves a choice,
 * and the view receives the list or the save result.
 */
package com.evrilin.chargemap.plug_pay.car;

import android.content.Context;

import com.normelio.basework.listener.ILoadView;

import java.util.List;

public interface CarListContract {
    interface View extends ILoadView {

        void handleCartList(List<CarInfo> carList);

        void handleUpdateCar();
    }

    interface Presenter {

        void getCarList(Context mContext);

        void updateCar(CarInfo carInfo, Context context);
    }
}
