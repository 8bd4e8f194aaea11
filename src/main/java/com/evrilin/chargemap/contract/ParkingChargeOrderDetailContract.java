/*
 * Declares only the view callbacks for a parking and charging order detail screen: a trial fee
 * calculation result or failure, the order detail, the payment status, and the payment outcome.
 */
package com.evrilin.chargemap.contract;

import com.evrilin.chargemap.bean.ParkingChargeOrderDetailBean;
import com.evrilin.chargemap.bean.PlanCalculateBean;
import com.evrilin.chargemap.bean.response.PayResultResponse;
import com.normelio.basework.listener.ILoadView;

public interface ParkingChargeOrderDetailContract {

    interface View extends ILoadView {

        void getTryCalculateSuccess(PlanCalculateBean bean);

        void getTryCalculateFail();

        void getOrderDetailSuccess(ParkingChargeOrderDetailBean bean);

        void getPayStatusSuccess(PayResultResponse result);

        void paySuccess();

        void payFailed();
    }

}
