package com.briritra.live.base.bean

/** One kind of item in the user's backpack: a gift, or the room entry ticket (type 105). */
class BackpackBean {
    var id: Int = 0
    var name: String? = null
    var icon: String? = null
    var type: Int? = null
    var quantity: Int? = null
    /** Picked in the backpack list. */
    var checked: Boolean = false
}
