package com.briritra.live.ui.schedule.bean

/** One page of match search results. */
class MatchSearchBean {
    var matchList: List<SportsMatchBean>? = null
}
