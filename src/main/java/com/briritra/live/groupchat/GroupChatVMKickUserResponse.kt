/*
 * On a successful kick reply, it toasts and posts a DeleteMemberEvent for event bus subscribers;
 * otherwise it toasts the server message.
 */
package com.briritra.live.groupchat

import com.briritra.live.base.EventBusHelper
import com.briritra.live.network.base.BaseResponse
import com.briritra.live.utils.ToastUtils

fun GroupChatVM.onKickUserResponse(baseResponse: BaseResponse<Any?>) {
    if (baseResponse.succeed()) {
        ToastUtils.show("移除成功")
        EventBusHelper.post(DeleteMemberEvent())
    } else {
        ToastUtils.show(baseResponse.msg)
    }
}
