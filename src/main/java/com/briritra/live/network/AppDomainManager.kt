package com.briritra.live.network

import android.net.Uri
import com.briritra.live.LiveApp
import com.briritra.live.data.MyUserInstance
import com.briritra.live.utils.KvUtils
import com.lmjsty.jisutiyu.R

/**
 * Where the API server is. Host and port are settings: the app's config resources
 * (api_host, api_port) unless changed and stored here (KV "api_host", "api_port").
 */
object AppDomainManager {

    var host: String
        get() = KvUtils.decodeString("api_host").ifEmpty { LiveApp.context.getString(R.string.api_host) }
        set(value) = KvUtils.put("api_host", value)

    var port: Int
        get() = KvUtils.decodeInt("api_port").takeIf { it > 0 }
            ?: LiveApp.context.resources.getInteger(R.integer.api_port)
        set(value) = KvUtils.put("api_port", value)

    /** The servers a debug build may switch to, as the app's settings list them. */
    val testUrls: List<Uri>
        get() = MyUserInstance.getUserConfig()?.config?.test_urls.orEmpty().map { Uri.parse(it) }

    /** The base URL every API call goes to. */
    val globalDomain: String
        get() = "http://$host:$port/"
}
