package com.briritra.live.ui.my.noble

import com.lmjsty.jisutiyu.R

/** Select small vip background mipmap resource by status value. */
internal object SmallVipBgSelector : (Int?) -> Int {
    /**
     * Unlike the level images, null or an unknown status uses ic_me_vip rather than the level 1
     * background.
     */
    override fun invoke(status: Int?) = when (status) {
        1 -> R.mipmap.icon_bg_default_levle_1
        2 -> R.mipmap.icon_bg_default_levle_2
        3 -> R.mipmap.icon_bg_default_levle_3
        else -> R.mipmap.ic_me_vip
    }
}
