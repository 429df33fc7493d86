package com.briritra.live.ui.matches.fragment.basketball

import androidx.lifecycle.Observer
import com.briritra.live.ui.matches.vm.MatchLivingClient
import com.briritra.live.ui.schedule.bean.SportsMatchBean

/** Keeps the latest reading of the basketball match followed in the room, for its data pages. */
object BasketBallDataHelper {
    var match: SportsMatchBean? = null
        private set
    private var client: MatchLivingClient? = null
    private val observer = Observer<SportsMatchBean?> { match = it }

    fun addListenerForBasketBall(client: MatchLivingClient) {
        this.client?.matchData?.removeObserver(observer)
        this.client = client
        client.matchData.observeForever(observer)
    }

    fun clearData() {
        client?.matchData?.removeObserver(observer)
        client = null
        match = null
    }
}
