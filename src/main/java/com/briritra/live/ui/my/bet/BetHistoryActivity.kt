package com.briritra.live.ui.my.bet

import com.briritra.live.network.NetworkDataSource
import com.briritra.live.ui.my.RecordListActivity
import com.briritra.live.utils.AmountFormatter

/** A bet placed: [amount] gold (cents) on [choice] at [odds] (×100); [result] 0 open, 1 won, 2 lost. */
class BetHistoryBean {
    var title: String? = null
    var choice: String? = null
    var amount: Long = 0
    var odds: Long = 0
    var result: Int = 0
    var time: String? = null
}

/** The user's bets and how they ended. */
class BetHistoryActivity : RecordListActivity<BetHistoryBean>() {
    override val pageTitle = "竞猜记录"

    override suspend fun load() = NetworkDataSource.getBetHistory()

    override fun row(item: BetHistoryBean) = Triple(
        item.title,
        "${item.time}  ${item.choice} ${AmountFormatter.format(item.amount / 100f)}金币 倍数${AmountFormatter.format(item.odds / 100f)}",
        when (item.result) {
            1 -> "赢 +" + AmountFormatter.format(item.amount * item.odds / 10000f)
            2 -> "输"
            else -> "待开奖"
        }
    )
}
