package com.evrilin.chargeserver.bean.request

/**
 * Every field is nullable yet starts as empty or zero; only discountCouponIds starts as null.
 */
class CreateOrderRequest {
  /**
   * The default 0 is neither listed type, so it must be set before use.
   */
  var reserveType: Int? = 0        // 	是 	int 	1充电 2换电
  var pickupLongitude: String? = ""         // 	是 	String 	用户选择位置的经度
  var pickupLatitude: String? = ""          // 	是 	String 	用户选择位置的纬度
  /**
   * Holds the timestamp as text, not as a number.
   */
  var pickupTime: String? = ""        // 	是 	String 	预约时间的时间戳
  var pickupProvince: String? = ""          // 	是 	String 	省
  var pickupCity: String? = ""              // 	是 	String 	市
  var pickupDistinct: String? = ""          // 	是 	String 	区
  var pickupAddress: String? = ""           // 	是 	String 	地址
  var pickupAddressExtend: String? = ""     // 	是 	String 	地址
  var pickupDistinctCode: String? = ""      // 	是 	String 	取送车地址的行政code(高德)
  var pickupAddressTag: String? = ""        // 	是 	String 	取送车地址标签  例如 大门口第二个水果店门口
  var contactName: String? = ""             // 	是 	String 	联系人
  var contactSex: String? = ""              // 	是 	String 	联系人性别
  var contactPhone: String? = ""            // 	是 	String 	联系人电话
  var carNo: String? = ""                   // 	是 	String 	车牌号
  var dumpEnergy: String? = ""              // 	是 	String 	电存量
  var remark: String? = ""                  // 	否 	String 	备注
  var stopChargePercent: Int? = 0      // 	是 	int 	伪电量
  var vinCode: String? = ""                 // 	是 	String 	唯一车牌 比如极氪001的小程序的id
  var priceId: String? = ""                 // 	是 	String 	服务报价id
  var priceType: String? = ""               // 	是 	String 	报价方案类型 usedCar 极睿 二手车 zeekr 极睿 fleet 企业租 charge_pile 充电桩 shell 壳牌
  var integralDeductAmount: Long? = 0L              // 	是 	Long 	极积分

  var discountCouponIds: List<String>? = null   // 	非 	String[] 	优惠券id
}
