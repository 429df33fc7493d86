package com.briritra.live.extend

import android.widget.ImageView
import com.bumptech.glide.Glide
import androidx.annotation.DrawableRes

/** Loads [url] into this view, showing [holder] while it loads and when it fails. */
fun ImageView.loadIntoWithHolder(url: String?, @DrawableRes holder: Int) {
    Glide.with(this).load(url).placeholder(holder).error(holder).into(this)
}
