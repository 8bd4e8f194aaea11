/*
 * Shows a confirm dialog with an optional title, optional content and up to two buttons. Callers
 * chain the setters and then call show(), which creates the dialog from the lazily built
 * SimpleBuilder. That builder registers this object as its view holder, so bindView fills the
 * layout from the stored texts and callbacks; the setters must therefore run before show().
 */
package com.evrilin.station.dialog

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.Group

import com.evrilin.common.kotlin.show
import com.evrilin.common.kotlin.singleClick
import com.evrilin.common.view.dp2px
import com.evrilin.library.widget.dialog.HHBaseDialog
import com.evrilin.library.widget.dialog.HHDialogViewHolder
import com.evrilin.station.R

class HHNormalBtnDialog(
    private var mContext: Context
) : HHDialogViewHolder {

    /**
     * Built on the first show(), with a fixed 275dp width and a height that wraps the content.
     */
    private val mBuilder: SimpleBuilder by lazy {
        SimpleBuilder(mContext).setWidth(275f.dp2px())
            .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
            .setLayoutId(R.layout.hhny_station_dialog_normal_button)
            .setViewHolder(this)
    }
    /**
     * Set by show() and null before it, so an earlier dismiss() does nothing.
     */
    private var mDialog: HHBaseDialog? = null

    private var mTitle = ""
    private var mContent = ""
    private var mCancelText = ""
    private var mSureText = ""
    private var mCancelCallback: ((dialog: HHBaseDialog) -> Unit)? = null
    private var mSureCallback: ((dialog: HHBaseDialog) -> Unit)? = null

    fun setTitle(title: String): HHNormalBtnDialog {
        this.mTitle = title
        return this
    }

    fun setContent(content: String): HHNormalBtnDialog {
        this.mContent = content
        return this
    }

    fun setCancelBtn(text: String, cancelCallback: (dialog: HHBaseDialog) -> Unit): HHNormalBtnDialog {
        mCancelText = text
        mCancelCallback = cancelCallback
        return this
    }

    fun setSureBtn(text: String, sureCallback: (dialog: HHBaseDialog) -> Unit): HHNormalBtnDialog {
        mSureText = text
        mSureCallback = sureCallback
        return this
    }

    override fun bindView(dialog: HHBaseDialog, contentView: View) {
        val tvTitle = contentView.findViewById<TextView>(R.id.tv_title)
        val tvContent = contentView.findViewById<TextView>(R.id.tv_content)
        val btnCancel = contentView.findViewById<TextView>(R.id.btn_cancel)
        val groupCancel = contentView.findViewById<Group>(R.id.group_cancel)
        val btnSure = contentView.findViewById<TextView>(R.id.btn_sure)

        tvTitle.text = mTitle
        // The title and content views are hidden when their text is empty.
        tvTitle.show(mTitle.isNotEmpty())
        tvContent.text = mContent
        tvContent.show(mContent.isNotEmpty())

        btnCancel.text = mCancelText
        // The callback field is read at click time, not at bind time. It receives the dialog, so
        // the callback decides whether to dismiss it.
        btnCancel.singleClick {
            mCancelCallback?.invoke(dialog)
        }
        // group_cancel is hidden when no cancel text was set.
        groupCancel.show(mCancelText.isNotEmpty())

        btnSure.text = mSureText
        btnSure.singleClick {
            mSureCallback?.invoke(dialog)
        }
    }

    fun show() {
        // Each call creates a new dialog and overwrites mDialog, so dismiss() reaches only the
        // latest one.
        mDialog = mBuilder.create()
        // Touching outside and pressing back are both disabled, so the dialog stays open until a
        // callback or dismiss() closes it.
        mDialog!!.setCanceledOnTouchOutside(false)
        mDialog!!.setBackPressEnable(false)
        mDialog!!.show()
    }

    fun dismiss() {
        mDialog?.dismiss()
    }

    class SimpleBuilder(context: Context)
        : HHBaseDialog.Builder<SimpleBuilder, HHBaseDialog>(context)

}
