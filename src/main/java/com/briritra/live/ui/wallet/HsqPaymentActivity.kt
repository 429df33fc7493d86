package com.briritra.live.ui.wallet

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.briritra.live.base.BaseActivity
import com.briritra.live.databinding.ActivityHsqPaymentBinding

class HsqPaymentActivity : BaseActivity() {

    private lateinit var binding: ActivityHsqPaymentBinding
    private var bean: PayResultBean? = null
    private var qrFilePath: String = ""

    companion object {
        const val PAY_ALIPAY: String = "DYNAMIC_ALPAY"
        const val PAY_WECHAT: String = "DYNAMIC_WECHAT"

        /**
         * Callers pass the order result as a Parcelable extra under key "bean"; whatever reads it
         * must use that same key.
         */
        fun start(context: Context, bean: PayResultBean) {
            context.startActivity(Intent(context, HsqPaymentActivity::class.java).putExtra("bean", bean))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }


}
