/*
 * One shared player listener, handed to the casting SDK, forwards every callback to each
 * registered listener in the order they were added. `newPlayListener` and `daPlayListener` return
 * the same object, so events from either player reach the same listeners. A single instance is
 * obtained through `getInstance`.
 */
package lelink

import com.hpplay.sdk.source.api.INewPlayerListener
import com.hpplay.sdk.source.bean.CastBean
import java.util.concurrent.CopyOnWriteArrayList

/** The SDK's player listener, passing each player event on to every listener added. */
class LelinkPushManager private constructor() {
    /**
     * `forEach` walks a snapshot, so a listener may add or remove listeners during a callback
     * without an exception. Such changes take effect from the next event.
     */
    private val listeners = CopyOnWriteArrayList<INewPlayerListener>()

    val newPlayListener: INewPlayerListener = object : INewPlayerListener {
        override fun onStart(bean: CastBean) = listeners.forEach { it.onStart(bean) }
        override fun onPause(bean: CastBean) = listeners.forEach { it.onPause(bean) }
        override fun onStop(bean: CastBean) = listeners.forEach { it.onStop(bean) }
        override fun onLoading(bean: CastBean) = listeners.forEach { it.onLoading(bean) }
        override fun onInfo(bean: CastBean, what: Int, extra: Int) = listeners.forEach { it.onInfo(bean, what, extra) }
        override fun onInfo(bean: CastBean, what: Int, data: String) = listeners.forEach { it.onInfo(bean, what, data) }
        override fun onError(bean: CastBean, what: Int, extra: Int) = listeners.forEach { it.onError(bean, what, extra) }
        override fun onCompletion(bean: CastBean, type: Int) = listeners.forEach { it.onCompletion(bean, type) }
        override fun onSeekComplete(bean: CastBean, position: Int) = listeners.forEach { it.onSeekComplete(bean, position) }
        override fun onVolumeChanged(bean: CastBean, percent: Float) = listeners.forEach { it.onVolumeChanged(bean, percent) }
        override fun onPositionUpdate(bean: CastBean, duration: Long, position: Long) =
            listeners.forEach { it.onPositionUpdate(bean, duration, position) }
    }

    /** The DA player's events go the same way. */
    val daPlayListener: INewPlayerListener get() = newPlayListener

    fun addListener(listener: INewPlayerListener) {
        // A duplicate add is ignored, so each listener hears every event once.
        listeners.addIfAbsent(listener)
    }

    fun removeListener(listener: INewPlayerListener) {
        // Removing a listener that was never added does nothing.
        listeners.remove(listener)
    }

    companion object {
        /**
         * Created eagerly when the class loads, then shared by every caller.
         */
        private val instance = LelinkPushManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
