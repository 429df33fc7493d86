package com.briritra.live.ui.front.listener

import com.briritra.live.ui.live.LiveBean

/** A tap on the live room [bean] shown at [position]. */
fun interface LiveItemClickListener {
    fun onItemClick(position: Int, bean: LiveBean)
}
