/*
 * Declares one model request that sends a CanCommentRequest and reports a Boolean answer through
 * an EnergyCallback.
 */
package com.evrilin.chargemap.contract.base;

import com.evrilin.chargemap.bean.request.CanCommentRequest;
import com.evrilin.module.http.config.EnergyCallback;

/**
 * 查询是否评价
 */
public interface BaseCanCommentContract {

    interface Model {

        void requestCanCommentRequest(CanCommentRequest canCommentRequest, EnergyCallback<Boolean> callback);


    }
}
