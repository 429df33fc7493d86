/*
 * Reports connectivity to a screen. register creates a receiver for connectivity-change broadcasts
 * and reports the current state right away. It unregisters the receiver when the owner's lifecycle
 * reaches ON_DESTROY. Every broadcast re-reads the active network instead of trusting the intent.
 */
package com.briritra.live.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/** Tells a screen when the network comes and goes, from its registration until it is destroyed. */
@Suppress("DEPRECATION")
class NetworkChangeReceiver private constructor(
    private val onConnected: () -> Unit,
    private val onDisconnected: () -> Unit
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) = report(context)

    private fun report(context: Context) {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network, or one not connected, counts as disconnected.
        if (manager.activeNetworkInfo?.isConnected == true) onConnected() else onDisconnected()
    }

    companion object {
        /** Registers for [owner]'s lifetime; the state at registration is reported at once. */
        fun register(context: Context, owner: LifecycleOwner, onConnected: () -> Unit, onDisconnected: () -> Unit) {
            val receiver = NetworkChangeReceiver(onConnected, onDisconnected)
            context.registerReceiver(receiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
            // The context must stay valid until the owner is destroyed, since it is the one that
            // unregisters.
            owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) context.unregisterReceiver(receiver)
            })
            // A screen learns the state without waiting for the next change.
            receiver.report(context)
        }
    }
}
