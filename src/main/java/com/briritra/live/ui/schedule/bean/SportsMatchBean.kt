package com.briritra.live.ui.schedule.bean

import java.io.Serializable

/** A match as the schedule, search and match pages show it; sport_id 1 football, 2 basketball. */
class SportsMatchBean : Serializable {
    var match_id: Long = 0
    var sport_id: Int = 0
    var comp_title: String? = null
    var comp_title_en: String? = null
    var home: String? = null
    var away: String? = null
    var home_logo: String? = null
    var away_logo: String? = null
    var home_score: Int = 0
    var away_score: Int = 0
    /** Kick-off, seconds since the epoch. */
    var match_time: Long = 0
    /** The state as shown: 未开赛, 进行中, 完场. */
    var match_status: String? = null
    /** 0 not started, 1 playing, 2 finished. */
    var match_status_code: Int = 0
    /** Minutes played. */
    var time_played: Int = 0
    /** 1 while the user keeps this match among the favourites. */
    var favorite: Int = 0
    /** How many users keep it among their favourites. */
    var favorite_quantity: Int = 0
    /** A favourite request for this match is under way. */
    @Transient
    var isActioning: Boolean = false

    fun haveFavorited() = favorite == 1

    fun changeFavorite() {
        favorite = if (favorite == 1) 0 else 1
    }
}
