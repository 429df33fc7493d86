/*
 * On a successful delete reply, it toasts and then runs onSuccess; on failure, only the server
 * message is toasted.
 */
package com.briritra.live.groupchat

import com.briritra.live.network.base.BaseResponse
import com.briritra.live.utils.ToastUtils

fun GroupChatVM.onDelMsgFromFansGroupResponse(response: BaseResponse<Any?>, onSuccess: () -> Unit) {
    if (response.succeed()) {
        ToastUtils.show("删除成功")
        onSuccess.invoke()
    } else {
        ToastUtils.show(response.msg)
    }
}
