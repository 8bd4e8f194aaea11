package com.evrilin.charge.bean.response;

//stopCharge停止充电
public class StopChargeResponse {
}
