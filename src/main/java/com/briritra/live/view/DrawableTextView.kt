/*
 * A text view that shows a drawable above its text.
 */
package com.briritra.live.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A text with an icon above it. */
class DrawableTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    fun setDrawableTop(drawable: Drawable) {
        // setCompoundDrawables uses the bounds as they are, so they are first set to the
        // drawable's own size.
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        setCompoundDrawables(null, drawable, null, null)
    }
}
