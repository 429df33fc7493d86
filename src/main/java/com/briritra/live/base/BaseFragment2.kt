/*
 * Gives pages coroutine helpers tied to the fragment's own lifecycle rather than to its view's.
 */
package com.briritra.live.base

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class BaseFragment2 : Fragment() {

    fun <T : ViewModel> createViewModel(cls: Class<T>): T = ViewModelProvider(this).get(cls)

    /** Runs [block] off the main thread and hands its value to [callback] on it, while the page lives. */
    fun <T> request(block: suspend () -> T, callback: (T) -> Unit) {
        lifecycleScope.launch {
            val result = withContext(Dispatchers.IO) { block() }
            // lifecycleScope runs on the main thread, so callback lands there; if the page is
            // destroyed first, the coroutine is cancelled and callback never runs.
            callback(result)
        }
    }

    /**
     * Starts block on the main thread in the same scope, cancelled along with the page.
     */
    fun launch(block: suspend CoroutineScope.() -> Unit): Job = lifecycleScope.launch(block = block)

    fun startActivity(cls: Class<*>) = startActivity(Intent(requireContext(), cls))
}
