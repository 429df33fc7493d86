/*
 * Shows a web page in a full-screen WebView, taking the address and an optional title from the
 * Intent that withIntent builds. onCreate inflates the layout and calls initView. initView reads
 * the extras, shows or hides the title bar, applies the WebSettings and loads the page through
 * webView; if there is no address, the activity finishes at once. The WebViewClient keeps links
 * inside this view, and the WebChromeClient drives the loading overlay and hands file uploads to
 * one shared FileChooserHelper after a permission request. Long-pressing an image offers to save
 * or share it on a background coroutine.
 */
package com.briritra.live.base.activity

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.lifecycleScope

import com.lmjsty.jisutiyu.R
import com.briritra.live.base.BaseActivity
import com.briritra.live.base.fix.AndroidBug5497Workaround
import com.briritra.live.utils.FileChooserHelper
import com.briritra.live.utils.ImageUtil
import com.briritra.live.utils.ToastUtils
import com.briritra.live.utils.WebviewSslHelper

import java.io.ByteArrayOutputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import com.briritra.live.view.loading.HotViewManager
import com.briritra.live.utils.permissions.PermissionHelper

class WebViewActivity : BaseActivity() {

    /**
     * Kept as a field so that initView can release an earlier instance before attaching a new one,
     * and onDestroy can release the last one.
     */
    private var androidBug5497Workaround: AndroidBug5497Workaround? = null
    private var mRlTitle: FrameLayout? = null
    /**
     * Must run after setContentView, because every findViewById here depends on the inflated
     * layout. When jump_url is missing, the activity finishes without configuring or loading the
     * WebView.
     */
    fun initView() {
        androidBug5497Workaround?.release()
        androidBug5497Workaround = AndroidBug5497Workaround.assistActivity(this, true)
        mWebView = findViewById(R.id.forum_context)
        mRlTitle = findViewById(R.id.rl_title)
        mTvTitle = findViewById(R.id.tv_title)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        // Both keys match the ones withIntent writes, and getStringExtra returns null for any
        // extra the caller did not put.
        pageTitle = intent.getStringExtra("title")
        url = intent.getStringExtra("jump_url")
        if (pageTitle != null) {
            mTvTitle?.text = pageTitle
            mRlTitle?.visibility = View.VISIBLE
        } else {
            mRlTitle?.visibility = View.GONE
        }
        if (url != null) {
            webSettings()
            webView(url)
        } else {
            finish()
        }
        // The listener returns true only for image hits, so every other long press falls through
        // to the WebView's default handling.
        mWebView.setOnLongClickListener {
            val hitTestResult = mWebView.hitTestResult
            // 如果是图片类型或者是带有图片链接的类型
            if (hitTestResult.type == WebView.HitTestResult.IMAGE_TYPE || hitTestResult.type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                // 弹出保存图片的对话框
                val alertDialog = AlertDialog.Builder(this)
                alertDialog.setItems(arrayOf<CharSequence>("保存图片到本地", "分享图片")) { _, which ->
                    // According to the position determines which button is clicked
                    val url = hitTestResult.extra
                    // which is the index into the two-item array shown above: 0 saves the image
                    // and 1 shares it.
                    when (which) {
                        // Both actions run on Dispatchers.IO inside lifecycleScope, so the work is
                        // cancelled when the activity is destroyed.
                        0 -> lifecycleScope.launch(Dispatchers.IO) {
                            ImageUtil.saveImage2Album(url)
                        }
                        1 -> lifecycleScope.launch(Dispatchers.IO) {
                            //获取图片位图
                            val bitmap = ImageUtil.webData2bitmap(url)
                            // A null result from webData2bitmap skips the share and shows a
                            // failure toast instead.
                            if (bitmap != null) {
                                try {
                                    val shareIntent = Intent(Intent.ACTION_SEND).apply {
                                        type = "image/*"
                                        // getImageUri first writes the bitmap into the media
                                        // store, so the share target receives a content Uri rather
                                        // than the bitmap itself.
                                        putExtra(Intent.EXTRA_STREAM, getImageUri(this@WebViewActivity, bitmap))
                                    }
                                    startActivity(Intent.createChooser(shareIntent, "分享图片"))
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    ToastUtils.show("分享失败")
                                }
                            } else {
                                ToastUtils.show("分享失败,无法获取图片")
                            }
                        }
                    }
                }
                alertDialog.show()
                return@setOnLongClickListener true
            }
            false
        }

    }


    /**
     * initData runs before initView, and because initData is empty here, initView performs all of
     * the setup.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        supportActionBar?.hide()
        initData()
        initView()
    }

    /**
     * The workaround is released, and the WebView's cache is cleared (including disk files,
     * because the argument is true) before destroy frees the view.
     */
    override fun onDestroy() {
        super.onDestroy()
        androidBug5497Workaround?.release()
        if (mWebView != null) {
            mWebView.clearCache(true)
            mWebView.destroy()
        }
    }

