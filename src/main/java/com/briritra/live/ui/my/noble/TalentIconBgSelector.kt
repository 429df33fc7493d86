package com.briritra.live.ui.my.noble

import com.lmjsty.jisutiyu.R

/** Select talent icon background mipmap resource by level. */
internal object TalentIconBgSelector : (Int?) -> Int {
    /**
     * Null or a level outside 1..3 uses the level 1 background.
     */
    override fun invoke(level: Int?): Int = when (level) {
        1 -> R.mipmap.icon_talent_list_level1
        2 -> R.mipmap.icon_talent_list_level2
        3 -> R.mipmap.icon_talent_list_level3
        else -> R.mipmap.icon_talent_list_level1
    }
}
