package com.briritra.live.ui.applyanchor

import androidx.lifecycle.MutableLiveData
import com.briritra.live.base.BaseViewModel
import com.briritra.live.data.MyUserInstance
import com.briritra.live.network.NetworkDataSource
import com.briritra.live.network.base.BaseResponse
import com.briritra.live.ui.dialog.VipGiftBean

/** Whether the user is an anchor, their application (1 under review) and whether they are live. */
class LiveStateBean {
    var is_anchor: Boolean = false
    var apply_status: Int = 0
    var live_status: Int = 0
}

/** The signed-in user's live state, the anchor application and the new-user VIP gift. */
class LiveViewModel : BaseViewModel() {
    companion object {
        /** The last live-state reply (failed ones too), shared by every screen that asks. */
        val userLiveStateException = MutableLiveData<BaseResponse<LiveStateBean?>>()
    }

    val vipGift = MutableLiveData<BaseResponse<VipGiftBean?>>()
    val applyResult = MutableLiveData<BaseResponse<Any>>()

    fun getUserLiveStat() {
        request({ NetworkDataSource.getUserLiveStat() }) {
            it.data?.let { state -> MyUserInstance.isAnchor = state.is_anchor }
            userLiveStateException.value = it
        }
    }

    /** Takes the VIP gift; the user, now a noble, is fetched again before the reply is posted. */
    fun receiveVipGift() {
        request({ NetworkDataSource.receiveVipGift().also { if (it.succeed()) MyUserInstance.refreshUserInfo() } }) {
            vipGift.value = it
        }
    }

    fun applyAnchor(realName: String, phone: String) {
        request({ NetworkDataSource.applyAnchor(realName, phone) }) { applyResult.value = it }
    }
}
