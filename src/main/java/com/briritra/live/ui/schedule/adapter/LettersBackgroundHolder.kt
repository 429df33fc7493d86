package com.briritra.live.ui.schedule.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.TextView

/** Gives a competition badge its colour, picked by the first letter of the competition's English name. */
object LettersBackgroundHolder {
    private val colors = intArrayOf(
        0xFF3F7FE8.toInt(), 0xFFE8793F.toInt(), 0xFF2BAE66.toInt(), 0xFF9B59B6.toInt(), 0xFFE84F5E.toInt(), 0xFF02A8A2.toInt()
    )

    /** A, G, M … share the first colour; anything that is not a letter takes the last. */
    fun setTipsBackground(letter: String, view: TextView) {
        val initial = letter.firstOrNull()?.uppercaseChar() ?: ' '
        val color = if (initial in 'A'..'Z') colors[(initial - 'A') % colors.size] else colors.last()
        view.background = GradientDrawable().apply {
            setColor(color)
            cornerRadius = view.resources.displayMetrics.density * 3
        }
        view.setTextColor(Color.WHITE)
    }
}
