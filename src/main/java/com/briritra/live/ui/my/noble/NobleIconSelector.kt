/*
 * Maps a status, possibly null, to one of three noble VIP icon mipmap ids.
 */
package com.briritra.live.ui.my.noble

import com.lmjsty.jisutiyu.R

/** Select noble icon mipmap by status value. */
internal object NobleIconSelector : (Int?) -> Int {
    /**
     * A null or unknown status falls back to the level-one icon.
     */
    override fun invoke(status: Int?): Int = when (status) {
        1 -> R.mipmap.noble_icon_vip_1
        2 -> R.mipmap.noble_icon_vip_2
        3 -> R.mipmap.noble_icon_vip_3
        else -> R.mipmap.noble_icon_vip_1
    }
}
