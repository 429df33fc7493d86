package com.briritra.live.base.fix

/** Posted by [AndroidBug5497Workaround] just before it fits the screen to a keyboard that opened or closed. */
class BeforeKeyboardToggleEvent(val isShow: Boolean)
