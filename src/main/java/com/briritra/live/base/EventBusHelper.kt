/*
 * Wraps the default EventBus so register and unregister do nothing when the subscriber is already
 * in or out.
 */
package com.briritra.live.base

import org.greenrobot.eventbus.EventBus

object EventBusHelper {
    /** A second register of the same subscriber is ignored. */
    @JvmStatic
    fun register(subscriber: Any) {
        if (!EventBus.getDefault().isRegistered(subscriber)) EventBus.getDefault().register(subscriber)
    }

    @JvmStatic
    fun unregister(subscriber: Any) {
        if (EventBus.getDefault().isRegistered(subscriber)) EventBus.getDefault().unregister(subscriber)
    }

    /**
     * Delivers event to every subscriber registered on the default bus.
     */
    @JvmStatic
    fun post(event: Any) = EventBus.getDefault().post(event)
}
