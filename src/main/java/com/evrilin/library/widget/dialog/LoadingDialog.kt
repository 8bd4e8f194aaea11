/*
 * A loading dialog built on BaseDialog, defaulting to a width from a dimension resource, centered
 * gravity and a LoadingDialogViewHolder. Its builder carries a message through to the dialog for
 * that holder to display.
 */
package com.evrilin.library.widget.dialog

import android.content.Context
import android.view.Gravity
import android.view.WindowManager

import com.evrilin.library.widget.R
import com.evrilin.library.widget.getDimenPixel

open class LoadingDialog protected constructor(
    context: Context, style: Int = R.style.HhnyBase_Dialog,
    width: Int = context.getDimenPixel(R.dimen.hhny_base_default_loading_dialog_width),
    height: Int = WindowManager.LayoutParams.WRAP_CONTENT,
    gravity: Int = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL,
    viewHolder: ViewHolder<out BaseDialog>? = LoadingDialogViewHolder()
) : BaseDialog(context, style, width, height, gravity, viewHolder) {

    /**
     * Copied from the builder in create and read by the view holder at bind time.
     */
    var message: String? = ""

    open class Builder @JvmOverloads constructor(
        context: Context, style: Int = R.style.HhnyBase_Dialog,
        width: Int = context.getDimenPixel(R.dimen.hhny_base_default_loading_dialog_width),
        height: Int = WindowManager.LayoutParams.WRAP_CONTENT,
        gravity: Int = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL,
        viewHolder: ViewHolder<out BaseDialog>? = LoadingDialogViewHolder()
    ) : BaseDialog.Builder<LoadingDialog.Builder, LoadingDialog>(
        context, style, width, height, gravity, viewHolder
    ) {

        /**
         * Stays null unless setMessage is called, and create copies it unchanged, so an unset
         * message replaces the dialog's empty default with null.
         */
        private var mMessage: String? = null

        fun setMessage(message: String? = ""): Builder {

            this.mMessage = message

            return this
        }


        /**
         * Overridden so that the base builder produces a LoadingDialog from its stored settings.
         */
        override fun onCreateDialog(): LoadingDialog {
            return LoadingDialog(mContext, mStyle, mWidth, mHeight, mGravity, mViewHolder)
        }

        /**
         * The message is set after super.create returns, on the dialog the base builder produced.
         */
        override fun create(): LoadingDialog {
            val baseDialog = super.create()
            baseDialog.message = mMessage
            return baseDialog
        }
    }
}
