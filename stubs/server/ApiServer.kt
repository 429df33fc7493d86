// Stand-in for the app's API server, which can't be had here: a small HTTP server on this machine
// that serves exactly the endpoints NetworkDataSource calls, from in-memory state seeded by the
// data files in stubs/server/data. Tests and the README's start command run it in-process.
package apiserver

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder

/** A refused call: the app sees [status] and the message. */
class ApiError(val status: Int, message: String, val data: Any? = null) : Exception(message)

/** A reply sent as it is, outside the envelope: a stream's bytes and their HTTP code. */
class RawReply(val code: Int, val bytes: ByteArray, val contentType: String = "application/octet-stream")

class Request(val exchange: HttpExchange, val params: Map<String, String>, val body: JsonObject?) {
    val token: String get() = exchange.requestHeaders.getFirst("token").orEmpty()
    val host: String get() = exchange.requestHeaders.getFirst("Host").orEmpty()

    fun param(name: String): String = params[name] ?: body?.get(name)?.takeIf { !it.isJsonNull }?.asString ?: ""

    fun long(name: String): Long = param(name).toLongOrNull() ?: 0L

    fun int(name: String): Int = param(name).toIntOrNull() ?: 0
}

class ApiServer(port: Int = 0, private val dataDir: File = File("stubs/server/data")) {
    val store = Store(dataDir)
    val gson = Gson()
    private val routes = HashMap<String, (Request) -> Any?>()
    private val files = HashMap<String, () -> ByteArray>()
    private val pages = HashMap<String, (Request, String) -> String?>()
    private val http: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    val port: Int get() = http.address.port

    init {
        registerUserRoutes(this)
        registerScheduleRoutes(this)
        registerSettingsRoutes(this)
        registerWalletRoutes(this)
        registerImRoutes(this)
        registerHomeRoutes(this)
        registerBetRoutes(this)
        registerGameRoutes(this)
        registerExpertRoutes(this)
        registerMeRoutes(this)
        registerLiveRoomRoutes(this)
        http.createContext("/") { handle(it) }
    }

    /** Serves [path] (no leading slash) with [handler]; its value goes out as the envelope's data. */
    fun route(path: String, handler: (Request) -> Any?) {
        routes[path] = handler
    }

    /** Serves [path] as a plain file, without the envelope (a download). */
    fun raw(path: String, body: () -> ByteArray) {
        files[path] = body
    }

    /** Serves the picture [path] that the data names, a plain placeholder file of the data folder. */
    fun image(path: String) = raw(path) { File(dataDir, path).readBytes() }

    /** Serves the HTML pages whose paths start with [prefix]: [handler] gets the rest of the path, null for none. */
    fun pages(prefix: String, handler: (Request, String) -> String?) {
        pages[prefix] = handler
    }

    fun start(): ApiServer = apply { http.start() }

    fun stop() = http.stop(0)

    fun log(line: String) = println("[api-server] $line")

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trimStart('/')
        files[path]?.let { file ->
            val bytes = synchronized(store) { file() }
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            return exchange.responseBody.use { it.write(bytes) }
        }
        pages.entries.firstOrNull { path.startsWith(it.key) }?.let { (prefix, page) ->
            val req = Request(exchange, parseForm(exchange.requestURI.rawQuery), null)
            val html = synchronized(store) { page(req, path.removePrefix(prefix)) }
            return send(exchange, if (html == null) 404 else 200, "text/html", html ?: "no such page: $path")
        }
        val reply = JsonObject()
        try {
            val handler = routes[path] ?: throw ApiError(404, "no such call: $path")
            val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            val isJson = exchange.requestHeaders.getFirst("Content-Type").orEmpty().contains("json")
            val params = parseForm(exchange.requestURI.rawQuery) + if (isJson) emptyMap() else parseForm(body)
            val json = if (isJson && body.isNotBlank()) JsonParser.parseString(body).asJsonObject else null
            val data = synchronized(store) { handler(Request(exchange, params, json)) }
            if (data is RawReply) {
                exchange.responseHeaders.add("Content-Type", data.contentType)
                exchange.sendResponseHeaders(data.code, data.bytes.size.toLong())
                exchange.responseBody.use { it.write(data.bytes) }
                return
            }
            reply.addProperty("status", 0)
            reply.addProperty("msg", "")
            reply.add("data", gson.toJsonTree(data))
        } catch (e: ApiError) {
            reply.addProperty("status", e.status)
            reply.addProperty("msg", e.message)
            if (e.data != null) reply.add("data", gson.toJsonTree(e.data))
        }
        send(exchange, 200, "application/json", reply.toString())
    }

    private fun send(exchange: HttpExchange, code: Int, type: String, text: String) {
        val bytes = text.toByteArray()
        exchange.responseHeaders.add("Content-Type", "$type; charset=UTF-8")
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun parseForm(text: String?): Map<String, String> = text.orEmpty().split('&')
        .filter { it.isNotEmpty() }
        .associate {
            val (k, v) = (it.split('=', limit = 2) + "").take(2)
            URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
        }
}
