package com.briritra.live.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.lmjsty.jisutiyu.R

/** A user's picture, loaded from its address with the default avatar until it arrives. */
class AvatarImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    fun load(url: String?) {
        Glide.with(this).load(url).apply(RequestOptions().placeholder(R.mipmap.avatar_default).error(R.mipmap.avatar_default)).into(this)
    }

    /** The picture cut to a circle. */
    fun loadRound(url: String?) {
        Glide.with(this).load(url)
            .apply(RequestOptions.circleCropTransform().placeholder(R.mipmap.avatar_default).error(R.mipmap.avatar_default))
            .into(this)
    }
}
