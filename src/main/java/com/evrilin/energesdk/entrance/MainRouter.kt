/*
 * Routes navigation entries for an energy SDK: each static function takes a Context and a routing
 * Entry, reads the Entry's params, and either calls a backend API through EnergyHttp or hands data
 * to a callback. The scan flow starts in scanToCharge. Codes containing "HHSCROUTER" go to a route
 * lookup; other codes first ask the server for a scene, then branch to requestChargeCode for
 * "PILE" or requestLockScanInfo for "UNDER_LOCK". Each request handler fetches the RouteCallback
 * for entry.uri from MeepoDispatcher inside the response, not before the call. After navigating it
 * reports onSuccess; otherwise it reports onFailed or clears the callbacks.
 */
package com.evrilin.energesdk.entrance

import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.evrilin.chargemap.utils.ScanUtils
import com.evrilin.common.kotlin.parseDouble
import com.evrilin.common.kotlin.parseString
import com.evrilin.common.manager.CommonManager
import com.evrilin.common.manager.ToastManager
import com.evrilin.common.utils.StringUtils
import com.evrilin.common.web.WebViewActivity
import com.evrilin.energesdk.bean.ActivityInfo
import com.evrilin.energesdk.bean.LockScanResponse
import com.evrilin.energesdk.bean.ScanResultResponse
import com.evrilin.energesdk.bean.ScanRouteResponse
import com.evrilin.energesdk.bean.ScanSceneResponse
import com.evrilin.energesdk.manager.EnergySDKApi
import com.evrilin.library.energyhttp.EnergyHttp
import com.evrilin.library.meepo.Meepo
import com.evrilin.library.meepo.client.Entry
import com.evrilin.library.tracker.Tracker
import com.evrilin.library.widget.dialog.AlertDialog
import com.evrilin.module.http.config.EnergyCallback
import com.evrilin.module.http.config.EnergyError
import com.evrilin.module.http.config.EnergyFailure
import com.normelio.basework.utils.JsonUtils
import java.io.UnsupportedEncodingException
import java.net.URLDecoder

class MainRouter {