    /**
     * Assigned in initView, and because it is lateinit, any access before that throws.
     */
    lateinit var mWebView: WebView

    fun initData() {}
    fun getLayoutId() = R.layout.webview_activity

    var image: String? = ""
    var imageUri: String? = ""
    var pageTitle: String? = ""
    var mTvTitle: TextView? = null

    companion object {
        /**
         * Both values go into the extras that initView reads back, and the url is also logged
         * under the WebViewActivity tag.
         */
        fun withIntent(ctx: Context, url: String, title: String): Intent {
            Log.d("WebViewActivity", "url: $url")
            val intent = Intent(ctx, WebViewActivity::class.java)
            intent.putExtra("jump_url", url)
            intent.putExtra("title", title)
            return intent
        }
    }

    var url: String? = ""
    /**
     * Created with this activity at construction and shared by onShowFileChooser, the permission
     * request and onActivityResult, which must all use this one instance to finish a page's
     * upload.
     */
    private val helper = FileChooserHelper(this)

    private var mWebSettings: WebSettings? = null
    /**
     * Turns on JavaScript, DOM storage and file access, and allows pinch zoom while hiding the
     * on-screen zoom buttons. Saved passwords are turned off.
     */
    private fun webSettings() {
        mWebSettings = mWebView.settings
        mWebSettings?.javaScriptEnabled = true
        mWebSettings?.allowFileAccess = true
        mWebSettings?.setSupportZoom(true)
        mWebSettings?.builtInZoomControls = true
        mWebSettings?.displayZoomControls = false
        mWebSettings?.domStorageEnabled = true
        mWebSettings?.savePassword = false
    }

    private fun webView(url: String?) {
        // Wraps the WebView in a loading overlay, which stays visible until onProgressChanged
        // reports 100.
        val loadingHolder = HotViewManager.getDefault().wrap(mWebView)
        loadingHolder.showLoading()
        mWebView.apply {
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus()
            webViewClient = object : WebViewClient() {
                override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler, error: SslError) {
                    WebviewSslHelper.dealWithSsl(handler, error, this@WebViewActivity)
                }

                // Every non-null URL is loaded into this same WebView, and the method returns true
                // even for null, so the WebView never handles navigation itself.
                override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
                    if (url != null) {
                        view.loadUrl(url)
                    }
                    return true
                }
            }
            webChromeClient = object : WebChromeClient() {
                // Finishes the activity when the page closes its own window.
                override fun onCloseWindow(window: WebView?) {
                    super.onCloseWindow(window)
                    finish()
                }

                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    super.onProgressChanged(view, newProgress)
                    // Each report at or above 100 posts showLoadSuccess through postDelayed, so
                    // the overlay clears 300 ms later.
                    if (newProgress >= 100) {
                        mWebView.postDelayed({
                            loadingHolder.showLoadSuccess()
                        }, 300)
                    }
                }

                override fun onShowFileChooser(
                    webView: WebView?,
                    filePathCallback: ValueCallback<Array<Uri>>?,
                    fileChooserParams: FileChooserParams?
                ): Boolean {
                    // The helper stores the callback before permissions are requested, so that the
                    // chooser result can reach it later. Returning true tells the WebView that
                    // this app will answer the callback.
                    helper.setCallback(filePathCallback)
                    requestFileChooserPermissions(helper, filePathCallback, fileChooserParams)
                    return true
                }
            }
            if (url != null) mWebView.loadUrl(url)
        }
    }

    /**
     * Every result is forwarded unfiltered, and FileChooserHelper receives the request code and
     * decides what to do with it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        helper.onActivityResult(requestCode, resultCode, data)
    }

    private fun requestFileChooserPermissions(
        helper: FileChooserHelper,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: WebChromeClient.FileChooserParams?
    ) {
        // Storage read, storage write and camera are requested together; onDenied clears the
        // callback that the helper stores.
        PermissionHelper(this).permissions(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
        ).request(onDenied = { helper.setCallback(null) }) {
            // The chooser opens only in the grant block; without the permissions the page is
            // answered with no files. fileChooserParams is assumed non-null here.
            helper.openChooser(fileChooserParams!!.acceptTypes, fileChooserParams.isCaptureEnabled)
        }
    }


    /**
     * 定义转换uri的方法
     */
    fun getImageUri(inContext: Context, inImage: Bitmap): Uri? {
        val bytes = ByteArrayOutputStream()
        //将照片统一转化为JPEG，压缩率为100%
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes)
        // insertImage stores the bitmap in the shared image collection under the title "Title" and
        // returns its location as a string, which Uri.parse turns into the Uri for the share
        // Intent.
        val path = MediaStore.Images.Media.insertImage(inContext.contentResolver, inImage, "Title", null)
        return Uri.parse(path)
    }
}
