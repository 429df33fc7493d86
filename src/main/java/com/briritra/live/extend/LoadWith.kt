@file:JvmName("LoadWith")

package com.briritra.live.extend

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder

/** A Glide request for [url] tied to [view]'s lifetime; the caller adds options and the target. */
@JvmName("loadWithView")
fun loadWith(view: ImageView, url: String): RequestBuilder<Drawable> = Glide.with(view).load(url)

fun ImageView.loadWith(url: String): RequestBuilder<Drawable> = loadWith(this, url)
