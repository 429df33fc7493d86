package com.briritra.live.ui.login

/** Posted when a user has signed in. */
class LoginEvent
