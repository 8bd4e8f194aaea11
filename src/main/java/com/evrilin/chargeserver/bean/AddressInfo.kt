/*
 * Serializable location record whose coordinates are non-null strings with preset defaults, while
 * other fields are nullable and start empty.
 */
package com.evrilin.chargeserver.bean

import java.io.Serializable

/**
 * 高德地理信息
 * */
class AddressInfo: Serializable {
  var longitude : String = "116.397228"
  var latitude : String = "39.909604"
  var province : String? = ""
  var city : String? = ""
  var distinct : String? = ""
  var distinctCode : String? = ""
  var address : String? = ""
  var markerAddress : String? = ""
}
