/*
 * Forwards activity results for the permission request code to an optional callback, as a
 * deprecated platform fragment.
 */
package com.evrilin.base_module.permission

import android.app.Fragment
import android.content.Intent

import com.evrilin.common.permission.HHPermissionUtil

@Suppress("DEPRECATION")
class InvisibleFragment : Fragment() {
    var callback: ((Int) -> Unit)? = null
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == HHPermissionUtil.REQ_CODE_PERMISSION) {
            // Sends fixed 3, ignoring resultCode and data.
            callback?.invoke(3)
        }
    }
}
