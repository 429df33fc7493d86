package com.briritra.live.ui.my.noble

import com.lmjsty.jisutiyu.R

/** Select top vip background mipmap resource by level. */
internal object TopVipBgSelector : (Int?) -> Int {
    /**
     * Null or an unknown level uses a separate level 0 background, not level 1.
     */
    override fun invoke(level: Int?) = when (level) {
        1 -> R.mipmap.vip_bg_default_levle_1
        2 -> R.mipmap.vip_bg_default_levle_2
        3 -> R.mipmap.vip_bg_default_levle_3
        else -> R.mipmap.vip_bg_default_levle_0
    }
}
