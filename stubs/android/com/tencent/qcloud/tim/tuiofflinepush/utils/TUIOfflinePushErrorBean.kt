// Stand-in for Tencent's TUIOfflinePush module (an outside push service): the error it reports
// when a vendor push registration fails.
package com.tencent.qcloud.tim.tuiofflinepush.utils

class TUIOfflinePushErrorBean {
    var errorCode: Long = 0
    var errorDescription: String? = null
}
