/*
 * Shows a dialog with a title, plain or spannable content, and optional negative and positive
 * buttons, built on BaseDialog. Callers fill the nested Builder through chained setters. Its
 * create takes the dialog returned by the base builder and then copies every stored field onto it,
 * so the dialog holds the values the builder had at that call. The dialog's own setNegative and
 * setPositive overloads let its button state change after creation, while outside code can only
 * read the matching properties.
 */
package com.evrilin.library.widget.dialog

import android.content.Context
import android.content.DialogInterface
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.evrilin.library.widget.R
import com.evrilin.library.widget.dp2px
import com.evrilin.library.widget.getDimenPixel
import com.evrilin.library.widget.getScreenWidth

/**
 * 自定义 简单对话框
 */
open class AlertDialog @JvmOverloads protected constructor(
        context: Context,
        style: Int = R.style.HhnyBase_Dialog,
        width: Int = context.getDimenPixel(R.dimen.hhny_base_default_alert_dialog_width),
        height: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
        gravity: Int = Gravity.CENTER,
        viewHolder: ViewHolder<out BaseDialog>? = AlertDialogViewHolder()
) : BaseDialog(context, style, width, height, gravity, viewHolder) {

    /*****************************常用自定义属性**************************************/

    /**
     * 标题文本
     */
    var title: String? = null

    /**
     * 内容区域文本
     */
    var content: String? = null

    /**
     * 是否显示否定按钮
     */
    var negativeEnable = true
        /**
         * The private setter keeps outside code on the setNegative overloads, and Builder.create
         * can still assign it because Builder is nested in this class.
         */
        private set

    /**
     * 否定按钮文本
     */
    var negativeText: String? = null
        private set

    /**
     * 否定按钮点击事件
     */
    var negativeListener: OnClickListener? = null
        private set

    /**
     * 是否显示肯定按钮
     */
    var positiveEnable = true
        private set

    /**
     * 肯定按钮文本
     */
    var positiveText: String? = null
        private set

    /**
     * 肯定按钮点击事件
     */
    var positiveListener: OnClickListener? = null
        private set

    /**
     * 内容区域Span文本
     */
    var contentStringBuilder: SpannableStringBuilder? = null

    /**
     * 点击事件
     */
    fun interface OnClickListener {

        /**
         * 点击回调
         *
         * @param dialog 对话框
         * @param view   点击的按钮
         */
        fun onClick(dialog: DialogInterface, view: View)
    }

    /**
     * Each single-argument overload changes only its own field, so setting the text keeps the
     * listener and enable flag as they were.
     */
    fun setNegative(enable: Boolean = true) {
        this.negativeEnable = enable
    }

    fun setNegative(text: String? = "") {
        this.negativeText = text
    }

    fun setNegative(listener: OnClickListener? = null) {
        this.negativeListener = listener
    }

    /**
     * Assigns both fields together, so passing no listener clears one set earlier.
     */
    fun setNegative(text: String? = "", listener: OnClickListener? = null) {
        this.negativeText = text
        this.negativeListener = listener
    }

    /**
     * These mirror the negative overloads: a text-only call keeps any earlier listener, while the
     * two-argument form replaces both fields.
     */
    fun setPositive(enable: Boolean = true) {
        this.positiveEnable = enable
    }

    fun setPositive(text: String? = "") {
        this.positiveText = text
    }

    fun setPositive(listener: OnClickListener? = null) {
        this.positiveListener = listener
    }

    fun setPositive(text: String? = "", listener: OnClickListener? = null) {
        this.positiveText = text
        this.positiveListener = listener
    }

    /**
     * 构造器类，使用[create]将构造器自身属性设置到对话框对象中，并返回 Dialog 对象
     *
     * @property mTitle                 标题文本
     * @property mContent               内容区域文本
     * @property mContentStringBuilder  内容区域Span文本
     * @property mNegativeEnable        是否显示否定按钮
     * @property mNegativeText          否定按钮文本
     * @property mNegativeListener      否定按钮监听
     * @property mPositiveEnable        是否显示肯定按钮
     * @property mPositiveText          肯定按钮文本
     * @property mPositiveListener      肯定按钮监听
     */
    class Builder : BaseDialog.Builder<Builder, AlertDialog> {

        /**
         * Builder fields hold values only until create copies them onto the dialog, and the title,
         * content and button texts start as null.
         */
        private var mTitle: String? = null
        private var mContent: String? = null
        /**
         * This is copied alongside mContent, so one builder can carry both plain and spannable
         * content at once.
         */
        private var mContentStringBuilder: SpannableStringBuilder? = null

        /**
         * Assigned in the constructor rather than here, and both buttons start enabled there.
         */
        private var mNegativeEnable: Boolean
        private var mNegativeText: String? = null
        private var mNegativeListener: OnClickListener? = null
        private var mPositiveEnable: Boolean
        private var mPositiveText: String? = null
        private var mPositiveListener: OnClickListener? = null

        /**
         * This default width differs from the AlertDialog constructor's dimen-based default,
         * because it is the screen width less 80 dp: a 1080 px screen at density 3 gives 1080 −
         * 240 = 840 px.
         */
        @JvmOverloads
        constructor(
                context: Context,
                style: Int = R.style.HhnyBase_Dialog,
                width: Int = context.getScreenWidth() - dp2px(80),
                height: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
                gravity: Int = Gravity.CENTER,
                viewHolder: ViewHolder<out BaseDialog>? = AlertDialogViewHolder()
        ) : super(context, style, width, height, gravity, viewHolder) {
            // Enabled by default, so a button is hidden only when setNegative(false) or
            // setPositive(false) is called.
            this.mNegativeEnable = true
            this.mPositiveEnable = true
        }

        /**
         * 设置标题文本
         *
         * @param title 标题文本
         */
        fun setTitle(title: String? = ""): Builder {
            // With no argument the title becomes an empty string rather than staying null.
            mTitle = title
            return this
        }

        /**
         * 设置内容区域文本
         *
         * @param message 内容区域文本
         */
        fun setContent(message: String? = ""): Builder {
            mContent = message
            return this
        }

        /**
         * 设置内容区域文本
         *
         * @param message 内容区域文本
         */
        fun setContentStringBuilder(message: SpannableStringBuilder?): Builder {
            // Passing null clears any spannable content set earlier.
            mContentStringBuilder = message
            return this
        }

        /**
         * 设置是否显示否定按钮
         *
         * @param enable 是否显示
         */
        fun setNegative(enable: Boolean = true): Builder {
            // Disabling keeps the stored text and listener, and create still copies them to the
            // dialog.
            this.mNegativeEnable = enable
            return this
        }

        /**
         * 设置否定按钮文本
         *
         * @param text 按钮Text
         */
        fun setNegative(text: String? = ""): Builder {
            this.mNegativeText = text
            return this
        }

        /**
         * 设置否按钮监听
         *
         * @param listener 监听对象
         */
        fun setNegative(listener: OnClickListener? = null): Builder {
            this.mNegativeListener = listener
            return this
        }

        /**
         * 设置否按钮文本与监听
         *
         * @param text     按钮Text
         * @param listener 监听对象
         */
        fun setNegative(text: String? = "", listener: OnClickListener? = null): Builder {
            this.mNegativeText = text
            this.mNegativeListener = listener
            return this
        }

        /**
         * 设置是否显示肯定按钮
         *
         * @param enable 是否显示
         */
        fun setPositive(enable: Boolean = true): Builder {
            this.mPositiveEnable = enable
            return this
        }

        /**
         * 设置肯定按钮文本
         *
         * @param text 按钮Text
         */
        fun setPositive(text: String? = ""): Builder {
            this.mPositiveText = text
            return this
        }

        /**
         * 设置肯定按钮监听
         *
         * @param listener 监听对象
         */
        fun setPositive(listener: OnClickListener? = null): Builder {
            this.mPositiveListener = listener
            return this
        }

        /**
         * 设置肯定按钮文本与监听
         *
         * @param text     按钮Text
         * @param listener 监听对象
         */
        fun setPositive(text: String? = "", listener: OnClickListener? = null): Builder {
            this.mPositiveText = text
            this.mPositiveListener = listener
            return this
        }

        /**
         * 创建Dialog对象
         */
        override fun onCreateDialog(): AlertDialog = AlertDialog(mContext, mStyle, mWidth, mHeight, mGravity, mViewHolder)

        /**
         * Takes the dialog from the base builder's create and then copies all nine stored fields
         * onto it, so setters called after this point do not reach that dialog.
         */
        override fun create(): AlertDialog {
            return super.create().also {
                // 设置弹窗对象的常用属性
                it.title = this.mTitle
                it.content = this.mContent
                it.contentStringBuilder = this.mContentStringBuilder

                // The builder defaults match the dialog's own, with null texts and listeners and
                // both buttons enabled, so copying fields that were never set changes nothing.
                it.negativeEnable = this.mNegativeEnable
                it.negativeText = this.mNegativeText
                it.negativeListener = this.mNegativeListener

                it.positiveEnable = this.mPositiveEnable
                it.positiveText = this.mPositiveText
                it.positiveListener = this.mPositiveListener
            }
        }
    }

}
