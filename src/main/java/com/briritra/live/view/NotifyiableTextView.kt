package com.briritra.live.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A text view that tells its listener its width: when set (if laid out already) and on each change. */
class NotifyiableTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    private var sizeChangedListener: ((Int) -> Unit)? = null

    fun setSizeChangedListener(listener: (w: Int) -> Unit) {
        sizeChangedListener = listener
        if (width > 0) listener(width)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w != oldw) sizeChangedListener?.invoke(w)
    }
}
