package com.briritra.live.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import java.util.WeakHashMap

/** One spinner dialog per screen, shown while a request runs. */
object LoadingDialog {
    private val dialogs = WeakHashMap<Activity, Dialog>()

    fun show(activity: Activity, cancelable: Boolean = true) {
        if (activity.isFinishing) return
        val dialog = dialogs.getOrPut(activity) {
            Dialog(activity).apply {
                setContentView(ProgressBar(activity))
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
        dialog.setCancelable(cancelable)
        if (!dialog.isShowing) dialog.show()
    }

    fun show(fragment: Fragment, cancelable: Boolean = true) {
        fragment.activity?.let { show(it, cancelable) }
    }

    fun dismiss(activity: Activity) {
        dialogs.remove(activity)?.dismiss()
    }
}
