package com.briritra.live

/** The app's look settings; [SkinChangedEvent] goes out on the event bus when the skin changes. */
object LiveSetting {
    class SkinChangedEvent
}
