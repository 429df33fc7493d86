/*
 * Shortcuts for getting an owner's ViewModel and for hiding the soft keyboard. The view's focus is
 * cleared before its window token is handed over.
 */
package com.briritra.live.extend

import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.briritra.live.utils.keyboard.KeyboardUtil

/** The [cls] model kept by [owner]. */
fun <T : ViewModel> createViewModel(owner: ViewModelStoreOwner, cls: Class<T>): T = ViewModelProvider(owner).get(cls)

fun View.hideSoftKeyboard() {
    clearFocus()
    KeyboardUtil.hideKeyboard(windowToken)
}
