/*
 * Converts dp to whole pixels with the system display density, rounding to the nearest pixel by
 * adding 0.5 before truncating; the three methods give the same result. For example, 10 dp at
 * density 2.75 gives 27.5 + 0.5 = 28.
 */
package com.briritra.live.utils;

import android.content.res.Resources;

public class DensityUtils2 {

    public static int dp2px(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(int dp) {
        return dp2px(dp);
    }

    public static int toPx(int dp) {
        return dp2px(dp);
    }
}
