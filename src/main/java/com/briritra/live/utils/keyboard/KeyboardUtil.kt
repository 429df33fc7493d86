/*
 * Hides the soft keyboard of the window that the token names, through the input method service of
 * the app's context.
 */
package com.briritra.live.utils.keyboard

import android.content.Context
import android.os.IBinder
import android.view.inputmethod.InputMethodManager
import com.briritra.live.LiveApp

object KeyboardUtil {
    fun hideKeyboard(token: IBinder?) {
        val imm = LiveApp.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(token, 0)
    }
}
