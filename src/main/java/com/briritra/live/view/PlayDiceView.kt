package com.briritra.live.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.lmjsty.jisutiyu.R

/** One tile of the dice board: its number over the picture of its reward. Even tiles are red, odd yellow. */
class PlayDiceView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    private val image = ImageView(context)
    val text = TextView(context)

    init {
        addView(image, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        text.textSize = 11f
        addView(text, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.START))
    }

    /** The number's colour on the highlighted tile. */
    fun setSelectTextColor() = text.setTextColor(Color.RED)

    /** The number's resting colour for tile [index]. */
    fun setTextColor(index: Int) = text.setTextColor(if (index % 2 == 0) Color.WHITE else Color.parseColor("#8B4513"))

    /** Shows [content] as the number of tile [index]; a tile not drawn yet also gets its resting look. */
    fun setCustomTextAndColor(content: String, index: Int) {
        text.text = content
        if (background == null) {
            setTextColor(index)
            setBackgroundResource(if (index % 2 == 0) R.mipmap.bg_playdice_red else R.mipmap.bg_playdice_yellow)
        }
    }

    fun setImageUrl(url: String?) {
        if (!url.isNullOrEmpty()) Glide.with(image).load(url).into(image)
    }
}
