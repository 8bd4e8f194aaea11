/*
 * Declares the charging backend's remote endpoints, each sent as a POST to a path under
 * evrilin-charge. A method takes either named parameters (an order base or detail id) or a whole
 * request object as the body. It returns a DataCaller typed by the response bean, and callers
 * start the request with call(callback). ChargingModel, TimerHttpModel and ChargeMeepoManager each
 * obtain this interface through EnergyHttp.provide(HHChargeApi.class) and issue these calls.
 */
package com.evrilin.charge.http;

import com.evrilin.charge.bean.FeedbackContactorBean;
import com.evrilin.charge.bean.request.ChargeBillRequest;
import com.evrilin.charge.bean.request.StopChargeRequest;
import com.evrilin.charge.bean.response.ChargeStateResponse;
import com.evrilin.charge.bean.response.OrderDetailInfo;
import com.evrilin.charge.bean.response.OrderDetailResponse;
import com.evrilin.charge.bean.response.StopChargeResponse;
import com.evrilin.charge.bean.response.StopCodeResponse;
import com.evrilin.library.energyhttp.annotation.Body;
import com.evrilin.library.energyhttp.annotation.Client;
import com.evrilin.library.energyhttp.annotation.Param;
import com.evrilin.library.energyhttp.annotation.Post;
import com.evrilin.library.energyhttp.core.standard.DataCaller;
import com.evrilin.module.http.config.DefaultHttpFactory;

/**
 * The factory named in the client annotation is the one this interface is built with.
 * Parameterless endpoints such as the feedback contact list still go out as POST.
 */
@Client(DefaultHttpFactory.class)
public interface HHChargeApi {
    /**
     * 获取是否为直流的接口
     *
     * @return 结果
     */
    @Post("evrilin-charge/charging/isDC")
    DataCaller<Boolean> requestIsDc(@Param("orderBaseId") String orderBaseId);

    /**
     * 获取订单详情信息
     */
    @Post("evrilin-charge/charging/getOrderDetailInfo")
    DataCaller<OrderDetailInfo> getOrderDetailInfo(@Param("orderDetailId") String orderDetailId);

    /**
     * 查询充电状态
     */
    @Post("evrilin-charge/charging/V1.1/order/detail")
    DataCaller<ChargeStateResponse> requestQueryChargeState(@Param("orderDetailId") String orderDetailId);

    /**
     * 查询充电底单
     */
    @Post("evrilin-charge/charging/order/status")
    DataCaller<OrderDetailResponse> requestQueryStopChargeState(@Body ChargeBillRequest chargeBillRequest);

    /**
     * 结束充电
     */
    @Post("evrilin-charge/charging/stop")
    DataCaller<StopChargeResponse> requestStopCharge(@Body StopChargeRequest stopChargeRequest);

    /**
     * 结束原因枚举
     */
    @Post("evrilin-charge/charging/stop/code")
    DataCaller<StopCodeResponse> requestStopCode(@Param("orderDetailId") String orderDetailId);

    /**
     * 故障反馈联系人列表
     */
    @Post("evrilin-charge/feedback/get/contactor/list")
    DataCaller<FeedbackContactorBean> getFeedbackContactorList();
}
