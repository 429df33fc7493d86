package com.briritra.live.utils.extensions

import android.view.View
import android.view.ViewGroup

/** Sets the view's bottom margin, in px, in the margin layout params it has. */
fun View.setBottomMargin(px: Int) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.bottomMargin = px
    layoutParams = params
}