    companion object {

        /**
         * Acts only when the "type" param is "HHStationMainPage" and ignores every other type. It
         * fetches activity info for a fixed id and opens its address in WebViewActivity. No route
         * callback is notified, and a null response shows nothing.
         */
        @JvmStatic
        fun openActivityWithType(context: Context, entry: Entry) {
            val type = entry.params.getString("type")
            // TextUtils.equals treats a missing type as unequal, so a null param simply falls
            // through.
            if (TextUtils.equals(type, "HHStationMainPage")) {
                EnergyHttp.provide(EnergySDKApi::class.java)
                    .getActivityAddress("10000000111")
                    .call(object : EnergyCallback<ActivityInfo>() {
                        override fun onSuccessful(data: ActivityInfo?) {
                            data?.let {
                                val activityAddress = it.activityAddress
                                WebViewActivity.show(context, activityAddress)
                            }
                        }
                    })
            }
        }

        /**
         * Entry point for a scanned QR code. It chooses between a direct route lookup and a scene
         * query, and both paths end by notifying the route callback for entry.uri.
         */
        @JvmStatic
        fun scanToCharge(context: Context?, entry: Entry) {
            val qrCode = entry.params.getString("qrCode")
            // Comparing with true sends a null qrCode to the scene-query branch rather than
            // throwing.
            if (qrCode?.contains("HHSCROUTER") == true) {
                getScanRouteData(qrCode, context, entry)
            } else {
                // Trims surrounding whitespace before asking for the scene, and a null code is
                // passed on as null. The calls made below get the untrimmed qrCode and trim it
                // again themselves.
                EnergyHttp.provide(EnergySDKApi::class.java).getScanScene(qrCode?.trim()?.toString())
                    .call(object : EnergyCallback<ScanSceneResponse>() {
                        override fun onFailure(failure: EnergyFailure) {
                            ToastManager.buildManager().showToast(failure.message)
                            val callback = MeepoDispatcher.getRouteCallback(entry.uri)
                            callback?.onFailed(3, failure.message)
                        }

                        override fun onSuccessful(data: ScanSceneResponse?) {
                            val callback = MeepoDispatcher.getRouteCallback(entry.uri)
                            if (data == null) {
                                callback?.onFailed(3, "服务器连接失败")
                            } else {
                                // A scene other than "PILE" or "UNDER_LOCK" matches neither
                                // branch, so the callback is never notified for it.
                                if (data.scene == "PILE") {
                                    requestChargeCode(qrCode, context, entry)
                                } else if (data.scene == "UNDER_LOCK") {
                                    requestLockScanInfo(qrCode, context, entry)
                                }
                            }

                        }

                        override fun onError(error: EnergyError) {
                            ToastManager.buildManager().showToast(error.message)
                            val callback = MeepoDispatcher.getRouteCallback(entry.uri)
                            callback?.onFailed(3, error.message)
                        }
                    })
            }
        }

        /**
         * Sends the untrimmed code to the route-info API and navigates with Meepo to whatever URL
         * the server returns.
         */
        private fun getScanRouteData(qrCode: String, context: Context?, entry: Entry) {
            EnergyHttp.provide(EnergySDKApi::class.java)
                .getScanRouteInfo(qrCode)
                .call(object : EnergyCallback<ScanRouteResponse>() {
                    override fun onSuccessful(data: ScanRouteResponse?) {
                        super.onSuccessful(data)
                        val callback = MeepoDispatcher.getRouteCallback(entry.uri)
                        // A null response and an empty url both end in onFailed(3, ""), so the
                        // caller gets no message text in either case.
                        data?.let {
                            if (!TextUtils.isEmpty(it.url)) {
                                Meepo.build(context, it.url).navigate()
                                callback?.onSuccess()
                            } else {
                                callback?.onFailed(3, "")
                            }
                        }?:kotlin.run {
                            callback?.onFailed(3, "")
                        }
                    }

                    override fun onError(error: EnergyError) {
                        super.onError(error)
                        ToastManager.buildManager().showToast(error.message)
                        val callback = MeepoDispatcher.getRouteCallback(entry.uri)
                        callback?.onFailed(3, error.message)
                    }

                    override fun onFailure(failure: EnergyFailure) {
                        super.onFailure(failure)
                        ToastManager.buildManager().showToast(failure.message)
                        val callback = MeepoDispatcher.getRouteCallback(entry.uri)
                        callback?.onFailed(3, failure.message)
                    }
                })
        }

        /**
         * Looks up the lock for a scanned code and opens the lock list page centred on the
         * returned station. The stationId, lat and lng values are copied straight from the
         * response, along with fixed source flags.
         */
        internal fun requestLockScanInfo(qrCode: String?, context: Context?, entry: Entry) {
            EnergyHttp.provide(EnergySDKApi::class.java)
                .getLockScanInfo(qrCode?.trim()?.toString())
                .call(object : EnergyCallback<LockScanResponse>() {
                    override fun onFailure(failure: EnergyFailure) {
                        ToastManager.buildManager().showToast(failure.message)
                        val callback = MeepoDispatcher.getRouteCallback(entry.uri)
                        callback?.onFailed(3, failure.message)
                    }

                    override fun onSuccessful(data: LockScanResponse?) {
                        val callback = MeepoDispatcher.getRouteCallback(entry.uri)
                        // Success is reported only after navigate() has been called. A null body
                        // reports the connection-failed message without showing a toast.
                        data?.let {
                            Meepo.build(
                                context,
                                "hh_energy://page/chargeMap/lockList"
                            )
                                .param("stationId", it.stationId)
                                .param("lat", it.lat)
                                .param("lng", it.lng)
                                .param("isFromZeekrScan", true)
                                .param("fromType", 4)
                                .navigate()
                            callback?.onSuccess()
                        }?: kotlin.run {
                            callback?.onFailed(3, "服务器连接失败")
                        }
                    }

                    override fun onError(error: EnergyError) {
                        ToastManager.buildManager().showToast(error.message)
                        val callback = MeepoDispatcher.getRouteCallback(entry.uri)
                        callback?.onFailed(3, error.message)
                    }
                })
        }

        /**
         * The pile connector list is requested as a raw String. The same JSON can then be parsed
         * here to check connector status and also forwarded unchanged as the "pileInfo" param of
         * the confirm page.
         */
        internal fun requestChargeCode(qrCode: String?,
                                                  context: Context?,
                                                  entry: Entry) {
            EnergyHttp.provide(EnergySDKApi::class.java)
                .getPileConnectorList(qrCode?.trim()?.toString())
                .call(object : EnergyCallback<String>() {
                    override fun onSuccessful(data: String?) {
                        val callback = MeepoDispatcher.getRouteCallback(entry.uri)
                        data?.let {
                            // The tracking event fires for every non-null response, before parsing
                            // and whichever page or dialog follows.
                            Tracker.build("010113")
                                .extra("locationPos","3")
                                .type("02")
                                .track()
                            val response = JsonUtils.fromJsonString(data,
                                ScanResultResponse::class.java) as ScanResultResponse
                            // The malfunction dialog appears only for exactly one connector that
                            // carries a statusErrorMsg. For example, two connectors with one
                            // faulty still go to the confirm page, where the user can pick.
                            if (response.connectorList != null
                                && response.connectorList.size == 1
                                && !TextUtils.isEmpty(
                                    response.connectorList[0].statusErrorMsg
                                )
                            ) {
                                showMalfunctionDialog(context, response.connectorList[0],
                                    callback)
                            } else {
                                Meepo.build(context, "hh_energy://page/chargeMap/chargeConfirmPage")
                                    .param("qrCode", qrCode)
                                    .param("pileInfo", data)
                                    .navigate()
                                callback?.onSuccess()
                            }
                        } ?: kotlin.run {
                            callback?.onFailed(3, "服务器连接失败")
                        }
                    }

                    // Failures here clear the route callbacks rather than calling onFailed on this
                    // one. They pass 2 when the failure code is "1008" and 3 otherwise, and they
                    // do this only when a callback exists for entry.uri. No toast is shown.
                    override fun onFailure(failure: EnergyFailure) {
                        val callback = MeepoDispatcher.getRouteCallback(entry.uri)
                        callback?.let {
                            if (failure.code == "1008") {
                                MeepoDispatcher.clearRouteCallbacks(2, failure.message)
                            } else {
                                MeepoDispatcher.clearRouteCallbacks(3, failure.message)
                            }
                        }
                    }
                })
        }


        /**
         * Shows the dialog only when context is a FragmentActivity that is not finishing. In any
         * other case nothing is shown and the callback is never invoked.
         */
        private fun showMalfunctionDialog(context: Context?,
                                          connector: ScanResultResponse.ConnectorInfoListBean,
                                          callback: RouteCallback?) {
            if (context is FragmentActivity && !context.isFinishing) {
                // Cancel and outside-touch dismissal are off and there is no negative button, so
                // the positive button is the only way to close the dialog and report onFailed(3,
                // null).
                AlertDialog.Builder(context)
                    .setTitle(connector.statusErrorMsg)
                    .setCancelEnable(false)
                    .setCancelOnTouchOutSideEnable(false)
                    .setContent(connector.statusErrorDesc)
                    .setNegative(false)
                    .setPositive("我知道了", object : AlertDialog.OnClickListener {
                            override fun onClick(dialog: DialogInterface, view: View) {
                                dialog.dismiss()
                                callback?.onFailed(3, null)
                            }
                        })
                    .show()
            }
        }

        /**
         * Opens nothing itself and only reports success to the route callback registered for
         * entry.uri.
         */
        @JvmStatic
        fun showOrderList(context: Context?, entry: Entry) {
            val callback = MeepoDispatcher.getRouteCallback(entry.uri)
            callback?.onSuccess()
        }

        /**
         * The callback comes from SendToCarCallbackManager instead of MeepoDispatcher. The lng and
         * lat params are parsed as doubles, while title and address are read as strings.
         */
        @Throws(UnsupportedEncodingException::class)
        @JvmStatic
        fun sendToCar(context: Context?, entry: Entry) {
            val callback = SendToCarCallbackManager.getSendToCarCallback();
            val lng = entry.params.get("lng")?.parseDouble()
            val lat = entry.params.get("lat")?.parseDouble()
            val title = entry.params.get("title")?.parseString()
            val address = entry.params.get("address")?.parseString()
            // Title and address are URL-decoded as UTF-8 before being handed over, so "Main%20St"
            // becomes "Main St" and a "+" becomes a space. A malformed percent sequence makes
            // URLDecoder.decode throw IllegalArgumentException.
            callback?.getChargeStationInfo(lng, lat, URLDecoder.decode(StringUtils.nullOrString(title), "utf-8"),
                URLDecoder.decode(StringUtils.nullOrString(address),"utf-8"))
        }

        /**
         * Opens the scanner through ScanUtils. Success is reported only from inside the lambda
         * passed to goToScan, so it follows whenever ScanUtils invokes that lambda.
         */
        @JvmStatic
        fun checkChargeOrderScan(context: Context?, entry: Entry) {
            val callback = MeepoDispatcher.getRouteCallback(entry.uri)
            ScanUtils().goToScan(context) {
                callback?.onSuccess()

            }
        }

        /**
         * Opens nothing itself and only reports success to the route callback for entry.uri.
         */
        @JvmStatic
        fun showWebViewFragment(context: Context?, entry: Entry) {
            val callback = MeepoDispatcher.getRouteCallback(entry.uri)
            callback?.onSuccess()
        }

        /**
         * 把路由地址交给宿主的 CommonListener 处理
         */
        @JvmStatic
        fun goToZeekrAppPage(context: Context?, entry: Entry) {
            // The map always carries type "route", and "route" is set from the "url" param only
            // when params is non-null. If the host has registered no commonListener, the map is
            // dropped without any notice.
            val map = HashMap<String, Any>()
            map["type"] = "route"
            entry.params?.let {
                map["route"] = it.getString("url")
            }
            CommonManager.buildSdk().commonListener?.callback(map)
        }
    }

}
