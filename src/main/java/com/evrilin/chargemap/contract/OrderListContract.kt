/*
 * Declares the contract between an order list model and a presenter. The model runs the order list
 * requests and reports each result as an OrderListResponse through an EnergyCallback. The
 * presenter takes the same inputs but no callbacks.
 */
package com.evrilin.chargemap.contract

import com.evrilin.chargemap.bean.request.OrderListRequestChargeMap
import com.evrilin.chargemap.bean.response.OrderListResponse
import com.evrilin.module.http.config.EnergyCallback

class OrderListContract {

    /**
     * All four requests report through a callback typed on OrderListResponse, the product list
     * included.
     */
    interface Model {
        fun requestOrderListData(map: HashMap<String, Any>,
                                 requestCallback: EnergyCallback<OrderListResponse>)

        fun requestOrderListDataChargeMap(
                orderListRequest: OrderListRequestChargeMap,
                requestCallback: EnergyCallback<OrderListResponse>)

        fun requestOrderListParkingCharge(
            map: HashMap<String, Any>,
            requestCallback: EnergyCallback<OrderListResponse>)

        fun requestProductList(map: HashMap<String, Any>,
                               requestCallback: EnergyCallback<OrderListResponse>)
    }


    /**
     * The methods mirror the model's four requests, but their signatures return nothing and take
     * no callback.
     */
    interface IPresenter {
        fun getOrderListData(map: HashMap<String, Any>)

        fun getOrderListDataChargeMap(orderListRequest: OrderListRequestChargeMap)

        fun getOrderListParkingCharge(map: HashMap<String, Any>)

        /**
         * 获取商品订单列表
         */
        fun getProductOrderList(map: HashMap<String ,Any>)
    }

}
