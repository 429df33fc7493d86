package com.briritra.live.ui.liveroom

import androidx.lifecycle.MutableLiveData
import com.briritra.live.base.BaseViewModel
import com.briritra.live.network.NetworkDataSource
import com.briritra.live.network.base.BaseResponse
import com.briritra.live.ui.liveroom.bean.ActivityTip
import com.briritra.live.ui.liveroom.bean.FocusResult
import com.briritra.live.ui.liveroom.bean.LiveRoomAnchorDetails
import com.briritra.live.ui.liveroom.bean.ViewRankingBean

/** The live room's data: the anchor's details and top contributor, following, the activity tips. */
class LiveRoomModel : BaseViewModel() {
    val anchorDetails = MutableLiveData<BaseResponse<LiveRoomAnchorDetails>>()
    val anchorViewrankingData = MutableLiveData<BaseResponse<ViewRankingBean>?>()
    val focusAction = MutableLiveData<BaseResponse<FocusResult>>()
    val getActivityDate = MutableLiveData<BaseResponse<List<ActivityTip>>>()

    /** Loads the details and, beside them, the room's top contributor. */
    fun getAnchorDetails(anchorId: Long) {
        requestApi({ NetworkDataSource.getAnchorDetails(anchorId) }) { anchorDetails.value = it }
        requestApi({ NetworkDataSource.getAnchorViewRanking(anchorId) }) { anchorViewrankingData.value = it }
    }

    /** Follows the anchor, or unfollows one already followed. */
    fun focusAnchor(anchorId: Long) {
        requestApi({ NetworkDataSource.focusAnchor(anchorId) }) { focusAction.value = it }
    }

    fun attention(request: StartMatchingBetRequest) {
        requestApi({ NetworkDataSource.attention(request.id.toLong(), request.type) }) { focusAction.value = it }
    }

    fun cancelAttention(request: StartMatchingBetRequest) = attention(request)

    fun getActivityData(anchorId: Long) {
        requestApi({ NetworkDataSource.getActivityData(anchorId) }) { getActivityDate.value = it }
    }

    /** Counts one showing of the timed login dialog. */
    fun dialogInc() {
        requestApi({ NetworkDataSource.dialogInc() }) {}
    }
}
