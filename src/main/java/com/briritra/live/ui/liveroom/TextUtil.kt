package com.briritra.live.ui.liveroom

import java.math.BigDecimal
import java.math.RoundingMode

object TextUtil {
    /**
     * An amount kept in hundredths as a price: 12345 → "123.45", 1200 → "12"; 10000 and more of
     * the unit count in 万 with one decimal: 1234500 → "1.2万". Null gives "0".
     */
    fun priceLine9(amount: Long?): CharSequence {
        val value = BigDecimal.valueOf(amount ?: 0L).movePointLeft(2)
        if (value >= BigDecimal(10000)) {
            return value.movePointLeft(4).setScale(1, RoundingMode.DOWN).stripTrailingZeros().toPlainString() + "万"
        }
        return value.setScale(2, RoundingMode.DOWN).stripTrailingZeros().toPlainString()
    }
}
