package com.briritra.live.ui.preview

import com.briritra.live.network.NetworkDataSource
import com.briritra.live.network.base.BaseResponse
import com.briritra.live.ui.schedule.bean.FavoriteQuantity
import com.chad.library.adapter.base.entity.MultiItemEntity

/** The previews of a day: the matches anchors stream. */
class PreviewListBean {
    var live_preview: List<PreviewBean>? = null
}

/** An anchor streaming a match. */
class MatchAnchorBean {
    var id: Long = 0
    var nickname: String? = null
    var avatar: String? = null
}

/** An anchor as the anchor picker lists it. */
data class AnchorListItem(val id: Long, val nickname: String?, val avatar: String?)

/**
 * A previewed match: sport_id 2 (basketball) shows as item type 0, football as 1. [status] is 1
 * while its anchors are live; match_status_code 0 not started, 1 playing, 2 finished.
 */
class PreviewBean : MultiItemEntity {
    val anchors: List<MatchAnchorBean> = emptyList()
    var status: Int = 0
    var match_id: Long = 0
    var sport_id: Int = 0
    var favorite: Int = 0
    var match_status_code: Int = 0
    var comp_title: String? = null
    var comp_title_en: String = ""
    var match_status: String? = null
    /** Kick-off, seconds since the epoch. */
    var match_time: Long = 0
    var time_played: Int = 0
    var home: String? = null
    var away: String? = null
    var home_score: Int = 0
    var away_score: Int = 0
    var home_logo: String? = null
    var away_logo: String? = null
    /** Points per quarter (basketball). */
    val basket_home_scores: List<Int>? = null
    val basket_away_scores: List<Int>? = null

    override val itemType: Int
        get() = if (sport_id == 2) 0 else 1

    fun haveFavorited() = favorite == 1

    fun changeFavorite() {
        favorite = if (favorite == 1) 0 else 1
    }

    /** A match that has started has scores. */
    fun hasScores() = match_status_code != 0
}

/** Adds [bean] to the user's favourites (status 1) or takes it out (2). */
fun favoriteMatchRequest(bean: PreviewBean, status: Int): suspend () -> BaseResponse<FavoriteQuantity> =
    { NetworkDataSource.favoriteMatch(bean.match_id, status) }

/** The same for a match of the not-live section. */
fun noFavoriteMatchRequest(bean: PreviewBean, status: Int): suspend () -> BaseResponse<FavoriteQuantity> =
    { NetworkDataSource.favoriteMatch(bean.match_id, status) }
