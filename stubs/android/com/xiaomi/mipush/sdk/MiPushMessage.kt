// Stand-in for the Xiaomi push SDK's message (see PushMessageReceiver.kt).
package com.xiaomi.mipush.sdk

import java.io.Serializable

/** A push message; [content] is what the app's server put in it for the app. */
data class MiPushMessage(
    val notifyId: Int = 0,
    val title: String? = null,
    val description: String? = null,
    val content: String? = null,
    val passThrough: Boolean = false,
) : Serializable

/** The result of a command sent to the push service ("register": its argument is the reg id). */
data class MiPushCommandMessage(
    val command: String,
    val commandArguments: List<String>? = null,
    val resultCode: Long = 0,
    val reason: String? = null,
) : Serializable
