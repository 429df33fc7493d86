/*
 * Holds one income record and derives its display currency name and formatted amount.
 */
package com.briritra.live.ui.wallet

import com.briritra.live.utils.AmountFormatter
import java.util.Date

data class IncomeBean(var order_no: String?,
                      var create_time: Date?,
                      var res_name: String?,
                      var count: Int?,
                      var coin_count: Long?,
                      var coin_type: Int?,
                      var spend_type_name: String?,
                      var liveid: Long?,
                      var f_uid: Long?,
                      var profit_type_name: String?,
                      var sender_name: String?,
                      var uid: Long?) {
    var type = 0
    val coinName: String
        get() = if (coin_type == 2) "龙钻" else "金币"

    val coin_countText: String?
        get() = AmountFormatter.format(coin_count!! / 100f)

}
