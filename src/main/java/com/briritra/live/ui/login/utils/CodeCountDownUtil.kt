/*
 * Holds a single app-wide timer: start cancels any running one before making the next, and
 * whichever listener was set last gets the ticks and the end.
 */
package com.briritra.live.ui.login.utils

import android.os.CountDownTimer

/** The one verification-code countdown of the app, reported to the current listener each second. */
object CodeCountDownUtil {
    private var timer: CountDownTimer? = null
    private var listener: OnCountDownListener? = null

    fun setOnCountDownListener(l: OnCountDownListener?) {
        listener = l
    }

    fun start(millis: Long) {
        timer?.cancel()
        timer = object : CountDownTimer(millis, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Rounds up, so 59001 ms left reads as 60 s and a tick never reads 0.
                listener?.onTick((millisUntilFinished + 999) / 1000)
            }

            override fun onFinish() {
                listener?.onFinish()
            }
        }.start()
    }

    fun cancel() {
        timer?.cancel()
        timer = null
    }

    interface OnCountDownListener {
        fun onFinish()
        fun onTick(seconds: Long)
    }
}
