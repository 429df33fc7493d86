package lelink

import com.hpplay.sdk.source.api.IBindSdkListener
import com.hpplay.sdk.source.api.IConnectListener
import com.hpplay.sdk.source.browse.api.IBrowseListener
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo

/** The SDK's bind, browse and connect listeners, handing their results to the picker's [LelinkUiListener]. */
class LelinkListenerManager private constructor() {
    private var uiListener: LelinkUiListener? = null

    /** The receiver pushed to last; null once it disconnects. */
    var currentDevice: LelinkServiceInfo? = null
        private set

    /** The value the picker gives the SDK's option 65540. */
    val optionValue = true

    val bindSdkListener = IBindSdkListener { success -> if (success) uiListener?.onBindSuccess() }

    val browseResultListener = IBrowseListener { _, list -> uiListener?.onUpdateDevices(list) }

    val connectListener = object : IConnectListener {
        override fun onConnect(info: LelinkServiceInfo, connectType: Int) {
            currentDevice = info
            uiListener?.onConnect(info)
        }

        override fun onDisconnect(info: LelinkServiceInfo, what: Int, extra: Int) {
            if (currentDevice === info) currentDevice = null
            uiListener?.onDisconnect(info)
        }
    }

    fun setUiListener(listener: LelinkUiListener?) {
        uiListener = listener
    }

    fun setCurrentDevice(info: LelinkServiceInfo) {
        currentDevice = info
    }

    companion object {
        private val instance = LelinkListenerManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
