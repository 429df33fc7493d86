package com.briritra.live.ui.wallet

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PayResultBean(var jump_url: String? = null,
                         var orderid: String? = null,
                         /** The payment's kind when it is a QR code to scan (HsqPaymentActivity's pay types). */
                         var pay_type: String? = null) : Parcelable
