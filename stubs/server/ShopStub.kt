// Stand-in for the shop API server, used by runs and tests; not the real service.
package com.course.fleura.stub

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.io.File
import java.net.InetAddress
import java.security.SecureRandom
import java.time.Instant
import java.util.concurrent.CountDownLatch

private class Store(val id: String, val name: String)

private class Product(
    val id: String, val name: String, val description: String, val price: Int,
    val arrangeTime: String, val preOrder: Boolean, val stock: Int, val point: Int,
    val category: Map<String, String>, val pictures: List<Map<String, String>>, val store: Store,
)

private class Account(val id: String, val email: String, val password: String) {
    var verified = false
    var otp = ""
    val addresses = mutableListOf<Map<String, String>>()
    val cart = LinkedHashMap<String, Int>() // productId -> quantity, in insertion order
}

private class Order(
    val id: String, val total: Int, val paymentMethod: String, val takenMethod: String,
    val takenDate: String, val note: String, val addressId: String,
) {
    var status = "unpaid"
}

/** Thrown by handlers; rendered as an error body with this HTTP code. */
private class ApiError(val code: Int, message: String) : Exception(message)

private val ADDRESS_FIELDS = listOf(
    "name", "phone", "street", "sub_district", "city", "province", "postal_code", "additional_detail",
)
private val EMAIL = Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$")

class ShopStub(catalogue: File = File("stubs/server/catalogue.json")) {
    private val lock = Any()
    private val gson = GsonBuilder().serializeNulls().create()
    private val random = SecureRandom()
    private val server = MockWebServer()

    private val products = LinkedHashMap<String, Product>()
    private val accounts = HashMap<String, Account>() // email -> account
    private val tokens = HashMap<String, String>() // token -> email
    private val orders = HashMap<String, Order>()
    private val sockets = HashMap<String, MutableList<WebSocket>>() // orderId -> open sockets
    private val mail = mutableListOf<String>()
    private var nextId = 1

