package com.briritra.live.ui.schedule.bean

/** The reply to a favourite toggle: the user's favourites of the sport and the match's count. */
class FavoriteQuantity {
    var favorite_quantity: Int = 0
    var quantity: Int = 0
}
