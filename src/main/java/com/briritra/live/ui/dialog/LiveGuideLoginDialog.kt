/*
 * Invites a visitor to log in. build sets the layout and wires the buttons, so it must run before
 * show. withCallback may come before or after build, because the callback is read only when an
 * event fires.
 */
package com.briritra.live.ui.dialog

import android.app.Dialog
import android.content.Context
import android.widget.TextView
import com.lmjsty.jisutiyu.R

/** Invites a visitor in a room to log in: confirm goes to login, cancel closes the invitation. */
class LiveGuideLoginDialog(context: Context) : Dialog(context) {
    interface Callback {
        fun onConfirm()
        fun onCancel()
        fun onDismiss()
    }

    private var callback: Callback? = null

    fun build(): LiveGuideLoginDialog {
        setContentView(R.layout.dialog_live_guide_login)
        // Confirm leaves the dialog open; closing it is up to the callback.
        findViewById<TextView>(R.id.tvGuideConfirm).setOnClickListener { callback?.onConfirm() }
        findViewById<TextView>(R.id.tvGuideCancel).setOnClickListener {
            dismiss()
            callback?.onCancel()
        }
        // Reports every close, including the one triggered by cancel.
        setOnDismissListener { callback?.onDismiss() }
        return this
    }

    fun withCallback(callback: Callback): LiveGuideLoginDialog {
        this.callback = callback
        return this
    }
}
