/*
 * Shared keys and codes for passing settlement-page data between modules: the preload result, the
 * discount-loss type and the partial-loss amount.
 */
package com.evrilin.chargeserver.common;

/**
 * Module 之间传递参数使用的字段
 */
public interface Extras {

    /**
     * 结算页 预下单接口返回数据
     */
    String EXTRA_PRELOAD_INFO = "extra_preload_info";

    /**
     * 优惠损失类型
     */
    String EXTRA_DISCOUNT_TYPE = "extra_discount_type";

    /**
     * 部分优惠损失金额
     */
    String EXTRA_DISCOUNT_AMOUNT_PART = "extra_discount_amount_part";

    /**
     * Values 0, 1 and 2 for EXTRA_DISCOUNT_TYPE: no loss, all lost, part lost.
     */
    int DISCOUNT_TYPE_NONE = 0;

    int DISCOUNT_TYPE_ALL = 1;

    int DISCOUNT_TYPE_PART = 2;

    /**
     * -1 means no partial amount was passed, since a real amount is not negative.
     */
    long DEFAULT_DISCOUNT_AMOUNT_PART = -1L;

}
