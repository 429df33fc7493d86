package com.briritra.live.ui.expertplan

import com.briritra.live.ui.schedule.bean.SportsMatchBean

/**
 * An expert as the expert pages show it (win rate and return in percent, streak of won plans),
 * with the match of the plan it is shown with, if any.
 */
class ExpertBean(
    val match_id: Long = 0,
    val sport_id: Int = 0,
    val home: String? = null,
    val away: String? = null
) {
    var id: Long = 0
    var nick_name: String? = null
    var avatar: String? = null
    var fans: Int = 0
    var win_rate: Int = 0
    var return_rate: Int = 0
    var streak: Int = 0

    companion object {
        fun fromSportsMatchBean(match: SportsMatchBean) =
            ExpertBean(match.match_id, match.sport_id, match.home, match.away)
    }
}
