/*
 * Holds user-entered pickup details; every field defaults to an empty string.
 */
package com.evrilin.chargeserver.bean

/**
 * 用户选中的最终地址信息
 * */
class AddressExtendInfo {
  var addressExtend: String? = ""
  var pickupAddressTag: String? = ""
  var contactName: String? = ""
  var contactSex: String? = ""
}
