package com.briritra.live.utils.extensions

import android.view.View
import android.widget.ImageView

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

/** Shows drawable [resId]: as the picture of an ImageView, as the background of any other view. */
fun View.setDrawableResource(resId: Int) {
    if (this is ImageView) setImageResource(resId) else setBackgroundResource(resId)
}

/** Sets the view's top margin, in px, in the margin layout params it has. */
fun View.setTopMargin(px: Int) {
    val params = layoutParams as? android.view.ViewGroup.MarginLayoutParams ?: return
    params.topMargin = px
    layoutParams = params
}

/** Shows every one of [views]. */
fun visible(vararg views: View) = views.forEach { it.visibility = View.VISIBLE }

/** Hides every one of [views], keeping their place. */
fun inVisible(vararg views: View) = views.forEach { it.visibility = View.INVISIBLE }
