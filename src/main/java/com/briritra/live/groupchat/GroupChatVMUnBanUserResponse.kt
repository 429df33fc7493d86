/*
 * Shows a toast for an unmute reply: a notice naming the user on success, or the server's message
 * otherwise.
 */
package com.briritra.live.groupchat

import com.briritra.live.network.base.BaseResponse
import com.briritra.live.utils.ToastUtils

fun GroupChatVM.onUnBanUserResponse(response: BaseResponse<Any?>, nickName: String) {
    val msg = if (response.succeed()) {
        "${nickName}已解除禁言"
    } else response.msg
    ToastUtils.show(msg)
}
