package com.briritra.live.ui.schedule.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.briritra.live.network.NetworkDataSource
import com.briritra.live.network.base.BaseResponse
import com.briritra.live.base.BaseViewModel
import com.briritra.live.ui.schedule.bean.FavoriteQuantity
import com.briritra.live.ui.schedule.bean.MatchSearchBean
import com.briritra.live.ui.schedule.bean.SportsMatchBean

/** The schedule's match lists, favourites and search. */
class MatchScheduleVM : BaseViewModel() {
    private val favoriteCount = MutableLiveData<Int>()

    /** The toggled match, the reply's counts (null when it failed) and the server's message. */
    val favoriteMatchResult = MutableLiveData<Triple<SportsMatchBean, FavoriteQuantity?, String?>>()

    /** The request id a search page was asked with, and the page (null when it failed). */
    val matchSearch = MutableLiveData<Pair<Int, MatchSearchBean?>>()

    /** A category's matches of a day; a failed request gives a reply with status -1. */
    val matchList = MutableLiveData<BaseResponse<List<SportsMatchBean>>>()
    private var listRequests = 0

    fun getFavoriteCount(): LiveData<Int> = favoriteCount

    fun countUserFavorite(sportId: Int) = request({ NetworkDataSource.countUserFavorite(sportId) }) {
        if (it.succeed()) favoriteCount.value = it.data ?: 0
    }

    /** Only the reply to the latest request is shown: an earlier day's may come back after it. */
    fun getMatchList(sportId: Int, type: Int, date: Int) {
        val no = ++listRequests
        request({ NetworkDataSource.getMatchList(sportId, type, date) }) { if (no == listRequests) matchList.value = it }
    }

    fun searchMatch(sportId: Int, requestId: Int, key: String, page: Int, pageSize: Int) =
        request({ NetworkDataSource.searchMatch(sportId, key, page, pageSize) }) {
            matchSearch.value = Pair(requestId, if (it.succeed()) it.data else null)
        }

    /** Adds [bean] to the favourites of sport [sportId], or takes it out when it is there. */
    fun favoriteMatch(bean: SportsMatchBean, sportId: Int) =
        request({ NetworkDataSource.favoriteMatch(bean.match_id, if (bean.haveFavorited()) 2 else 1) }) {
            val quantity = if (it.succeed()) it.data ?: FavoriteQuantity() else null
            favoriteMatchResult.value = Triple(bean, quantity, it.msg)
        }
}
