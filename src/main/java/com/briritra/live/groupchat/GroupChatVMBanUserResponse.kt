/*
 * Shows a toast for a mute reply: a notice naming the user on success, or the server's message
 * otherwise.
 */
package com.briritra.live.groupchat

import com.briritra.live.network.base.BaseResponse
import com.briritra.live.utils.ToastUtils

fun GroupChatVM.onBanUserResponse(response: BaseResponse<Any?>, nickName: String) {
    val msg = if (response.succeed()) {
        "${nickName}已被禁言"
    } else response.msg
    ToastUtils.show(msg)
}
