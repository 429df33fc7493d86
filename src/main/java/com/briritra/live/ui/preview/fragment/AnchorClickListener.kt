/*
 * Handles a tap on an anchor row: for a live match it requests that anchor's room through the
 * fragment, otherwise it loads the match by id.
 */
package com.briritra.live.ui.preview.fragment

import com.briritra.live.ui.preview.adapter.AnchorListAdapter
import com.briritra.live.ui.preview.AnchorListItem

class AnchorClickListener(private val living: Boolean, private val fragment: PreviewListFragment, private val matchId: Long): AnchorListAdapter.OnClickListener {
    override fun onClick(anchor: AnchorListItem) {
        if (living) {
            fragment.jumpLive(anchor.id)
        } else {
            fragment.previewModel.getMatchById(matchId)
        }
    }

}
