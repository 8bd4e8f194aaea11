/*
 * Meepo preparer that rewrites http and https links into the page/common/webView route, so web
 * URLs open through the same routing as app pages. It first lets the rest of the chain parse the
 * string into an Entry. UnknownEntry and entries with other schemes are returned untouched. Web
 * entries are wrapped in HttpEntry, which keeps the params and adds the full URI under url.
 */
package com.evrilin.energesdk.meepo

import android.text.TextUtils
import com.evrilin.library.meepo.client.Entry
import com.evrilin.library.meepo.client.Preparer
import com.evrilin.library.meepo.client.UnknownEntry
import com.evrilin.library.meepo.core.Interceptor
import com.evrilin.library.meepo.core.Params

/**
 * classDesc: 将Http(s)的请求转换为page/common/webView的页面请求，然后统一交给Meepo处理；
 */

class HttpEntryConvertor : Preparer {
    override fun intercept(chain: Interceptor.Chain<String, Entry>): Entry {
        // Proceeds first, so the checks below work on the parsed Entry rather than on the raw
        // string.
        val entry = chain.proceed(chain.source())
        if (entry is UnknownEntry) {
            return entry
        }

        val scheme = entry.scheme
        if (TextUtils.equals(scheme, "http") || TextUtils.equals(scheme, "https")) {
            return HttpEntry(entry)
        }

        return entry
    }

    private class HttpEntry(entry: Entry) : Entry() {
        init {
            this.uri = entry.uri
            this.host = "page"
            this.group = "common"
            this.target = "webView"
            this.route = "$host/$group/$target"
            // Reuses the entry's own Params object when one is present, so the url key is added to
            // that same object. A fresh Params is created only when none exists.
            this.params = if (entry.params == null) Params() else entry.params!!
            this.params.put("url", entry.uri)
        }
    }
}
