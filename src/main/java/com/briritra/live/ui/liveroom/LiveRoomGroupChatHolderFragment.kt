package com.briritra.live.ui.liveroom

import androidx.fragment.app.Fragment

/** Holds the anchor's fans group chat in the room; it tells the room when the chat opens and closes. */
class LiveRoomGroupChatHolderFragment : Fragment() {
    class OpenGroupChatEvent

    class CloseGroupChatEvent
}
