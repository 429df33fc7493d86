package com.briritra.live.ui.dialog

import android.content.Context

/** The timed phone login of a room in landscape: the same dialog, wider. */
class LiveTimeLoginLandDialog(context: Context) : LiveTimeLoginDialog(context, true) {
    interface Callback : LiveTimeLoginDialog.Callback

    override fun build(): LiveTimeLoginLandDialog {
        super.build()
        return this
    }

    fun withCallback(callback: Callback): LiveTimeLoginLandDialog {
        super.withCallback(callback)
        return this
    }
}
