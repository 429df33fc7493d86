package com.briritra.live.utils

import android.os.CountDownTimer
import android.widget.TextView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Counts down on [view] ("59S" …), keeping it disabled until "重新发送" may be tapped again. */
class CountDownUtil(millis: Long, interval: Long, private val view: TextView?) :
    CountDownTimer(millis, interval) {

    override fun onTick(millisUntilFinished: Long) {
        view?.isEnabled = false
        view?.text = "${millisUntilFinished / 1000}S"
    }

    override fun onFinish() {
        view?.isEnabled = true
        view?.text = "重新发送"
    }
}

object CountdownUtil {
    /** Kick-off [seconds] (since the epoch) as "HH:mm". */
    fun formatTime(seconds: Long): String = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(seconds * 1000))

    /** Kick-off [seconds] (since the epoch) as "MM-dd HH:mm". */
    fun formatMatchTime(seconds: Long): String =
        SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(Date(seconds * 1000))

    /** "剩余h:m:s" for [seconds] left: 3725 → "剩余1:2:5". */
    fun formatTimeLeft(seconds: Long): String =
        "剩余${seconds / 3600}:${seconds % 3600 / 60}:${seconds % 60}"
}
