package com.calroro.skin.resource

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.briritra.live.LiveApp

/** The skin's resources: the app's own, as no other skin is loaded. */
object SkinCompatResources {
    fun getColor(id: Int): Int = ContextCompat.getColor(LiveApp.context, id)

    fun getDrawable(id: Int): Drawable? = ContextCompat.getDrawable(LiveApp.context, id)
}
