package com.briritra.live.ui.schedule

/** A category tab was chosen: the schedule page hides its day filter while it is the favourites. */
class HideFilter(val isFavorite: Boolean)

/** The day the schedule lists show changed (ScheduleFragment.currentDay). */
class DayChanged
