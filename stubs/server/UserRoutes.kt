package apiserver

import com.google.gson.JsonObject
import kotlin.random.Random

/** Codes, sign-in in its three forms, registration, password reset, sign-out, the user and the app's settings. */
fun registerUserRoutes(server: ApiServer) {
    val store = server.store

    fun purpose(type: Int) = if (type == 2) "reset" else "login"

    /** The code sent to [phone] for [purpose]; it is used up when it matches. */
    fun checkCode(phone: String, purpose: String, code: String) {
        if (code.isEmpty() || store.codes["$phone:$purpose"] != code) throw ApiError(1, "验证码错误")
        store.codes.remove("$phone:$purpose")
    }

    server.route("user/sms_code") { req ->
        val phone = req.param("phone")
        if (!Regex("1\\d{10}").matches(phone)) throw ApiError(1, "手机号格式不正确")
        val purpose = purpose(req.int("type"))
        if (purpose == "reset" && store.userByMobile(phone) == null) throw ApiError(1, "该手机号未注册")
        val code = "%04d".format(Random.nextInt(10_000))
        store.codes["$phone:$purpose"] = code
        server.log("sms to $phone ($purpose): $code")
        "success"
    }

    server.route("user/login") { req ->
        val account = req.param("account")
        when (req.int("type")) {
            1 -> {
                val user = store.userByMobile(account) ?: store.userById(account)
                if (user == null || user.str("password").isEmpty() || user.str("password") != req.param("secret")) {
                    throw ApiError(1, "账号或密码有误")
                }
                store.signIn(user)
            }
            2 -> {
                checkCode(account, "login", req.param("secret"))
                val user = store.userByMobile(account)
                if (user == null) {
                    val ticket = md5(account + System.nanoTime())
                    store.registrations[account] = ticket
                    throw ApiError(301, "请进行第二步注册!", mapOf("mobile_hash" to ticket))
                }
                store.signIn(user)
            }
            else -> throw ApiError(1, "参数错误")
        }
    }

    server.route("user/register") { req ->
        val phone = req.param("phone")
        val ticket = store.registrations[phone]
        if (ticket == null || ticket != req.param("mobile_hash")) throw ApiError(1, "请先验证手机号")
        if (store.userByMobile(phone) != null) throw ApiError(1, "该手机号已注册")
        store.registrations.remove(phone)
        val user = JsonObject().apply {
            addProperty("id", store.newUserId())
            addProperty("mobile", phone)
            addProperty("nick_name", "用户" + phone.takeLast(4))
            addProperty("password", "")
            addProperty("level", 1)
            addProperty("from_anchor_id", req.long("from_anchor_id"))
        }
        store.users.add(user)
        server.log("registered ${user.str("id")} ($phone)")
        store.signIn(user)
    }

    server.route("user/fast_login") { req ->
        val ts = req.long("ts")
        if (Math.abs(System.currentTimeMillis() / 1000 - ts) > 600) throw ApiError(1, "一键登录已过期，请重新登录")
        val phone = req.param("phone")
        val candidates = store.userByMobile(phone)?.let { listOf(it) } ?: store.users.map { it.asJsonObject }
        val user = candidates.firstOrNull { u ->
            store.mobileHashes[u.str("id")].orEmpty().any { md5("$ts$it") == req.param("sign") }
        } ?: throw ApiError(1, "一键登录已失效，请使用其他方式登录")
        store.signIn(user)
    }

    server.route("user/change_password") { req ->
        val phone = req.param("phone")
        val password = req.param("password")
        if (password.length < 6) throw ApiError(1, "密码至少6位")
        checkCode(phone, "reset", req.param("code"))
        val user = store.userByMobile(phone) ?: throw ApiError(1, "该手机号未注册")
        user.addProperty("password", password)
        user.addProperty("has_password", true)
        "success"
    }

    server.route("user/logout") { req ->
        store.userOf(req)
        store.tokens.remove(req.token)
        "success"
    }

    server.route("user/info") { req -> store.publicUser(store.userOf(req)) }

    /** The app's settings; its links are pages of this server (paths in the data file). */
    server.route("config") { req ->
        val config = store.data["config"]?.getAsJsonObject("config")?.deepCopy() ?: JsonObject()
        config.entrySet().filter { it.key.endsWith("_url") || it.key == "h5_domain" || it.key == "dl_android" }
            .forEach { config.addProperty(it.key, "http://${req.host}/" + it.value.asString) }
        JsonObject().apply { add("config", config) }
    }
}
