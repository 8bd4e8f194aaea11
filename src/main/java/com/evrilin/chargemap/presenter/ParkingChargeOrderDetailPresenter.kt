/*
 * Passes parking-charge order requests from the view to ParkingChargeOrderDetailModel and sends
 * each async result back to the contract View. Every public method gives the model an
 * EnergyCallback whose onSuccessful hands the payload to a matching view method. Failures and
 * errors either show a toast or call a view failure hook. The view is read with a safe call each
 * time, so a result that arrives while it is null is dropped. interrupt is empty, so nothing here
 * cancels requests already in flight.
 */
package com.evrilin.chargemap.presenter

import com.evrilin.chargemap.bean.ParkingChargeOrderDetailBean
import com.evrilin.chargemap.bean.PlanCalculateBean
import com.evrilin.chargemap.bean.response.PayResultResponse
import com.evrilin.chargemap.contract.ParkingChargeOrderDetailContract
import com.evrilin.chargemap.model.ParkingChargeOrderDetailModel
import com.evrilin.common.manager.ToastManager
import com.evrilin.module.http.config.EnergyCallback
import com.evrilin.module.http.config.EnergyError
import com.evrilin.module.http.config.EnergyFailure
import com.normelio.basework.presenter.BasePresenter

/**
 * 停车充电订单明细
 */
class ParkingChargeOrderDetailPresenter(
    private var mPCDetailModel: ParkingChargeOrderDetailModel = ParkingChargeOrderDetailModel()
) : BasePresenter<ParkingChargeOrderDetailContract.View>() {


    override fun interrupt() {
    }

    /**
     * 请求订单详情
     * @param map
     */
    fun getOrderDetail(map: HashMap<String, Any>?) {
        // The map goes to the model unchanged and may be null.
        mPCDetailModel.getOrderDetail(map, object : EnergyCallback<ParkingChargeOrderDetailBean>() {
            override fun onBefore() {
                super.onBefore()
                // Loading is hidden as soon as the request starts, not when it finishes.
                view?.hideLoading()
            }

            override fun onSuccessful(parkingChargeOrderDetailBean: ParkingChargeOrderDetailBean?) {
                super.onSuccessful(parkingChargeOrderDetailBean)
                // A null body is passed on as-is, so the view must handle a null detail.
                view?.getOrderDetailSuccess(parkingChargeOrderDetailBean)
            }

            override fun onFailure(failure: EnergyFailure) {
                super.onFailure(failure)
                // Both failure paths only toast and give the view no callback, so the view gets no
                // result signal when the detail fails to load.
                ToastManager.buildManager().showToast(failure.message)
            }

            override fun onError(error: EnergyError) {
                super.onError(error)
                ToastManager.buildManager().showToast(error.message)
            }
        })
    }

    /**
     * 获取支付情况
     */
    fun getPayStatus(orderId: String) {
        mPCDetailModel.getPayStatusData(orderId, object : EnergyCallback<PayResultResponse>() {
            override fun onSuccessful(data: PayResultResponse?) {
                super.onSuccessful(data)
                // The response may be null and goes to the view without checks.
                view?.getPayStatusSuccess(data)
            }

            override fun onFailure(failure: EnergyFailure) {
                super.onFailure(failure)
                ToastManager.buildManager().showToast(failure.message)
            }

            override fun onError(error: EnergyError) {
                super.onError(error)
                ToastManager.buildManager().showToast(error.message)
            }
        })
    }

    /**
     * 获取费用测算
     */
    fun getHolderFeeTry(map: HashMap<String, Any>) {
        mPCDetailModel.getHolderFeeTry(map, object : EnergyCallback<PlanCalculateBean>() {
            override fun onSuccessful(data: PlanCalculateBean?) {
                super.onSuccessful(data)
                // Unlike the other requests, the fee estimate shows no toast and reports both
                // failure paths through getTryCalculateFail, so the view decides what to show.
                view?.getTryCalculateSuccess(data)
            }

            override fun onFailure(failure: EnergyFailure) {
                super.onFailure(failure)
                view?.getTryCalculateFail()
            }

            override fun onError(error: EnergyError) {
                super.onError(error)
                view?.getTryCalculateFail()
            }
        })
    }

    /**
     * 停车充电后付费签约
     */
    fun getPCAfterPaySign(map: HashMap<String, Any>) {
        mPCDetailModel.getPCAfterPaySign(map, object : EnergyCallback<String?>() {
            override fun onBefore() {
                super.onBefore()
                view?.hideLoading()
            }

            override fun onSuccessful(data: String?) {
                super.onSuccessful(data)
                // The sign result is a plain string, and only an exact "success" counts as paid;
                // null or any other text goes to payFailed.
                if ("success" == data) {
                    view?.paySuccess()
                } else {
                    view?.payFailed()
                }
            }

            override fun onFailure(failure: EnergyFailure) {
                super.onFailure(failure)
                view?.payFailed()
                // Only onFailure shows an error toast. onError (below) calls payFailed without any
                // message.
                ToastManager.buildManager().showErrorToast(failure.message)
            }

            override fun onError(error: EnergyError) {
                super.onError(error)
                view?.payFailed()
            }
        })
    }

}
