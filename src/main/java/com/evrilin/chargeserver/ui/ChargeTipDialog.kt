/*
 * Shows a confirmation of the chosen electricity amount with an option to not prompt again. Both
 * buttons dismiss the dialog and store "hasChargePrompt" as true when the checkbox is ticked. They
 * then call onConfirmChargeTipListener with true for the positive button and false for "我再想想". The
 * views are cached in onCacheViews before onBindViews fills them, and the button handlers rely on
 * cbNo being set by then.
 */
package com.evrilin.chargeserver.ui

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import com.evrilin.chargeserver.R
import com.evrilin.chargeserver.bean.response.ChargeServerInitResponse
import com.evrilin.chargeserver.util.toTextGravity
import com.evrilin.common.utils.SharedPreferenceUtils
import com.evrilin.library.widget.dialog.AlertDialog
import com.evrilin.library.widget.dialog.ViewHolder
import com.evrilin.library.widget.getInt

class ChargeTipDialog(context: Context, private val mPrice: ChargeServerInitResponse.Price) :
    AlertDialog(context) {

    private lateinit var cbNo: CheckBox
    /**
     * Must be assigned before either button is pressed, or the lateinit access throws.
     */
    lateinit var onConfirmChargeTipListener: (Boolean) -> Unit
    private lateinit var tvTip: TextView

    init {
        setTitle("度数确认")
        setNegative("我再想想", object : AlertDialog.OnClickListener {
            override fun onClick(dialog: DialogInterface, view: View) {
                dialog.dismiss()
                if(cbNo.isChecked){
                    // The flag is saved whichever button is pressed, as long as the box is ticked.
                    SharedPreferenceUtils.put("hasChargePrompt", true)
                }
                onConfirmChargeTipListener(false)
            }
        })

        setPositive(object : AlertDialog.OnClickListener {
            override fun onClick(dialog: DialogInterface, view: View) {
                dialog.dismiss()
                if(cbNo.isChecked){
                    SharedPreferenceUtils.put("hasChargePrompt", true)
                }
                onConfirmChargeTipListener(true)
            }
        })
    }

    /**
     * The layout must contain tv_charge_amount_tip and cb_no_waring for onCacheViews to find.
     */
    override fun onCreateContentView(context: Context, parent: ViewGroup) =
        View.inflate(context, R.layout.hh_chargeserver_dialog_charge_content, parent)

    override fun onCacheViews(holder: ViewHolder<*>) {
        tvTip =
            holder.getView<TextView>(R.id.tv_charge_amount_tip) as TextView
        cbNo =
            holder.getView<CheckBox>(R.id.cb_no_waring) as CheckBox

    }

    override fun onBindViews(holder: ViewHolder<*>) {
        // For example, an electricValue of 20 shows "您选择了为爱车充20度电…".
        tvTip.text =
            "您选择了为爱车充${mPrice.electricValue}度电，为了保护爱车电池寿命，当SOC达到90%将停止充电。"


        // The alignment comes from an integer resource converted by toTextGravity.
        tvTip.gravity =
            context.getInt(
                R.integer.hh_chargeserver_package_tip_gravity
            ).toTextGravity()
    }
}
