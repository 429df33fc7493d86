package com.briritra.live.ui.liveroom

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient

/** Where a web game is opened from. */
enum class RoomType { Live }

/** The web game centre of a room. */
object H5 {
    /**
     * Opens the game centre page [url] over [activity]. The page opens one of its games by calling
     * `gameCenter.openGame(id, data, from)`, which closes the centre and hands the game to [onGame].
     */
    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    fun gameCenter(
        activity: Activity,
        roomId: String?,
        anchorRoomId: String?,
        type: RoomType,
        onGame: (id: String, data: String, from: String) -> Unit,
        url: String
    ) {
        val dialog = Dialog(activity)
        val page = WebView(activity)
        page.settings.javaScriptEnabled = true
        page.webViewClient = WebViewClient()
        page.addJavascriptInterface(object {
            @JavascriptInterface
            fun openGame(id: String, data: String, from: String) = activity.runOnUiThread {
                dialog.dismiss()
                onGame(id, data, from)
            }
        }, "gameCenter")
        page.loadUrl(url)
        dialog.setContentView(page)
        dialog.show()
    }
}
