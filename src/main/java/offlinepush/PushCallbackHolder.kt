package offlinepush

import com.tencent.qcloud.tim.tuiofflinepush.utils.TUIOfflinePushErrorBean

/** Told the outcome of a vendor push registration. */
interface PushRegisterListener {
    fun onRegistered(regId: String?)

    fun onError(error: TUIOfflinePushErrorBean)
}

/** Where the vendor push receivers find the listener waiting for their registration result. */
object PushCallbackHolder {
    @JvmField
    var listener: PushRegisterListener? = null
}
