package com.briritra.live.ui.liveroom

import com.briritra.live.LiveApp
import com.briritra.live.network.NetworkDataSource
import com.briritra.live.network.base.BaseResponse
import com.briritra.live.utils.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The room's calls made outside a screen's scope; [responseType] is the envelope they answer with. */
fun getClient(responseType: Class<*>) = LiveRoomClient

object LiveRoomClient {
    suspend fun reportWatchHistory(liveId: Long): BaseResponse<Any> = NetworkDataSource.reportWatchHistory(liveId)

    /** Buys the room's ticket with the user's balance; [onSuccess] runs once it is paid, else the refusal shows. */
    fun ticketOpenLive(uid: Int, anchorId: Long, ticketId: Long, onSuccess: () -> Unit) {
        MainScope().launch {
            val response = withContext(Dispatchers.IO) { NetworkDataSource.ticketOpenLive(uid, anchorId, ticketId) }
            if (response.succeed()) onSuccess() else ToastUtils.show(response.msg.ifEmpty { LiveApp.context.getString(com.lmjsty.jisutiyu.R.string.net_error) })
        }
    }
}

fun Long?.orDefault(default: Long): Long = this ?: default
