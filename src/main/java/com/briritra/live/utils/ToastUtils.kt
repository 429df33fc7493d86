package com.briritra.live.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.widget.Toast
import com.briritra.live.LiveApp

object ToastUtils {
    private val mainHandler = Handler(Looper.getMainLooper())

    /** Shows a short toast on the main thread; empty text shows nothing. */
    @JvmStatic
    fun show(msg: String?) {
        if (TextUtils.isEmpty(msg)) return
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(LiveApp.context, msg, Toast.LENGTH_SHORT).show()
        } else {
            mainHandler.post { Toast.makeText(LiveApp.context, msg, Toast.LENGTH_SHORT).show() }
        }
    }

    @JvmStatic
    fun showShort(msg: String?) = show(msg)

    @JvmStatic
    fun showToast(msg: String?) = show(msg)

    @JvmStatic
    fun showToast(context: Context?, msg: String?) = show(msg)
}
