package com.briritra.live.ui.wallet

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class PayResultBean(var jump_url: String? = null,
                         var orderid: String? = null) : Parcelable
