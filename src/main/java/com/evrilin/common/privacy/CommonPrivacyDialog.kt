/*
 * Shows a non-cancelable privacy agreement dialog only when the server returns an agreement the
 * user has not yet accepted. show() first fetches the agreement list; loadData compares it with
 * the stored "privacyTimestamp" value, fills the title and clickable link text, and reports
 * whether to display. Confirming stores the newest fetched timestamp under that key for the next
 * comparison. The listener receives false only from the decline button, and true on confirm or
 * whenever nothing is displayed after the fetch.
 */
package com.evrilin.common.privacy

import android.app.Dialog
import android.content.Context
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.TextView

import com.evrilin.common.CommonApi
import com.evrilin.common.R
import com.evrilin.common.bean.ZeekrPrivacy
import com.evrilin.common.kotlin.checkDestroy
import com.evrilin.common.utils.SharedPreferenceUtils
import com.evrilin.common.view.dp2px
import com.evrilin.common.view.getScreenWidth
import com.evrilin.common.view.text.SpannableTextView
import com.evrilin.common.web.WebViewActivity
import com.evrilin.library.energyhttp.EnergyHttp
import com.evrilin.module.http.config.EnergyCallback

class CommonPrivacyDialog(context: Context) :
    Dialog(context, R.style.common_dialog_center) {

    var onConfirmListener: OnConfirmListener? = null
    lateinit var tvTitle: TextView
    lateinit var tvTip: SpannableTextView
    private lateinit var btnNo: TextView
    private lateinit var btnOk: TextView
    /**
     * Set by loadData to the last entry of a non-empty list; the OK button persists its
     * createTimeStamp.
     */
    var mTimestampAgreement: ZeekrPrivacy? = null

    init {
        val contentView = View.inflate(context, R.layout.hh_common_dialog_privacy, null)
        setContentView(contentView)
        setCanceledOnTouchOutside(false)
        // With outside-touch and back cancelling both disabled, the two buttons are the only way
        // the dialog closes.
        setCancelable(false)

        tvTitle = contentView.findViewById(R.id.tv_title)
        tvTip = contentView.findViewById(R.id.tv_privacy)
        btnNo = contentView.findViewById(R.id.btn_no)
        btnOk = contentView.findViewById(R.id.btn_ok)

        btnNo.setOnClickListener {
            dismiss()
            onConfirmListener?.onResult(false)
        }

        btnOk.setOnClickListener {
            // 保存同意了隐私政策协议的时间戳
            mTimestampAgreement?.run {
                // Saves the last fetched entry, not necessarily the one shown: on first run
                // data[0] is displayed yet data.last()'s timestamp is stored, so entries at or
                // below it are not shown again.
                SharedPreferenceUtils.put("privacyTimestamp", createTimeStamp)
                Log.d("CommonPrivacy", "save: $createTimeStamp")
            }
            dismiss()
            onConfirmListener?.onResult(true)
        }
    }

    override fun onStart() {
        super.onStart()

        window!!.attributes.run {
            gravity = Gravity.CENTER
            // Width is the screen width minus 100.dp2px(), so the dialog never spans the full
            // screen.
            width = getScreenWidth() - 100.dp2px()
            window!!.attributes = this
        }
    }

    override fun show() {
        val context = this@CommonPrivacyDialog.context
        // The real show waits for the network result; when nothing is displayed the listener gets
        // true as if accepted, and if the context is destroyed by then neither the dialog nor the
        // listener fires.
        loadData(context) {show ->
            if (show){
                if(!context.checkDestroy()){
                    super.show()
                }
            } else {
                onConfirmListener?.onResult(true)
            }
        }
    }

    private fun loadData(context: Context, onShow: ((Boolean) -> Unit)){
        EnergyHttp.provide(CommonApi::class.java)
            .fetchPrivacyAgreement("zeekr").call(context, object : EnergyCallback<ArrayList<ZeekrPrivacy>>(){
                override fun onSuccessful(data: ArrayList<ZeekrPrivacy>?) {
                    try {
                        if (data == null) {
                            onShow.invoke(false)
                            return
                        } else if (data.size == 0) {
                            onShow.invoke(false)
                            return
                        } else {
                            val timestampCache = SharedPreferenceUtils.getLong("privacyTimestamp", 0L)
                            Log.d("CommonPrivacy", "cache: $timestampCache")
                            // Worked example: with no cache (0) and entries stamped 100 and 200,
                            // entry 100 is shown; with cache 150 the last entry (200) is shown;
                            // with cache 200 nothing is shown.
                            val agreement = if (timestampCache == 0L){
                                var result = data[0]
                                Log.d("CommonPrivacy", "init: ${result.createTimeStamp}")
                                result
                            } else {
                                val result = data.last()
                                Log.d("CommonPrivacy", "update: ${result.createTimeStamp}")
                                if (timestampCache < result.createTimeStamp){
                                    result
                                } else {
                                    null
                                }
                            }
                            mTimestampAgreement = data.last()

                            // 没有需要展示的新协议，直接返回
                            if (agreement == null) {
                                onShow.invoke(false)
                                return
                            }

                            tvTitle.setText(agreement.name)
                            tvTip.with(agreement.content)
                            val agreementUrlList = agreement.agreementUrlList
                            // A missing link list cancels the display although title and text were
                            // already set, so the listener gets true without the dialog appearing.
                            if (agreementUrlList == null) {
                                onShow.invoke(false)
                                return
                            }

                            agreementUrlList.forEach { agree ->
                                tvTip.buildClicks(agree.name, "#05C29C") {
                                    WebViewActivity.show(context, agree.url)
                                }
                            }
                            tvTip.apply()

                            // 无任何错误则展示
                            Log.d("CommonPrivacy", "show")
                            onShow.invoke(true)
                        }
                    }catch (e: Exception){
                        // Any exception while choosing or binding the agreement is treated like
                        // having nothing new to show.
                        onShow.invoke(false)
                    }
                }

                override fun onUnsuccessful() {
                    // A failed request also skips the dialog, which show() reports to the listener
                    // as true.
                    onShow.invoke(false)
                }

                override fun onBefore() {

                }
            })
    }

    interface OnConfirmListener {

        /**
         * 确认结果
         * @param confirm 确定或取消
         */
        fun onResult(confirm: Boolean)
    }

    companion object {

        fun show(context: Context, onConfirmListener: OnConfirmListener) {
            CommonPrivacyDialog(context).apply {
                this.onConfirmListener = onConfirmListener
                // The listener is assigned before show() so it is in place when the asynchronous
                // fetch completes.
                show()
            }
        }
    }
}
