/*
 * Exercises MyWalletActivity and the payment screens it leads to, against the local server, whose
 * wallet data (prices, pay channels) and order records the tests change and read directly. Each
 * test signs in user 10001 with the config loaded and opens the wallet, waiting for the first
 * package row. recharge then taps pay and returns the intent the screen started, after which a
 * test may open that screen with startNext. Many steps wait rather than assert at once, because
 * the wallet loads its balance and packages separately and more than once at start.
 */
package com.briritra.live.ui.wallet

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.briritra.live.ApiServerRule
import com.briritra.live.base.activity.WebViewActivity
import com.briritra.live.data.MyUserInstance
import com.briritra.live.launch
import com.briritra.live.network.AppDomainManager
import com.briritra.live.startNext
import com.briritra.live.utils.ViewUtil
import com.briritra.live.signIn
import com.briritra.live.waitFor
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.lmjsty.jisutiyu.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class WalletTest {
    @get:Rule
    val api = ApiServerRule()

    /**
     * Live server data, so tests that add prices or change pay_channels alter what the app's later
     * requests get.
     */
    private val wallet get() = api.server.store.data.getValue("wallet")
    /**
     * single() throws unless the server holds exactly one order, so it is read only after one
     * recharge.
     */
    private val order: JsonObject get() = api.server.store.orders.values.single()

    /** User 10001 (diamond balance 560.00) signed in, with the app's settings. */
    private fun signInWithConfig() {
        signIn()
        runBlocking { MyUserInstance.refreshUserConfig() }
    }

    /** The wallet as the "me" tab opens it, its packages loaded. */
    private fun openWallet(): ActivityController<MyWalletActivity> {
        signInWithConfig()
        // Waiting for row 0's view holder means the packages have arrived and been laid out; the
        // balance may still be loading.
        return launch<MyWalletActivity>().also { c -> waitFor { c.get().item(0) != null } }
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Null until the RecyclerView has laid out a holder for that position.
     */
    private fun Activity.item(i: Int): View? =
        findViewById<RecyclerView>(R.id.list).findViewHolderForAdapterPosition(i)?.itemView

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * The loading view's status text is read as its third child, so this depends on that layout's
     * child order.
     */
    private fun Activity.loadingText() = (findViewById<ViewGroup>(R.id.loading_view).getChildAt(2) as TextView).text.toString()

    private fun MyWalletActivity.recharge(): Intent {
        // Clearing first makes the wait see only the activity this tap starts. Peek leaves the
        // intent queued for a later startNext or nextStartedActivity.
        shadowOf(this).clearNextStartedActivities()
        findViewById<View>(R.id.rl_btn_recharge).performClick()
        var next: Intent? = null
        waitFor { shadowOf(this).peekNextStartedActivity()?.also { next = it } != null }
        return next!!
    }

    @Test
    fun walletShowsTheBalanceAndPackagesAndRefreshesOnPull() {
        val screen = openWallet().get()
        waitFor { screen.text(R.id.tv_money) == "560.00" } // the balance comes apart from the packages
        // Six packages come from the server's default wallet; the first is selected on load and
        // the others are not.
        assertEquals(6, screen.findViewById<RecyclerView>(R.id.list).adapter!!.itemCount)
        val first = screen.item(0)!!
        assertTrue(first.isSelected)
        assertEquals("6.00龙钻", first.text(R.id.tv_money))
        assertEquals("¥ 6.0", first.text(R.id.tv_rmb))
        assertEquals("31.50龙钻", screen.item(1)!!.text(R.id.tv_money))
        assertFalse(screen.item(1)!!.isSelected)

        // The diamond value is raised to 60000 on the server and shows as 600.00 after a refresh,
        // so the balance is that value divided by 100, with two decimals.
        api.server.store.userById("10001")!!.addProperty("diamond", 60000)
        // a late answer to one of the opening loads ends a pull that is still opening, so the test pulls until one is taken
        val refresh = screen.findViewById<View>(R.id.scroll_view).parent as SmartRefreshLayout
        waitFor { refresh.autoRefresh(); screen.text(R.id.tv_money) == "600.00" }
    }

    @Test
    fun packagesEmptyOrUnreachableShowTheirStateAndRetryReloads() {
        // An empty price list is set before the screen opens, so each of its opening loads gets
        // it.
        wallet.add("prices", JsonArray())
        signInWithConfig()
        val empty = launch<MyWalletActivity>().get()
        waitFor { ShadowToast.getTextOfLatestToast() == "当前没有可充值列表" }
        // the screen loads three times at start (on creation, on resume, from its opening refresh): the empty state follows each answer
        waitFor { empty.loadingText() == "暂无数据" }
        // With no package to choose, the pay button is disabled.
        assertFalse(empty.findViewById<View>(R.id.rl_btn_recharge).isEnabled)

        // Pointing the app at port 1 makes its requests fail, giving the failure state with the
        // list hidden; the real port is restored before the retry.
        AppDomainManager.port = 1
        val offline = launch<MyWalletActivity>().get()
        waitFor { offline.loadingText() == "加载失败，点击重试" }
        assertEquals(View.GONE, offline.findViewById<View>(R.id.list).visibility)
        AppDomainManager.port = api.server.port
        // One package is put back so the retry has a row to show, after which the loading view
        // hides.
        wallet.add("prices", JsonParser.parseString("[{\"id\":1,\"price\":600,\"gold\":600}]"))
        // a retry while the opening refresh is still under way or closing is not taken, so it is tapped until one is
        waitFor { offline.findViewById<View>(R.id.loading_view).performClick(); offline.item(0) != null }
        assertEquals(View.GONE, offline.findViewById<View>(R.id.loading_view).visibility)
    }

    @Test
    fun rechargeOpensThePaymentPageAndTheOrderStaysUnpaid() {
        val controller = openWallet()
        val screen = controller.get()
        // Row 1 is the 31.50龙钻 package. With no channel chosen, the order records it as package_id
        // 2 paid by ALIPAY.
        screen.item(1)!!.performClick()
        val opened = screen.recharge()

        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(2L, order.get("package_id").asLong)
        assertEquals("ALIPAY", order.get("pay_type").asString)
        assertEquals("http://127.0.0.1:${api.server.port}/pay/${order.get("id").asString}", opened.dataString)
        // The payment page served for the order names the package and the amount due (¥30.00 for
        // 31.50龙钻) and shows it as unpaid.
        val page = URL(opened.dataString).readText()
        assertTrue(page, page.contains("充值 31.50 龙钻，应付 ¥30.00") && page.contains("未支付"))

        // Coming back to the wallet reloads it: the selection returns to the first package, and
        // the balance stays at 560.00 because the order is unpaid.
        controller.pause().resume()
        waitFor { screen.item(0)?.isSelected == true }
        assertEquals("560.00", screen.text(R.id.tv_money))
        assertFalse(order.get("paid").asBoolean)
    }

    @Test
    fun aReloadOrdersTheFirstPackageItShowsSelected() {
        val controller = openWallet()
        val screen = controller.get()
        screen.item(2)!!.performClick()
        controller.pause().resume()
        // The reload must reset the selection itself, not only the highlight, so the order made
        // after it is for package 1 rather than the third one picked before.
        waitFor { screen.item(0)?.isSelected == true && screen.item(2)?.isSelected == false }
        screen.recharge()
        assertEquals(1L, order.get("package_id").asLong)
    }

    @Test
    fun aRefusedOrderShowsTheServerMessage() {
        val screen = openWallet().get()
        // Removing ALIPAY after the wallet has opened makes the server refuse the order. Its
        // message is shown as a toast, no activity is started and the button text comes back.
        wallet.getAsJsonObject("pay_channels").remove("ALIPAY")
        screen.findViewById<View>(R.id.rl_btn_recharge).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "不支持的支付方式" }
        assertEquals(null, shadowOf(screen).peekNextStartedActivity())
        assertEquals("立即支付", screen.text(R.id.tv_btn_text))
    }

    @Test
    fun aPaidOrderShowsInTheBalanceAndTheDetail() {
        val controller = openWallet()
        val screen = controller.get()
        screen.recharge()
        // Marking the order paid on the server and resuming adds the 6.00 package to the balance:
        // 560.00 + 6 = 566.00.
        order.addProperty("paid", true)
        controller.pause().resume()
        waitFor { screen.text(R.id.tv_money) == "566.00" }

        screen.findViewById<View>(R.id.tv_detail).performClick()
        val detail = startNext<WalletDetailActivity>(screen).get()
        waitFor { detail.item(2) != null }
        // Each row joins text1 with text2 up to its first double space, e.g. 充值 with +6龙钻. Besides
        // the recharge, the expected rows include a gift spend and a task reward, in this order.
        val rows = (0..2).map { detail.item(it)!!.text(android.R.id.text1) + " " + detail.item(it)!!.text(android.R.id.text2).substringBefore("  ") }
        assertEquals(listOf("充值 +6龙钻", "礼物 火箭 -10龙钻", "任务奖励 +5金币"), rows)
    }

    @Test
    fun aQrCodeOrderShowsItsCodeToScanAndSaves() {
        val screen = openWallet().get()
        // Choosing WeChat makes a WXPAY order. The app handles it in HsqPaymentActivity, passing a
        // bean whose pay_type is DYNAMIC_WECHAT, instead of a view intent.
        screen.findViewById<View>(R.id.ll_wechat).performClick()
        screen.recharge()
        val hsq = startNext<HsqPaymentActivity>(screen).get()
        assertEquals("DYNAMIC_WECHAT", hsq.intent.getParcelableExtra("bean", PayResultBean::class.java)!!.pay_type)
        assertEquals("WXPAY", order.get("pay_type").asString)
        assertEquals("订单号：${order.get("id").asString}", hsq.text(R.id.tv_order_id))
        assertEquals("请使用微信扫一扫完成支付", hsq.text(R.id.tv_pay_hint))

        val qr = (hsq.findViewById<ImageView>(R.id.iv_qr).drawable as BitmapDrawable).bitmap
        // The QR bitmap's ARGB pixels feed ZXing. PURE_BARCODE tells the reader that the image
        // holds only the code, so it does not search for one within a scene.
        val pixels = IntArray(qr.width * qr.height).also { qr.getPixels(it, 0, qr.width, 0, 0, qr.width, qr.height) }
        val scanned = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(qr.width, qr.height, pixels))),
            mapOf(DecodeHintType.PURE_BARCODE to true)).text
        assertEquals("http://127.0.0.1:${api.server.port}/pay/${order.get("id").asString}", scanned)
        // The code image is also cached as pay_qr_<order id>.png in the activity's cache
        // directory.
        assertTrue(File(hsq.cacheDir, "pay_qr_${order.get("id").asString}.png").exists())

        hsq.findViewById<View>(R.id.tv_save).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "图片已保存到相册" }
    }

    @Test
    fun anHtmlPaymentOpensInTheAppAndOnlyWebLinksStayThere() {
        // Setting the ALIPAY channel to html makes the payment open inside the app, as HTML in
        // PayWebViewActivity.
        wallet.getAsJsonObject("pay_channels").addProperty("ALIPAY", "html")
        val screen = openWallet().get()
        screen.recharge()
        val pay = startNext<PayWebViewActivity>(screen).get()
        assertEquals("支付", pay.text(R.id.tv_title))
        assertTrue(pay.mWebView.settings.javaScriptEnabled)
        val web = shadowOf(pay.mWebView)
        // The page is loaded as data with a base URL rather than by URL, so its HTML is read from
        // the shadow's last loadDataWithBaseURL call.
        assertTrue(web.lastLoadDataWithBaseURL.data.contains("订单号：${order.get("id").asString}"))
        assertTrue(web.lastLoadDataWithBaseURL.data.contains("未支付"))

        val client = web.webViewClient
        // An https link stays in the WebView (false). A weixin: link and an http link to an .apk
        // are handed out as ACTION_VIEW intents (true).
        assertFalse(client.shouldOverrideUrlLoading(pay.mWebView, "https://127.0.0.1:9/next"))
        for (link in listOf("weixin://pay?x=1", "http://127.0.0.1:9/app.apk")) {
            assertTrue(client.shouldOverrideUrlLoading(pay.mWebView, link))
            val out = shadowOf(pay).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW to link, out.action to out.dataString)
        }
    }

    @Test
    fun agreementPagesOpenUnderTheirTitle() {
        val screen = openWallet().get()
        screen.findViewById<View>(R.id.tv_protocol).performClick()
        val page = startNext<WebViewActivity>(screen).get()
        assertEquals("充值服务协议", page.text(R.id.tv_title))
        val url = shadowOf(page.mWebView).lastLoadedUrl
        // The protocol id goes into the path: 1011 gives /h5/protocol/1011, and the page the
        // server returns carries the same title.
        assertEquals("http://127.0.0.1:${api.server.port}/h5/protocol/1011", url)
        assertTrue(URL(url).readText().contains("<title>充值服务协议</title>"))

        // The helper can also be called directly with another title and id, here 1002, with the
        // same result.
        ViewUtil.gotoProtocolWebView(screen, "用户协议", 1002)
        val terms = startNext<WebViewActivity>(screen).get()
        assertEquals("用户协议", terms.text(R.id.tv_title))
        assertTrue(URL(shadowOf(terms.mWebView).lastLoadedUrl).readText().contains("<title>用户协议</title>"))
    }
}
