package com.briritra.live.ui.my.personal

import androidx.lifecycle.MutableLiveData
import com.briritra.live.base.BaseViewModel
import com.briritra.live.data.MyUserInstance
import com.briritra.live.entity.DefaultAvatarList
import com.briritra.live.entity.EditUserInfoEntity
import com.briritra.live.entity.UserRegistBean
import com.briritra.live.network.NetworkDataSource
import com.briritra.live.network.base.BaseResponse

/** The profile page's data: the user, the default avatars, and the edits made there. */
class PersonalInformationModel : BaseViewModel() {
    val userInfoEntity = MutableLiveData<BaseResponse<UserRegistBean?>>()
    val defaultAvatarList = MutableLiveData<BaseResponse<DefaultAvatarList?>>()

    /** An edit's reply with what was edited: (0 gender or 1 avatar, the new value). */
    val updateData = MutableLiveData<Pair<BaseResponse<UserRegistBean?>, Pair<Int, String>>>()

    fun getUserInfo() {
        request({ NetworkDataSource.getUserInfo() }) { userInfoEntity.value = it }
    }

    /** Fetches the signed-in user into MyUserInstance, then runs [onDone]. */
    fun updateUserInfo(onDone: () -> Unit) {
        request({ MyUserInstance.refreshUserInfo() }) { onDone() }
    }

    fun getDefaultAvatar() {
        request({ NetworkDataSource.getDefaultAvatar() }) { defaultAvatarList.value = it }
    }

    /** Makes default avatar [id] (shown at [url]) the user's avatar. */
    fun editUserPhoto(id: Int, url: String) {
        request({ NetworkDataSource.editUserInfo(EditUserInfoEntity(avatar_id = id)) }) {
            updateData.value = Pair(it, Pair(1, url))
        }
    }
}
