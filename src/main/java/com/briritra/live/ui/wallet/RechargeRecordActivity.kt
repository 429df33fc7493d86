package com.briritra.live.ui.wallet

import com.briritra.live.network.NetworkDataSource
import com.briritra.live.ui.my.RecordListActivity
import com.briritra.live.utils.AmountFormatter

/** A recharge order: [price] (fen) for [gold] + [gold_added] coins (cents), and whether it was paid. */
class RechargeRecordBean {
    var id: String? = null
    var price: Long = 0
    var gold: Long = 0
    var gold_added: Long = 0
    var pay_type: String? = null
    var create_time: String? = null
    var paid: Boolean = false
}

/** The user's recharge orders and whether each was paid. */
class RechargeRecordActivity : RecordListActivity<RechargeRecordBean>() {
    override val pageTitle = "充值记录"

    override suspend fun load() = NetworkDataSource.getRechargeRecords()

    override fun row(item: RechargeRecordBean) = Triple(
        "充值" + AmountFormatter.format((item.gold + item.gold_added) / 100f) + "龙钻",
        item.create_time?.replace('T', ' ')?.removeSuffix("Z") + if (item.pay_type == "WXPAY") " 微信" else " 支付宝",
        "¥" + AmountFormatter.format(item.price / 100f) + if (item.paid) " 已支付" else " 未支付"
    )
}
