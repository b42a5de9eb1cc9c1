// A stand-in for the app's backend (its REST API under /api/v1/), for local runs and tests; not the real service.
package stubs.backend

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.sqrt

/**
 * Serves the app's API over in-memory state seeded from [seedFile]: SMS login with tokens, the
 * user's profile, addresses, favourites, orders and bonuses, carts priced from the menu, delivery
 * zones by point-in-polygon, and a geocoder answering from the seed's places. Online payments
 * always come back declined.
 *
 * Every answer is {"data": ...}; errors are {"code", "name", "message"} with an HTTP 4xx status,
 * "name" being the title a person reads.
 */
class BackendStub(
    seedFile: File,
    private val requestedPort: Int = 0,
    /** Lifetime of an access token; once over, authorized calls answer 401 until auth/refresh. */
    @Volatile var accessTokenLifetimeMillis: Long = 15 * 60_000L,
    @Volatile var refreshTokenLifetimeMillis: Long = 30L * 24 * 3600_000L,
) {
    private val gson: Gson = GsonBuilder().disableHtmlEscaping().create()
    private val seed: JsonObject = JsonParser.parseString(seedFile.readText(Charsets.UTF_8)).asJsonObject
    private val random = java.security.SecureRandom()
    private var server: HttpServer? = null

    // Seed data, by id
    private val cities = seed.arr("cities").objs().associateBy { it.str("id")!! }
    private val points = seed.arr("points").objs().associateBy { it.str("id")!! }
    private val zones = seed.arr("zones").objs().associateBy { it.str("id")!! }
    private val categories = seed.arr("categories").objs()
    private val products = LinkedHashMap<String, JsonObject>().also { map ->
        fun collect(cats: List<JsonObject>) {
            cats.forEach { c ->
                c.arr("products").objs().forEach { p -> map[p.str("id")!!] = p }
                collect(c.arr("children").objs())
            }
        }
        collect(categories)
    }
    private val promocodes = seed.arr("promocodes").objs()

    // State
    private class Sms(val phone: String, val code: String, val type: String, val expiresAt: Long)
    /** A login waiting for the person to confirm it in the push their phone got. */
    private class PushLogin(val phone: String, val expiresAt: Long) {
        var confirmed = false
    }
    private class Token(val userId: String, val expiresAt: Long)
    private class Txn(val id: String, val type: String, val amount: Int, val orderNumber: String?, val description: String, val at: Long, val expiresAt: Long?)
    private class Favorite(val id: String, val productId: String, val composition: JsonArray)
    private class Address(val id: String, var ownerId: String?, val fields: JsonObject, val zoneId: String?)
    private class Order(val id: String, val number: String, val userId: String, val createdAt: Long, val entity: JsonObject, val usedBonuses: Int, val cashback: Int) {
        var status = "created"
        var paymentAttempted = false
        /** What the gateway asked for on this order's last payment ("3ds", "redirect") and the person has not yet done. */
        var paymentStep: String? = null
    }
    private class User(val id: String, var phone: String) {
        var name: String? = null
        var email: String? = null
        var birthday: String? = null
        var gender: String? = null
        var special: Boolean = false
        var receiveReceipts: Boolean = false
        var cityId: String? = null
        var deliveryType: String? = null
        var deliveryAddressId: String? = null
        var pickupPointId: String? = null
        var bonuses = 0
        /** The number of the bonus card a member of the bonus programme gets. */
        var cardCode: String? = null
        val addressIds = LinkedHashSet<String>()
        val favorites = LinkedHashMap<String, Favorite>()
        val orders = ArrayList<Order>()
        val transactions = ArrayList<Txn>()
        val cards = ArrayList<JsonObject>()
    }

    private val smsByCorrelation = HashMap<String, Sms>()
    private val lastCodeByPhone = HashMap<String, String>()
    private val smsCountByPhone = HashMap<String, Int>()
    /** Phones whose device takes login pushes: auth/start answers "push" for them. */
    private val pushPhones = seed.arr("pushLoginPhones").map { normalizePhone(it.asString) }.toHashSet()
    private val pushLogins = HashMap<String, PushLogin>()
    private val usersById = HashMap<String, User>()
    private val usersByPhone = HashMap<String, User>()
    private val accessTokens = HashMap<String, Token>()
    private val refreshTokens = HashMap<String, Token>()
    private val addresses = LinkedHashMap<String, Address>()
    private val orders = HashMap<String, Order>()
    private val chatSessions = HashMap<String, Long>()
    private var nextOrderNumber = seed.get("firstOrderNumber")?.asInt ?: 1001
    private var nextCardNumber = 2_000_000_000_001L

    /** The port bound once started (the chosen free port when 0 was asked). */
    val port: Int get() = server?.address?.port ?: throw IllegalStateException("not started")

    /** The base URL the app's Retrofit clients take, ending in /api/v1/. */
    val baseUrl: String get() = "http://127.0.0.1:$port/api/v1/"

    fun start(): BackendStub {
        val s = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), requestedPort), 0)
        s.createContext("/api/v1/") { exchange -> handle(exchange) }
        s.start()
        server = s
        return this
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    /** The last SMS code "sent" to this phone (login or phone change), or null. */
    @Synchronized
    fun lastSmsCode(phone: String): String? = lastCodeByPhone[normalizePhone(phone)]

    /** A request the app made: its method, path (after /api/v1/), query and JSON body. */
    class Received(val method: String, val path: String, val query: Map<String, String>, val body: JsonObject)

    private val receivedLog = ArrayList<Received>()

    /** Test code: the requests received so far, oldest first, whose method and path match ("*" stands for one segment). */
    @Synchronized
    fun received(method: String, pattern: String): List<Received> = receivedLog.filter { r ->
        val p = pattern.split('/')
        val segs = r.path.split('/')
        r.method == method && p.size == segs.size && p.indices.all { p[it] == "*" || p[it] == segs[it] }
    }

    /** How many SMS codes were "sent" to this phone. */
    @Synchronized
    fun smsCount(phone: String): Int = smsCountByPhone[normalizePhone(phone)] ?: 0

    /** Seconds before a new SMS code may be asked for (the app's countdown). */
    @Volatile var smsExpiresInSeconds: Int = SMS_RESEND_SECONDS

    /** Seconds a login push waits for its confirmation (the app polls auth/push meanwhile). */
    @Volatile var pushWindowSeconds: Int = PUSH_WINDOW_SECONDS

    /**
     * The person taps "confirm" in the login push their phone got: the newest waiting, unexpired
     * push login of [phone] goes through at the app's next poll. False if none is waiting.
     */
    @Synchronized
    fun confirmPush(phone: String): Boolean {
        val push = pushLogins.values.filter { it.phone == normalizePhone(phone) && it.expiresAt >= now() }
            .maxByOrNull { it.expiresAt } ?: return false
        push.confirmed = true
        return true
    }

    /** Moves an order along (e.g. "delivered"), as the restaurant would; false if there is no such order. */
    @Synchronized
    /** Test code: a saved card for the user with this phone (as a paid order with saveCard leaves one); its id. */
    fun addSavedCard(phone: String, lastFour: String, system: String = "Visa"): String? = synchronized(this) {
        val user = usersByPhone[normalizePhone(phone)] ?: return null
        val id = UUID.randomUUID().toString()
        user.cards += obj("id" to id, "number" to lastFour, "system" to obj("name" to system), "default" to user.cards.isEmpty())
        id
    }

    /** The ids of the saved cards of the user with this phone. */
    fun savedCardIds(phone: String): List<String> = synchronized(this) {
        usersByPhone[normalizePhone(phone)]?.cards?.mapNotNull { it.str("id") } ?: emptyList()
    }

    /** The orders the user with this phone placed, oldest first, as the backend keeps them. */
    fun placedOrders(phone: String): List<JsonObject> = synchronized(this) {
        usersByPhone[normalizePhone(phone)]?.orders?.map { orderJson(it) } ?: emptyList()
    }

    fun setOrderStatus(orderId: String, status: String): Boolean {
        val order = orders[orderId] ?: return false
        order.status = status
        return true
    }

    // ---- HTTP plumbing

    private class ApiFailure(val status: Int, val code: Int, val name: String, message: String) : RuntimeException(message)

    private class Req(val method: String, val segs: List<String>, val query: Map<String, String>, val body: JsonObject, val authorization: String?) {
        var vars: List<String> = emptyList()

        fun on(m: String, pattern: String): Boolean {
            val p = pattern.split('/')
            if (m != method || p.size != segs.size) return false
            val found = ArrayList<String>()
            for (i in p.indices) {
                if (p[i] == "*") found += segs[i] else if (p[i] != segs[i]) return false
            }
            vars = found
            return true
        }

        fun q(name: String): String? = query[name]?.takeIf { it.isNotEmpty() }
        fun qInt(name: String, default: Int): Int = q(name)?.toIntOrNull() ?: default
        fun qDouble(name: String): Double? = q(name)?.toDoubleOrNull()
    }

    private fun handle(exchange: HttpExchange) {
        var status = 200
        var text: String
        try {
            val result = synchronized(this) { route(parse(exchange).also { r -> receivedLog += Received(r.method, r.segs.joinToString("/"), r.query, r.body) }) }
            text = if (result is Raw) gson.toJson(result.json) else "{\"data\":" + gson.toJson(toJson(result)) + "}"
        } catch (e: ApiFailure) {
            status = e.status
            text = gson.toJson(obj("code" to e.code, "name" to e.name, "message" to e.message))
        } catch (e: Exception) {
            status = 400
            text = gson.toJson(obj("code" to 1, "name" to "Неверный запрос", "message" to (e.message ?: e.toString())))
        }
        val bytes = text.toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun parse(exchange: HttpExchange): Req {
        val path = exchange.requestURI.rawPath.removePrefix("/api/v1/")
        val segs = path.split('/').filter { it.isNotEmpty() }.map { URLDecoder.decode(it, "UTF-8") }
        val query = LinkedHashMap<String, String>()
        exchange.requestURI.rawQuery?.split('&')?.filter { it.isNotEmpty() }?.forEach {
            val k = it.substringBefore('=')
            query[URLDecoder.decode(k, "UTF-8")] = URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        }
        val bodyText = exchange.requestBody.use { it.readBytes().toString(Charsets.UTF_8) }
        val body = if (bodyText.isBlank()) JsonObject() else JsonParser.parseString(bodyText).let {
            if (it.isJsonObject) it.asJsonObject else throw ApiFailure(400, 1, "Неверный запрос", "A JSON object is expected")
        }
        return Req(exchange.requestMethod.uppercase(), segs, query, body, exchange.requestHeaders.getFirst("Authorization"))
    }

    /** An answer sent as is, without the data envelope (the geocoder's). */
    private class Raw(val json: JsonElement)

    private fun route(r: Req): Any? = when {
        r.on("POST", "auth/start") -> authStart(r)
        r.on("POST", "auth") -> auth(r)
        r.on("POST", "auth/push") -> authPush(r)
        r.on("POST", "auth/refresh") -> authRefresh(r)
        r.on("POST", "sms") -> sendSms(r)

        r.on("GET", "user") -> userJson(user(r))
        r.on("PATCH", "user") -> updateUser(r)
        r.on("POST", "user/phone") -> updatePhone(r)

        r.on("GET", "addresses") -> user(r).let { u -> paging(u.addressIds.mapNotNull { addresses[it] }.map { addressJson(it) }, 0, Int.MAX_VALUE) }
        r.on("POST", "addresses") -> addAddress(r)
        r.on("PATCH", "addresses/*") -> editAddress(r)
        r.on("DELETE", "addresses/*") -> deleteAddress(r)

        r.on("GET", "banner") -> seed.get("banner")?.takeIf { !it.isJsonNull }
        r.on("GET", "bonuses/expiring") -> bonusesExpiring(user(r))
        r.on("GET", "bonuses/transactions") -> transactions(r)

        r.on("POST", "cart/verify") -> verifyCart(r)
        r.on("POST", "cart/promocode") -> checkPromocode(r)

        r.on("GET", "cities") -> cities(r)
        r.on("GET", "cities/nearest") -> nearestCity(r)
        r.on("GET", "zones") -> obj("zones" to zones.values.filter { it.str("cityId") == r.q("cityId") }.map { zoneJson(it) })
        r.on("GET", "zones/find") -> findZone(r)
        r.on("GET", "zones/*") -> zoneShort(r.vars[0])
        r.on("GET", "points") -> obj("points" to points.values.filter { it.str("cityId") == r.q("cityId") }.map { pointJson(it) })
        r.on("GET", "points/*") -> point(r.vars[0])

        r.on("GET", "menu") -> menu(r)
        r.on("GET", "menu/filters") -> obj("filters" to seed.arr("filters"), "sorting" to seed.arr("sorting"))
        r.on("GET", "products/recommendations") -> recommendations(r)
        r.on("GET", "products/*") -> obj("product" to productJson(product(r.vars[0]), optionalUser(r), full = true), "menuId" to menuId(r.q("zoneId"), r.q("pointId"), r.q("menuId")))
        r.on("POST", "products/*/compile") -> compileProduct(r)
        r.on("GET", "specials") -> specials(r)
        r.on("GET", "specials/*") -> special(r)

        r.on("GET", "favorites") -> favorites(r)
        r.on("POST", "favorites/*") -> addFavorite(r)
        r.on("DELETE", "favorites/*") -> removeFavorite(r)

        r.on("GET", "orders") -> user(r).let { u -> paging(u.orders.reversed().map { orderJson(it) }, r.qInt("offset", 0), r.qInt("limit", 20)) }
        r.on("POST", "orders") -> createOrder(r)
        r.on("GET", "orders/active") -> obj("orders" to user(r).orders.reversed().filter { it.status in ACTIVE_STATUSES }.map { orderJson(it) })
        r.on("GET", "orders/rate-options") -> seed.get("rateOptions")
        r.on("GET", "orders/gift") -> seed.get("gift") ?: throw notFound("No gift")
        r.on("GET", "orders/*") -> obj("order" to orderJson(order(r)))
        r.on("POST", "orders/*/cancel") -> cancelOrder(r)
        r.on("PATCH", "orders/*/payment-type") -> changePaymentType(r)
        r.on("POST", "orders/*/rate") -> rateOrder(r)
        r.on("POST", "orders/*/repeat") -> repeatOrder(r)

        r.on("GET", "cards") -> obj("cards" to JsonArray().also { a -> user(r).cards.forEach { a.add(it) } })
        r.on("DELETE", "cards/*") -> deleteCard(r)
        r.on("GET", "payments/public-id") || r.on("GET", "payments/public-key") -> { order(r, r.q("orderId")); seed.get("payment") }
        r.on("POST", "payments") -> pay(r)
        r.on("POST", "payments/3ds") -> confirm3ds(r)
        r.on("GET", "payments/state") -> paymentState(r)

        r.on("GET", "version") -> seed.get("appVersion")
        r.on("POST", "chat/init") -> chatInit(r)
        r.on("GET", "geocode") -> geocode(r)
        else -> throw notFound("No route ${r.method} /${r.segs.joinToString("/")}")
    }

    // ---- Auth

    private fun authStart(r: Req): Any {
        val phone = normalizePhone(r.body.str("phone") ?: throw badRequest("phone is required"))
        if (phone in pushPhones) {
            val token = UUID.randomUUID().toString()
            pushLogins[token] = PushLogin(phone, now() + pushWindowSeconds * 1000L)
            println("[backend] login push to $phone: confirm it with confirmPush(\"$phone\")")
            return obj("authorizationWay" to "push", "clientNotificationToken" to token, "expiresIn" to pushWindowSeconds)
        }
        val correlationId = issueSms(phone, "auth")
        return obj("authorizationWay" to "sms", "clientNotificationToken" to correlationId, "expiresIn" to smsExpiresInSeconds)
    }

    private fun sendSms(r: Req): Any {
        val phone = normalizePhone(r.body.str("phone") ?: throw badRequest("phone is required"))
        val type = r.body.str("type") ?: "auth"
        return obj("expiresIn" to smsExpiresInSeconds, "correlationId" to issueSms(phone, type))
    }

    private fun issueSms(phone: String, type: String): String {
        if (phone.length < 11) throw badRequest("Invalid phone number")
        val code = (1000 + random.nextInt(9000)).toString()
        val correlationId = UUID.randomUUID().toString()
        smsByCorrelation[correlationId] = Sms(phone, code, type, now() + SMS_VALID_MILLIS)
        lastCodeByPhone[phone] = code
        smsCountByPhone[phone] = (smsCountByPhone[phone] ?: 0) + 1
        println("[backend] SMS to $phone ($type): code $code")
        return correlationId
    }

    /** Checks and spends an SMS code; a wrong or stale one answers 422. */
    private fun checkSms(phone: String, code: String?, correlationId: String?) {
        val sms = correlationId?.let { smsByCorrelation[it] }
        if (sms == null || sms.phone != phone || sms.expiresAt < now() || sms.code != code) {
            throw ApiFailure(422, 4, "Неверный код", "Неверный код из SMS")
        }
        smsByCorrelation.remove(correlationId)
    }

    private fun auth(r: Req): Any {
        val phone = normalizePhone(r.body.str("phone") ?: throw badRequest("phone is required"))
        checkSms(phone, r.body.str("code"), r.body.str("correlationId"))
        return signIn(phone)
    }

    /** Tokens for the user of [phone], who is registered (with the welcome bonuses) if new. */
    private fun signIn(phone: String): JsonObject {
        var user = usersByPhone[phone]
        val isNew = user == null
        if (user == null) {
            user = User(UUID.randomUUID().toString(), phone)
            usersById[user.id] = user
            usersByPhone[phone] = user
            val welcome = seed.get("welcomeBonuses")?.asInt ?: 0
            if (welcome > 0) addTxn(user, "enrolment", welcome, null, "Приветственные бонусы")
        }
        return issueTokens(user, isNew)
    }

    private fun authPush(r: Req): Any {
        val token = r.body.str("clientNotificationToken")
        val push = token?.let { pushLogins[it] } ?: throw notFound("Unknown token")
        if (push.expiresAt < now()) {
            pushLogins.remove(token)
            throw ApiFailure(400, 21, "Время истекло", "Время подтверждения истекло")
        }
        // The app keeps polling while the answer is "pending" (code 20).
        if (!push.confirmed) throw ApiFailure(400, 20, "Ожидание подтверждения", "Подтверждение ещё не получено")
        pushLogins.remove(token)
        return signIn(push.phone)
    }

    private fun authRefresh(r: Req): Any {
        val refresh = r.body.str("refreshToken")
        val token = refresh?.let { refreshTokens.remove(it) }
        if (token == null || token.expiresAt < now()) throw ApiFailure(401, 2, "Требуется вход", "Invalid refresh token")
        accessTokens.entries.removeIf { it.value.userId == token.userId && it.value.expiresAt < now() }
        return issueTokens(usersById.getValue(token.userId), null)
    }

    private fun issueTokens(user: User, isNew: Boolean?): JsonObject {
        val access = UUID.randomUUID().toString()
        val refresh = UUID.randomUUID().toString()
        accessTokens[access] = Token(user.id, now() + accessTokenLifetimeMillis)
        refreshTokens[refresh] = Token(user.id, now() + refreshTokenLifetimeMillis)
        return obj("accessToken" to access, "expiresIn" to (accessTokenLifetimeMillis / 1000).toString(), "refreshToken" to refresh, "isNewUser" to isNew)
    }

    /** The caller, from "Authorization: Bearer ..."; a missing, unknown or expired token answers 401. */
    private fun user(r: Req): User = optionalUser(r) ?: throw ApiFailure(401, 2, "Требуется вход", "Authorization required")

    /** Like [user], but a call without a token is a guest's (null). */
    private fun optionalUser(r: Req): User? {
        val header = r.authorization ?: return null
        val token = accessTokens[header.removePrefix("Bearer").trim()]
        if (token == null || token.expiresAt < now()) throw ApiFailure(401, 2, "Требуется вход", "Access token is invalid or expired")
        return usersById[token.userId]
    }

    // ---- User

    private fun userJson(u: User): JsonObject = obj(
        "id" to u.id,
        "phone" to u.phone,
        "name" to u.name,
        "email" to u.email,
        "birthday" to u.birthday,
        "gender" to u.gender,
        "bonuses" to u.bonuses,
        "city" to u.cityId?.let { cities[it] }?.let { cityJson(it) },
        "deliveryType" to u.deliveryType,
        "deliveryAddress" to u.deliveryAddressId?.let { addresses[it] }?.let { addressJson(it) },
        "pickupPoint" to u.pickupPointId?.let { points[it] }?.let { pointJson(it) },
        "settings" to obj("special" to u.special, "receiveReceipts" to u.receiveReceipts),
        "loyalty" to loyaltyJson(u),
        // The card's code as a QR image, in a data link the app's image loader reads.
        "qrCode" to u.cardCode?.let { "data:image/png;base64," + java.util.Base64.getEncoder().encodeToString(QrCode.png(it)) },
    )

    private fun loyaltyJson(u: User): JsonObject? {
        val spent = u.orders.filter { it.status != "canceled" }.sumOf { (it.entity.o("amount")?.priceValue("total") ?: 0) }
        val levels = seed.arr("loyaltyLevels").map { it.asInt }.sorted()
        val current = levels.lastOrNull { it <= spent } ?: 0
        // What the person spent within the current level, and what is left of it (the profile's bar).
        val next = levels.firstOrNull { it > spent } ?: return obj("currentLevelAmount" to price(spent - current))
        return obj("currentLevelAmount" to price(spent - current), "balanceToNextLevel" to price(next - spent))
    }

    private fun updateUser(r: Req): Any {
        val u = user(r)
        val b = r.body
        if (b.has("cityId")) u.cityId = b.str("cityId")?.also { if (it !in cities) throw notFound("No such city") }
        if (b.has("name")) u.name = b.str("name")
        if (b.has("birthday")) u.birthday = b.str("birthday")?.also { parseDate("yyyy-MM-dd", it) ?: throw badRequest("birthday must be yyyy-MM-dd") }
        if (b.has("gender")) u.gender = b.str("gender")?.also { if (it != "male" && it != "female") throw badRequest("Unknown gender") }
        if (b.has("email")) u.email = b.str("email")
        if (b.has("subscriptionEmail")) u.email = b.str("subscriptionEmail")
        if (b.has("special")) u.special = b.bool("special") ?: false
        if (b.has("receiveReceipts")) u.receiveReceipts = b.bool("receiveReceipts") ?: false
        if (b.has("deliveryAddressId")) u.deliveryAddressId = b.str("deliveryAddressId")?.also { id ->
            val address = addresses[id] ?: throw notFound("No such address")
            if (address.ownerId != null && address.ownerId != u.id) throw notFound("No such address")
            address.ownerId = u.id
            u.addressIds += id
            u.cityId = address.fields.str("cityId") ?: u.cityId
        }
        if (b.has("pickupPointId")) u.pickupPointId = b.str("pickupPointId")?.also { id ->
            u.cityId = (points[id] ?: throw notFound("No such point")).str("cityId") ?: u.cityId
        }
        if (b.has("deliveryType")) u.deliveryType = b.str("deliveryType")?.also { if (it != "delivery" && it != "pickup") throw badRequest("Unknown delivery type") }
        // Email, gender and birthday make a member of the bonus programme, who gets a bonus card.
        if (u.cardCode == null && !u.email.isNullOrEmpty() && u.gender != null && u.birthday != null) u.cardCode = (nextCardNumber++).toString()
        return userJson(u)
    }

    private fun updatePhone(r: Req): Any {
        val u = user(r)
        val phone = normalizePhone(r.body.str("phone") ?: throw badRequest("phone is required"))
        checkSms(phone, r.body.str("code"), r.body.str("correlationId"))
        val other = usersByPhone[phone]
        if (other != null && other !== u) throw ApiFailure(409, 40, "Номер занят", "Этот номер уже используется")
        usersByPhone.remove(u.phone)
        u.phone = phone
        usersByPhone[phone] = u
        return userJson(u)
    }

    // ---- Addresses, cities, zones, points

    private fun addAddress(r: Req): Any {
        val u = optionalUser(r)
        val b = r.body
        val cityId = b.str("cityId") ?: throw badRequest("cityId is required")
        if (cityId !in cities) throw notFound("No such city")
        val street = b.str("street") ?: throw badRequest("street is required")
        val house = b.str("house") ?: throw badRequest("house is required")
        val location = b.o("location") ?: throw badRequest("location is required")
        val lat = location.dbl("latitude") ?: throw badRequest("latitude is required")
        val lon = location.dbl("longitude") ?: throw badRequest("longitude is required")
        val fields = JsonObject()
        for (key in listOf("cityId", "locality", "street", "house", "flat", "porch", "floor", "comment", "privateHouse")) {
            b.get(key)?.takeIf { !it.isJsonNull }?.let { fields.add(key, it) }
        }
        fields.add("location", obj("latitude" to lat, "longitude" to lon))
        val address = Address(UUID.randomUUID().toString(), u?.id, fields, zoneAt(lat, lon)?.str("id"))
        addresses[address.id] = address
        u?.addressIds?.add(address.id)
        return addressJson(address)
    }

    private fun ownAddress(r: Req, u: User): Address {
        val address = addresses[r.vars[0]]
        if (address == null || address.ownerId != u.id) throw notFound("No such address")
        return address
    }

    private fun editAddress(r: Req): Any {
        val address = ownAddress(r, user(r))
        for (key in listOf("flat", "porch", "floor", "comment", "privateHouse")) {
            if (r.body.has(key)) {
                val v = r.body.get(key)
                if (v.isJsonNull) address.fields.remove(key) else address.fields.add(key, v)
            }
        }
        return addressJson(address)
    }

    private fun deleteAddress(r: Req): Any? {
        val u = user(r)
        val address = ownAddress(r, u)
        addresses.remove(address.id)
        u.addressIds.remove(address.id)
        if (u.deliveryAddressId == address.id) u.deliveryAddressId = null
        return null
    }

    private fun addressJson(a: Address): JsonObject {
        val f = a.fields
        val city = f.str("cityId")?.let { cities[it] }
        val text = listOfNotNull(f.str("locality") ?: city?.str("title"), f.str("street"), f.str("house")).joinToString(", ")
        val json = f.deepCopy()
        json.remove("cityId")
        json.addProperty("id", a.id)
        json.addProperty("address", text)
        city?.let { json.add("city", cityJson(it)) }
        a.zoneId?.let { zones[it] }?.let { json.add("deliveryZone", zoneShortJson(it)) }
        json.addProperty("isConsistent", a.zoneId != null)
        return json
    }

    private fun cityJson(c: JsonObject) = c.deepCopy()

    private fun cities(r: Req): Any {
        val query = r.q("query")?.lowercase()
        val list = cities.values.filter { query == null || it.str("title")!!.lowercase().contains(query) }.map { cityJson(it) }
        return paging(list, r.qInt("offset", 0), r.qInt("limit", 30))
    }

    private fun nearestCity(r: Req): Any {
        val lat = r.qDouble("latitude")
        val lon = r.qDouble("longitude")
        val city = if (lat == null || lon == null) cities.values.first()
        else cities.values.minByOrNull { distance(lat, lon, it.o("location")) }!!
        return cityJson(city)
    }

    private fun zoneJson(z: JsonObject): JsonObject = z.deepCopy().also {
        it.remove("cityId")
        it.remove("menuId")
        it.add("deliveryInfo", deliveryInfoJson(z))
    }

    private fun deliveryInfoJson(z: JsonObject): JsonObject = z.o("deliveryInfo")?.deepCopy() ?: JsonObject()

    private fun zoneShortJson(z: JsonObject) = obj("id" to z.str("id"), "deliveryInfo" to deliveryInfoJson(z))

    /** The zone whose polygon holds the point and none of whose exclusion zones do. */
    private fun zoneAt(lat: Double, lon: Double): JsonObject? = zones.values.firstOrNull { z ->
        inPolygon(lat, lon, z.arr("coordinates")) && z.arr("exclusionZones").objs().none { inPolygon(lat, lon, it.arr("coordinates")) }
    }

    private fun findZone(r: Req): Any {
        val lat = r.qDouble("latitude") ?: throw badRequest("latitude is required")
        val lon = r.qDouble("longitude") ?: throw badRequest("longitude is required")
        return zoneShortJson(zoneAt(lat, lon) ?: throw notFound("No delivery zone here"))
    }

    private fun zoneShort(id: String): Any {
        val z = zones[id] ?: throw notFound("No such zone")
        if (z.o("deliveryInfo")?.bool("deliveryAvailable") == false) throw unavailable("Доставка в эту зону сейчас недоступна")
        return zoneShortJson(z)
    }

    private fun pointJson(p: JsonObject): JsonObject = p.deepCopy().also { json ->
        json.remove("cityId")
        json.remove("menuId")
        p.str("cityId")?.let { cities[it] }?.let { json.add("city", cityJson(it)) }
    }

    private fun point(id: String): Any {
        val p = points[id] ?: throw notFound("No such point")
        if (p.bool("orderAvailable") == false) throw unavailable("Точка сейчас не принимает заказы")
        return pointJson(p)
    }

    // ---- Menu, products, specials, favourites

    private fun menuId(zoneId: String?, pointId: String?, menuId: String?): String =
        menuId ?: zoneId?.let { zones[it] }?.str("menuId") ?: pointId?.let { points[it] }?.str("menuId") ?: seed.str("menuId") ?: "main"

    private fun product(id: String): JsonObject = products[id] ?: throw notFound("No such product")

    /** A product as the app reads it; the short form (menu lists) leaves out the detail fields. */
    private fun productJson(p: JsonObject, u: User?, full: Boolean): JsonObject {
        val json = p.deepCopy()
        json.remove("ingredientIds")
        json.remove("sortOrder")
        if (!full) {
            json.remove("description")
            json.remove("constructorComposition")
            json.remove("nutritionFacts")
            json.remove("recommendationList")
        }
        // A product's recommendation packs name their products; the app reads them in short form.
        json.arr("recommendationList").objs().forEach { pack ->
            pack.add("products", toJson(pack.arr("productIds").mapNotNull { products[it.asString] }.filter { it.bool("active") != false }.map { productJson(it, u, false) }))
            pack.remove("productIds")
        }
        if (u != null) json.addProperty("favorite", u.favorites.values.any { it.productId == p.str("id") })
        return json
    }

    private fun menu(r: Req): Any {
        val u = optionalUser(r)
        val filterIds = r.q("filters")?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() }.orEmpty()
        val filters = seed.arr("filters").objs().filter { it.str("id") in filterIds }
        fun matches(p: JsonObject) = filters.all { f ->
            when (f.str("type")) {
                "product_marker" -> p.arr("markers").objs().any { it.str("id") == f.str("markerId") ?: f.str("id") }
                else -> p.arr("ingredientIds").any { it.asString == f.str("id") }
            }
        }
        fun sorted(list: List<JsonObject>) = when (r.q("sorting")) {
            "price_asc" -> list.sortedBy { it.priceValue("price") }
            "price_desc" -> list.sortedByDescending { it.priceValue("price") }
            else -> list
        }
        fun categoryJson(c: JsonObject): JsonObject? {
            val items = sorted(c.arr("products").objs().filter { it.bool("active") != false && matches(it) }).map { productJson(it, u, full = false) }
            val children = c.arr("children").objs().mapNotNull { categoryJson(it) }
            if (items.isEmpty() && children.isEmpty()) return null
            return obj("id" to c.str("id"), "name" to c.str("name"), "icon" to c.str("icon"), "children" to children, "products" to items)
        }
        val wanted = r.q("categoryId")
        val list = categories.filter { wanted == null || it.str("id") == wanted }.mapNotNull { categoryJson(it) }
        return obj("categories" to list, "menuId" to menuId(r.q("zoneId"), r.q("pointId"), r.q("menuId")))
    }

    private fun recommendations(r: Req): Any {
        val u = user(r)
        val rec = seed.o("recommendations") ?: throw notFound("No recommendations")
        val ordered = u.orders.flatMap { it.entity.arr("items").objs().mapNotNull { i -> i.o("product")?.str("id") } }.toSet()
        val list = rec.arr("productIds").map { it.asString }.filter { it !in ordered }.mapNotNull { products[it] }.filter { it.bool("active") != false }.map { productJson(it, u, false) }
        return obj("title" to rec.str("title"), "products" to list, "menuId" to menuId(r.q("zoneId"), r.q("pointId"), r.q("menuId")))
    }

    /** The composition group and item a composition line names, or a 400. */
    private fun compositionItem(p: JsonObject, groupId: String?, itemId: String?): JsonObject =
        p.arr("constructorComposition").objs().firstOrNull { it.str("id") == groupId }
            ?.arr("items")?.objs()?.firstOrNull { it.str("id") == itemId }
            ?: throw badRequest("Unknown composition item $groupId/$itemId for product ${p.str("id")}")

    /** Priced composition lines; each item adds its price times its quantity. */
    private fun composition(p: JsonObject, lines: JsonArray?): List<JsonObject> = lines.objs().map { line ->
        val item = compositionItem(p, line.str("compositionGroupId"), line.str("compositionItemId"))
        obj("compositionGroupId" to line.str("compositionGroupId"), "compositionItemId" to line.str("compositionItemId"),
            "quantity" to (line.int("quantity") ?: 1), "price" to price(item.priceValue("price")))
    }

    private fun compositionExtra(lines: List<JsonObject>) = lines.sumOf { it.int("quantity")!! * it.priceValue("price") }

    /** The full product priced for these priced composition lines: its price and special price each add their extra. */
    private fun pricedProductJson(p: JsonObject, u: User?, lines: List<JsonObject>): JsonObject {
        val extra = compositionExtra(lines)
        val json = productJson(p, u, full = true)
        json.add("price", price(p.priceValue("price") + extra))
        p.get("specialPrice")?.let { json.add("specialPrice", price(p.priceValue("specialPrice") + extra)) }
        return json
    }

    private fun compileProduct(r: Req): Any {
        val p = product(r.vars[0])
        val lines = composition(p, r.body.arr("composition").takeIf { it.size() > 0 } ?: p.arr("defaultComposition"))
        val json = pricedProductJson(p, optionalUser(r), lines)
        json.add("defaultComposition", toJson(lines))
        return obj("product" to json, "correlationId" to r.body.str("correlationId"))
    }

    private fun specials(r: Req): Any {
        val s = seed.o("specials") ?: return obj("specials" to JsonArray())
        val list = s.arr("items").objs().filter { isCurrent(it) }.map {
            obj("id" to it.str("id"), "color" to it.str("color"), "name" to it.str("name"), "description" to it.str("description"), "image" to it.str("image"))
        }
        return obj("title" to s.str("title"), "icon" to s.str("icon"), "specials" to list)
    }

    private fun isCurrent(special: JsonObject): Boolean {
        val today = formatDate("yyyy-MM-dd", now(), defaultTz())
        return (special.str("startDate") ?: today) <= today && today <= (special.str("endDate") ?: today)
    }

    private fun special(r: Req): Any {
        val u = optionalUser(r)
        val s = seed.o("specials")?.arr("items")?.objs()?.firstOrNull { it.str("id") == r.vars[0] } ?: throw notFound("No such special")
        val json = s.deepCopy()
        val prods = s.o("products")
        json.add("products", obj("title" to prods?.str("title"), "products" to prods?.arr("productIds").orEmptyArray().mapNotNull { products[it.asString] }.map { productJson(it, u, false) }))
        return json
    }

    /** Test code: the product ids of the favourites of the user with this phone, in the order added. */
    fun favoriteProductIds(phone: String): List<String> = synchronized(this) {
        usersByPhone[normalizePhone(phone)]?.favorites?.values?.map { it.productId } ?: emptyList()
    }

    private fun favorites(r: Req): Any {
        val u = user(r)
        val items = u.favorites.values.map { f -> product(f.productId).let { p -> obj("id" to f.id, "product" to pricedProductJson(p, u, composition(p, f.composition)), "composition" to f.composition) } }
        return obj("items" to items, "title" to (seed.str("favoritesTitle") ?: "Избранное"))
    }

    private fun addFavorite(r: Req): Any {
        val u = user(r)
        val p = product(r.vars[0])
        val lines = JsonArray().also { a -> composition(p, r.body.arr("composition")).forEach { a.add(it) } }
        val key = compositionKey(lines)
        val existing = u.favorites.values.firstOrNull { it.productId == p.str("id") && compositionKey(it.composition) == key }
        val favorite = existing ?: Favorite(UUID.randomUUID().toString(), p.str("id")!!, lines).also { u.favorites[it.id] = it }
        return obj("favoriteId" to favorite.id)
    }

    private fun compositionKey(lines: JsonArray) = lines.objs().map { "${it.str("compositionGroupId")}/${it.str("compositionItemId")}x${it.int("quantity")}" }.sorted()

    private fun removeFavorite(r: Req): Any? {
        user(r).favorites.remove(r.vars[0]) ?: throw notFound("No such favorite")
        return null
    }

    // ---- Cart

    private class Priced(val bundle: JsonObject, val error: JsonObject?, val items: List<JsonObject>, val promocodes: List<JsonObject>, val amount: JsonObject, val usedBonuses: Int, val belowMinimum: JsonObject?)

    /**
     * Prices cart lines from the menu: each line's unit price is the product's price plus its
     * composition; a promo code takes its discount, bonuses up to a share of the sum, and delivery
     * comes from the address's zone (free from the zone's threshold).
     */
    private fun priceCart(
        u: User?, lines: JsonArray, promoKeys: List<String>, bonuses: Int, deliveryType: String?,
        addressId: String?, pointId: String?, cityId: String?, menuId: String?,
    ): Priced {
        val items = ArrayList<JsonObject>()
        val removed = ArrayList<JsonObject>()
        // Lines whose product was taken off the menu stay in the answered cart, unpriced, with the
        // product's active=false, so the app can show them as unavailable; they are never ordered.
        val inactive = ArrayList<JsonObject>()
        var changed = false
        var amount = 0
        var saving = 0
        for (line in lines.objs()) {
            val p = products[line.str("productId")]
            val quantity = line.int("quantity") ?: 1
            if (p != null && p.bool("active") == false && quantity > 0) {
                inactive += obj("id" to (line.str("id") ?: UUID.randomUUID().toString()), "product" to productJson(p, u, true),
                    "quantity" to quantity, "price" to price(p.priceValue("price")), "mutable" to true,
                    "composition" to composition(p, line.arr("composition")), "freeQuantity" to 0)
                changed = true
                continue
            }
            if (p == null || p.bool("active") == false || p.bool("availableForOrder") == false || quantity <= 0) {
                removed += obj("id" to line.str("id"), "product" to p?.let { productJson(it, u, true) }, "quantity" to quantity)
                changed = true
                continue
            }
            val comp = composition(p, line.arr("composition"))
            val unit = p.priceValue("price") + compositionExtra(comp)
            val special = p.get("specialPrice")?.let { p.priceValue("specialPrice") + compositionExtra(comp) }
            if (line.o("price")?.int("value") != unit) changed = true
            amount += unit * quantity
            if (special != null) saving += (unit - special) * quantity
            items += obj("id" to (line.str("id") ?: UUID.randomUUID().toString()), "product" to productJson(p, u, true),
                "quantity" to quantity, "price" to price(unit), "specialPrice" to special?.let { price(it) }, "mutable" to true,
                "composition" to comp, "specialId" to line.str("specialId"), "promocodeId" to line.str("promocodeId"), "freeQuantity" to 0)
        }
        val goods = amount - saving
        var discount = 0
        val applied = ArrayList<JsonObject>()
        for (key in promoKeys.distinct()) {
            val promo = promocodes.firstOrNull { it.str("id") == key || it.str("code").equals(key, ignoreCase = true) } ?: continue
            if (promoProblem(promo, goods, cityId) != null || applied.isNotEmpty()) continue
            val d = promoDiscount(promo, goods)
            discount += d
            applied += promoJson(promo, d)
        }
        val allowable = if (u == null) 0 else min(u.bonuses, (goods - discount) * BONUS_SHARE_PERCENT / 100)
        val usedBonuses = bonuses.coerceIn(0, allowable)
        var delivery = 0
        var error: JsonObject? = null
        var minimal = 0
        var orderMenu = menuId
        if (deliveryType == "delivery") {
            val zone = addressId?.let { addresses[it] }?.zoneId?.let { zones[it] }
            val info = zone?.o("deliveryInfo")
            if (info == null || info.bool("deliveryAvailable") == false) {
                error = obj("code" to 10, "title" to "Доставка недоступна", "message" to "По этому адресу сейчас не доставляем")
            } else {
                val free = info.get("freeDeliveryPrice")?.let { info.priceValue("freeDeliveryPrice") }
                delivery = if (free != null && goods - discount >= free) 0 else info.priceValue("price")
                minimal = info.priceValue("minimalOrderPrice")
                orderMenu = orderMenu ?: zone?.str("menuId")
            }
        } else if (deliveryType == "pickup") {
            val p = pointId?.let { points[it] }
            if (p == null || p.bool("orderAvailable") == false) {
                error = obj("code" to 10, "title" to "Самовывоз недоступен", "message" to "Эта точка сейчас не принимает заказы")
            } else {
                minimal = p.priceValue("minimalOrderPrice")
                orderMenu = orderMenu ?: p.str("menuId")
            }
        }
        // A cart under the minimum is priced as it is: the app tells the shortfall from the point's or
        // zone's minimum and turns checkout off; only an order under it is refused.
        val belowMinimum = if (error == null && items.isNotEmpty() && goods < minimal) {
            obj("code" to 2, "title" to "Минимальная сумма заказа", "message" to "Минимальная сумма заказа $minimal ₽")
        } else null
        val amountJson = obj("amount" to price(amount), "discount" to price(discount), "bonuses" to usedBonuses,
            "delivery" to price(delivery), "saving" to price(saving), "total" to price(goods - discount - usedBonuses + delivery))
        val cart = obj("items" to items + inactive, "promocodes" to applied, "allowableBonuses" to allowable, "amount" to amountJson)
        val inCart = items.map { it.o("product")?.str("id") }.toSet()
        val rec = seed.o("cartRecommendations")
        val recommendations = rec?.let {
            obj("title" to it.str("title"), "description" to it.str("description"),
                "products" to it.arr("productIds").map { id -> id.asString }.filter { id -> id !in inCart }.mapNotNull { id -> products[id] }.filter { p -> p.bool("active") != false }.map { p -> productJson(p, u, false) })
        }
        // The same block as a list entry with its id and place, the form the cart screen reads.
        val recommendationList = recommendations?.deepCopy()?.apply { addProperty("id", rec?.str("id")); addProperty("orderNumber", rec?.int("orderNumber")) }
        val bundle = obj("cart" to cart, "changed" to changed, "removedItems" to removed, "addedItems" to JsonArray(),
            "recommendations" to recommendations, "recommendationList" to listOfNotNull(recommendationList), "menuId" to (orderMenu ?: seed.str("menuId")), "error" to error)
        return Priced(bundle, error, items, applied, amountJson, usedBonuses, belowMinimum)
    }

    /** Why the code does not apply to this sum and city, or null when it does. */
    private fun promoProblem(promo: JsonObject, goods: Int, cityId: String?): String? {
        if (promo.bool("active") == false) return "Промокод больше не действует"
        val expires = promo.str("expiresAt")?.let { parseDate(DATE_TIME, it) }
        if (expires != null && expires < now()) return "Срок действия промокода истёк"
        val cityIds = promo.arr("cityIds").map { it.asString }
        if (cityIds.isNotEmpty() && cityId !in cityIds) return "Промокод не действует в этом городе"
        val min = promo.int("minOrderPrice") ?: 0
        if (goods < min) return "Промокод действует для заказа от $min ₽"
        return null
    }

    private fun promoDiscount(promo: JsonObject, goods: Int): Int {
        val percent = promo.dbl("discountPercent")
        return if (percent != null) (goods * percent / 100).roundToInt() else min(promo.int("discount") ?: 0, goods)
    }

    private fun promoJson(promo: JsonObject, discount: Int) = obj(
        "id" to promo.str("id"), "code" to promo.str("code"), "active" to (promo.bool("active") != false),
        "discount" to price(discount), "discountPercent" to promo.dbl("discountPercent"), "description" to promo.str("description"),
        "expiresIn" to promo.str("expiresAt"),
    )

    private fun priceRequest(u: User?, cart: JsonObject, promoKeys: List<String>? = null): Priced = priceCart(
        u, cart.arr("items"), promoKeys ?: cart.arr("promocodes").map { it.asString }, cart.int("bonuses") ?: 0,
        cart.str("deliveryType"), cart.str("deliveryAddressId"), cart.str("pickupPointId"),
        cart.str("cityId") ?: cityOf(cart.str("deliveryAddressId"), cart.str("pickupPointId")), cart.str("menuId"),
    )

    private fun cityOf(addressId: String?, pointId: String?): String? =
        addressId?.let { addresses[it] }?.fields?.str("cityId") ?: pointId?.let { points[it] }?.str("cityId")

    /**
     * Test code: the restaurant changes a product of its menu (its price in roubles, or takes it off
     * with active=false); false if there is no such product.
     */
    fun updateProduct(productId: String, price: Int? = null, active: Boolean? = null): Boolean = synchronized(this) {
        val p = products[productId] ?: return false
        price?.let { p.add("price", price(it)) }
        active?.let { p.addProperty("active", it) }
        true
    }

    /** The carts the app sent to verify, oldest first (what the cart screen showed was priced from). */
    val verifiedCarts: MutableList<JsonObject> = java.util.Collections.synchronizedList(ArrayList())

    private fun verifyCart(r: Req): Any = priceRequest(optionalUser(r), r.body).bundle.also { verifiedCarts += r.body.deepCopy() }

    private fun checkPromocode(r: Req): Any {
        val u = optionalUser(r)
        val code = r.body.str("promocode")?.trim() ?: throw badRequest("promocode is required")
        val cart = r.body.o("cart")?.deepCopy() ?: JsonObject()
        val cityId = r.body.str("cityId") ?: cart.str("cityId")
        cityId?.let { cart.addProperty("cityId", it) }
        val promo = promocodes.firstOrNull { it.str("code").equals(code, ignoreCase = true) }
        val without = priceRequest(u, cart)
        val goods = without.amount.priceValue("amount") - without.amount.priceValue("saving")
        val problem = if (promo == null) "Такого промокода нет" else promoProblem(promo, goods, cityId)
        if (problem != null) {
            return obj("promocode" to promo?.let { promoJson(it, 0).also { j -> j.addProperty("active", false) } }, "error" to problem, "cartResponse" to without.bundle)
        }
        val with = priceRequest(u, cart, listOf(promo!!.str("id")!!))
        return obj("promocode" to with.promocodes.first(), "cartResponse" to with.bundle)
    }

    // ---- Orders

    private fun order(r: Req, id: String? = r.vars.firstOrNull()): Order {
        val u = user(r)
        val order = id?.let { orders[it] }
        if (order == null || order.userId != u.id) throw notFound("No such order")
        return order
    }

    private fun orderJson(o: Order): JsonObject = o.entity.deepCopy().also {
        it.addProperty("status", o.status)
    }

    private fun createOrder(r: Req): Any {
        val u = user(r)
        val b = r.body
        val deliveryType = b.str("deliveryType") ?: throw badRequest("deliveryType is required")
        val addressId = b.str("deliveryAddressId")
        val pointId = b.str("pointId")
        if (deliveryType == "delivery") {
            val address = addressId?.let { addresses[it] }
            if (address == null || (address.ownerId != null && address.ownerId != u.id)) throw badRequest("A delivery address is required")
            address.ownerId = u.id
            u.addressIds += address.id
        } else if (pointId == null) throw badRequest("A pickup point is required")
        if (b.arr("items").size() == 0) throw badRequest("The cart is empty")
        val paymentType = b.str("paymentType") ?: throw badRequest("paymentType is required")
        val place = if (deliveryType == "delivery") addresses[addressId]?.zoneId?.let { zones[it] }?.o("deliveryInfo") else pointId?.let { points[it] }
        val allowed = place?.arr("paymentTypes")?.map { it.asString }.orEmpty()
        if (allowed.isNotEmpty() && paymentType !in allowed) throw badRequest("Payment type $paymentType is not accepted here")
        val cityId = cityOf(addressId, pointId)
        val priced = priceCart(u, b.arr("items"), b.arr("promocodesIds").map { it.asString }, b.int("bonuses") ?: 0,
            deliveryType, addressId, pointId, cityId, b.str("menuId"))
        (priced.error ?: priced.belowMinimum)?.let { throw ApiFailure(400, it.int("code") ?: 1, "Ошибка корзины", it.str("message") ?: "Cart error") }
        if (priced.items.isEmpty()) throw badRequest("No item of the cart can be ordered")

        val createdAt = now()
        val tz = cityOf(addressId, pointId)?.let { cities[it] }?.int("timezone") ?: defaultTz()
        val number = (nextOrderNumber++).toString()
        val total = priced.amount.priceValue("total")
        val cashback = total * CASHBACK_PERCENT / 100
        val entity = obj(
            "id" to UUID.randomUUID().toString(),
            "number" to number,
            "createdAt" to formatDate(DATE_TIME, createdAt, tz),
            "deliveryAt" to b.str("deliveryAt"),
            "comment" to b.str("comment"),
            "items" to priced.items,
            "promocodes" to priced.promocodes,
            "paymentType" to paymentType,
            "paymentStatus" to if (paymentType in ONLINE_PAYMENT_TYPES) "waiting" else null,
            "deliveryType" to deliveryType,
            "amount" to priced.amount,
            "deliveryAddress" to if (deliveryType == "delivery") addressJson(addresses.getValue(addressId!!)) else null,
            "point" to if (deliveryType == "pickup") pointId?.let { points[it] }?.let { pointJson(it) } else null,
            "change" to b.get("change")?.takeIf { !it.isJsonNull },
        )
        val order = Order(entity.str("id")!!, number, u.id, createdAt, entity, priced.usedBonuses, cashback)
        orders[order.id] = order
        u.orders += order
        if (priced.usedBonuses > 0) addTxn(u, "write-off", priced.usedBonuses, number, "Оплата заказа №$number")
        if (cashback > 0) addTxn(u, "enrolment", cashback, number, "Начисление за заказ №$number")
        return obj("order" to orderJson(order))
    }

    private fun cancelOrder(r: Req): Any {
        val o = order(r)
        if (o.status !in CANCELABLE_STATUSES) throw ApiFailure(409, 40, "Отмена невозможна", "Этот заказ уже нельзя отменить")
        o.status = "canceled"
        r.q("reason")?.let { o.entity.addProperty("cancelReason", it) }
        r.q("comment")?.let { o.entity.addProperty("cancelComment", it) }
        val u = usersById.getValue(o.userId)
        if (o.usedBonuses > 0) addTxn(u, "enrolment", o.usedBonuses, o.number, "Возврат бонусов за отменённый заказ №${o.number}")
        if (o.cashback > 0) addTxn(u, "write-off", min(o.cashback, u.bonuses), o.number, "Отмена начисления за заказ №${o.number}")
        return obj("order" to orderJson(o))
    }

    private fun changePaymentType(r: Req): Any {
        val o = order(r)
        val type = r.q("paymentType") ?: throw badRequest("paymentType is required")
        if (o.status == "canceled" || o.entity.str("paymentStatus") == "paid") throw ApiFailure(409, 40, "Изменение невозможно", "Способ оплаты уже нельзя изменить")
        o.entity.addProperty("paymentType", type)
        if (type in ONLINE_PAYMENT_TYPES) o.entity.addProperty("paymentStatus", "waiting") else o.entity.remove("paymentStatus")
        return obj("order" to orderJson(o))
    }

    private fun rateOrder(r: Req): Any {
        val o = order(r)
        if (o.status != "delivered" && o.status != "closed") throw ApiFailure(409, 40, "Оценка невозможна", "Оценить можно только полученный заказ")
        val value = r.body.str("value") ?: throw badRequest("value is required")
        val options = seed.o("rateOptions")?.let { it.arr("likeOptions").objs() + it.arr("dislikeOptions").objs() }.orEmpty()
        val chosen = r.body.arr("optionsIds").map { id -> options.firstOrNull { it.str("id") == id.asString } ?: throw badRequest("Unknown option ${id.asString}") }
        o.entity.add("rate", obj("value" to value, "options" to chosen, "comment" to r.body.str("comment"), "waitingForAnswer" to r.body.bool("waitingForAnswer")))
        o.entity.addProperty("isLiked", value == "like")
        return obj("order" to orderJson(o))
    }

    private fun repeatOrder(r: Req): Any {
        val o = order(r)
        val u = usersById.getValue(o.userId)
        val lines = JsonArray()
        o.entity.arr("items").objs().forEach { item ->
            lines.add(obj("id" to UUID.randomUUID().toString(), "productId" to item.o("product")?.str("id"),
                "quantity" to item.int("quantity"), "composition" to item.arr("composition"), "price" to item.get("price")))
        }
        val addressId = r.q("addressId")
        val pointId = r.q("pointId")
        val deliveryType = if (addressId != null) "delivery" else if (pointId != null) "pickup" else o.entity.str("deliveryType")
        return priceCart(u, lines, emptyList(), 0, deliveryType, addressId, pointId, cityOf(addressId, pointId), null).bundle
    }

    // ---- Payments (the payment service declines every online payment)

    private fun pay(r: Req): Any {
        val o = order(r, r.body.str("orderId"))
        if (o.status == "canceled") throw ApiFailure(409, 40, "Оплата невозможна", "Заказ отменён")
        if (o.entity.str("paymentType") !in ONLINE_PAYMENT_TYPES) throw badRequest("This order is not paid online")
        if (o.entity.str("paymentStatus") == "paid") throw ApiFailure(409, 40, "Оплата невозможна", "Заказ уже оплачен")
        o.paymentAttempted = true
        o.paymentStep = paymentAsks
        // A pay-selection payment (it names its gateway) is only started here: the app asks its state.
        if (r.body.has("paymentGateway") && paymentAsks != null) return obj("orderId" to o.id)
        if (paymentAsks == "3ds") return obj("acsUrl" to "https://acs.bank.example/3ds", "paReq" to "pareq-${o.number}", "transactionId" to o.number.toInt())
        o.paymentStep = null
        return decline(o)
    }

    /** Test code: what the gateway asks for before it answers a payment: "3ds" (the bank's page) or "redirect" (a page in the browser); null asks for nothing. */
    @Volatile var paymentAsks: String? = null

    private fun decline(o: Order): Nothing {
        o.entity.addProperty("paymentStatus", "error")
        println("[backend] payment for order ${o.number}: declined")
        throw ApiFailure(402, 30, "Платёж отклонён", "Платёж отклонён")
    }

    /** The bank's 3-D Secure answer for the payment that asked for it; the stand-in then declines it. */
    private fun confirm3ds(r: Req): Any {
        val o = order(r, r.body.str("orderId"))
        if (o.paymentStep != "3ds") throw ApiFailure(409, 40, "Подтверждение невозможно", "Платёж не ждёт подтверждения")
        val id = r.body.str("md") ?: r.body.get("transactionId")?.asString
        if (r.body.str("paRes").isNullOrEmpty() || (r.body.has("transactionId") && id != o.number)) throw badRequest("paRes and the payment's transactionId are required")
        o.paymentStep = null
        return decline(o)
    }

    private fun deleteCard(r: Req): Any? {
        val u = user(r)
        if (!u.cards.removeIf { it.str("id") == r.vars[0] }) throw notFound("No such card")
        return null
    }

    private fun paymentState(r: Req): Any {
        val o = order(r, r.q("orderId"))
        when (o.paymentStep) {
            "redirect" -> { o.paymentStep = null; return obj("orderId" to o.id, "transactionState" to "redirect",
                "stateDetails" to obj("redirectUrl" to "https://pay.bank.example/confirm?order=${o.number}", "redirectMethod" to "GET")) }
            "3ds" -> return obj("orderId" to o.id, "transactionState" to "wait_for_3ds", "stateDetails" to obj("acsUrl" to "https://acs.bank.example/3ds",
                "paReq" to "pareq-${o.number}", "md" to o.number))
        }
        if (o.paymentAttempted) o.entity.addProperty("paymentStatus", "error")
        val state = if (o.paymentAttempted) "declined" else "not_found"
        return obj("orderId" to o.id, "transactionState" to state,
            "stateDetails" to if (o.paymentAttempted) obj("code" to "declined", "description" to "Платёж отклонён") else null)
    }

    // ---- Bonuses

    private fun addTxn(u: User, type: String, amount: Int, orderNumber: String?, description: String) {
        if (amount <= 0) return
        val at = now()
        val expiresAt = if (type == "enrolment") at + BONUS_LIFETIME_MILLIS else null
        u.transactions += Txn(UUID.randomUUID().toString(), type, amount, orderNumber, description, at, expiresAt)
        u.bonuses += if (type == "enrolment") amount else -amount
    }

    private fun transactions(r: Req): Any {
        val u = user(r)
        val tz = u.cityId?.let { cities[it] }?.int("timezone") ?: defaultTz()
        val groups = u.transactions.reversed().groupBy { formatDate("yyyy-MM-dd", it.at, tz) }.map { (day, list) ->
            obj("date" to "${day}T00:00:00${offset(tz)}", "transactions" to list.map { t ->
                obj("id" to t.id, "type" to t.type, "amount" to t.amount, "orderNumber" to t.orderNumber, "description" to t.description,
                    "expiresIn" to t.expiresAt?.let { formatDate(DATE_TIME, it, tz) })
            })
        }
        return paging(groups, r.qInt("offset", 0), r.qInt("limit", 20))
    }

    private fun bonusesExpiring(u: User): Any {
        val tz = u.cityId?.let { cities[it] }?.int("timezone") ?: defaultTz()
        val pending = u.transactions.filter { it.type == "enrolment" && it.expiresAt != null && it.expiresAt > now() }
        val first = pending.minByOrNull { it.expiresAt!! } ?: return obj("amount" to 0)
        val day = formatDate("yyyy-MM-dd", first.expiresAt!!, tz)
        val amount = pending.filter { formatDate("yyyy-MM-dd", it.expiresAt!!, tz) == day }.sumOf { it.amount }
        return obj("amount" to min(amount, u.bonuses), "date" to formatDate(DATE_TIME, first.expiresAt, tz))
    }

    // ---- Chat, geocoder

    private fun chatInit(r: Req): Any {
        for (key in listOf("email", "name", "phone")) if (r.body.str(key) == null) throw badRequest("$key is required")
        val id = UUID.randomUUID().toString()
        val expires = now() / 1000 + CHAT_LIFETIME_SECONDS
        chatSessions[id] = expires
        return obj("id" to id, "expires" to expires)
    }

    /**
     * Answers like Geocoder 1.x (no data envelope): the seed places nearest to "lon,lat", nearest
     * first, within [GEOCODER_REACH_KM] (none farther off, as for open sea); for a typed address,
     * the places whose "description, name" holds each of its comma-separated parts (case aside),
     * in seed order.
     */
    private fun geocode(r: Req): Any {
        val text = r.q("geocode") ?: throw badRequest("geocode is required")
        val at = text.split(',').map { it.trim().toDoubleOrNull() }
        val places = seed.arr("places").objs()
        val results = if (at.size != 2 || at.any { it == null }) {
            val parts = text.split(',').map { it.trim().lowercase() }.filter { it.isNotEmpty() }
            places.filter { p -> "${p.str("description")}, ${p.str("name")}".lowercase().let { full -> parts.all { full.contains(it) } } }
                .take(r.qInt("results", 10))
        } else {
            // For coordinates only one place comes back unless results is given, whereas the
            // public geocoder whose answer format this copies returns up to ten by default; a
            // typed address gets ten here too.
            val (lon, lat) = at.map { it!! }
            val kind = r.q("kind")
            val ofKind = places.filter { p -> kind == null || p.arr("components").objs().any { it.str("kind") == kind } }.ifEmpty { places }
            ofKind.map { it to distance(lat, lon, obj("latitude" to it.dbl("latitude"), "longitude" to it.dbl("longitude"))) }
                .filter { it.second <= GEOCODER_REACH_KM }.sortedBy { it.second }.map { it.first }
                .take(r.qInt("results", 1))
        }
        val members = results.map { p ->
            obj("GeoObject" to obj(
                "Point" to obj("pos" to "${p.dbl("longitude")} ${p.dbl("latitude")}"),
                "name" to p.str("name"),
                "description" to p.str("description"),
                "metaDataProperty" to obj("GeocoderMetaData" to obj("Address" to obj("Components" to p.arr("components")))),
            ))
        }
        // The collection holds only featureMember here, unlike the public geocoder, which also
        // puts a GeocoderResponseMetaData block (the request and its results and found counts) in
        // the collection's metaDataProperty and gives each GeoObject more fields than the four
        // built above.
        return Raw(obj("response" to obj("GeoObjectCollection" to obj("featureMember" to members))))
    }

    // ---- Helpers

    private fun paging(list: List<JsonElement>, offset: Int, limit: Int): JsonObject =
        obj("list" to list.drop(offset.coerceAtLeast(0)).take(limit.coerceAtLeast(0)), "total" to list.size)

    private fun defaultTz(): Int = cities.values.firstOrNull()?.int("timezone") ?: 3

    private fun now() = System.currentTimeMillis()

    private fun normalizePhone(phone: String) = "+" + phone.filter { it.isDigit() }

    private fun badRequest(message: String) = ApiFailure(400, 1, "Неверный запрос", message)
    private fun notFound(message: String) = ApiFailure(404, 3, "Не найдено", message)
    private fun unavailable(message: String) = ApiFailure(400, 10, "Недоступно", message)

    private fun price(value: Int) = obj("value" to value, "code" to "RUB")

    private fun obj(vararg pairs: Pair<String, Any?>): JsonObject {
        val o = JsonObject()
        for ((k, v) in pairs) if (v != null) o.add(k, toJson(v))
        return o
    }

    private fun toJson(v: Any?): JsonElement = when (v) {
        null -> JsonNull.INSTANCE
        is JsonElement -> v
        is String -> JsonPrimitive(v)
        is Number -> JsonPrimitive(v)
        is Boolean -> JsonPrimitive(v)
        is Iterable<*> -> JsonArray().also { a -> v.forEach { a.add(toJson(it)) } }
        else -> gson.toJsonTree(v)
    }

    private fun offset(tzHours: Int) = String.format(Locale.US, "%s%02d00", if (tzHours < 0) "-" else "+", kotlin.math.abs(tzHours))

    private fun timeZone(tzHours: Int): TimeZone = TimeZone.getTimeZone("GMT" + offset(tzHours).let { it.substring(0, 3) + ":" + it.substring(3) })

    private fun formatDate(pattern: String, millis: Long, tzHours: Int): String =
        SimpleDateFormat(pattern, Locale.US).also { it.timeZone = timeZone(tzHours) }.format(java.util.Date(millis))

    private fun parseDate(pattern: String, text: String): Long? =
        try { SimpleDateFormat(pattern, Locale.US).also { it.isLenient = false }.parse(text)?.time } catch (e: java.text.ParseException) { null }

    companion object {
        private const val DATE_TIME = "yyyy-MM-dd'T'HH:mm:ssZ"
        private const val SMS_RESEND_SECONDS = 60
        private const val PUSH_WINDOW_SECONDS = 20
        private const val SMS_VALID_MILLIS = 5 * 60_000L
        private const val BONUS_SHARE_PERCENT = 30
        private const val CASHBACK_PERCENT = 5
        private const val BONUS_LIFETIME_MILLIS = 90L * 24 * 3600_000L
        private const val CHAT_LIFETIME_SECONDS = 24 * 3600L
        /**
         * How far from a seed place reverse geocoding still finds it: every point of the seed's
         * delivery zones lies within 10.3 km of one (zn-msk-north's far corner), while its cities
         * lie hundreds of kilometres apart.
         */
        private const val GEOCODER_REACH_KM = 15.0
        private val ACTIVE_STATUSES = setOf("created", "prepare", "prepared", "courier")
        private val CANCELABLE_STATUSES = setOf("created", "prepare")
        private val ONLINE_PAYMENT_TYPES = setOf("card_online", "yandex_pay", "google_pay", "apple_pay")

        private fun JsonObject.str(key: String): String? = get(key)?.takeIf { it.isJsonPrimitive }?.asString
        private fun JsonObject.int(key: String): Int? = get(key)?.takeIf { it.isJsonPrimitive }?.asInt
        private fun JsonObject.dbl(key: String): Double? = get(key)?.takeIf { it.isJsonPrimitive }?.asDouble
        private fun JsonObject.bool(key: String): Boolean? = get(key)?.takeIf { it.isJsonPrimitive }?.asBoolean
        private fun JsonObject.o(key: String): JsonObject? = get(key) as? JsonObject
        private fun JsonObject.arr(key: String): JsonArray = get(key)?.takeIf { it.isJsonArray }?.asJsonArray ?: JsonArray()
        private fun JsonObject.priceValue(key: String): Int = get(key)?.takeIf { it.isJsonObject }?.asJsonObject?.int("value") ?: 0
        private fun JsonArray?.objs(): List<JsonObject> = this?.filter { it.isJsonObject }?.map { it.asJsonObject }.orEmpty()
        private fun JsonArray?.orEmptyArray(): JsonArray = this ?: JsonArray()

        /** Ray casting over a ring of {latitude, longitude} points. */
        private fun inPolygon(lat: Double, lon: Double, ring: JsonArray): Boolean {
            val pts = ring.objs().map { it.dbl("latitude")!! to it.dbl("longitude")!! }
            var inside = false
            var j = pts.size - 1
            for (i in pts.indices) {
                val (yi, xi) = pts[i]
                val (yj, xj) = pts[j]
                if ((yi > lat) != (yj > lat) && lon < (xj - xi) * (lat - yi) / (yj - yi) + xi) inside = !inside
                j = i
            }
            return inside
        }

        /** Equirectangular distance in km, enough to rank nearby places. */
        private fun distance(lat: Double, lon: Double, to: JsonObject?): Double {
            val lat2 = to?.dbl("latitude") ?: return Double.MAX_VALUE
            val lon2 = to.dbl("longitude") ?: return Double.MAX_VALUE
            val x = Math.toRadians(lon2 - lon) * cos(Math.toRadians((lat + lat2) / 2))
            val y = Math.toRadians(lat2 - lat)
            return sqrt(x * x + y * y) * 6371.0
        }
    }
}

/**
 * Starts the stand-in: args [port] [seedPath], by default 8080 and stubs/backend/seed.json (from
 * the project root); prints the base URL and serves until the process ends.
 */
fun main(args: Array<String>) {
    val port = args.getOrNull(0)?.toInt() ?: 8080
    val seed = File(args.getOrNull(1) ?: "stubs/backend/seed.json")
    val stub = BackendStub(seed, port).start()
    println("Backend stand-in listening at ${stub.baseUrl}")
    println("Type \"push <phone>\" to confirm that phone's waiting login push.")
    System.`in`.bufferedReader().lineSequence().forEach { line ->
        val phone = line.trim().removePrefix("push").trim()
        if (line.trim().startsWith("push") && phone.isNotEmpty()) {
            println(if (stub.confirmPush(phone)) "Login push of $phone confirmed" else "No login push waits for $phone")
        }
    }
    Thread.currentThread().join()
}
