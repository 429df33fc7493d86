package com.briritra.live.base

import android.os.Bundle
import android.os.SystemClock
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.briritra.live.ui.dialog.LoadingDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class BaseActivity : AppCompatActivity() {
    val TAG: String = javaClass.simpleName

    private var lastActiveClick: Long? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (needSetSystemStatusStyle()) {
            WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = useDarkFont()
        }
    }

    /** Whether this screen sets the status bar's text colour itself. */
    open fun needSetSystemStatusStyle(): Boolean = true

    /** Dark status-bar text on a light screen. */
    open fun useDarkFont(): Boolean = true

    /** Runs [block] off the main thread and hands its value to [callback] on it, while the screen lives. */
    fun <T> request(block: suspend () -> T, callback: (T) -> Unit) {
        lifecycleScope.launch {
            val result = withContext(Dispatchers.IO) { block() }
            callback(result)
        }
    }

    fun showLoading(cancelable: Boolean = true) = LoadingDialog.show(this, cancelable)

    fun dismissLoading() = LoadingDialog.dismiss(this)

    fun <T : ViewModel> createViewModel(cls: Class<T>): T = ViewModelProvider(this).get(cls)

    fun startActivity(cls: Class<*>) = startActivity(android.content.Intent(this, cls))

    /** False for a second tap within a second of the last one that passed. */
    fun clickActive(): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (lastActiveClick?.let { now - it < 1000 } == true) return false
        lastActiveClick = now
        return true
    }
}
