package com.briritra.live.utils

import java.math.BigDecimal
import java.math.RoundingMode

object AmountFormatter {
    private val AMOUNT = Regex("\\d+(\\.\\d{1,2})?")

    /** An amount with at most two decimals, no trailing zeros: 123.45f → "123.45", 6.5 → "6.5", 12 → "12". */
    @JvmStatic
    fun format(n: Number): String =
        BigDecimal(n.toString()).setScale(2, RoundingMode.DOWN).stripTrailingZeros().toPlainString()

    /** Whether [s] is a plain amount as [format] writes it (digits, at most two decimals). */
    @JvmStatic
    fun isAmount(s: String?): Boolean = s != null && AMOUNT.matches(s.trim())
}

/** Two fixed decimals: 123.4 → "123.40". */
fun Double.format(): String = BigDecimal.valueOf(this).setScale(2, RoundingMode.HALF_UP).toPlainString()

/** [v] rounded to two decimals: 6.499 → 6.5. */
fun numberRound2(v: Double): Double = BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).toDouble()
