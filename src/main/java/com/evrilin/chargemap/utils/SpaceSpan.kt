/*
 * A ReplacementSpan that draws its text range as a filled rectangle of a fixed pixel width, so the
 * text becomes a blank or coloured gap.
 */
package com.evrilin.chargemap.utils

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan

class SpaceSpan(val width: Int = 0, color: Int = 0) : ReplacementSpan() {
    private val paint: Paint = Paint()

    init {
        paint.color = color
        paint.style = Paint.Style.FILL
    }

    /**
     * Returns width whatever the text is, so layout reserves exactly that many pixels; the default
     * 0 collapses the range.
     */
    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        return width
    }

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        // Fills from line top to bottom with the span's own paint and ignores the paint passed in.
        // The default colour 0 is transparent.
        canvas.drawRect(x, top.toFloat(), x + width, bottom.toFloat(), this.paint)
    }
}
