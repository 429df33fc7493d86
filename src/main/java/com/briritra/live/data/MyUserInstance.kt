package com.briritra.live.data

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.briritra.live.base.bean.UserConfig
import com.briritra.live.entity.UserInfoEntity
import com.briritra.live.entity.UserRegistBean
import com.briritra.live.network.NetworkDataSource
import com.briritra.live.ui.login.LoginActivity
import com.briritra.live.ui.my.UsersVM
import com.briritra.live.utils.KvUtils

/**
 * The signed-in user and the app's settings. The session is stored (KV, as UserInfoEntity) so it
 * survives a restart; the user is signed in while that record holds a token.
 */
object MyUserInstance {
    private val userInfoData = MutableLiveData<UserRegistBean?>()

    /** The signed-in user, or an empty one for a visitor. */
    @get:JvmName("getUserinfoProp")
    var userinfo: UserRegistBean = KvUtils.decodeObject(UserInfoEntity::class.java)?.user ?: UserRegistBean()
        private set

    fun getUserinfo(): UserRegistBean = userinfo

    /** Changes in the signed-in user; null when signed out. */
    val userInfo: LiveData<UserRegistBean?> get() = userInfoData

    @get:JvmName("isLoginProp")
    val isLogin: Boolean get() = isLogin()

    fun isLogin(): Boolean =
        KvUtils.containsObject(UserInfoEntity::class.java) && !userinfo.token.isNullOrEmpty()

    /** Stores [info] as the signed-in user; null signs out. */
    fun setUserInfo(info: UserRegistBean?) {
        userinfo = info ?: UserRegistBean()
        if (info == null) KvUtils.removeObject(UserInfoEntity::class.java)
        else KvUtils.putObject(UserInfoEntity(info))
        userInfoData.postValue(info)
    }

    val userConfigLiveData = MutableLiveData<UserConfig?>()

    @get:JvmName("getUserConfigProp")
    var userConfig: UserConfig? = null
        set(value) {
            field = value
            userConfigLiveData.postValue(value)
        }

    fun getUserConfig(): UserConfig? = userConfig

    @get:JvmName("getIdIntOr0Prop")
    val idIntOr0: Int get() = getIdIntOr0()

    fun getIdIntOr0(): Int = userinfo.getIdIntOr0()

    /** Whether the user streams as an anchor, as the last live-state check found. */
    var isAnchor: Boolean = false

    fun getToken(): String = userinfo.token.orEmpty()

    @get:JvmName("getTokenProp")
    val token: String get() = getToken()

    fun getUserName(): String = userinfo.nick_name.orEmpty()

    /** Tells the observers of [userInfo] that a user has signed in. */
    fun onLogin() {
        userInfoData.postValue(userinfo)
    }

    /** Fetches the signed-in user again; a session the server no longer knows ends here too. */
    suspend fun refreshUserInfo() {
        val res = NetworkDataSource.getUserInfo()
        if (res.successOrGoToLogin()) res.data?.let {
            it.token = userinfo.token
            setUserInfo(it)
        }
    }

    suspend fun refreshUserConfig() = UsersVM.getUserConfig()

    /** True for a signed-in user; a visitor is sent to the login page and gets false. */
    fun visitorIsLogin(activity: Activity?, anchorId: Long): Boolean {
        if (isLogin()) return true
        activity?.let { LoginActivity.startActivity(it, false, anchorId) }
        return false
    }
}
