package com.briritra.live.ui.my

import com.briritra.live.base.bean.UserConfig
import com.briritra.live.data.MyUserInstance
import com.briritra.live.network.NetworkDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object UsersVM {
    /** Fetches the app's settings into MyUserInstance.userConfig and hands them to [onResult]. */
    suspend fun getUserConfig(onResult: ((UserConfig) -> Unit)? = null) {
        val res = NetworkDataSource.getUserConfig()
        val config = res.data
        if (res.succeed() && config != null) {
            MyUserInstance.userConfig = config
            onResult?.let { withContext(Dispatchers.Main) { it(config) } }
        }
    }
}
