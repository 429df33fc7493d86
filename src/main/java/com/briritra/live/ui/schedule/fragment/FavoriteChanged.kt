package com.briritra.live.ui.schedule.fragment

/** The user's favourite matches of sport [sport_id] now number [favoriteCount]. */
data class FavoriteChanged(val sport_id: Int, val favoriteCount: Int)
