package com.briritra.live.ui.wallet

import com.briritra.live.network.NetworkDataSource

/** The signed-in user's coins, in hundredths: gold (金币) and diamonds (龙钻). */
data class UserAsset(var gold: Long = 0, var diamond: Long = 0)

/** A recharge package: [price] in fen buys [gold] diamonds plus a bonus of [gold_added], in hundredths. */
data class RechargePriceBean(var id: Long? = null, var price: Int = 0, var gold: Long? = null, var gold_added: Long? = null) {
    var isSelected = false

    fun _gold(): Long = gold ?: 0

    fun _goldAdded(): Long = gold_added ?: 0
}

/** Posted when WeChat reports how a payment ended. */
class WXPaymentEvent

suspend fun fetchUserAsset() = NetworkDataSource.getUserAsset()

suspend fun fetchRechargePrices() = NetworkDataSource.getRechargePrices()
