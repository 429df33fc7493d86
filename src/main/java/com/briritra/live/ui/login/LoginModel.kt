package com.briritra.live.ui.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.briritra.live.base.BaseViewModel
import com.briritra.live.base.EventBusHelper
import com.briritra.live.data.MyUserInstance
import com.briritra.live.entity.UserRegistBean
import com.briritra.live.network.NetworkDataSource
import com.briritra.live.network.base.BaseResponse
import com.briritra.live.ui.settings.LogoutEvent

/** Sign-in, registration, verification codes, password change and sign-out. */
class LoginModel : BaseViewModel() {
    val loginAction = MutableLiveData<BaseResponse<UserRegistBean?>>()
    val fastLoginAction = MutableLiveData<BaseResponse<UserRegistBean?>>()
    val verificationCodeAction = MutableLiveData<BaseResponse<String>>()
    val changPasswordAction = MutableLiveData<BaseResponse<Any>>()
    val loginOut = MutableLiveData<BaseResponse<Any>>()
    /** The flag a deactivate request was sent with, and the reply. */
    val deactiveAcount = MutableLiveData<Pair<Boolean, BaseResponse<UserRegistBean?>>>()

    /** The outcome of a login or registration, as a screen that reacts to its failures reads it. */
    val loginResp: LiveData<BaseResponse<UserRegistBean?>> get() = loginAction

    /** The outcome of a code request, as a screen that starts its countdown reads it. */
    val sendCodeResp: LiveData<BaseResponse<String>> get() = verificationCodeAction

    /** A room's activity entry (a GetActivityResp in data), for the room that shows it. */
    val activityResp = MutableLiveData<BaseResponse<Any>>()

    /** The number and purpose (1 login, 2 password reset) shared with the code screen. */
    val phoneNumber = MutableLiveData<String>()
    val requestCodeType = MutableLiveData<Int>()

    /** [type] 1: [secret] is the password; 2: it is the SMS code. */
    fun login(account: String, type: Int, secret: String, extra: String) {
        request({ NetworkDataSource.login(account, type, secret, extra) }) {
            val done = signedIn(it)
            loginAction.value = it
            if (done) EventBusHelper.post(LoginEvent())
        }
    }

    /** Creates the account of a number whose code was checked; the result comes as a login. */
    fun register(phone: String, mobileHash: String?, type: Int, fromAnchorId: Long, source: String) {
        request({ NetworkDataSource.register(phone, mobileHash, type, fromAnchorId, source) }) {
            val done = signedIn(it)
            loginAction.value = it
            if (done) EventBusHelper.post(LoginEvent())
        }
    }

    /** One-tap sign-in: [md5] proves the stored mobile hash at [timestamp] (seconds). */
    fun fastLogin(md5: String, phone: String, timestamp: Long) {
        request({ NetworkDataSource.fastLogin(md5, phone, timestamp) }) {
            signedIn(it)
            fastLoginAction.value = it
        }
    }

    fun getVerificationCode(phone: String, type: Int) {
        request({ NetworkDataSource.getVerificationCode(phone, type) }) { verificationCodeAction.value = it }
    }

    /** A code to the signed-in user's own phone, for setting its password. */
    fun sendVerificationCode(phone: String) = getVerificationCode(phone, 2)

    fun changePassword(phone: String, code: String, password: String) {
        request({ NetworkDataSource.changePassword(phone, code, password) }) { changPasswordAction.value = it }
    }

    fun logout() {
        request({ NetworkDataSource.logout() }) {
            if (it.succeed() || it.status == 2) {
                MyUserInstance.setUserInfo(null)
                EventBusHelper.post(LogoutEvent())
            }
            loginOut.value = it
        }
    }

    /** [isDeactiving] true withdraws the pending deactivation, false asks for one. */
    fun deactive(isDeactiving: Boolean) {
        request({ NetworkDataSource.deactive(isDeactiving) }) {
            val user = it.data
            if (it.succeed() && user != null) MyUserInstance.userinfo.let { me ->
                me.isDeactiving = user.isDeactiving
                me.t_deactive = user.t_deactive
                MyUserInstance.setUserInfo(me)
            }
            deactiveAcount.value = Pair(isDeactiving, it)
        }
    }

    /** Keeps the session of a successful sign-in; true when there was one. */
    private fun signedIn(res: BaseResponse<UserRegistBean?>): Boolean {
        val user = res.data
        if (res.succeed() && user != null && !user.token.isNullOrEmpty()) {
            MyUserInstance.setUserInfo(user)
            MyUserInstance.onLogin()
            return true
        }
        return false
    }
}
