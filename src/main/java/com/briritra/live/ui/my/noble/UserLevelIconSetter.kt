/*
 * Writes the user level as LV text on a TextView and sets a matching band background.
 */
package com.briritra.live.ui.my.noble

import android.widget.TextView
import com.lmjsty.jisutiyu.R

/** Set the LV text and background icon according to user level. */
internal object UserLevelIconSetter : (Int, TextView) -> Unit {
    override fun invoke(level: Int, tv: TextView) {
        tv.text = "LV$level"
        // Checks run top-down, so 7 falls to the 6-10 band, and zero or negative levels get the
        // 1-5 image.
        when {
            level <= 5 -> tv.setBackgroundResource(R.mipmap.ic_level_talent_1_5)
            level <= 10 -> tv.setBackgroundResource(R.mipmap.ic_level_talent_6_10)
            level <= 15 -> tv.setBackgroundResource(R.mipmap.ic_level_talent_11_15)
            level <= 20 -> tv.setBackgroundResource(R.mipmap.ic_level_talent_16_20)
            else -> tv.setBackgroundResource(R.mipmap.ic_level_talent_21)
        }
    }
}
