/*
 * Wraps an Android Dialog so that a fixed root layout fills the window and any content set later
 * goes inside a container view found in that root. Window size, gravity, dim and enter animation
 * are applied each time the dialog starts. The constructor inflates the root and looks up the
 * container once, and every setContentView variant creates or takes the content view and adds it
 * to that container. Builder gathers options, builds the dialog through createDialog, and sets the
 * content before the content height limits, because those act on the content view. A view holder,
 * if one is set, binds the content view in onCreate.
 */
package com.evrilin.library.widget.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

import com.evrilin.library.R
import com.evrilin.library.utils.ktx.dp2px
import com.evrilin.library.widget.extend.HHMaxHeightLayoutListener

/**
 * Width defaults to 300dp converted to pixels and height to WRAP_CONTENT. Width, height and
 * gravity are kept in fields and written to the window in onStart, not at construction.
 */
open class HHBaseDialog @JvmOverloads constructor(
    context: Context,
    private val mWidth: Int = dp2px(300F),
    private val mHeight: Int = WindowManager.LayoutParams.WRAP_CONTENT,
    private val mGravity: Int = Gravity.CENTER,
    style: Int = R.style.HhnyBaseBaseDialog
) : Dialog(context, style) {

    /**
     * 内容View
     */
    protected var mContentView: View? = null
    protected var mContext = context

    /**
     * 样式ID
     */
    private var mStyle = style

    /**
     * ViewHolder
     */
    private var mViewholder: HHDialogViewHolder? = null

    /**
     * Dim flag and amount are read only in onStart, so a change takes effect the next time the
     * dialog starts.
     */
    private var dimEnable = true
    private var dimAmount = 0.4F
    /**
     * When false, onBackPressed ignores the back key even if the dialog is cancelable.
     */
    private var mBackPressEnable = true

    /**
     * 根布局
     */
    protected var mRootView: View? = null
    private var mContainer: ViewGroup? = null
    /**
     * Becomes true once a lookup finds no container, so getContainer does not search again.
     */
    private var noContainerId = false

    /**
     * This block must stay below the field declarations above; placed earlier, their initializers
     * would run afterwards and reset mContainer and noContainerId. The open getRootLayoutId and
     * getContainerId run here, during construction, before any subclass property is initialized.
     */
    init {
        // Must run before the root is set as content, because window features cannot be requested
        // once content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        mRootView = View.inflate(mContext, getRootLayoutId(), null)
        mRootView?.let {
            mContainer = findContainer(it)
            // The super call puts the root straight on the window, while this class's own
            // setContentView overrides add into the container instead.
            super.setContentView(it)
        }
    }

    private fun findContainer(rootView: View?): ViewGroup? {
        var container: ViewGroup? = null
        val id = getContainerId()
        // A null or non-positive id means there is no container, and so does an id the root does
        // not contain.
        if (id != null && id > 0) {
            container = rootView?.findViewById(id)
        }
        noContainerId = container == null
        return container
    }

    private fun getContainer(): ViewGroup? {
        // Searches again only if no earlier lookup has already failed.
        if (mContainer == null && !noContainerId) {
            mContainer = findContainer(mRootView)
        }
        return mContainer
    }

    /**
     * Returning null or 0 means content views are still created but never added, since every add
     * goes through a null container.
     */
    protected open fun getContainerId(): Int? {
        return R.id.dialogContainer
    }

    protected open fun getRootLayoutId(): Int {
        return R.layout.hhny_base_dialog_container
    }

    @Suppress("RedundantOverride")
    override fun setContentView(layoutResID: Int) {
        val container = getContainer()
        // Inflated against the container with attachToRoot false, so the container only supplies
        // layout parameters and attachContentViewToRoot does the adding.
        mContentView = createContentView(layoutResID, null, container)
        mContentView?.let {
            attachContentViewToRoot(it, container)
        }
    }

    /**
     * Works like setContentView(layoutResID), except that non-null params replace the default
     * MATCH_PARENT by WRAP_CONTENT ones.
     */
    fun setContentView(layoutResID: Int, params: ViewGroup.LayoutParams?) {
        val container = getContainer()
        mContentView = createContentView(layoutResID, null, container)
        mContentView?.let {
            attachContentViewToRoot(it, container, params)
        }
    }

    @Suppress("RedundantOverride")
    override fun setContentView(view: View) {
        val container = getContainer()
        // A layout id of 0 makes createContentView return the given view unchanged.
        mContentView = createContentView(0, view, container)
        mContentView?.let {
            attachContentViewToRoot(it, container)
        }
    }

    override fun setContentView(view: View, params: ViewGroup.LayoutParams?) {
        val container = getContainer()
        mContentView = createContentView(0, view, container)
        mContentView?.let {
            attachContentViewToRoot(it, container, params)
        }
    }

    /**
     * Adds an extra view to the container rather than the window and leaves mContentView
     * unchanged; with no container the view is not added.
     */
    override fun addContentView(view: View, params: ViewGroup.LayoutParams?) {
        getContainer()?.addView(view, params)
    }

    private fun attachContentViewToRoot(
        contentView: View,
        container: ViewGroup?,
        params: ViewGroup.LayoutParams? = null
    ) {
        if (params == null) {
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving full container width and a
            // height that fits the content.
            container?.addView(contentView, ViewGroup.LayoutParams(-1, -2))
        } else {
            container?.addView(contentView, params)
        }
    }

    /**
     * Returns the given view when there is one, otherwise inflates layoutId; with 0 and no view it
     * returns null and nothing is attached.
     */
    protected open fun createContentView(
        layoutId: Int, view: View?, parent: ViewGroup?
    ): View? {
        var mView: View? = view
        if (layoutId != 0 && view == null) {
            mView = layoutInflater.inflate(layoutId, parent, false)
        }
        return mView
    }

    /**
     * Applies to the root layout, not the content view, so the background sits behind the
     * container.
     */
    fun setBackground(background: Drawable?) {
        mRootView?.run {
            this@run.background = background
        }
    }


    fun setViewHolder(viewHolderHH: HHDialogViewHolder?) {
        mViewholder = viewHolderHH
    }

    fun setDimEnable(enable: Boolean) {
        dimEnable = enable
    }

    fun setDimAmount(amount: Float) {
        dimAmount = amount
    }

    val width: Int
        get() {
            return mWidth
        }

    val height: Int
        get() {
            return mHeight
        }

    /**
     * Acts only on a content view that is already set; called earlier, it does nothing.
     */
    fun setContentMinHeight(minHeight: Int) {
        mContentView?.run {
            this@run.minimumHeight = minHeight
        }
    }

    fun setBackPressEnable(enable: Boolean) {
        mBackPressEnable = enable
    }

    /**
     * Registers a global layout listener built from the content view and maxHeight. It does
     * nothing without a content view, and each call adds one more listener.
     */
    fun setContentMaxHeight(maxHeight: Int) {
        mContentView?.run {
            this@run.viewTreeObserver.addOnGlobalLayoutListener(
                HHMaxHeightLayoutListener(
                    this@run,
                    maxHeight
                )
            )
        }
    }

    /**
     * Dialog.onCreate runs once, when the dialog is first created or shown, so a holder set after
     * that is never bound; binding needs both a content view and a holder.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContentView?.run {
            mViewholder?.bindView(this@HHBaseDialog, this@run)
        }
    }

    override fun onStart() {
        super.onStart()
        // These attributes are rewritten on every start, so dim changes made between shows are
        // picked up.
        window!!.let {
            val attributes = it.attributes
            attributes.width = mWidth
            attributes.height = mHeight
            attributes.gravity = mGravity
            val animId = getWindowAnimation()
            // A non-positive id keeps the window animation from the dialog style.
            if (animId > 0) {
                attributes.windowAnimations = animId
            }
            if (dimEnable) {
                attributes.dimAmount = dimAmount
            } else {
                attributes.dimAmount = 0F
            }
            it.attributes = attributes
            it.setLayout(mWidth, mHeight)
        }
    }

    /**
     * Compares mGravity exactly, so a combined value such as Gravity.BOTTOM or
     * Gravity.CENTER_HORIZONTAL matches no branch and gets the center animation.
     */
    protected open fun getWindowAnimation(): Int {
        when (mGravity) {
            Gravity.LEFT, Gravity.START -> {
                return R.style.HhnyBaseAnimEnterLeft
            }
            Gravity.BOTTOM -> {
                return R.style.HhnyBaseAnimEnterBottom
            }
            Gravity.RIGHT, Gravity.END -> {
                return R.style.HhnyBaseAnimEnterRight
            }
            Gravity.TOP -> {
                return R.style.HhnyBaseAnimEnterTop
            }
            Gravity.CENTER -> {
                return R.style.HhnyBaseAnimEnterCenter
            }
        }
        return R.style.HhnyBaseAnimEnterCenter
    }

    /**
     * Checks the context passed to the constructor. If that is a finishing or destroyed activity,
     * the call returns and the dialog stays hidden.
     */
    override fun show() {
        val mContext = mContext
        if (mContext is Activity) {
            val activity: Activity = mContext
            if (activity.isFinishing || activity.isDestroyed) {
                return
            }
            super.show()
        } else {
            super.show()
        }
    }

    /**
     * Only a showing dialog is dismissed, so repeated calls do nothing. The context read here is
     * the dialog's own theme wrapper, and baseContext reaches the constructor context to test for
     * an activity.
     */
    override fun dismiss() {
        if (isShowing) {
            val mContext = (context as ContextWrapper).baseContext
            if (mContext is Activity) {
                val activity: Activity = mContext
                // Dismissing is skipped once the activity is destroyed, because its windows are
                // removed along with it.
                if (activity.isDestroyed) {
                    return
                }
                super.dismiss()
            } else {
                super.dismiss()
            }
        }
    }

    override fun onBackPressed() {
        if (mBackPressEnable) {
            super.onBackPressed()
        }
    }

    /**
     * B is the concrete builder type, so setters return it for chaining; each this as B cast holds
     * only when a subclass passes itself as B.
     */
    open class Builder<B : Builder<B, D>, D : HHBaseDialog>(context: Context) {
        protected var mContext = context
        protected var mWidth = dp2px(300F)
        protected var mHeight = WindowManager.LayoutParams.WRAP_CONTENT
        protected var mGravity: Int = Gravity.CENTER
        /**
         * These defaults match those of the HHBaseDialog constructor.
         */
        protected var mStyle = R.style.HhnyBaseBaseDialog

        private var layoutId: Int = 0
        private var view: View? = null
        private var mBackground: Drawable? = null
        private var viewholder: HHDialogViewHolder? = null
        /**
         * A separate flag, so that setBackground(null) still reaches the dialog and clears the
         * root background.
         */
        private var needSetBackground = false
        /**
         * -1 means unset; create applies the min and max heights only when they are above 0.
         */
        private var minHeight = -1
        private var maxHeight = -1
        private var cancelEnable = true
        private var cancelOnTouchOutSideEnable = true
        private var dimEnable = true
        private var dimAmount = 0.4F
        private var mDismissListener: DialogInterface.OnDismissListener? = null
        private var mOnShowListener: DialogInterface.OnShowListener? = null
        private var mBackPressEnable = true

        open fun setWidth(width: Int): B {
            mWidth = width
            return this as B
        }

        open fun setHeight(height: Int): B {
            mHeight = height
            return this as B
        }

        fun setBackground(background: Drawable?): B {
            needSetBackground = true
            mBackground = background
            return this as B
        }

        fun setContentMinHeight(height: Int): B {
            minHeight = height
            return this as B
        }

        fun setContentMaxHeight(height: Int): B {
            maxHeight = height
            return this as B
        }

        fun setGravity(gravity: Int): B {
            mGravity = gravity
            return this as B
        }

        fun setStyle(style: Int): B {
            mStyle = style
            return this as B
        }

        open fun setLayoutId(layoutId: Int): B {
            this.layoutId = layoutId
            return this as B
        }

        open fun setView(view: View): B {
            this.view = view
            return this as B
        }

        fun setCancelable(enable: Boolean): B {
            cancelEnable = enable
            return this as B
        }

        fun setCanceledOnTouchOutside(enable: Boolean): B {
            cancelOnTouchOutSideEnable = enable
            return this as B
        }

        fun setBackPressEnable(enable: Boolean): B {
            mBackPressEnable = enable
            return this as B
        }

        fun setDimEnable(enable: Boolean): B {
            dimEnable = enable
            return this as B
        }

        fun setDimAmount(amount: Float): B {
            dimAmount = amount
            return this as B
        }

        fun setOnDismissListener(listener: DialogInterface.OnDismissListener): B {
            mDismissListener = listener
            return this as B
        }

        fun setOnShowListener(listener: DialogInterface.OnShowListener): B {
            mOnShowListener = listener
            return this as B
        }

        fun setViewHolder(viewHolderHH: HHDialogViewHolder?): B {
            viewholder = viewHolderHH
            return this as B
        }


        /**
         * Builds a plain HHBaseDialog; a builder whose D is a subclass must override this, or the
         * cast to D fails.
         */
        protected open fun createDialog(): D {
            return HHBaseDialog(
                mContext, mWidth, mHeight, mGravity, mStyle
            ) as D
        }

        open fun create(): D {
            val dialog: D = createDialog()
            // A view given to setView takes precedence over a layout id.
            if (layoutId != 0 && view == null) {
                dialog.setContentView(layoutId)
            } else if (view != null) {
                dialog.setContentView(view!!)
            }
            // Heights are applied after the content is set, because both act on mContentView.
            if (minHeight > 0) {
                dialog.setContentMinHeight(minHeight)
            }
            if (maxHeight > 0) {
                dialog.setContentMaxHeight(maxHeight)
            }
            if (needSetBackground) {
                dialog.setBackground(mBackground)
            }
            dialog.setCancelable(cancelEnable)
            dialog.setCanceledOnTouchOutside(cancelOnTouchOutSideEnable)
            dialog.setBackPressEnable(mBackPressEnable)
            dialog.setDimEnable(dimEnable)
            dialog.setDimAmount(dimAmount)
            dialog.setViewHolder(viewholder)
            dialog.setOnDismissListener(mDismissListener)
            dialog.setOnShowListener(mOnShowListener)
            return dialog
        }

        /**
         * Each call builds and shows a new dialog, so repeated calls give separate dialogs.
         */
        fun show(): D {
            val baseDialog: D = create()
            baseDialog.show()
            return baseDialog
        }
    }
}
