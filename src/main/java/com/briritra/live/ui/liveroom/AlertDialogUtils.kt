package com.briritra.live.ui.liveroom

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.briritra.live.LiveApp

/** A confirm/cancel alert over the screen in front. */
object AlertDialogUtils {
    fun show(title: String, message: String, onConfirm: (DialogInterface, Int) -> Unit) {
        val activity = LiveApp.topActivity ?: return
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton("确定", onConfirm)
            .setNegativeButton("取消", null)
            .show()
    }
}
