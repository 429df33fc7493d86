// Stand-in for the Lelink cast SDK (com.hpplay.sdk.source.api; not served): casting needs TV
// receivers on the local network. This one has stand-in receivers in place of the network's TVs:
// browsing finds those that are on, a push makes the receiver fetch the stream's address over the
// network and play it (or report why it can't), stop ends it. Listeners are called on the main thread.
package com.hpplay.sdk.source.api

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.hpplay.sdk.source.bean.CastBean
import com.hpplay.sdk.source.bean.MediaAssetBean
import com.hpplay.sdk.source.browse.api.IBrowseListener
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

fun interface IBindSdkListener {
    fun onBindCallback(success: Boolean)
}

interface IConnectListener {
    fun onConnect(info: LelinkServiceInfo, connectType: Int)
    fun onDisconnect(info: LelinkServiceInfo, what: Int, extra: Int)
}

interface INewPlayerListener {
    fun onStart(bean: CastBean)
    fun onPause(bean: CastBean)
    fun onStop(bean: CastBean)
    fun onLoading(bean: CastBean)
    fun onInfo(bean: CastBean, what: Int, extra: Int)
    fun onInfo(bean: CastBean, what: Int, data: String)
    fun onError(bean: CastBean, what: Int, extra: Int)
    fun onCompletion(bean: CastBean, type: Int)
    fun onSeekComplete(bean: CastBean, position: Int)
    fun onVolumeChanged(bean: CastBean, percent: Float)
    fun onPositionUpdate(bean: CastBean, duration: Long, position: Long)
}

/** What to push: the address, its media type (102 video) and the receiver. */
class LelinkPlayerInfo {
    var url: String? = null
    var type: Int = 0
    var mediaAsset: MediaAssetBean? = null
    var lelinkServiceInfo: LelinkServiceInfo? = null
}

class LelinkSourceSDK private constructor() {
    /** A TV on the network: while [on] it can be found and played on; [playing] is the address it plays. */
    class Receiver(val info: LelinkServiceInfo) {
        @Volatile var on = true
        @Volatile var playing: String? = null
        @Volatile var title: String? = null
    }

    val receivers = mutableListOf(Receiver(LelinkServiceInfo("客厅的电视", "192.168.1.20", 52244)))
    val options = HashMap<Int, Any?>()
    private val main = Handler(Looper.getMainLooper())
    private var bindListener: IBindSdkListener? = null
    private var browseListener: IBrowseListener? = null
    private var connectListener: IConnectListener? = null
    private var playListener: INewPlayerListener? = null
    private var appId: String? = null
    private var browsing = false
    private val browseTick = object : Runnable {
        override fun run() {
            if (!browsing) return
            browseListener?.onBrowse(1, receivers.filter { it.on }.map { it.info })
            main.postDelayed(this, 1000)
        }
    }

    fun setBindSdkListener(l: IBindSdkListener?) = apply { bindListener = l }
    fun setBrowseResultListener(l: IBrowseListener?) = apply { browseListener = l }
    fun setConnectListener(l: IConnectListener?) = apply { connectListener = l }
    fun setNewPlayListener(l: INewPlayerListener?) = apply { playListener = l }
    /** The DA player's listener: this stand-in has no DA player, so it is kept only. */
    fun setDaPlayListener(l: INewPlayerListener?) = this
    fun setSdkInitInfo(context: Context, appId: String, appSecret: String) = apply { this.appId = appId }

    /** Binds with the app id given; the stand-in has no sign-in service, so any id binds. */
    fun bindSdk() {
        main.post { bindListener?.onBindCallback(appId != null) }
    }

    fun setOption(option: Int, value: Any?) {
        options[option] = value
    }

    /** Reports the receivers that are on, once a second until [stopBrowse]. */
    fun startBrowse(lelink: Boolean, dlna: Boolean) {
        if (browsing) return
        browsing = true
        main.post(browseTick)
    }

    fun stopBrowse() {
        browsing = false
        main.removeCallbacks(browseTick)
    }

    /** The receiver fetches [info]'s address: it plays if the address answers, else reports the error. */
    fun startPlayMedia(info: LelinkPlayerInfo) {
        val device = info.lelinkServiceInfo ?: return
        val receiver = receivers.firstOrNull { it.info.port == device.port && it.info.ip == device.ip }
        val url = info.url
        val bean = CastBean(device, url)
        if (receiver == null || !receiver.on) {
            main.post { playListener?.onError(bean, 210000, 210004) }
            return
        }
        main.post {
            connectListener?.onConnect(device, 1)
            playListener?.onLoading(bean)
        }
        Thread {
            val extra = try {
                val conn = URL(url).openConnection() as HttpURLConnection
                conn.connectTimeout = 3000
                conn.readTimeout = 3000
                try {
                    if (conn.responseCode / 100 == 2) conn.inputStream.use { it.read(ByteArray(1024)) }
                    if (conn.responseCode / 100 == 2) 0 else 211000
                } finally {
                    conn.disconnect()
                }
            } catch (e: IOException) {
                // No answer from the address (refused, unreachable); other protocols are not playable.
                if (e is java.net.MalformedURLException) 211000 else 210011
            }
            main.post {
                if (extra == 0 && receiver.on) {
                    receiver.playing = url
                    receiver.title = info.mediaAsset?.name
                    playListener?.onStart(bean)
                } else {
                    playListener?.onError(bean, 210000, if (receiver.on) extra else 210004)
                }
            }
        }.start()
    }

    /** Stops what the receivers play. */
    fun stopPlay() {
        receivers.filter { it.playing != null }.forEach { stop(it) }
    }

    /** [receiver] is turned off (or on): turning off drops its connection and ends what it played. */
    fun setReceiverOn(receiver: Receiver, on: Boolean) {
        receiver.on = on
        if (!on) {
            main.post { connectListener?.onDisconnect(receiver.info, 212000, 212001) }
            if (receiver.playing != null) stop(receiver)
        }
    }

    private fun stop(receiver: Receiver) {
        val bean = CastBean(receiver.info, receiver.playing)
        receiver.playing = null
        main.post { playListener?.onStop(bean) }
    }

    companion object {
        private val instance = LelinkSourceSDK()

        @JvmStatic
        fun getInstance() = instance
    }
}
