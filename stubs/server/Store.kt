package apiserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.security.MessageDigest
import java.util.UUID

fun md5(s: String): String =
    MessageDigest.getInstance("MD5").digest(s.toByteArray()).joinToString("") { "%02x".format(it) }

/** The server's state: each data file's JSON (by file name), users, sessions and sent codes. */
class Store(dataDir: File) {
    val data: Map<String, JsonObject> = (dataDir.listFiles { f -> f.name.endsWith(".json") } ?: emptyArray())
        .associate { it.nameWithoutExtension to JsonParser.parseString(it.readText()).asJsonObject }

    val users: JsonArray = data["users"]?.getAsJsonArray("users") ?: JsonArray()
    /** Session token → user id. */
    val tokens = HashMap<String, String>()
    /** User id → the mobile hashes of its logins, any of which proves a one-tap login. */
    val mobileHashes = HashMap<String, MutableSet<String>>()
    /** "phone:purpose" → the last code sent there (purpose "login" or "reset"). */
    val codes = HashMap<String, String>()
    /** Phone → the ticket that lets it register, given once its login code was right. */
    val registrations = HashMap<String, String>()
    /** Feedback received: user id, title, content. */
    val feedback = mutableListOf<List<String>>()
    /** Recharge orders by order id (WalletRoutes); "paid" stays false unless a test sets it. */
    val orders = LinkedHashMap<String, JsonObject>()
    val liveRoom = LiveRoomState()

    fun userById(id: String): JsonObject? = users.map { it.asJsonObject }.firstOrNull { it.str("id") == id }

    fun userByMobile(mobile: String): JsonObject? =
        users.map { it.asJsonObject }.firstOrNull { mobile.isNotEmpty() && it.str("mobile") == mobile }

    /** The signed-in caller; status 2 when the token is not (or no longer) a session. */
    fun userOf(req: Request): JsonObject =
        tokens[req.token]?.let { userById(it) } ?: throw ApiError(2, "登录已失效，请重新登录")

    /** Opens a session for [user]: the user as the app sees it, with its token and mobile hash. */
    fun signIn(user: JsonObject): JsonObject {
        val token = UUID.randomUUID().toString().replace("-", "")
        val id = user.str("id")
        tokens[token] = id
        val hash = md5(token)
        mobileHashes.getOrPut(id) { mutableSetOf() }.add(hash)
        return publicUser(user).apply {
            addProperty("token", token)
            addProperty("mobile_hash", hash)
        }
    }

    /** The user without what only the server may see. */
    fun publicUser(user: JsonObject): JsonObject = user.deepCopy().apply { remove("password") }

    fun newUserId(): String = ((users.maxOfOrNull { it.asJsonObject.str("id").toIntOrNull() ?: 0 } ?: 10000) + 1).toString()
}

fun JsonObject.str(name: String): String = get(name)?.takeIf { !it.isJsonNull }?.asString ?: ""
