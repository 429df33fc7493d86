package com.briritra.live.ui.matches.vm

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.briritra.live.network.NetworkDataSource
import com.briritra.live.ui.schedule.bean.SportsMatchBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Follows one match live: from [createMatchLiveClient] until [release] it reads the match from the
 * server every [REFRESH_MS] and hands each reading to [matchData].
 */
class MatchLivingClient {
    val matchData = MutableLiveData<SportsMatchBean?>()
    private val scope = MainScope()
    private val handler = Handler(Looper.getMainLooper())
    private var matchId = 0L
    private val refresh = object : Runnable {
        override fun run() {
            scope.launch {
                val response = withContext(Dispatchers.IO) { NetworkDataSource.getMatchById(matchId) }
                if (response.succeed()) matchData.value = response.data
            }
            handler.postDelayed(this, REFRESH_MS)
        }
    }

    /** Starts following match [matchId], shown in the room of anchor [anchorId]. */
    fun createMatchLiveClient(matchId: String, anchorId: String) {
        handler.removeCallbacks(refresh)
        this.matchId = matchId.toLongOrNull() ?: 0L
        refresh.run()
    }

    fun release() {
        handler.removeCallbacks(refresh)
        scope.cancel()
    }

    companion object {
        const val REFRESH_MS = 10_000L
    }
}
