/*
 * Reacts to a global config change by reading the service phone saved in shared preferences under
 * cm_service_phone and handing it to the SDK instance. The config argument itself is not read
 * here.
 */
package com.evrilin.energesdk.globalconfig.common

import com.evrilin.common.manager.EvriLinApi
import com.evrilin.common.utils.SharedPreferenceUtils
import com.evrilin.energesdk.globalconfig.GlobalConfig
import com.evrilin.energesdk.globalconfig.GlobalConfigObserver

object CommonConfig : GlobalConfigObserver {
    var common: Common? = null

    override fun onConfigChanged(config: GlobalConfig?) {
        val phone = SharedPreferenceUtils.getString("cm_service_phone")
        EvriLinApi.buildSdk().setServicePhone(phone)
    }

    class Common {
        var servicePhone: String? = null
    }
}
