package com.briritra.live.ui.my.noble

import android.graphics.drawable.Drawable
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat

/** Resolve drawable resource id against the specified TextView’s resources. */
internal object DrawableResGetter : (TextView, Int) -> Drawable? {
    /**
     * Passing a null theme means theme attributes inside the drawable are not resolved.
     */
    override fun invoke(tv: TextView, resId: Int): Drawable? =
        ResourcesCompat.getDrawable(tv.resources, resId, null)
}
