package com.briritra.live

/** Asks the main screen's tab [tabIndex] to show its page [categoryIndex]. */
data class HomeTabEvent(val tabIndex: Int, val categoryIndex: Int)
