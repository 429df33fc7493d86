package com.briritra.live.ui.settings

/** Posted when the user has signed out. */
class LogoutEvent
