// Stand-in for AndroidAutoSize's AutoSizeUtils (not served): the unit conversions the app calls, in
// pt as the library sizes it (me.jessyan.autosize.AutoSize).
package me.jessyan.autosize.utils

import android.content.Context
import android.util.TypedValue
import me.jessyan.autosize.AutoSize

object AutoSizeUtils {
    @JvmStatic
    fun pt2px(context: Context, value: Float): Int =
        (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PT, value, AutoSize.adapt(context.resources)) + 0.5f).toInt()
}
