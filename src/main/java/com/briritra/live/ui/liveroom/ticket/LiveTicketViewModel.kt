package com.briritra.live.ui.liveroom.ticket

import com.briritra.live.network.NetworkDataSource
import com.briritra.live.network.base.BaseResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Pays a room's entry with the entry tickets the user holds. */
class LiveTicketViewModel {
    /** Pays the room of [anchorId]; [callback] gets the server's answer on the main thread. */
    fun paidTicket(anchorId: Long, callback: (BaseResponse<Any>) -> Unit) {
        MainScope().launch {
            callback(withContext(Dispatchers.IO) { NetworkDataSource.paidTicket(anchorId) })
        }
    }
}
