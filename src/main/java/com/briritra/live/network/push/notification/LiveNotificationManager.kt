package com.briritra.live.network.push.notification

import android.content.Context
import com.xiaomi.mipush.sdk.MiPushMessage
import thirdparty.ThirdPartyInit

/** Where tapped push notifications lead. */
class LiveNotificationManager {
    companion object {
        /** A tapped Xiaomi notification opens what its content points to. */
        fun onXiaomiNotificationClicked(context: Context, msg: MiPushMessage) {
            ThirdPartyInit.handleExtra(msg.content, context)
        }
    }
}
