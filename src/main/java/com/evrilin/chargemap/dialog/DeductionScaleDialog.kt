/*
 * Shows a bottom popup with a given text and a close button. The companion's show builds it
 * through XPopup. onCreate fills in the text and wires the close button in the layout named by
 * getImplLayoutId.
 */
package com.evrilin.chargemap.dialog

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.evrilin.chargemap.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView

/**
 * 比例抵扣弹窗
 */
class DeductionScaleDialog(context: Context, var text: String) : BottomPopupView(context) {

    companion object {
        fun show(context: Context, text: String) {
            XPopup.Builder(context)
                    .asCustom(DeductionScaleDialog(context, text))
                    .show()
        }
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }

        // The text is read only here, so changing the var after creation does not update a dialog
        // already shown.
        findViewById<TextView>(R.id.tv_content).text = text
    }

    override fun getImplLayoutId(): Int {
        return R.layout.hhny_cm_dialog_deduction_scale
    }

}
