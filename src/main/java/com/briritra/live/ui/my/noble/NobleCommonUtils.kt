package com.briritra.live.ui.my.noble

import android.graphics.drawable.Drawable
import android.widget.TextView

/** Pictures and badges for noble ranks and user levels; each call hands on to its selector. */
object NobleCommonUtils {
    fun topVipBg(rank: Int?): Int = TopVipBgSelector(rank)

    fun hid(rank: Int?): Int = HidMipmapSelector(rank)

    fun smallVipBg(rank: Int?): Int = SmallVipBgSelector(rank)

    fun nobleIcon(rank: Int?): Int = NobleIconSelector(rank)

    fun nobleTopVip(rank: Int?): Int = NobleTopVipSelector(rank)

    fun talentIconBg(level: Int?): Int = TalentIconBgSelector(level)

    fun getDrawableRes(tv: TextView, resId: Int): Drawable? = DrawableResGetter(tv, resId)

    fun setUseStatusBackground(tv: TextView, level: Int?) = UseStatusBackgroundSetter(tv, level)

    fun setUserLevelIcon(level: Int, tv: TextView) = UserLevelIconSetter(level, tv)
}
