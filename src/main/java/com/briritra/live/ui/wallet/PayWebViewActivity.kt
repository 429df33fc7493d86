/*
 * Shows caller-supplied HTML in a WebView, with an optional title bar. onCreate inflates the
 * layout and then runs initView, which reads the "title" and "jump_url" extras. It hides the title
 * bar when no title was passed and closes the screen when no content was passed. Otherwise it
 * enables JavaScript and DOM storage, renders the content, and installs a client. That client
 * keeps http and https navigation inside the view and sends .apk links and other schemes to an
 * external viewer.
 */
package com.briritra.live.ui.wallet

import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.TextView
import com.lmjsty.jisutiyu.R
import com.briritra.live.base.BaseActivity
import com.briritra.live.utils.WebviewSslHelper

class PayWebViewActivity : BaseActivity() {
    var title: String? = ""

    var url: String? = ""
    lateinit var mWebView: WebView
    private var mWebSettings: WebSettings? = null
    val layoutId: Int = R.layout.webview_activity

    fun initData() {}
    fun initView() {
        mWebView = findViewById(R.id.forum_context)
        mRlTitle = findViewById(R.id.rl_title)
        mTvTitle = findViewById(R.id.tv_title)
        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }
        title = intent.getStringExtra("title")
        url = intent.getStringExtra("jump_url")
        // A null title hides the whole title bar; an empty title still shows it, blank.
        if (title != null) {
            mTvTitle?.text = title
            mRlTitle?.visibility = View.VISIBLE
        } else {
            mRlTitle?.visibility = View.GONE
        }
        // webSettings runs first so the settings are in place before the content loads.
        if (url != null) {
            webSettings()
            webView(url!!)
        } else {
            finish()
        }
    }

    private fun webView(url: String) {
        mWebView.isFocusable = true
        mWebView.isFocusableInTouchMode = true
        mWebView.requestFocus()
        // The passed value is shown as HTML content, not loaded as an address
        mWebView.loadDataWithBaseURL("about:blank", url, "text/html", "utf-8", null)
        mWebView.webViewClient = object : WebViewClient() {

            // Plain http(s) links stay in the WebView; APK links and other schemes open externally
            override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
                // Returning false lets the WebView load the link itself; the .apk check is
                // case-insensitive, so a link ending in .APK also goes external.
                if (url!!.startsWith("http:") && !url.lowercase().contains(".apk")) {
                } else if (url.startsWith("https:") && !url.lowercase().contains(".apk")) {
                } else {
                    try {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        this@PayWebViewActivity.startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // true tells the WebView not to load the link, whether or not an app took the
                    // intent.
                    return true
                }
                return false
            }

            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler, error: SslError) {
                WebviewSslHelper.dealWithSsl(handler, error, this@PayWebViewActivity)
            }


        }
        mWebView.webChromeClient = object : WebChromeClient() {}
    }
    private fun webSettings() {
        mWebSettings = mWebView.settings
        mWebSettings?.javaScriptEnabled = true
        mWebSettings?.allowFileAccess = false
        mWebSettings?.setSupportZoom(true)
        mWebSettings?.builtInZoomControls = true
        mWebSettings?.displayZoomControls = false
        mWebSettings?.domStorageEnabled = true
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initView, whose findViewById calls would otherwise find
        // nothing.
        setContentView(layoutId)
        initData()
        initView()
    }

    /**
     * Declared below onCreate but initialised with the object, so initView can assign them.
     */
    var mRlTitle: FrameLayout? = null
    var mTvTitle: TextView? = null

}
