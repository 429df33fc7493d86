package com.briritra.live.utils

import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint
import android.text.style.ReplacementSpan

/** Draws its text at [textSizePx] in [color], centred on the line whatever the line's own text size. */
class VerticalCenterSpan(private val textSizePx: Float, private val color: Int) : ReplacementSpan() {
    private fun paintOf(paint: Paint) = TextPaint(paint).also {
        it.textSize = textSizePx
        it.color = color
    }

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int =
        paintOf(paint).measureText(text, start, end).toInt()

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        val textPaint = paintOf(paint)
        val fm = textPaint.fontMetricsInt
        val baseline = (top + bottom) / 2 - (fm.descent + fm.ascent) / 2
        canvas.drawText(text ?: return, start, end, x, baseline.toFloat(), textPaint)
    }
}
