package com.briritra.live.ui.schedule.fragment

/** The user's favourite matches of sport [sportId] now number [favoriteCount]. */
data class FavoriteChanged(val sportId: Int, val favoriteCount: Int)
