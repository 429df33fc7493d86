package com.briritra.live.ui.my.noble

import com.lmjsty.jisutiyu.R

/** Select noble top vip mipmap by status value. */
internal object NobleTopVipSelector : (Int?) -> Int {
    /**
     * Statuses 2 and 3 map to images 3 and 5. Null or other values use image 1.
     */
    override fun invoke(status: Int?): Int = when (status) {
        1 -> R.mipmap.noble_top_vip_1
        2 -> R.mipmap.noble_top_vip_3
        3 -> R.mipmap.noble_top_vip_5
        else -> R.mipmap.noble_top_vip_1
    }
}
