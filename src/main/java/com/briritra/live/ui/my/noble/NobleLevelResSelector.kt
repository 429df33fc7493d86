package com.briritra.live.ui.my.noble

import com.lmjsty.jisutiyu.R

/** Map noble level value to noble level badge resource id. */
internal object NobleLevelResSelector : (Int) -> Int {
    /**
     * Levels 1 to 6 each have their own badge. Zero, negative values and anything above 6 get the
     * cs badge.
     */
    override fun invoke(level: Int): Int = when (level) {
        1 -> R.mipmap.ic_noble_level_js
        2 -> R.mipmap.ic_noble_level_qs
        3 -> R.mipmap.ic_noble_level_lz
        4 -> R.mipmap.ic_noble_level_gj
        5 -> R.mipmap.ic_noble_level_jw
        6 -> R.mipmap.ic_noble_level_dh
        else -> R.mipmap.ic_noble_level_cs
    }
}
