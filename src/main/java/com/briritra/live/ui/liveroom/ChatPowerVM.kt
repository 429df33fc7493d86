package com.briritra.live.ui.liveroom

import com.briritra.live.base.BaseViewModel
import com.briritra.live.network.NetworkDataSource
import com.briritra.live.network.base.BaseResponse

/** Why and how long a user is muted in a room. */
class ChatPowerBean(val reason: String?, val time_msg: String?)

/** A user's chat power in a room: the mute on [getUserPower]'s answer, when there is one. */
class ChatPowerVM : BaseViewModel() {
    fun getUserPower(userId: Int, groupId: Long, callback: (BaseResponse<ChatPowerBean?>) -> Unit) =
        request({ NetworkDataSource.getUserPower(userId, groupId) }, callback)
}
