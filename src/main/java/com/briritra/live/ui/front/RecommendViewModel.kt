package com.briritra.live.ui.front

import com.briritra.live.base.BaseViewModel
import com.briritra.live.network.NetworkDataSource
import com.briritra.live.network.base.BaseResponse
import com.briritra.live.ui.front.bean.AttentionBean

class RecommendViewModel : BaseViewModel() {
    /** Follows the anchor, or unfollows one already followed; [callback] gets the server's answer. */
    fun addAttention(anchorId: String, callback: (BaseResponse<AttentionBean?>) -> Unit) =
        request({ NetworkDataSource.addAttention(anchorId) }, callback)
}