    init {
        val root = JsonParser.parseString(catalogue.readText()).asJsonObject
        val stores = root.getAsJsonArray("stores").map { it.asJsonObject }
            .associate { it.str("id") to Store(it.str("id"), it.str("name")) }
        val categories = root.getAsJsonArray("categories").map { it.asJsonObject }
            .associate { it.str("id") to mapOf("id" to it.str("id"), "name" to it.str("name")) }
        for (element in root.getAsJsonArray("products")) {
            val o = element.asJsonObject
            products[o.str("id")] = Product(
                id = o.str("id"), name = o.str("name"), description = o.str("description"),
                price = o.get("price").asInt, arrangeTime = o.str("arrange_time"),
                preOrder = o.get("pre_order").asBoolean, stock = o.get("stock").asInt,
                point = o.get("point").asInt, category = categories.getValue(o.str("category_id")),
                pictures = o.getAsJsonArray("picture").map { it.asJsonObject }
                    .map { mapOf("id" to it.str("id"), "url" to it.str("url")) },
                store = stores.getValue(o.str("store_id")),
            )
        }
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = handle(request)
        }
    }

    fun start(port: Int = 0) = server.start(InetAddress.getByName("127.0.0.1"), port)

    val baseUrl: String get() = "http://127.0.0.1:${server.port}/"
    val socketUrl: String get() = "http://127.0.0.1:${server.port}"

    /** Mail stand-in: one line per mail sent, e.g. "to=a@b.com otp=1234". */
    val outbox: List<String> get() = synchronized(lock) { mail.toList() }

    fun lastOtp(email: String): String? = synchronized(lock) {
        val prefix = "to=${email.trim().lowercase()} otp="
        mail.lastOrNull { it.startsWith(prefix) }?.removePrefix(prefix)
    }

    fun shutdown() = server.shutdown()

    // ---- dispatch ------------------------------------------------------------------------------

    private fun handle(request: RecordedRequest): MockResponse = synchronized(lock) {
        try {
            route(request)
        } catch (e: ApiError) {
            error(e.code, e.message ?: "Error")
        } catch (e: RuntimeException) { // e.g. a JSON value of the wrong shape
            error(400, "Invalid request body")
        }
    }

    private fun route(req: RecordedRequest): MockResponse {
        val path = "/" + (req.requestUrl?.encodedPath ?: "/").trim('/')
        val seg = path.trim('/').split('/')
        return when (req.method + " " + path) {
            "POST /auth/register" -> register(body(req))
            "POST /auth/verify-otp" -> verifyOtp(body(req))
            "POST /auth/login" -> login(body(req))
            "POST /auth/logout" -> logout(req)
            "DELETE /user" -> deleteUser(req)
            "GET /user/profile" -> ok(200, "Profile retrieved", detail(auth(req)))
            "POST /user/address" -> addAddress(auth(req), body(req))
            "GET /products" -> ok(200, "Products retrieved", products.values.map { productJson(it, true) })
            "GET /cart" -> ok(200, "Cart retrieved", cartJson(auth(req)))
            "PUT /cart/items" -> setCartItem(auth(req), body(req))
            "DELETE /cart" -> auth(req).let { it.cart.clear(); ok(200, "Cart cleared", cartJson(it)) }
            "POST /orders" -> createOrder(auth(req), body(req))
            else -> when {
                req.method == "GET" && seg.size == 3 && seg[0] == "ws" && seg[1] == "orders" -> socket(seg[2])
                req.method == "POST" && seg.size == 4 && seg[0] == "stub" && seg[1] == "orders" &&
                    seg[3] == "pay" -> pay(seg[2])
                else -> throw ApiError(404, "Not found")
            }
        }
    }

    // ---- auth and user -------------------------------------------------------------------------

    private fun register(b: JsonObject): MockResponse {
        val email = b.str("email").trim().lowercase()
        val password = b.str("password")
        if (!EMAIL.matches(email)) throw ApiError(400, "Invalid email address")
        if (password.length < 8) throw ApiError(400, "Password must be at least 8 characters")
        if (password != b.str("confirm_password")) throw ApiError(400, "Passwords do not match")
        if (email in accounts) throw ApiError(409, "Email already registered")
        val account = Account(newId("user"), email, password)
        accounts[email] = account
        account.otp = String.format("%04d", random.nextInt(10_000))
        val line = "to=$email otp=${account.otp}"
        mail += line
        println("OUTBOX $line")
        return ok(201, "Registration successful, check your email for the OTP", null)
    }

    private fun verifyOtp(b: JsonObject): MockResponse {
        val account = accounts[b.str("email").trim().lowercase()] ?: throw ApiError(404, "Account not found")
        if (account.otp.isEmpty() || b.str("otp").trim() != account.otp) throw ApiError(400, "Invalid OTP code")
        account.verified = true
        return ok(200, "Email verified", null)
    }

    private fun login(b: JsonObject): MockResponse {
        val account = accounts[b.str("email").trim().lowercase()]
        if (account == null || account.password != b.str("password")) throw ApiError(401, "Invalid email or password")
        if (!account.verified) throw ApiError(403, "Please verify your email first")
        val bytes = ByteArray(24).also { random.nextBytes(it) }
        val token = bytes.joinToString("") { "%02x".format(it) }
        tokens[token] = account.email
        return ok(200, "Login successful", linkedMapOf("token" to token, "user" to detail(account)))
    }

    private fun logout(req: RecordedRequest): MockResponse {
        auth(req)
        tokens.remove(bearer(req))
        return ok(200, "Logged out", null)
    }

    private fun deleteUser(req: RecordedRequest): MockResponse {
        val account = auth(req)
        accounts.remove(account.email) // its cart and addresses live on the account
        tokens.values.removeAll { it == account.email }
        return ok(200, "Account deleted", null)
    }

    private fun addAddress(account: Account, b: JsonObject): MockResponse {
        if (ADDRESS_FIELDS.any { b.str(it).isBlank() }) throw ApiError(400, "All address fields are required")
        val address = linkedMapOf("id" to newId("addr"))
        ADDRESS_FIELDS.forEach { address[it] = b.str(it).trim() }
        account.addresses += address
        return ok(201, "Address added", address)
    }

    private fun bearer(req: RecordedRequest): String? =
        req.getHeader("Authorization")?.trim()?.takeIf { it.startsWith("Bearer ") }?.removePrefix("Bearer ")?.trim()

    private fun auth(req: RecordedRequest): Account =
        bearer(req)?.let { tokens[it] }?.let { accounts[it] } ?: throw ApiError(401, "Unauthorized")

    // ---- cart and orders -----------------------------------------------------------------------

    private fun setCartItem(account: Account, b: JsonObject): MockResponse {
        val product = products[b.str("productId")] ?: throw ApiError(404, "Product not found")
        val quantity = b.int("quantity") ?: throw ApiError(400, "Quantity is required")
        if (quantity < 0) throw ApiError(400, "Quantity cannot be negative")
        if (quantity > product.stock) throw ApiError(400, "Only ${product.stock} left in stock")
        if (quantity == 0) account.cart.remove(product.id) else account.cart[product.id] = quantity
        return ok(200, "Cart updated", cartJson(account))
    }

    private fun createOrder(account: Account, b: JsonObject): MockResponse {
        val items = b.get("items")?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asJsonObject } ?: emptyList()
        if (items.isEmpty()) throw ApiError(400, "Order has no items")
        val addressId = b.str("addressId")
        if (account.addresses.none { it["id"] == addressId }) throw ApiError(400, "Address not found")
        val paymentMethod = b.str("payment_method").trim()
        if (paymentMethod.isEmpty()) throw ApiError(400, "Payment method is required")
        var total = 0
        val ordered = items.map { item ->
            val product = products[item.str("productId")] ?: throw ApiError(404, "Product not found")
            val quantity = item.int("quantity") ?: 0
            if (quantity < 1) throw ApiError(400, "Quantity must be at least 1")
            if (quantity > product.stock) throw ApiError(400, "Only ${product.stock} left in stock")
            total += product.price * quantity
            product.id
        }
        val order = Order(
            newId("order"), total, paymentMethod, b.str("taken_method"), b.str("taken_date"), b.str("note"), addressId,
        )
        orders[order.id] = order
        ordered.forEach { account.cart.remove(it) }
        return ok(201, "Order created", linkedMapOf(
            "id" to order.id, "status" to order.status, "total" to order.total,
            "payment_method" to order.paymentMethod, "taken_method" to order.takenMethod,
            "taken_date" to order.takenDate, "note" to order.note, "addressId" to order.addressId,
        ))
    }

    // ---- order status socket and payment stand-in ----------------------------------------------

    private fun socket(orderId: String): MockResponse {
        if (orderId !in orders) throw ApiError(404, "Order not found")
        return MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                synchronized(lock) {
                    sockets.getOrPut(orderId) { mutableListOf() } += webSocket
                    webSocket.send(statusMessage(orders.getValue(orderId)))
                }
            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                drop(orderId, webSocket)
                webSocket.close(1000, null)
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) = drop(orderId, webSocket)

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) = drop(orderId, webSocket)
        })
    }

    private fun drop(orderId: String, webSocket: WebSocket) = synchronized(lock) {
        sockets[orderId]?.remove(webSocket)
        Unit
    }

    private fun pay(orderId: String): MockResponse {
        val order = orders[orderId] ?: throw ApiError(404, "Order not found")
        order.status = "paid"
        sockets[orderId].orEmpty().forEach { it.send(statusMessage(order)) }
        return ok(200, "Payment received", linkedMapOf("id" to order.id, "status" to order.status))
    }

    private fun statusMessage(order: Order) = gson.toJson(linkedMapOf("orderId" to order.id, "status" to order.status))

    // ---- JSON helpers --------------------------------------------------------------------------

    private fun detail(a: Account) = linkedMapOf(
        "id" to a.id, "name" to a.email.substringBefore('@'), "email" to a.email, "addresses" to a.addresses.toList(),
    )

    private fun productJson(p: Product, withStore: Boolean): Map<String, Any?> {
        val m = linkedMapOf<String, Any?>(
            "id" to p.id, "name" to p.name, "description" to p.description, "price" to p.price.toString(),
            "arrange_time" to p.arrangeTime, "pre_order" to p.preOrder, "stock" to p.stock, "point" to p.point,
            "category" to p.category, "picture" to p.pictures,
        )
        if (withStore) m["store"] = storeJson(p.store)
        return m
    }

    private fun storeJson(s: Store) = linkedMapOf("id" to s.id, "name" to s.name)

    /** One entry per store with products in the cart; the checkout id is stable per user and store. */
    private fun cartJson(a: Account) = a.cart.entries.groupBy { products.getValue(it.key).store }.map { (store, entries) ->
        linkedMapOf(
            "id" to "checkout-${a.id}-${store.id}", "store" to storeJson(store),
            "items" to entries.map { linkedMapOf("quantity" to it.value, "product" to productJson(products.getValue(it.key), false)) },
        )
    }

    private fun body(req: RecordedRequest): JsonObject = try {
        JsonParser.parseString(req.body.readUtf8()).asJsonObject
    } catch (e: Exception) {
        throw ApiError(400, "Invalid request body")
    }

    private fun newId(prefix: String) = "$prefix-${nextId++}"

    private fun ok(code: Int, message: String, data: Any?) = json(code, linkedMapOf(
        "data" to data, "message" to message, "statusCode" to code, "timestamp" to Instant.now().toString(),
    ))

    private fun error(code: Int, message: String) = json(code, linkedMapOf(
        "message" to message, "statusCode" to code, "timestamp" to Instant.now().toString(),
    ))

    private fun json(code: Int, body: Any) = MockResponse().setResponseCode(code)
        .setHeader("Content-Type", "application/json; charset=utf-8").setBody(gson.toJson(body))
}

private fun JsonObject.str(key: String): String =
    get(key)?.takeIf { it.isJsonPrimitive }?.asString ?: ""

private fun JsonObject.int(key: String): Int? =
    get(key)?.takeIf { it.isJsonPrimitive && it.asJsonPrimitive.isNumber }?.asInt

/** Starts the stub on port args[0] (default 8080), prints its base URL and blocks forever. */
fun main(args: Array<String>) {
    val stub = ShopStub()
    stub.start(args.firstOrNull()?.toIntOrNull() ?: 8080)
    println(stub.baseUrl)
    CountDownLatch(1).await()
}
