package com.briritra.live.entity

/** A row of a date wheel: [id] is the number ("2024", "3"), null for a blank padding row. */
class DateEntity {
    var id: String? = null
    var name: String? = null
    var isSelected: Boolean = false
}
