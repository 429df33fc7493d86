package com.briritra.live.ui.schedule

/** Event: the schedule tab should show its favourites page. */
class FavoriteTab
