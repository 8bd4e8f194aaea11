/*
 * Shows a bottom-anchored dialog where the user picks one entry from a non-cyclic wheel. It
 * reports the chosen index to a confirm listener, or signals a cancel listener. The constructor
 * inflates the layout, sets the window to full width and a fixed dimension-resource height, and
 * then binds the views. setData and setContentTitle fill those views afterwards. Listeners are
 * read only when a click happens, so they can be set at any time before the user taps.
 */
package com.evrilin.chargehomeclient.dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.TextView

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.contrarywind.view.WheelView
import com.evrilin.chargehomeclient.R
import com.normelio.basework.base.BaseDialog

/**
 *
 * #项目简介：用户身份切换底部弹窗
 *
 */
class BottomUserRoleDialog(context: Context) : BaseDialog(context, R.style.common_alert_dialog) {
    /**
     * Both listeners are nullable, and a tap with none set does nothing.
     */
    private var onCancelClickListener: OnCancelClickListener? = null
    private var onSureClickListener: OnSureClickListener? = null
    private var mContext: Context? = null
    private var tvTitle: TextView? = null
    private var mWheelView: WheelView? = null

    /**
     * initView runs after setContentView so that findViewById can find the inflated views.
     */
    init {

        this.mContext = context
        val view = LayoutInflater.from(context).inflate(R.layout.home_dialog_user_role_view, null)
        setContentView(view)
        var window = window
        if (window != null) {
            window.setGravity(Gravity.BOTTOM)
        }
        var layoutParams = window?.attributes
        if (layoutParams != null) {
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        }
        if (layoutParams != null) {
            layoutParams.height = mContext!!.resources.getDimensionPixelSize(R.dimen.hh_dp_280)
        }
        if (window != null) {
            // Reassigning attributes applies the edited width and height to the window.
            window.attributes = layoutParams
        }
        if (window != null) {
            window.setWindowAnimations(R.style.bottom_anim_style)
        }

        setCancelable(true)

        initView()
    }

    private fun initView() {
        var tvCancel = findViewById<TextView>(R.id.tv_user_role_cancel)
        var tvConfirm = findViewById<TextView>(R.id.tv_user_role_confirm)
        tvTitle = findViewById<TextView>(R.id.tv_user_role_title)
        mWheelView = findViewById<WheelView>(R.id.wv_choose_user_role)

        mWheelView?.apply {
            this.setCyclic(false)
        }
        // Confirm reports the wheel's current index, or 0 when the wheel view is missing, and this
        // handler does not dismiss the dialog.
        tvConfirm?.setOnClickListener {
            onSureClickListener?.onSureClick(
                mWheelView?.currentItem ?: 0
            )
        }

        tvCancel?.setOnClickListener {
            onCancelClickListener?.onCancelClick()
        }
    }

    /**
     * 设置右侧文字点击回调接口
     * @param onSureClickListener
     */
    fun setSureClickListener(onSureClickListener: OnSureClickListener) {
        this.onSureClickListener = onSureClickListener
    }

    /**
     * 设置左侧文字点击回调接口
     * @param onCancelClickListener
     */
    fun setCancelClickListener(onCancelClickListener: OnCancelClickListener) {
        this.onCancelClickListener = onCancelClickListener
    }

    /**
     * 确认回调接口,返回选中位置
     */
    interface OnSureClickListener {
        /**
         * 确定点击回调
         * @param position  position
         */

        fun onSureClick(position: Int)
    }

    /**
     * 取消
     */
    interface OnCancelClickListener {
        /**
         * 取消点击回调
         */
        fun onCancelClick()
    }

    /**
     * 设置数据
     */
    fun setData(dataList: List<String>, curItem: Int) {
        // The adapter is set before currentItem so the index refers to the new list, e.g. curItem
        // 1 with [a, b, c] preselects b.
        mWheelView?.adapter = ArrayWheelAdapter<String>(dataList)
        mWheelView?.currentItem = curItem
    }

    /**
     * 设置标题
     */

    fun setContentTitle(title: String) {
        tvTitle?.text = title
    }

}
