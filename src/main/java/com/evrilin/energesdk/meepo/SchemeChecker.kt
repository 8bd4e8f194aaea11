/*
 * Meepo preparer that lets only four schemes through: hh_energy, hh-energy, https and http. It
 * parses the scheme from the raw URI string and hands the same string on down the chain. Any other
 * scheme is logged as a warning and returns an UnknownEntry without proceeding.
 */
package com.evrilin.energesdk.meepo

import android.text.TextUtils
import com.evrilin.library.meepo.Logger
import com.evrilin.library.meepo.client.Entry
import com.evrilin.library.meepo.client.EntryParser
import com.evrilin.library.meepo.client.Preparer
import com.evrilin.library.meepo.client.UnknownEntry
import com.evrilin.library.meepo.core.Interceptor

/**
 * classDesc: 检查Scheme，不支持的Scheme返回UnknownEntry
 */

class SchemeChecker : Preparer {
    private val mSchemes = arrayOf("hh_energy", "hh-energy", "https", "http")

    override fun intercept(chain: Interceptor.Chain<String, Entry>): Entry {
        val uri = chain.source()
        val scheme = EntryParser.parseScheme(uri)

        for (supported in mSchemes) {
            // The comparison is exact and case-sensitive, so HTTPS or a null scheme falls through
            // to UnknownEntry.
            if (TextUtils.equals(scheme, supported)) {
                return chain.proceed(uri)
            }
        }

        Logger.w("Unknown scheme: $scheme")
        return UnknownEntry(uri)
    }
}
