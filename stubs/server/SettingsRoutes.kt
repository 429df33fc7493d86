package apiserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.Date

/**
 * The "me" pages' calls: the profile edits (nickname at most once in 7 days, an avatar from the
 * default list of data/settings.json), setting the password with a code sent to the user's phone,
 * feedback, account deactivation and its withdrawal, and the app update package the config names.
 */
fun registerSettingsRoutes(server: ApiServer) {
    val store = server.store
    val seed = store.data["settings"] ?: JsonObject()
    val avatars = seed.getAsJsonArray("default_avatars") ?: JsonArray()
    /** Every feedback received: user id, title, content. */
    val feedback = store.feedback

    fun avatarUrl(req: Request, path: String) = "http://${req.host}/$path"
    avatars.forEach { server.image(it.asJsonObject.str("image_url")) }

    server.route("user/default_avatar") { req ->
        store.userOf(req)
        JsonObject().apply {
            add("defult_avatar", JsonArray().apply {
                avatars.forEach { avatar ->
                    val copy = avatar.asJsonObject.deepCopy()
                    copy.addProperty("image_url", avatarUrl(req, copy.str("image_url")))
                    add(copy)
                }
            })
        }
    }

    server.route("user/edit") { req ->
        val user = store.userOf(req)
        val nick = req.param("nick_name")
        if (nick.isNotEmpty()) {
            if (nick.length < 2 || nick.length > 8) throw ApiError(1, "昵称需2-8个字符")
            val now = System.currentTimeMillis() / 1000
            val last = user.get("nick_name_time")?.asLong ?: 0L
            if (last > 0 && now - last < 7 * 24 * 3600) throw ApiError(1, "7天内只能修改一次昵称")
            user.addProperty("nick_name", nick)
            user.addProperty("nick_name_time", now)
        }
        val avatarId = req.int("avatar_id")
        if (avatarId != 0) {
            val avatar = avatars.map { it.asJsonObject }.firstOrNull { it.get("id").asInt == avatarId }
                ?: throw ApiError(1, "头像不存在")
            user.addProperty("avatar", avatarUrl(req, avatar.str("image_url")))
        }
        store.publicUser(user)
    }

    server.route("user/set_password") { req ->
        val user = store.userOf(req)
        val password = req.param("password")
        if (password.length < 6) throw ApiError(1, "密码至少6位")
        val key = user.str("mobile") + ":reset"
        if (req.param("code").isEmpty() || store.codes[key] != req.param("code")) throw ApiError(1, "验证码错误")
        store.codes.remove(key)
        user.addProperty("password", password)
        user.addProperty("has_password", true)
        "success"
    }

    server.route("user/feedback") { req ->
        val user = store.userOf(req)
        val title = req.param("title")
        val content = req.param("content")
        if (title.isEmpty() || content.length < 20) throw ApiError(1, "请输入标题和不少于20字的内容")
        feedback.add(listOf(user.str("id"), title, content))
        "success"
    }

    /** withdraw=1 takes back a pending deactivation; 0 asks for one, effective after deactive_days. */
    server.route("user/deactive") { req ->
        val user = store.userOf(req)
        if (req.int("withdraw") == 1) {
            user.addProperty("isDeactiving", false)
            user.remove("t_deactive")
        } else {
            val days = seed.get("deactive_days")?.asLong ?: 7L
            val at = Date(System.currentTimeMillis() + days * 24 * 3600 * 1000)
            user.addProperty("isDeactiving", true)
            user.addProperty("t_deactive", SimpleDateFormat("yyyy-MM-dd HH:mm").format(at))
        }
        store.publicUser(user)
    }

    /** The update package of the version the config announces (a stand-in: the app only stores it). */
    server.raw(seed.str("update_file")) {
        val config = store.data["config"]?.getAsJsonObject("config")
        val head = "update package V${config?.str("version_android")}\n".toByteArray()
        ByteArray(seed.get("update_size")?.asInt ?: 40000) { i -> if (i < head.size) head[i] else (i % 251).toByte() }
    }
}
