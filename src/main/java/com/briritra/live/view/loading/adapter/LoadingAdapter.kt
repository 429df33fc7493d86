/*
 * Holds the empty-state text, background colour and image, defaulting to the app's common ones. It
 * applies them to each status view it creates.
 */
package com.briritra.live.view.loading.adapter

import android.content.Context
import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.briritra.live.view.loading.adapter.view.GlobalLoadingStatusView
import com.lmjsty.jisutiyu.R

/** Makes the status view a [com.briritra.live.view.loading.HotViewManager] lays over its content. */
class LoadingAdapter(
    @StringRes val emptyDataMsg: Int = R.string.empty_data,
    @ColorInt val emptyViewBackground: Int = Color.WHITE,
    @DrawableRes val emptyDataImg: Int = R.mipmap.ic_empty_data,
) {
    /**
     * Returns a new view on every call.
     */
    fun createView(context: Context) = GlobalLoadingStatusView(context).apply {
        setEmptyRes(emptyDataImg, emptyDataMsg)
        setBackgroundColor(emptyViewBackground)
    }
}
