/*
 * Supplies Meepo's setup for this SDK. Debug mode follows the beta build flag, and the config also
 * lists the allowed route groups, two preparers and one processor.
 */
package com.evrilin.energesdk.meepo

import com.evrilin.energesdk.BuildConfig
import com.evrilin.library.meepo.Meepo
import com.evrilin.library.meepo.client.Preparer
import com.evrilin.library.meepo.server.Processor

/**
 * classDesc: Meepo配置
 */

open class MeepoConfig : Meepo.Config() {
    override fun debug(): Boolean {
        return BuildConfig.IS_ENERGY_BETA
    }

    override fun groups(): Array<String> {
        // Includes common, the group that HttpEntryConvertor targets when it routes web links to
        // page/common/webView.
        return arrayOf("main", "common", "chargeServer", "familyPile", "charge", "chargeMap", "pay", "station", "httpCapture")
    }

    override fun preparers(): Array<Preparer> {
        return arrayOf(SchemeChecker(), HttpEntryConvertor())
    }

    override fun processors(): Array<Processor> {
        return arrayOf(ConditionChecker())
    }
}
