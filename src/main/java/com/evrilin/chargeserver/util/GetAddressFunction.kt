/*
 * Opens the contact address picker web page and handles the result that the page hands back
 * through the callback given to WebViewActivity.show. When the page returns a data map of type
 * addressInfo, the fields are copied into AddressInfo and AddressExtendInfo and posted on the
 * default EventBus as AddressChangedEvent. When it returns no data, the caller's address is sent
 * back to the page through WebViewFragment.native2JSCallback.
 */
package com.evrilin.chargeserver.util

import android.content.Context
import android.text.TextUtils

import com.evrilin.chargeserver.bean.AddressExtendInfo
import com.evrilin.chargeserver.bean.AddressInfo
import com.evrilin.chargeserver.bean.event.AddressChangedEvent
import com.evrilin.common.web.NativeCallbackStack
import com.evrilin.common.web.WebViewActivity
import com.evrilin.common.web.WebViewFragment

import java.util.HashMap

import org.greenrobot.eventbus.EventBus

/**
 * from is read only when the page returns no data; it is the address echoed back to the page.
 */
fun getAddress(context: Context, from: AddressInfo) {
    WebViewActivity.show(
        context,
        getMiniH5Host() + "pages/form/chooseConcat/index",
        object : NativeCallbackStack.NativeResultCallback {
            override fun onCallback(data: HashMap<String, Any>?) {
                // data must be non-null, and type must be a String or absent, or this line throws.
                val type = data!!["type"] as String?
                val o = data["data"]
                if (o != null) {
                    // A data value that is not a Map throws a ClassCastException here; only its
                    // keys are read.
                    val value = o as Map<String, Any?>
                    // Data that comes with any type other than addressInfo is ignored.
                    if (TextUtils.equals(type, "addressInfo")) {
                        val hasSurroundingPoisValue = value["hasSurroundingPois"]
                        // A missing flag counts as false; a value that is not a Boolean throws.
                        val hasSurroundingPois = if (hasSurroundingPoisValue == null) {
                            false
                        } else {
                            hasSurroundingPoisValue as Boolean
                        }
                        // Missing text fields become empty strings, and present values go through
                        // toString, so a number becomes its text form.
                        val address = (value["address"] ?: "").toString()
                        val addressExtend = (value["addressExtend"] ?: "").toString()
                        val distinctCode = (value["distinctCode"] ?: "").toString()
                        val contactName = (value["contactName"] ?: "").toString()
                        val contactSex = (value["contactSex"] ?: "").toString()
                        val addressTag = (value["pickupAddressTag"] ?: "").toString()
                        val province = (value["province"] ?: "").toString()
                        val city = (value["city"] ?: "").toString()
                        val distinct = (value["distinct"] ?: "").toString()
                        // The coordinates stay null when missing and are replaced by empty strings
                        // only when stored.
                        val longitude = value["longitude"]?.toString()
                        val latitude = value["latitude"]?.toString()
                        // For example, city "A", distinct "B", address "C" and extend "D" give
                        // "ABCD" when the flag is true and "CD" when it is false.
                        val addressResult = if (hasSurroundingPois) {
                            city + distinct + address + addressExtend
                        } else {
                            address + addressExtend
                        }
                        // If every part used is empty, no event is posted.
                        if (!TextUtils.isEmpty(addressResult)) {
                            val addressInfo = AddressInfo()
                            addressInfo.longitude = longitude ?: ""
                            addressInfo.latitude = latitude ?: ""
                            addressInfo.province = province
                            addressInfo.city = city
                            addressInfo.distinct = distinct
                            addressInfo.distinctCode = distinctCode
                            addressInfo.address = addressResult
                            // markerAddress keeps the bare address field, while address holds the
                            // combined text.
                            addressInfo.markerAddress = address
                            val addressExtendInfo = AddressExtendInfo()
                            addressExtendInfo.addressExtend = addressExtend
                            addressExtendInfo.pickupAddressTag = addressTag
                            addressExtendInfo.contactName = contactName
                            addressExtendInfo.contactSex = contactSex
                            EventBus.getDefault()
                                    .post(AddressChangedEvent(addressInfo, addressExtendInfo))
                        }
                    }
                } else {
                    // Latitude and longitude are sent as they are, while null text fields are sent
                    // as empty strings.
                    if (TextUtils.equals(type, "addressInfo")) {
                        // 返回数据为空时，将传入的地址回传给h5
                        val hashMap = HashMap<String, Any?>()
                        hashMap["latitude"] = from.latitude
                        hashMap["longitude"] = from.longitude
                        hashMap["province"] = from.province ?: ""
                        hashMap["city"] = from.city ?: ""
                        hashMap["distinct"] = from.distinct ?: ""
                        hashMap["distinctCode"] = from.distinctCode ?: ""
                        hashMap["address"] = from.address ?: ""
                        // If native2JSCallback is null, the reply is dropped without error.
                        WebViewFragment.native2JSCallback?.onNativeCall(hashMap)
                    } else {
                        // Any other type, including a missing one, gets only the coordinates,
                        // under the keys lng and lat.
                        val hashMap = HashMap<String, Any?>()
                        hashMap["lng"] = from.longitude
                        hashMap["lat"] = from.latitude
                        WebViewFragment.native2JSCallback?.onNativeCall(hashMap)
                    }
                }
            }
        }, true, "")
}
