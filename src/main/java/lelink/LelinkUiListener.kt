package lelink

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo

/** What the cast picker hears from the SDK, through [LelinkListenerManager]. */
interface LelinkUiListener {
    fun onUpdateDevices(list: List<LelinkServiceInfo>)
    fun onConnect(info: LelinkServiceInfo?)
    fun onDisconnect(info: LelinkServiceInfo?)
    fun onBindSuccess()
}
