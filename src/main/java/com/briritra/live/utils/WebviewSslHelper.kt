package com.briritra.live.utils

import android.app.Activity
import android.app.AlertDialog
import android.net.http.SslError
import android.webkit.SslErrorHandler
import com.lmjsty.jisutiyu.R

object WebviewSslHelper {
    /** A page whose certificate fails opens only if the user chooses to go on. */
    @JvmStatic
    fun dealWithSsl(handler: SslErrorHandler, error: SslError, activity: Activity) {
        AlertDialog.Builder(activity)
            .setMessage(activity.getString(R.string.ssl_error_ask, error.url))
            .setPositiveButton(R.string.ssl_error_go_on) { _, _ -> handler.proceed() }
            .setNegativeButton(android.R.string.cancel) { _, _ -> handler.cancel() }
            .setOnCancelListener { handler.cancel() }
            .show()
    }
}
