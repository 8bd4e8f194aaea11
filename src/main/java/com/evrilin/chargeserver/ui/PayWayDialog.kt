/*
 * Shows a bottom dialog where the user picks Alipay or WeChat Pay for an order and submits it.
 * Tapping an option moves the coloured border and check mark to it and stores the choice in
 * mPayWay. Submit sends the order id and chosen channel to the server, then passes the returned
 * string to PayUtils for the matching payment app. Callers must set mPaySubmitListener and call
 * loadDataFrom before submit is tapped, because goPay reads both lateinit fields.
 */
package com.evrilin.chargeserver.ui

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.evrilin.chargeserver.ChargeServerApi
import com.evrilin.chargeserver.R
import com.evrilin.chargeserver.bean.response.CreateOrderResponse
import com.evrilin.chargeserver.pay.PayUtils
import com.evrilin.common.kotlin.gone
import com.evrilin.common.kotlin.singleClick
import com.evrilin.common.kotlin.visible
import com.evrilin.common.manager.EvriLinApi
import com.evrilin.common.manager.ToastManager
import com.evrilin.common.view.dp2px
import com.evrilin.common.view.getScreenWidth
import com.evrilin.library.energyhttp.EnergyHttp
import com.evrilin.module.http.config.EnergyCallback
import com.normelio.basework.utils.LoadingDialogManager

class PayWayDialog(context: Context) : Dialog(context, R.style.hh_chargeserver_dialog_bottom_show) {

    companion object {
        const val PAY_ALIPAY = "ALIPAY"
        const val PAY_WXPAY = "WECHAT"
    }

    private lateinit var tvPrice: TextView

    private lateinit var alipay: View
    private lateinit var checkAlipay: ImageView

    private lateinit var wxpay: View
    private lateinit var checkWxpay: ImageView

    private lateinit var tvSubmit: TextView

    /**
     * Holds one of the two companion constants and is sent unchanged as the channel in goPay; it
     * starts as Alipay to match the highlight set at the end of init.
     */
    private var mPayWay = PAY_ALIPAY
    private lateinit var mOrderInfo: CreateOrderResponse

    lateinit var mPaySubmitListener: () -> Unit

    init {
        val v = View.inflate(context, R.layout.hh_chargeserver_dialog_pay_way, null)
        setContentView(v)
        setCancelable(true)
        // The back button closes the dialog, but a touch outside it does not.
        setCanceledOnTouchOutside(false)

        tvPrice = v.findViewById(R.id.pay_way_price)
        alipay = v.findViewById(R.id.pay_way_alipay)
        checkAlipay = v.findViewById(R.id.pay_way_check_alipay)
        wxpay = v.findViewById(R.id.pay_way_wxpay)
        checkWxpay = v.findViewById(R.id.pay_way_check_wxpay)
        tvSubmit = v.findViewById(R.id.btn_charge_submit)

        alipay.setOnClickListener {
            // This guard makes tapping the already selected option do nothing, so the border is
            // not rebuilt.
            if (mPayWay != PAY_ALIPAY) {
                val drawable = GradientDrawable()
                drawable.setStroke(dp2px(1), Color.parseColor("#02A9F1"))
                alipay.background = drawable
                checkAlipay.visible()
                wxpay.background = null
                checkWxpay.gone()

                mPayWay = PAY_ALIPAY
            }
        }
        wxpay.setOnClickListener {
            if (mPayWay != PAY_WXPAY) {
                val drawable = GradientDrawable()
                drawable.setStroke(dp2px(1), Color.parseColor("#09BB07"))
                wxpay.background = drawable
                checkWxpay.visible()
                alipay.background = null
                checkAlipay.gone()

                mPayWay = PAY_WXPAY
            }
        }

        tvSubmit.singleClick { goPay() }

        // Sets the same starting state as the Alipay branch. It is written out here because the
        // click guard would skip it while mPayWay already equals PAY_ALIPAY.
        val drawable = GradientDrawable()
        drawable.setStroke(dp2px(1), Color.parseColor("#02A9F1"))
        alipay.background = drawable
        checkAlipay.visible()
        wxpay.background = null
        checkWxpay.gone()
        mPayWay = PAY_ALIPAY
    }

    /**
     * Each time the dialog is shown, the window is placed at the bottom, spans the full screen
     * width and wraps its content height.
     */
    override fun onStart() {
        super.onStart()
        val window = getWindow()!!
        val params = window.attributes
        params.gravity = Gravity.BOTTOM
        params.width = getScreenWidth()
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        getWindow()!!.attributes = params
    }

    fun loadDataFrom(data: CreateOrderResponse) {
        mOrderInfo = data
        // The amount is printed without formatting, so a cashPayAmount of 12.5 shows as "￥ 12.5".
        tvPrice.text = "￥ ${data.cashPayAmount}"
    }

    private fun goPay() {
        LoadingDialogManager.buildManager().showDialog(context)
        // Only a WeChat payment reads the app id from the SDK config.
        val wxAppId = if (mPayWay == PAY_ALIPAY) "" else EvriLinApi.buildSdk().getConfigManager().getWxAppId()
        EnergyHttp.provide(ChargeServerApi::class.java)
            .goPay(mOrderInfo.orderId, 1, "APP", mPayWay, wxAppId)
            .call(object : EnergyCallback<String>() {

                override fun onBefore() {
                    // Closes the loading dialog opened at the start of goPay.
                    LoadingDialogManager.buildManager().dismissDialog()
                }

                override fun onSuccessful(data: String?) {
                    // The dialog closes on any success. The listener and the payment app run only
                    // when data is non-null, and the listener runs first.
                    dismiss()

                    data?.let {
                        mPaySubmitListener()
                        if (mPayWay == PAY_ALIPAY) {
                            PayUtils.goAlipay(data)
                        } else {
                            PayUtils.goWeChatPay(context, data)
                        }
                    }
                }

                override fun onToast(message: String?) {
                    // Error messages only raise a toast and leave the dialog open for another try.
                    ToastManager.buildManager().showToast(message)
                }
            })
    }

}
