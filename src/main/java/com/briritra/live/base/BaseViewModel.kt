package com.briritra.live.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class BaseViewModel : ViewModel() {

    /** Runs [block] off the main thread and hands its value to [callback] on it, while the model lives. */
    fun <T> request(block: suspend () -> T, callback: (T) -> Unit) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) { block() }
            callback(result)
        }
    }

    fun <T> requestApi(block: suspend () -> T, callback: (T) -> Unit) = request(block, callback)

    fun <T> createLiveData(): MutableLiveData<T> = MutableLiveData()
}
