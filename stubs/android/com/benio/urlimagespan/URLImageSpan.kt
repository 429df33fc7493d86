// Stand-in for URLImageSpan (com.benio.urlimagespan, not served): an image span of a fixed size
// whose picture Glide loads from a URL into the text view; it stays blank until the picture arrives.
package com.benio.urlimagespan

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.text.style.DynamicDrawableSpan
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class URLImageSpan private constructor(private val picture: Picture) : DynamicDrawableSpan(ALIGN_BOTTOM) {
    val url: String? get() = picture.url

    override fun getDrawable(): Drawable = picture

    private class Picture(val url: String?, w: Int, h: Int) : Drawable() {
        var image: Drawable? = null

        init {
            setBounds(0, 0, w, h)
        }

        override fun draw(canvas: Canvas) {
            image?.let {
                it.bounds = bounds
                it.draw(canvas)
            }
        }

        override fun setAlpha(alpha: Int) {}
        override fun setColorFilter(colorFilter: ColorFilter?) {}
        override fun getOpacity() = PixelFormat.TRANSLUCENT
    }

    class Builder {
        private var url: String? = null
        private var width = 0
        private var height = 0

        fun url(url: String?) = apply { this.url = url }

        fun override(width: Int, height: Int) = apply {
            this.width = width
            this.height = height
        }

        fun build(view: TextView): URLImageSpan {
            val picture = Picture(url, width, height)
            Glide.with(view).load(url).into(object : CustomTarget<Drawable>(width, height) {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    picture.image = resource
                    view.invalidate()
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })
            return URLImageSpan(picture)
        }
    }
}
