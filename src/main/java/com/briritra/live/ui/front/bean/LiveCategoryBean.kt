package com.briritra.live.ui.front.bean

import java.io.Serializable

/** A live category of the home tab: [category] selects its rooms (0 all, -1 the recommended page). */
class LiveCategoryBean : Serializable {
    var id: Int = 0
    var category: Int = 0
    var title: String? = null
}
