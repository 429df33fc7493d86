package com.briritra.live.ui.front.bean

/** The answer to following an anchor: [type] 1 now followed, 2 no longer followed. */
class AttentionBean {
    var type: Int = 0
}
