/*
 * On a successful recall reply, it toasts and then runs onSuccess; on failure, onSuccess is
 * skipped and the server message is toasted.
 */
package com.briritra.live.groupchat

import com.briritra.live.network.base.BaseResponse
import com.briritra.live.utils.ToastUtils

fun GroupChatVM.onRecallMsgFromFansGroupResponse(baseResponse: BaseResponse<Any?>, onSuccess: () -> Unit) {
    if (baseResponse.succeed()) {
        ToastUtils.show("撤回成功")
        onSuccess.invoke()
    } else {
        ToastUtils.show(baseResponse.msg)
    }
}
