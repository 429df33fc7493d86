package com.briritra.live.utils.navigation

import android.app.Activity
import android.view.WindowInsets

/** What the screen's system navigation bar takes at its bottom. */
class NavigationHelper(private val activity: Activity) {
    fun hasNavigationBar(): Boolean = getNavigationBarHeight() > 0

    /** The bar's height in px, 0 while the window shows none. */
    fun getNavigationBarHeight(): Int {
        val insets = activity.window.decorView.rootWindowInsets ?: return 0
        return insets.getInsets(WindowInsets.Type.navigationBars()).bottom
    }
}
