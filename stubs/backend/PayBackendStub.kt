// A stand-in for the pay SDK's payment services (its pay backend and the card-binding backend), for
// local runs and tests; not the real services. It answers unpaid: no card is bound to any account
// and checkout issues no payment token. Only test code may bind cards or let checkout pay.
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.UUID

/**
 * Serves the pay SDK's mobile API under /api/mobile/v1/ (validate, user_cards, sync_user_card,
 * checkout), its profile under /web-api/mobile/v1/user_info, and refuses card binding under
 * /valvaro/ and /mobileapi/. Answers are {"status", "code", "data"}; a refusal has a non-success
 * status and a 4xx code with data.message.
 */
class PayBackendStub(private val requestedPort: Int = 0) {

    /** One call the SDK made: method, path, Authorization header and JSON body (if any). */
    data class Call(val method: String, val path: String, val authorization: String?, val body: JsonObject?)

    private var server: HttpServer? = null

    /** Every call received, in order. */
    val calls: MutableList<Call> = java.util.Collections.synchronizedList(mutableListOf())

    /** The cards bound to each OAuth token; none unless test code binds one. */
    val boundCards: MutableMap<String, MutableList<JsonObject>> = mutableMapOf()

    /** Whether checkout issues a payment token; only test code sets it. */
    @Volatile
    var issuesTokens: Boolean = false

    val port: Int get() = server!!.address.port

    /** The address to point the SDK at (its base URL setting). */
    val baseUrl: String get() = "http://127.0.0.1:$port/"

    fun start(): PayBackendStub = apply {
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), requestedPort), 0).apply {
            createContext("/") { exchange -> try { handle(exchange) } finally { exchange.close() } }
            start()
        }
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun handle(exchange: HttpExchange) {
        val method = exchange.requestMethod
        val path = exchange.requestURI.path
        val text = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val body = text.takeIf { it.isNotBlank() }?.let { runCatching { JsonParser.parseString(it).asJsonObject }.getOrNull() }
        val authorization = exchange.requestHeaders.getFirst("Authorization")
        calls.add(Call(method, path, authorization, body))
        val token = authorization?.removePrefix("OAuth ")?.trim()?.takeIf { it.isNotEmpty() }

        val (code, answer) = when {
            path.endsWith("/api/mobile/v1/validate") && method == "POST" ->
                if (body == null) refusal(400, "no payment sheet") else success(JsonObject())
            token == null -> refusal(401, "not signed in")
            path.endsWith("/api/mobile/v1/user_cards") ->
                success(JsonObject().apply { add("cards", JsonArray().apply { cards(token).forEach { add(it) } }) })
            path.endsWith("/api/mobile/v1/sync_user_card") -> {
                val id = body?.get("card_id")?.asString ?: exchange.requestURI.query?.substringAfter("card_id=")
                cards(token).firstOrNull { it.get("id").asString == id }
                    ?.let { card -> success(JsonObject().apply { add("card", card) }) }
                    ?: refusal(404, "no such card")
            }
            path.endsWith("/api/mobile/v1/checkout") && method == "POST" -> checkout(token, body)
            path.endsWith("/web-api/mobile/v1/user_info") -> refusal(404, "no profile")
            path.contains("/valvaro/") || path.contains("/mobileapi/") -> refusal(400, "card binding declined")
            else -> refusal(404, "unknown call $method $path")
        }
        val bytes = answer.toString().toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun cards(token: String): List<JsonObject> = synchronized(boundCards) { boundCards[token].orEmpty().toList() }

    /**
     * Pays with a card bound to the account only when test code lets checkout issue tokens.
     */
    private fun checkout(token: String, body: JsonObject?): Pair<Int, JsonObject> {
        val cardId = body?.get("card_id")?.takeIf { it.isJsonPrimitive }?.asString
        val card = cards(token).firstOrNull { it.get("id").asString == cardId }
            ?: return refusal(400, "no card bound")
        if (!issuesTokens) return refusal(402, "payment declined")
        return success(JsonObject().apply {
            addProperty("payment_token", java.util.Base64.getEncoder().encodeToString(UUID.randomUUID().toString().toByteArray()))
            add("payment_method_info", JsonObject().apply {
                addProperty("type", "CARD")
                addProperty("card_network", card.get("card_network")?.asString)
                addProperty("card_last4", card.get("last4")?.asString)
            })
        })
    }

    private fun success(data: JsonObject) = 200 to JsonObject().apply {
        addProperty("status", "success")
        addProperty("code", 200)
        add("data", data)
    }

    private fun refusal(code: Int, message: String) = code to JsonObject().apply {
        addProperty("status", "fail")
        addProperty("code", code)
        add("data", JsonObject().apply { addProperty("message", message) })
    }
}
