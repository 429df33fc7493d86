package com.briritra.live.ui.my.personal

import androidx.lifecycle.MutableLiveData
import com.briritra.live.base.BaseViewModel
import com.briritra.live.network.NetworkDataSource
import com.briritra.live.network.base.BaseResponse

/** Setting or changing the signed-in user's password with a code sent to its phone. */
class UpdatePersonalModel : BaseViewModel() {
    val changePwd = MutableLiveData<BaseResponse<String>>()

    fun changePwd(password: String, code: String) {
        request({ NetworkDataSource.changePwd(password, code) }) { changePwd.value = it }
    }
}
