/*
 * Builds a dialog whose window content is a root view, taken from onCreateRootView or by default
 * from a ViewHolder. Any content view goes into a ViewGroup with id alert_content_container inside
 * that root. The setContentView and addContentView overrides redirect content into that container
 * and replace what was there, instead of replacing the window's content. Construction tries to
 * build the root and content eagerly. onCreate then retries with the ViewHolder when the root is
 * still null, throwing if that also fails, applies the background, builds missing content and
 * binds the ViewHolder. onStart writes size, gravity, animation and dimming into the window
 * attributes. The nested Builder collects these options, and create() applies them to a new
 * dialog.
 */
package com.evrilin.library.widget.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.Window
import androidx.annotation.CallSuper
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import androidx.core.content.ContextCompat
import com.evrilin.library.widget.R
import com.evrilin.library.widget.toActivity

/**
 * mWidth and height go straight into the window's LayoutParams in onStart, so they are pixels or
 * the MATCH_PARENT/WRAP_CONTENT constants. gravity also chooses the enter animation.
 */
open class BaseDialog protected constructor(context: Context,
                                            @StyleRes
                                            style: Int = R.style.HhnyBase_Dialog,
                                            var mWidth: Int,
                                            var height: Int,
                                            var gravity: Int,
                                            private var mViewHolder: ViewHolder<out BaseDialog>? = null)
    : android.app.Dialog(context, style) {

    private var mRoot: View? = null
    /**
     * This stays null when the root has no alert_content_container, and in that case content views
     * are ignored.
     */
    private var mContainer: ViewGroup? = null
    private var mContent: View? = null

    /**
     * Held until onCreate sets it on the root, so a value set before the dialog is first created
     * takes effect there.
     */
    private var mBackground: Drawable? = null

    /**
     * Both dim values are read in each onStart, so a change made between shows applies the next
     * time the dialog is shown.
     */
    var backgroundDimEnabled = true
    var backgroundDimAmount = 0.4f

    init {
        // Android requires window features to be requested before any content is added, so this
        // must come before the root is attached.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        mRoot = onCreateRootView(context)
        // false means a missing root is tolerated here, and onCreate retries it with the
        // ViewHolder and throws then.
        checkRootViews(false)

        if (mContainer != null) {
            mContent = onCreateContentView(context, mContainer!!)
            // A content view that already has a parent is not added again, because adding a child
            // that has a parent throws IllegalStateException.
            if (mContent != null && mContent!!.parent == null) {
                setContentView(mContent!!)
            }
        }

        // onCreate does not call cacheViews, so views are cached only when the root already exists
        // during construction.
        mRoot?.let { cacheViews() }
    }

    private fun attachRootView(view: View) {
        // This calls the Dialog implementation directly because the overridden setContentView
        // would put the root into the container instead of the window.
        super.setContentView(view)
    }

    protected open fun onCreateRootView(context: Context): View? {
        return mViewHolder?.createRootView(context)
    }

    protected open fun onCreateContentView(context: Context, parent: ViewGroup): View? {
        return mViewHolder?.createContentView(context, parent)
    }

    private fun cacheViews() {
        mViewHolder?.let { onCacheViews(it) }
    }

    protected open fun onCacheViews(holder: ViewHolder<*>) {

    }

    protected open fun onBindViews(holder: ViewHolder<*>) {

    }

    override fun setContentView(layoutResID: Int) {
        setContentView(View.inflate(context, layoutResID, null))
    }

    override fun setContentView(view: View) {
        // a view without LayoutParams gets MATCH_PARENT width and WRAP_CONTENT height in addContentView
        setContentView(view, view.layoutParams)
    }

    override fun setContentView(view: View, params: ViewGroup.LayoutParams?) {
        addContentView(view, params)
    }

    /**
     * Every call removes the container's children first, so at most one content view is shown.
     * Without a container the view is dropped.
     */
    override fun addContentView(view: View, params: ViewGroup.LayoutParams?) {
        // fallback params when none are given
        val lp = params ?: ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        if (mContainer != null) {
            mContainer!!.removeAllViews()
            mContainer!!.addView(view, lp)
        }
    }

    /**
     * The ViewHolder gets the root before the container lookup, and the root is attached to the
     * window last. A container id that matches a non-ViewGroup throws instead of being ignored.
     */
    private fun checkRootViews(throwException: Boolean) {
        if (mRoot == null) {
            if (throwException) {
                throw IllegalArgumentException("RootView cannot be null, check whether implement onCreateRootView or set a ViewHolder?")
            } else {
                return
            }
        }
        mViewHolder?.bindRoot(mRoot!!)

        val containerView = mRoot!!.findViewById<View>(R.id.alert_content_container)
        if (containerView != null) {
            if (containerView is ViewGroup) {
                mContainer = containerView
            } else {
                throw IllegalArgumentException("ContainerView must be a ViewGroup")
            }
        }

        attachRootView(mRoot!!)
    }

    /**
     * sets view holder after dialog created
     *
     * @param viewHolder ViewHolder
     */
    fun setViewHolder(viewHolder: ViewHolder<*>) {
        // The unchecked cast never fails at runtime because of erasure. The holder only takes
        // effect if it is set before onCreate, which is where missing views are built and bound.
        @Suppress("UNCHECKED_CAST")
        mViewHolder = viewHolder as ViewHolder<out BaseDialog>
    }

    fun setBackgroundDrawable(drawable: Drawable?) {
        mBackground = drawable
    }

    fun setBackgroundResource(@DrawableRes drawableRes: Int) {
        setBackgroundDrawable(ContextCompat.getDrawable(context, drawableRes))
    }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The root is still null only if construction produced none. This retry uses the
        // ViewHolder directly rather than onCreateRootView.
        if (mRoot == null) {
            mRoot = mViewHolder?.createRootView(context)
            checkRootViews(true)
        }

        if (mBackground != null && mRoot != null) {
            mRoot!!.background = mBackground
        }
        // Content is built here only if construction did not build it, for example when a
        // ViewHolder was set with setViewHolder after construction.
        if (mContainer != null && mContent == null) {
            mContent = mViewHolder?.createContentView(context, mContainer!!)
            if (mContent != null && mContent!!.parent == null) {
                setContentView(mContent!!)
            }
        }

        // The ViewHolder binds first and the dialog's own onBindViews hook runs after it, so a
        // subclass sees the views already filled by the holder.
        if (mViewHolder != null) {
            Log.w("Widget", "Don't forget to call 'super.onBindViews()' if you need!")
            @Suppress("UNCHECKED_CAST")
            (mViewHolder as ViewHolder<BaseDialog>).onBindViews(this)
            onBindViews(mViewHolder!!)
        }
    }

    @CallSuper
    override fun onStart() {
        super.onStart()
        @Suppress("NAME_SHADOWING")
        val window = window!!
        // The attributes are edited and then written back with window.attributes = lp, which is
        // what applies them. This runs on every start.
        val lp = window.attributes
        lp.width = mWidth
        lp.height = height
        lp.gravity = gravity
        val animStyle = onCreateAnimation()
        // A value of 0 or less keeps the theme's animation. The default onCreateAnimation always
        // returns a style, so this only matters for overrides.
        if (animStyle > 0) {
            lp.windowAnimations = animStyle
        }
        if (backgroundDimEnabled) {
            lp.dimAmount = backgroundDimAmount
        } else {
            // When dimming is disabled, the amount is set to 0f rather than clearing any flag,
            // which leaves the area behind the dialog undimmed.
            lp.dimAmount = 0f
        }
        window.attributes = lp
    }

    @StyleRes
    protected open fun onCreateAnimation(): Int {
        // Only exact values match. For example, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL is 80
        // or 1, which gives 81, not 80, so that combination falls to the centre animation.
        return when (gravity) {
            Gravity.CENTER -> R.style.HhnyBaseAnim_EnterCenter
            Gravity.TOP -> R.style.HhnyBaseAnim_EnterTop
            Gravity.BOTTOM -> R.style.HhnyBaseAnim_EnterBottom
            Gravity.LEFT, Gravity.START -> R.style.HhnyBase_Anim_EnterLeft
            Gravity.RIGHT, Gravity.END -> R.style.HhnyBaseAnim_EnterRight
            else -> R.style.HhnyBaseAnim_EnterCenter
        }
    }

    @CallSuper
    override fun show() {
        // The context must resolve to an activity through toActivity. If it returns null, the !!
        // throws a NullPointerException.
        val activity = context.toActivity()!!
        // When the activity is finishing or destroyed, the call is skipped silently and no error
        // is raised.
        if (!activity.isFinishing && !activity.isDestroyed) {
            super.show()
        }
    }

    /**
     * Dialog builder class
     */
    open class Builder<B : Builder<B, D>, D : BaseDialog> @JvmOverloads constructor(protected var mContext: Context,
                                                                                        @StyleRes
                                                                                        protected var mStyle: Int = R.style.HhnyBase_Dialog,
                                                                                        protected var mWidth: Int = WRAP_CONTENT,
                                                                                        protected var mHeight: Int = WRAP_CONTENT,
                                                                                        protected var mGravity: Int = Gravity.CENTER,
                                                                                        protected var mViewHolder: ViewHolder<out BaseDialog>? = null) {

        /**
         * These builder-only options reach the dialog only in create(), after the dialog is
         * constructed.
         */
        private var mBackground: Drawable? = null

        private var mDismissListener: DialogInterface.OnDismissListener? = null
        private var mOnShowListener: DialogInterface.OnShowListener? = null

        private var mCancelEnable = true
        private var mCancelOnTouchOutSideEnable = true

        private var mBackgroundDimEnabled = true
        private var mBackgroundDimAmount = 0.4f

        /**
         * The default builds a plain BaseDialog. A builder whose D is a subclass must override
         * this, or the erased cast to D fails at the caller.
         */
        protected open fun onCreateDialog(): D {
            @Suppress("UNCHECKED_CAST", "RemoveExplicitTypeArguments")
            return BaseDialog(mContext, mStyle, mWidth, mHeight, mGravity, mViewHolder as ViewHolder<out BaseDialog>?) as @kotlin.UnsafeVariance D
        }

        /**
         * sets dialog width
         *
         * @param width pixel
         */
        fun setWidth(width: Int): B {
            mWidth = width
            // The self-typed cast holds as long as B is the concrete builder class, which lets
            // setters chain without losing the subclass type.
            @Suppress("UNCHECKED_CAST")
            return this as B
        }

        /**
         * sets dialog height
         *
         * @param height pixel
         */
        fun setHeight(height: Int): B {
            mHeight = height
            @Suppress("UNCHECKED_CAST")
            return this as B
        }

        /**
         * sets dialog gravity
         *
         * @param gravity gravity
         */
        fun setGravity(gravity: Int): B {
            mGravity = gravity
            @Suppress("UNCHECKED_CAST")
            return this as B
        }

        /**
         * sets a [ViewHolder] for constructing the dialog view
         *
         * @param viewHolder ViewHolder
         */
        fun setViewHolder(viewHolder: ViewHolder<*>): B {
            mViewHolder = viewHolder
            @Suppress("UNCHECKED_CAST")
            return this as B
        }

        /**
         * sets dialog cancelable
         *
         * [android.app.Dialog.setCancelable]
         *
         * @param enable cancelable
         */
        fun setCancelEnable(enable: Boolean): B {
            mCancelEnable = enable
            @Suppress("UNCHECKED_CAST")
            return this as B
        }

        /**
         * sets dialog should be canceled when touch outside Window
         *
         * [android.app.Dialog.setCanceledOnTouchOutside]
         *
         * @param enable cancel when touch outside Window
         */
        fun setCancelOnTouchOutSideEnable(enable: Boolean): B {
            mCancelOnTouchOutSideEnable = enable
            @Suppress("UNCHECKED_CAST")
            return this as B
        }

        fun setBackgroundDrawable(drawable: Drawable?): B {
            mBackground = drawable
            @Suppress("UNCHECKED_CAST")
            return this as B
        }

        fun setBackgroundResource(@DrawableRes drawableRes: Int): B {
            return setBackgroundDrawable(ContextCompat.getDrawable(mContext, drawableRes))
        }

        fun setBackgroundDimEnabled(enable: Boolean): B {
            mBackgroundDimEnabled = enable
            @Suppress("UNCHECKED_CAST")
            return this as B
        }

        /**
         * This amount goes into the window's dimAmount in onStart, which takes values from 0 to 1.
         */
        fun setBackgroundDimAmount(amount: Float): B {
            mBackgroundDimAmount = amount
            @Suppress("UNCHECKED_CAST")
            return this as B
        }

        /**
         * creates a Dialog instance but not call [Dialog.show]
         *
         * @return dialog instance
         */
        open fun create(): D {
            // The dialog's constructor has already built the root and content before these options
            // are applied. The background still takes effect because the dialog only applies it in
            // onCreate.
            val dialog = onCreateDialog()

            dialog.setCancelable(mCancelEnable)
            dialog.setCanceledOnTouchOutside(mCancelOnTouchOutSideEnable)
            dialog.setBackgroundDrawable(mBackground)
            dialog.backgroundDimEnabled = mBackgroundDimEnabled
            dialog.backgroundDimAmount = mBackgroundDimAmount
            dialog.setOnShowListener(mOnShowListener)
            // Null listeners are passed through as well, which leaves the dialog with no show or
            // dismiss listener.
            dialog.setOnDismissListener(mDismissListener)

            return dialog
        }

        /**
         * create a Dialog instance and call [Dialog.show]
         *
         * @return dialog instance
         */
        fun show(): D {
            // The dialog is returned even when show() skipped display because the activity was
            // finishing or destroyed.
            val dialog = create()
            dialog.show()
            return dialog
        }
    }
}
