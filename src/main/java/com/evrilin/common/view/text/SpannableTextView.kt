/*
 * Collects span requests against a stored string and applies them in one pass. with() stores the
 * text, clears earlier spans and shows it plain. Each build call finds its part in that string and
 * records its start, end and span. apply() wraps the string in a new SpannableString and sets
 * every recorded span. Positions are found when each span is added, so calling with() again
 * discards them.
 */
package com.evrilin.common.view.text

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

/**
 * A TextView whose text is built in steps: with(text) shows it, then spans on the first occurrence
 * of a part (colour, size in dp, style, click), then apply() shows it with them.
 */
open class SpannableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    private var mContent: String = ""
    private val mSpans = mutableListOf<Triple<Int, Int, Any>>()

    fun with(text: String?): SpannableTextView {
        mContent = text ?: ""
        mSpans.clear()
        setText(mContent)
        return this
    }

    /**
     * Null, empty or missing parts add nothing, and only the first match is used: "Terms" in
     * "Agree to Terms" gives 9 to 14.
     */
    private fun add(part: String?, span: Any): SpannableTextView {
        if (part.isNullOrEmpty()) return this
        val start = mContent.indexOf(part)
        if (start >= 0) {
            mSpans.add(Triple(start, start + part.length, span))
        }
        return this
    }

    fun buildColor(part: String?, color: Int): SpannableTextView = add(part, ForegroundColorSpan(color))

    /**
     * Color.parseColor throws IllegalArgumentException for a string it cannot read.
     */
    fun buildColor(part: String?, color: String): SpannableTextView = buildColor(part, Color.parseColor(color))

    fun buildSize(part: String?, sizeDp: Int): SpannableTextView = add(part, AbsoluteSizeSpan(sizeDp, true))

    fun buildStyle(part: String?, style: Int = Typeface.BOLD): SpannableTextView = add(part, StyleSpan(style))

    fun buildClicks(part: String?, color: Int, onClick: () -> Unit): SpannableTextView {
        // LinkMovementMethod routes taps to the ClickableSpan, and the transparent highlight hides
        // the tap background.
        movementMethod = LinkMovementMethod.getInstance()
        highlightColor = Color.TRANSPARENT
        return add(part, object : ClickableSpan() {
            override fun onClick(widget: View) = onClick()

            override fun updateDrawState(ds: TextPaint) {
                // The span draws in the given colour without the default link underline.
                ds.color = color
                ds.isUnderlineText = false
            }
        })
    }

    fun buildClicks(part: String?, color: String, onClick: () -> Unit): SpannableTextView =
        buildClicks(part, Color.parseColor(color), onClick)

    fun apply() {
        val spannable = SpannableString(mContent)
        mSpans.forEach { (start, end, span) ->
            spannable.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        text = spannable
    }
}
