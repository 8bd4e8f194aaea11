/*
 * Shows a privacy-agreement dialog only when the server holds an agreement the user has not yet
 * accepted; otherwise it reports straight to the listener. check builds the dialog, its content
 * and its two buttons, then calls show. show fetches the agreements for the given type and
 * compares them with a timestamp kept in shared preferences. Agreeing stores the last fetched
 * agreement's creation timestamp, and declining stores nothing. The caller hears the outcome
 * through OnConfirmListener.onResult.
 */
package com.evrilin.energesdk.entrance

import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.evrilin.common.CommonApi
import com.evrilin.common.bean.ZeekrPrivacy
import com.evrilin.common.kotlin.checkDestroy
import com.evrilin.common.utils.SharedPreferenceUtils
import com.evrilin.common.view.text.SpannableTextView
import com.evrilin.common.web.WebViewActivity
import com.evrilin.energesdk.R
import com.evrilin.library.energyhttp.EnergyHttp
import com.evrilin.library.widget.dialog.AlertDialog
import com.evrilin.library.widget.dialog.ViewHolder
import com.evrilin.module.http.config.EnergyCallback

open class PrivacyChecker private constructor(context: Context, private var type: String) : AlertDialog(context) {

    /**
     * Agreement whose name and content the dialog displays; it is set only when loadData decides
     * the dialog should appear.
     */
    protected var mCurrentPrivacy: ZeekrPrivacy? = null
    /**
     * Last entry of the fetched list; its createTimeStamp is what the agree button saves.
     */
    protected var mTimestampAgreement: ZeekrPrivacy? = null
    protected var onConfirmListener: OnConfirmListener? = null

    /**
     * Calls onShow(true) only after choosing an agreement that has a non-null agreementUrlList. A
     * null or empty list, a request failure or any exception thrown here gives onShow(false).
     */
    private fun loadData(context: Context, onShow: (Boolean) -> Unit) {
        EnergyHttp.provide(CommonApi::class.java)
            .fetchPrivacyAgreement(type)
            .call(context, object : EnergyCallback<ArrayList<ZeekrPrivacy>>() {
                override fun onSuccessful(data: ArrayList<ZeekrPrivacy>?) {
                    try {
                        if ((data == null).or(data?.size == 0)) {
                            return onShow(false).also { return }
                        }
                        var current: ZeekrPrivacy? = null
                        val timestamp = SharedPreferenceUtils.getLong("privacyTimestamp", 0)
                        Log.d("privacy", "cache: $timestamp")
                        // With no saved timestamp the first entry is shown. Otherwise only the
                        // last entry counts, and only if it is newer: saved 100 and last 150 shows
                        // it, while saved 150 and last 150 does not.
                        if (timestamp == 0L) {
                            current = data!![0]
                            Log.d("privacy", "init: ${current.createTimeStamp}")
                        } else {
                            val update: ZeekrPrivacy = data!!.last()
                            Log.d("privacy", "update: ${update.createTimeStamp}")
                            if (timestamp < update.createTimeStamp) {
                                current = update
                            }
                        }
                        // Kept even when nothing will be shown, so that it always reflects the
                        // newest entry fetched.
                        mTimestampAgreement = data!!.last()
                        if (current != null && current.agreementUrlList != null) {
                            mCurrentPrivacy = current
                            Log.d("CommonPrivacy", "show")
                            return onShow(true)
                        }
                        onShow(false)
                    } catch (e: Exception) {
                        onShow(false)
                    }
                }

                override fun onUnsuccessful() {
                    onShow(false)
                }

            })
    }

    override fun show() {
        loadData(context) { result ->
            if (result) {
                // If the context was destroyed while the request was pending, nothing is shown and
                // the listener is not called.
                if (context.checkDestroy()) return@loadData
                setTitle(mCurrentPrivacy?.name)
                super.show()
            } else {
                // When there is nothing new to accept, the result is confirm=true and click=false,
                // so the caller proceeds as if the user had already agreed.
                onConfirmListener?.onResult(true, false)
            }
        }
    }

    companion object INSTANCE {

        /**
         * Dialog subclass that inflates the privacy layout and renders mCurrentPrivacy, which is
         * already set when the view is bound because super.show runs only after loadData succeeds.
         */
        fun check(context: Context, type: String, onConfirmListener: OnConfirmListener) {
            val dialog = object : PrivacyChecker(context, type) {
                override fun onCreateContentView(context: Context, parent: ViewGroup): View {
                    return View.inflate(context, R.layout.hh_privacy_dialog_content, parent)
                }

                override fun onBindViews(holder: ViewHolder<*>) {
                    val highlightColor = ContextCompat.getColor(context, R.color.hh_privacy_label_color)
                    val tvPrivacy = holder.getView<SpannableTextView>(R.id.tv_privacy)
                    mCurrentPrivacy?.let {
                        tvPrivacy.with(it.content)
                        it.agreementUrlList?.let { list ->
                            tvPrivacy.with(it.content)
                            // Each agreement name gets a highlighted click that opens its url in
                            // WebViewActivity.
                            list.forEach { agree ->
                                tvPrivacy.buildClicks(agree.name, highlightColor) {
                                    WebViewActivity.show(context, agree.url)
                                }
                            }
                            tvPrivacy.apply()
                        }
                    }
                }
            }
            dialog.onConfirmListener = onConfirmListener
            // Declining reports confirm=false and click=true and leaves the saved timestamp
            // unchanged, so the same agreement is offered again on the next check.
            dialog.setNegative("暂不使用", AlertDialog.OnClickListener { dialog1, view ->
                dialog1.dismiss()
                onConfirmListener.onResult(false, true)
            })
            // Agreeing saves the newest fetched timestamp, so only an agreement created later
            // brings the dialog back.
            dialog.setPositive("同意", AlertDialog.OnClickListener { dialog1, view ->
                dialog1.dismiss()
                dialog.mTimestampAgreement?.let {
                    SharedPreferenceUtils.put("privacyTimestamp", it.createTimeStamp)
                    Log.d("privacy", "save: ${it.createTimeStamp}")
                }
                onConfirmListener.onResult(true, true)
            })
            // Back presses and outside touches cannot dismiss the dialog, so the user has to
            // choose one of the two buttons.
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)

            dialog.show()
        }

    }

    /**
     * The confirm parameter tells whether the caller may continue. The click parameter tells
     * whether the user actually pressed a button.
     */
    interface OnConfirmListener {
        fun onResult(confirm: Boolean, click: Boolean)
    }

}
