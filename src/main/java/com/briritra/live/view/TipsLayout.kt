/*
 * A single padded line of theme-coloured text. `setContent` sets the text and hides the whole
 * layout whenever the text is null or empty.
 */
package com.briritra.live.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.briritra.live.utils.DensityUtils
import com.lmjsty.jisutiyu.R

/** A line of tips over the room's tabs; shown only while it has a text. */
class TipsLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    private val textView = TextView(context).apply {
        setTextColor(context.getColor(R.color.theme_color))
        // Padding is 8dp at the sides and half that at the top and bottom.
        val padding = DensityUtils.dp2px(8f)
        setPadding(padding, padding / 2, padding, padding / 2)
    }

    init {
        addView(textView)
    }

    fun setContent(content: String?) {
        textView.text = content
        // GONE rather than INVISIBLE, so an empty tip takes no space above the tabs.
        visibility = if (content.isNullOrEmpty()) GONE else VISIBLE
    }
}
