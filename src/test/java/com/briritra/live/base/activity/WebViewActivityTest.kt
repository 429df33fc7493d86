/*
 * Drives WebViewActivity under Robolectric, whose WebView loads nothing but keeps its clients,
 * long-click listener and last loaded URL in its shadow. Most tests start the screen through
 * start(), call the recorded WebViewClient or WebChromeClient callbacks directly, as a page would,
 * and check the answer: title bar, finishing, dialogs, toasts, started intents or layout heights.
 * Work off the main thread is awaited by polling and idling the main looper.
 */
package com.briritra.live.base.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.net.http.SslError
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.TextView
import com.briritra.live.base.fix.BeforeKeyboardToggleEvent
import com.briritra.live.view.loading.adapter.view.GlobalLoadingStatusView
import com.lmjsty.jisutiyu.R
import com.sun.net.httpserver.HttpServer
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDisplay
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWebView
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.time.Duration
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The address is only recorded by the shadow WebView, never fetched.
     */
    private val url = "http://127.0.0.1:9/help/1"

    /**
     * Builds the intent as callers do, through withIntent with a title, and runs the activity
     * through create, start and resume.
     */
    private fun start(intent: Intent = WebViewActivity.withIntent(app, url, "帮助中心")) =
        Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()

    /**
     * Shadow of the screen's WebView, where the tests read the clients, the long-click listener
     * and the last URL the activity set on it.
     */
    private val WebViewActivity.web get() = shadowOf(mWebView)

    /** Runs the main looper until [done] holds (the image jobs run on the IO dispatcher). */
    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        // Polls every 20 ms and fails the assertion once 5 s have passed; idling after each sleep
        // delivers the results that IO jobs posted back to the main thread.
        while (!done()) {
            assertTrue(System.currentTimeMillis() < end)
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun opensTheUrlUnderItsTitle() {
        val activity = start()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.rl_title).visibility)
        assertEquals("帮助中心", activity.findViewById<TextView>(R.id.tv_title).text)
        assertEquals(url, activity.web.lastLoadedUrl)
        assertTrue(activity.mWebView.settings.javaScriptEnabled)
        assertTrue(activity.mWebView.settings.domStorageEnabled)
        activity.findViewById<View>(R.id.iv_back).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun titleBarOnlyWithATitleAndNoUrlCloses() {
        // A URL with no title extra hides the title bar but keeps the screen open; a title with no
        // jump_url finishes the screen during setup.
        val untitled = start(Intent(app, WebViewActivity::class.java).putExtra("jump_url", url))
        assertEquals(View.GONE, untitled.findViewById<View>(R.id.rl_title).visibility)
        assertFalse(untitled.isFinishing)
        assertTrue(start(Intent(app, WebViewActivity::class.java).putExtra("title", "t")).isFinishing)
    }

    @Test
    fun linksLoadInPlace() {
        val activity = start()
        val client = activity.web.webViewClient
        // Both an https link and a non-http scheme are claimed by the client (true) and loaded in
        // the same WebView.
        for (link in listOf("https://127.0.0.1:9/next", "weixin://pay")) {
            assertTrue(client.shouldOverrideUrlLoading(activity.mWebView, link))
            assertEquals(link, activity.web.lastLoadedUrl)
        }
    }

    @Test
    fun sslErrorGoesOnOnlyWhenTheUserSaysSo() {
        val activity = start()
        var answer = ""
        val handler = object : SslErrorHandler() {
            override fun proceed() { answer = "proceed" }
            override fun cancel() { answer = "cancel" }
        }
        // The cast picks the SslError constructor that takes an SslCertificate; a bare null would
        // make the call ambiguous.
        activity.web.webViewClient.onReceivedSslError(activity.mWebView, handler,
            SslError(SslError.SSL_UNTRUSTED, null as android.net.http.SslCertificate?, url))
        assertEquals("", answer)
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // AlertDialog delivers button clicks through a Handler message, so proceed is only called
        // once the looper runs.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("proceed", answer)
    }

    @Test
    fun loadingOverlayUntilThePageHasLoaded() {
        val activity = start()
        val frame = activity.mWebView.parent as ViewGroup
        // The overlay is found as a sibling of the WebView in its parent frame; single() fails
        // unless there is exactly one.
        val overlay = (0 until frame.childCount).map { frame.getChildAt(it) }.filterIsInstance<GlobalLoadingStatusView>().single()
        assertEquals(View.VISIBLE, overlay.visibility)
        activity.web.webChromeClient.onProgressChanged(activity.mWebView, 100)
        // Reaching 100 percent does not hide the overlay at once; it goes after a delay that fits
        // within the 300 ms the clock is then moved on.
        assertEquals(View.VISIBLE, overlay.visibility)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertEquals(View.GONE, overlay.visibility)
    }

    @Test
    fun windowCloseFinishes() {
        val activity = start()
        activity.web.webChromeClient.onCloseWindow(activity.mWebView)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun longPressOnAnImageSavesOrSharesIt() {
        // A 4 by 4 PNG is served from a local server on a port the system picks (0), so the save
        // and share paths have real bytes to download.
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/a.png") { ex -> ex.sendResponseHeaders(200, png.size.toLong()); ex.responseBody.use { it.write(png) } }
        server.start()
        try {
            val activity = start()
            val image = "http://127.0.0.1:${server.address.port}/a.png"
            // Makes the WebView report an image under the press, so the long-click listener
            // returns true and opens its menu.
            activity.web.setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, image))
            val longPress = activity.web.onLongClickListener
            assertTrue(longPress.onLongClick(activity.mWebView))
            // Item 0 saves the image; success shows only as the toast text, which is awaited
            // because the download runs off the main thread.
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0)
            await { ShadowToast.getTextOfLatestToast() == "图片已保存到相册" }

            longPress.onLongClick(activity.mWebView)
            // Item 1 shares: the screen starts a chooser wrapping an ACTION_SEND intent that
            // carries the image as EXTRA_STREAM.
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)
            var chooser: Intent? = null
            await { chooser = shadowOf(activity).nextStartedActivity; chooser != null }
            val share = chooser!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
            assertEquals(Intent.ACTION_SEND, share.action)
            assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java) != null)
        } finally {
            // Stopped with no delay even when an assertion fails, so the port and its threads do
            // not outlive the test.
            server.stop(0)
        }
    }

    @Test
    fun uploadFieldOpensTheChooserAndGetsThePick() {
        val activity = start()
        var picked: Array<Uri>? = null
        var answers = 0
        val params = object : WebChromeClient.FileChooserParams() {
            override fun getMode() = MODE_OPEN
            override fun getAcceptTypes() = arrayOf("image/*")
            override fun isCaptureEnabled() = false
            override fun getTitle(): CharSequence? = null
            override fun getFilenameHint(): String? = null
            override fun createIntent() = Intent()
        }
        // Refused the camera, the page is answered with no files.
        assertTrue(activity.web.webChromeClient.onShowFileChooser(activity.mWebView, ValueCallback { answers++; picked = it }, params))
        // Robolectric records the permission request instead of showing it; answering with every
        // permission denied must call the page's callback once, with null.
        val ask = shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, IntArray(ask.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        assertEquals(1 to null, answers to picked)

        // With CAMERA granted, a chooser is started for a result at once, wrapping an
        // ACTION_GET_CONTENT intent.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        assertTrue(activity.web.webChromeClient.onShowFileChooser(activity.mWebView, ValueCallback { picked = it }, params))
        val chooser = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.action)
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.action)
        val file = Uri.parse("content://docs/1")
        // Delivers RESULT_OK with a data URI, as the picker would; the page's callback receives it
        // as a one-element array.
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(file))
        assertEquals(listOf(file), picked?.toList())
    }

    /**
     * Filled by onKeyboard while this test object is registered on EventBus: true when the
     * keyboard is reported shown, false when hidden.
     */
    private val keyboard = mutableListOf<Boolean>()

    @Subscribe
    fun onKeyboard(event: BeforeKeyboardToggleEvent) {
        keyboard += event.isShow
    }

    @Test
    fun contentShrinksAboveTheKeyboard() {
        val activity = start()
        val content = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        val display = shadowOf(ShadowDisplay.getDefaultDisplay())
        val full = activity.window.decorView.height
        EventBus.getDefault().register(this)
        try {
            // Shrinking the display by 200 px and dispatching a global layout reads as the
            // keyboard opening, so the content's height is set to the space left.
            display.setHeight(full - 200)
            activity.window.decorView.viewTreeObserver.dispatchOnGlobalLayout()
            assertEquals(full - 200, content.layoutParams.height)
            // Restoring the full height reads as the keyboard closing, and the content returns to
            // MATCH_PARENT.
            display.setHeight(full)
            activity.window.decorView.viewTreeObserver.dispatchOnGlobalLayout()
            assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, content.layoutParams.height)
            assertEquals(listOf(true, false), keyboard)
        } finally {
            // Unregistered in finally so the subscriber does not outlive the test.
            EventBus.getDefault().unregister(this)
        }
    }
}
