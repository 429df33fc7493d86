package com.briritra.live.utils.extensions

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.DrawableRes

/** Sets the view's bottom margin, in px, in the margin layout params it has. */
fun View.setBottomMargin(px: Int) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.bottomMargin = px
    layoutParams = params
}

/** Shows drawable [id]: as the picture of an ImageView, as the background of any other view. */
fun View.setDrawableResource(@DrawableRes id: Int) {
    if (this is ImageView) setImageResource(id) else setBackgroundResource(id)
}
