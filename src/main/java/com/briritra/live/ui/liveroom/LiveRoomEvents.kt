package com.briritra.live.ui.liveroom

/** Tells an open room to close, because another room opens. */
class ClosePlayerRoomEvent

/** Tells the floating player window to go. */
class HideFloatEvent

/**
 * The room player's state as its events give it: 1 playing, 3 stopped by an error. Status 3 counts
 * as an error of the player.
 */
class LivePlayEvent(val status: Int) {
    val isError: Boolean get() = status == 3
}
