/*
 * Sets a TextView background to one of three use-status mipmaps picked by level, obtained through
 * NobleCommonUtils.getDrawableRes.
 */
package com.briritra.live.ui.my.noble

import android.widget.TextView
import com.lmjsty.jisutiyu.R

/** Set the specified TextView background based on noble level. */
internal object UseStatusBackgroundSetter : (TextView, Int?) -> Unit {
    override fun invoke(tv: TextView, level: Int?) {
        // A null level or any other level leaves the existing background untouched.
        when (level) {
            1 -> tv.background = NobleCommonUtils.getDrawableRes(tv, R.mipmap.noble_use_status_1)
            2 -> tv.background = NobleCommonUtils.getDrawableRes(tv, R.mipmap.noble_use_status_2)
            3 -> tv.background = NobleCommonUtils.getDrawableRes(tv, R.mipmap.noble_use_status_3)
        }
    }
}
