// Stand-in for AndroidAutoSize's AutoSizeUtils (not served): the unit conversions the app calls.
package me.jessyan.autosize.utils

import android.content.Context
import android.util.TypedValue

object AutoSizeUtils {
    @JvmStatic
    fun pt2px(context: Context, value: Float): Int =
        (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PT, value, context.resources.displayMetrics) + 0.5f).toInt()
}
