/*
 * Bottom-anchored dialog, reachable only through `create`, which appends the anchor id to the
 * configured share address. It shows the link and offers three actions: send through the system
 * chooser, copy to the clipboard with a toast, or cancel. Every action dismisses the dialog.
 */
package com.briritra.live.view

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import com.briritra.live.data.MyUserInstance
import com.briritra.live.utils.ToastUtils
import com.lmjsty.jisutiyu.R

/** Shares a live room's link: to another app through the system chooser, or copied. */
class ShareDialog private constructor(context: Context, private val shareText: String) :
    Dialog(context) {

    init {
        setContentView(R.layout.dialog_live_share)
        findViewById<TextView>(R.id.tvShareLink).text = shareText
        findViewById<TextView>(R.id.tvShareOther).setOnClickListener {
            // The plain-text intent carries the same link shown in the dialog.
            val send = Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, shareText).setType("text/plain")
            // The chooser is titled with the app name and started from the dialog's context.
            context.startActivity(Intent.createChooser(send, context.getString(R.string.appName)))
            dismiss()
        }
        findViewById<TextView>(R.id.tvShareCopy).setOnClickListener {
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // Only the text matters to paste targets; the label is metadata.
            clipboard.setPrimaryClip(ClipData.newPlainText("Label", shareText))
            ToastUtils.show("复制成功")
            dismiss()
        }
        findViewById<TextView>(R.id.tvShareCancel).setOnClickListener { dismiss() }
    }

    override fun show() {
        super.show()
        // Applied on each show, so the dialog sits at the bottom at full width.
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    companion object {
        /** The share dialog of anchor [anchorId]'s room; null while the server gave no share address. */
        fun create(context: Context, anchorId: String): ShareDialog? {
            val url = MyUserInstance.getUserConfig()?.config?.share_live_url
            if (url.isNullOrEmpty()) return null
            // Example: share address U and anchorId "42" give "U?anchorid=42". The id is appended
            // as is, without URL encoding.
            return ShareDialog(context, "$url?anchorid=$anchorId")
        }
    }
}
