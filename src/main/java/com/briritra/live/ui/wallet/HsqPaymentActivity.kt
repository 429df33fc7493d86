/*
 * Shows a scan-to-pay QR code for one order, handed over as a parcelled PayResultBean. start puts
 * the bean under the "bean" extra, and onCreate reads it back. onCreate closes the screen when
 * jump_url is missing; otherwise it fills the labels, encodes jump_url into a square bitmap and
 * writes that bitmap as a PNG into the cache directory. The save button later copies the cached
 * file to the album off the main thread, so qrFilePath is always set before that listener can run.
 */
package com.briritra.live.ui.wallet

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.briritra.live.base.BaseActivity
import com.briritra.live.databinding.ActivityHsqPaymentBinding
import com.briritra.live.utils.DensityUtils
import com.briritra.live.utils.ImageUtil
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

class HsqPaymentActivity : BaseActivity() {

    private lateinit var binding: ActivityHsqPaymentBinding
    private var bean: PayResultBean? = null
    /**
     * Absolute path of the cached QR PNG; stays empty until onCreate writes the file.
     */
    private var qrFilePath: String = ""

    companion object {
        const val PAY_ALIPAY: String = "DYNAMIC_ALPAY"
        const val PAY_WECHAT: String = "DYNAMIC_WECHAT"

        fun start(context: Context, bean: PayResultBean) {
            context.startActivity(Intent(context, HsqPaymentActivity::class.java).putExtra("bean", bean))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHsqPaymentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.ivBack.setOnClickListener { finish() }
        bean = intent.getParcelableExtra("bean")
        val order = bean
        // The order's jump_url is what the payer scans; without one there is nothing to pay.
        if (order?.jump_url.isNullOrEmpty()) {
            finish()
            return
        }
        binding.tvOrderId.text = "订单号：${order!!.orderid}"
        // Only PAY_WECHAT gets the WeChat hint; PAY_ALIPAY, null or any other pay_type falls
        // through to the Alipay hint.
        binding.tvPayHint.text = if (order.pay_type == PAY_WECHAT) "请使用微信扫一扫完成支付" else "请使用支付宝扫一扫完成支付"
        val qr = qrBitmap(order.jump_url!!, DensityUtils.dp2px(200f))
        // The file name carries the order id, so reopening the same order overwrites its earlier
        // PNG; the write runs on the main thread.
        qrFilePath = File(cacheDir, "pay_qr_${order.orderid}.png").also { file ->
            file.outputStream().use { qr.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }.absolutePath
        binding.ivQr.setImageBitmap(qr)
        binding.tvSave.setOnClickListener {
            lifecycleScope.launch(Dispatchers.IO) { ImageUtil.saveImage2Album("file://$qrFilePath") }
        }
    }

    /** [content] as a black-on-white QR code of [size] pixels square. */
    private fun qrBitmap(content: String, size: Int): Bitmap {
        val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, mapOf(EncodeHintType.MARGIN to 1))
        // Row-major fill: index it maps to column it % size and row it / size, so with size 3,
        // index 5 is column 2, row 1.
        val pixels = IntArray(size * size) { if (matrix[it % size, it / size]) Color.BLACK else Color.WHITE }
        return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888)
    }


}
