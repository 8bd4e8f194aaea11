/*
 * Groups Android permission strings into named arrays and funnels every request overload into one
 * List-based call that hands the work to PermissionX. Array-of-arrays and array inputs are
 * flattened or converted, then passed down together with an optional name. Each request and check
 * first runs checkContext, which rejects a null context or an Activity that is finishing or
 * destroyed. Results reach the caller as an Int through the callback, while hasPermission answers
 * synchronously by asking PermissionX about each permission in turn.
 */
package com.evrilin.common.permission

import android.Manifest
import android.app.Activity
import android.content.Context
import android.os.Build

import androidx.fragment.app.FragmentActivity

import com.permissionx.guolindev.PermissionX

object HHPermissionUtil {

    val REQ_CODE_PERMISSION = 1
    /**
     * Of these result codes, only PERMISSION_DENIED and PERMISSION_GRANTED are passed to callbacks
     * by the code here.
     */
    const val PERMISSION_DENIED = 0
    const val PERMISSION_GRANTED = 1
    const val PERMISSION_GO_SETTING_CANCEL = 2
    const val PERMISSION_BACK_SETTING = 3

    private const val INVISIBLE_TAG = "Invisible"

    val CALENDAR = arrayOf(
        Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR
    )

    val CAMERA = arrayOf(
        Manifest.permission.CAMERA
    )

    val CONTACTS = arrayOf(
        Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS,
        Manifest.permission.GET_ACCOUNTS
    )

    val LOCATION = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
    )

    val MICROPHONE = arrayOf(
        Manifest.permission.RECORD_AUDIO
    )

    /**
     * From API 26 the group also carries READ_PHONE_NUMBERS and ANSWER_PHONE_CALLS, which are only
     * defined from that level; older devices get the first seven entries.
     */
    var PHONE =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            arrayOf(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_CALL_LOG, Manifest.permission.WRITE_CALL_LOG,
                Manifest.permission.ADD_VOICEMAIL, Manifest.permission.USE_SIP,
                Manifest.permission.PROCESS_OUTGOING_CALLS, Manifest.permission.READ_PHONE_NUMBERS,
                Manifest.permission.ANSWER_PHONE_CALLS
            )
        } else {
            arrayOf(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_CALL_LOG, Manifest.permission.WRITE_CALL_LOG,
                Manifest.permission.ADD_VOICEMAIL, Manifest.permission.USE_SIP,
                Manifest.permission.PROCESS_OUTGOING_CALLS
            )
        }

    val SENSORS = arrayOf(
        Manifest.permission.BODY_SENSORS
    )

    val SMS = arrayOf(
        Manifest.permission.SEND_SMS, android.Manifest.permission.RECEIVE_SMS,
        Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_WAP_PUSH,
        Manifest.permission.RECEIVE_MMS
    )

    val STORAGE = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    fun request(
        context: Context?,
        permissions: Array<Array<String>>,
        callback: (Int) -> Unit
    ) {
        request(context, permissions, callback, null)
    }

    fun request(
        context: Context?,
        permissions: Array<Array<String>>,
        callback: (Int) -> Unit,
        permissionsName: String?
    ) {
        // Flattens the groups in order, so arrayOf(CAMERA, LOCATION) becomes the list CAMERA,
        // ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION.
        request(context, permissions.flatMap { it.toList() }, callback, permissionsName)
    }

    fun request(
        context: Context?,
        permissions: Array<String>,
        callback: (Int) -> Unit
    ) {
        request(context, permissions, callback, null)
    }

    fun request(
        context: Context?,
        permissions: Array<String>,
        callback: (Int) -> Unit,
        permissionsName: String?
    ) {
        request(context, permissions.toList(), callback, permissionsName)
    }

    fun request(
        context: Context?,
        permissions: List<String>,
        callback: (Int) -> Unit
    ) {
        request(context, permissions, callback, null)
    }

    fun request(
        context: Context?,
        permissions: List<String>,
        callback: (Int) -> Unit,
        permissionsName: String?
    ) {
        // A rejected context returns here without invoking the callback.
        if (!checkContext(context)) {
            return
        }

        // PermissionX is started only for a FragmentActivity; any other accepted context, such as
        // an application context, ends the call with no callback.
        if (context is FragmentActivity) {
            PermissionX.init(context)
                .permissions(permissions)
                .request { allGranted, grantedList, deniedList ->
                    if (allGranted) {
                        callback.invoke(PERMISSION_GRANTED)
                    } else {
                        // Any denied entry, even one among many granted ones, yields
                        // PERMISSION_DENIED.
                        callback.invoke(PERMISSION_DENIED)
                    }
                }
        }
    }

    fun request(
        context: Context?,
        permissions: List<String>,
        callback: (Int) -> Unit,
        message: String,
        positiveText: String,
        negativeText: String
    ) {
        if (!checkContext(context)) {
            return
        }

        if (context is FragmentActivity) {
            // The same message and button labels serve both dialogs: the reason dialog PermissionX
            // offers after a denial, and the settings dialog it offers for permissions that can no
            // longer be requested in-app.
            PermissionX.init(context)
                .permissions(permissions)
                .onExplainRequestReason { scope, deniedList ->
                    scope.showRequestReasonDialog(deniedList, message, positiveText, negativeText)
                }
                .onForwardToSettings { scope, deniedList ->
                    scope.showForwardToSettingsDialog(
                        deniedList,
                        message,
                        positiveText,
                        negativeText
                    )
                }
                .request { allGranted, grantedList, deniedList ->
                    if (allGranted) {
                        callback.invoke(PERMISSION_GRANTED)
                    } else {
                        callback.invoke(PERMISSION_DENIED)
                    }
                }
        }
    }

    fun hasPermission(context: Context?, vararg permissions: String): Boolean {
        return hasPermission(context, permissions.toList())
    }

    fun hasPermission(context: Context?, permissions: List<String>): Boolean {
        // An empty list counts as not granted, so hasPermission(context) with no varargs returns
        // false.
        if (!checkContext(context) || permissions.isEmpty()) {
            return false
        }

        permissions.forEach {
            // context is non-null here because checkContext returned false for null; the loop
            // stops at the first permission that is not granted.
            val hasPermission = PermissionX.isGranted(context!!, it)
            if (!hasPermission) {
                return false
            }
        }
        return true
    }

    /**
     * 检查context是否可用
     */
    private fun checkContext(context: Context?): Boolean {
        if (context == null) return false

        // Only an Activity can be rejected for finishing or being destroyed; any other non-null
        // Context passes.
        var activity: Activity? = null
        if (context is Activity){
            activity = context
        }

        if (activity != null){
            if (activity.isFinishing || activity.isDestroyed){
                return false
            }
        }

        return true
    }
}
