package com.briritra.live.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore

/**
 * View models shared by the screens that ask for them under the same key, kept while one of
 * those screens lives.
 */
object SharedViewModels {
    private val stores = HashMap<String, ViewModelStore>()
    private val users = HashMap<String, Int>()

    fun <VM : ViewModel> get(owner: LifecycleOwner, key: String, cls: Class<VM>): VM {
        val store = stores.getOrPut(key) { ViewModelStore() }
        users[key] = (users[key] ?: 0) + 1
        owner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event != Lifecycle.Event.ON_DESTROY) return
                val left = (users[key] ?: 1) - 1
                users[key] = left
                if (left == 0) stores.remove(key)?.clear()
            }
        })
        return ViewModelProvider(store, ViewModelProvider.NewInstanceFactory()).get(cls)
    }
}

inline fun <reified VM : ViewModel> LifecycleOwner.shareViewModels(key: String): Lazy<VM> =
    lazy { SharedViewModels.get(this, key, VM::class.java) }
