package apiserver

import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The wallet: the user's coins, the recharge packages, recharge orders with the payment provider's
 * page for each (a stand-in for a billing service: an order stays unpaid, only a test may set its
 * "paid"; a paid order adds its diamonds), the coin records, and the site's web pages under h5/.
 */
fun registerWalletRoutes(server: ApiServer) {
    val store = server.store
    val wallet = store.data["wallet"] ?: JsonObject()
    val iso = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }

    fun JsonObject.long(name: String): Long = get(name)?.takeIf { !it.isJsonNull }?.asLong ?: 0L
    fun paidOrders(uid: String) = store.orders.values.filter { it.str("uid") == uid && it.get("paid").asBoolean }
    fun coins(order: JsonObject) = order.long("gold") + order.long("gold_added")
    fun html(title: String, body: String) =
        "<html><head><meta charset=\"utf-8\"><title>$title</title></head><body><h3>$title</h3>$body</body></html>"

    /** The provider's page of [order]: what it buys, its price and whether it has been paid. */
    fun payPage(order: JsonObject) = html("订单支付", "<p>订单号：${order.str("id")}</p>" +
        "<p>充值 %.2f 龙钻，应付 ¥%.2f</p>".format(coins(order) / 100.0, order.long("price") / 100.0) +
        "<p>状态：${if (order.get("paid").asBoolean) "已支付" else "未支付"}</p>")

    server.route("wallet/assets") { req ->
        val user = store.userOf(req)
        mapOf("gold" to user.long("gold"), "diamond" to user.long("diamond") + paidOrders(user.str("id")).sumOf { coins(it) })
    }

    server.route("wallet/recharge_prices") { wallet.getAsJsonArray("prices") }

    /** An order for package "id" at "price" yuan; its page by the pay type's channel (pay_channels). */
    server.route("wallet/order") { req ->
        val user = store.userOf(req)
        val pkg = wallet.getAsJsonArray("prices").map { it.asJsonObject }.firstOrNull { it.long("id") == req.long("id") }
            ?: throw ApiError(1, "充值套餐不存在")
        val payType = req.param("pay_type")
        val channel = wallet.getAsJsonObject("pay_channels").get(payType)?.asString ?: throw ApiError(1, "不支持的支付方式")
        if (Math.round((req.param("price").toDoubleOrNull() ?: 0.0) * 100) != pkg.long("price")) throw ApiError(1, "订单金额有误")
        val id = "R%d%04d".format(System.currentTimeMillis() / 1000, store.orders.size + 1)
        val order = pkg.deepCopy().apply {
            addProperty("id", id)
            addProperty("package_id", pkg.long("id"))
            addProperty("uid", user.str("id"))
            addProperty("pay_type", payType)
            addProperty("channel", req.param("channel"))
            addProperty("create_time", iso.format(Date()))
            addProperty("paid", false)
        }
        store.orders[id] = order
        server.log("order $id: ${user.str("id")} ${pkg.long("price")} fen by $payType ($channel)")
        val page = "http://${req.host}/pay/$id"
        when (channel) {
            "html" -> mapOf("orderid" to id, "jump_url" to payPage(order))
            "qrcode" -> mapOf("orderid" to id, "jump_url" to page, "pay_type" to if (payType == "WXPAY") "DYNAMIC_WECHAT" else "DYNAMIC_ALPAY")
            else -> mapOf("orderid" to id, "jump_url" to page)
        }
    }

    /** The user's coin records, newest first: those in the data file and a recharge for each paid order. */
    server.route("wallet/records") { req ->
        val uid = store.userOf(req).str("id")
        val recharges = paidOrders(uid).map {
            mapOf("order_no" to it.str("id"), "create_time" to it.str("create_time"), "coin_count" to coins(it),
                "coin_type" to 2, "profit_type_name" to "充值", "uid" to uid)
        }
        val listed = wallet.getAsJsonArray("records").map { it.asJsonObject }.filter { it.str("uid") == uid }
        (recharges.map { server.gson.toJsonTree(it).asJsonObject } + listed).sortedByDescending { it.str("create_time") }
    }

    server.pages("pay/") { _, id -> store.orders[id]?.let { payPage(it) } }

    /** The site's pages (agreements, help, invite, service) from the data file; "{uid}" is the caller's uid. */
    server.pages("h5/") { req, path ->
        wallet.getAsJsonObject("pages").getAsJsonObject(path)
            ?.let { html(it.str("title"), it.str("body").replace("{uid}", req.param("uid"))) }
    }
}
