package com.briritra.live.data

import com.lmjsty.jisutiyu.R

object UserTips {
    /** The avatar frame for a user level, as the fast-login card shows it. */
    fun getAvatarLevel(level: Int): Int = when (level) {
        in 1..5 -> R.mipmap.avatar_level_1_5
        in 6..10 -> R.mipmap.avatar_level_6_10
        in 11..15 -> R.mipmap.avatar_level_11_15
        in 16..30 -> R.mipmap.avatar_level_16_20
        else -> R.mipmap.avatar_level_0_0
    }
}
