/*
 * Keeps at most one call-confirmation dialog open and opens the dialer once the user confirms.
 * Also checks the format of a mobile number.
 */
package com.evrilin.chargeserver.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.evrilin.common.dialog.CommonSubmitDialog

object PhoneUtils {

    /**
     * The dialog now open, or null; callPhone dismisses it before showing a new one.
     */
    private var mDialog: CommonSubmitDialog? = null

    /**
     * Asks first, then opens the dialer with the number filled in. A missing number does nothing.
     */
    @JvmStatic
    fun callPhone(context: Context, phone: String?) {
        if (phone.isNullOrEmpty()) {
            return
        }
        dismissPermissionDialog()
        val dialog = CommonSubmitDialog(context)
        dialog.setDialogTitle("拨打电话")
        dialog.setDialogMessage(phone)
        dialog.setCancelButtonText("取消")
        dialog.setSureButtonText("呼叫")
        dialog.setOnCancelClickListener {
            dialog.dismiss()
            // The identity check stops an older dialog's button from clearing a newer dialog held
            // here.
            if (mDialog === dialog) mDialog = null
        }
        dialog.setOnSureClickListener {
            dialog.dismiss()
            if (mDialog === dialog) mDialog = null
            // A number that already starts with tel is used as is, while 12345 becomes tel:12345.
            // ACTION_DIAL only fills in the dialer and does not place the call.
            val uri = Uri.parse(if (phone.startsWith("tel")) phone else "tel:$phone")
            context.startActivity(Intent(Intent.ACTION_DIAL, uri))
        }
        mDialog = dialog
        dialog.show()
    }

    @JvmStatic
    fun dismissPermissionDialog() {
        mDialog?.takeIf { it.isShowing }?.dismiss()
        mDialog = null
    }

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    @JvmStatic
    fun isMobileNO(mobile: String): Boolean {
        // The pattern is anchored at both ends, so 10000000000 matches but a number with a leading
        // plus or a country code does not.
        return Regex("^1\\d{10}$").matches(mobile)
    }
}
