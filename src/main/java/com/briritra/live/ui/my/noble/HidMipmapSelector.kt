package com.briritra.live.ui.my.noble

import com.lmjsty.jisutiyu.R

/** Select vip stand mipmap resource by status value. */
internal object HidMipmapSelector : (Int?) -> Int {
    /**
     * Null and any status outside 1..3 fall back to the status 1 stand image.
     */
    override fun invoke(status: Int?): Int = when (status) {
        1 -> R.mipmap.vip_stand_1
        2 -> R.mipmap.vip_stand_2
        3 -> R.mipmap.vip_stand_3
        else -> R.mipmap.vip_stand_1
    }
}
