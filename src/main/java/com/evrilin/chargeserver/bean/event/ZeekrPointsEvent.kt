/*
 * Event pairing a discount type code with a Long amount, both defaulting to zero.
 */
package com.evrilin.chargeserver.bean.event

class ZeekrPointsEvent(var discountType: Int = 0, var discountAmountPart: Long = 0L){
  //    0 - 不使用，1 - 使用极睿币，2 - 使用积分
}
