/*
 * Passes a value downstream only when more than thresholdMillis have passed since the last value
 * it let through. That time is kept in the shared LongRef. Dropped values can show a toast
 * instead.
 */
package com.briritra.live.ui.liveroom.chat.utils

import com.briritra.live.utils.ToastUtils
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

internal class ThrottleCollector<T>

(private val lastTime:Ref.LongRef
, private val thresholdMillis:Long
, private val downstream:FlowCollector<T>
, private val showToast:Boolean
, private val toastContent:String)
    :FlowCollector<T> {
    override suspend fun emit(value: T) {
        val currTime = System.currentTimeMillis()
        // The check is strictly greater. With a 500 ms threshold and a last time of 1000, a value
        // at 1500 is dropped and a value at 1501 goes through.
        if (currTime - lastTime.element > thresholdMillis) {
            lastTime.element = currTime
            downstream.emit(value)
        } else if (showToast){
            ToastUtils.show(toastContent)
        }
    }
}
