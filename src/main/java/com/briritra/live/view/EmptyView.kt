package com.briritra.live.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes

/** What a list shows when it has nothing: a picture above a line of text. */
class EmptyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    private val image = ImageView(context)
    private val text = TextView(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        addView(image)
        addView(text)
    }

    fun setEmptyImg(@DrawableRes res: Int) = image.setImageResource(res)

    fun setEmptyText(value: String) {
        text.text = value
    }
}
