/*
 * A title bar view with a fixed height. On construction it inflates a layout of left and title
 * containers into itself, then adds a square back image and a single-line, bold, centred title.
 * onMeasure forces the height to the bar dimension plus vertical padding, whatever the parent
 * allows. Callers set the back click, title text and visibility through the public methods.
 */
package com.evrilin.library.mvvm.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.evrilin.library.R
import com.evrilin.library.databinding.HhnyBaseTitlebarBinding

/**
 * Title bar of the mvvm screens: a back button on the left, the title in the middle, a right slot.
 */
class HHTitleBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val mBinding: HhnyBaseTitlebarBinding
    private val mBackView: ImageView
    private val mTitleView: TextView

    init {
        setBackgroundColor(ContextCompat.getColor(context, R.color.hhny_base_title_bar_bg))
        minimumHeight = resources.getDimensionPixelSize(R.dimen.hhny_base_title_bar_height)
        // Passing this as parent puts the layout's containers inside the bar before the back and
        // title views are added to them.
        mBinding = HhnyBaseTitlebarBinding.inflate(LayoutInflater.from(context), this)
        val height = resources.getDimensionPixelSize(R.dimen.hhny_base_title_bar_height)
        mBackView = ImageView(context).apply {
            setImageResource(R.drawable.hhny_base_ic_title_back)
            scaleType = ImageView.ScaleType.CENTER
            contentDescription = "back"
        }
        // The back view is height by height px, so it is square and as tall as the bar's content.
        mBinding.containerTitleBarLeft.addView(mBackView, height, height)
        mTitleView = TextView(context).apply {
            gravity = Gravity.CENTER
            maxLines = 1
            setTextColor(ContextCompat.getColor(context, R.color.hhny_base_title_text))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
            typeface = Typeface.DEFAULT_BOLD
        }
        mBinding.containerTitleBarTitle.addView(mTitleView)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // With a 48px bar dimension and 10px top padding, the bar is measured at exactly 58px; the
        // parent's height spec is ignored.
        val height = resources.getDimensionPixelSize(R.dimen.hhny_base_title_bar_height) + paddingTop + paddingBottom
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
    }

    fun setLeftNavClickListener(listener: (View) -> Unit) {
        mBackView.setOnClickListener { listener(it) }
    }

    fun setTitle(title: CharSequence?) {
        mTitleView.text = title
    }

    fun getTitle(): CharSequence = mTitleView.text

    fun show(show: Boolean) {
        visibility = if (show) View.VISIBLE else View.GONE
    }
}
