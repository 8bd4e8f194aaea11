/*
 * Forwards a tracking event to the SDK's common listener as a map with type "tracker" and the
 * event fields under "data". Nothing is sent when that listener is null.
 */
package com.evrilin.chargemap.common

import com.evrilin.common.manager.CommonManager
import kotlin.Pair

object TrackerUtils {

    fun tracker(eventType: String, eventName: String, spm: String, extAttrib: List<Pair<String, String>>?) {
        val map = HashMap<String, Any?>()
        map["event_type"] = eventType
        map["event_name"] = eventName
        map["spm"] = spm
        map["ext_attrib"] = extAttrib

        val callbackMap = HashMap<String, Any>().apply {
            put("type", "tracker")
            put("data", map)
        }
        CommonManager.buildSdk().commonListener?.callback(callbackMap)
    }
    
}
