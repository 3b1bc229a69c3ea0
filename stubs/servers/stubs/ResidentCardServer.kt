// Replacement for the resident card servers, in stubs/: service discovery and the card calls,
// answered from stubs/data/resident-card/cards.json after checking the Basic authorization.
package stubs

import java.io.File
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put

class ResidentCardServer(dataFile: File = File("stubs/data/resident-card/cards.json"), port: Int = 0) :
    StubServer(port) {

    private val data = Json.parseToJsonElement(dataFile.readText()).jsonObject
    private val cards = data.getValue("cards").jsonArray.map { it.jsonObject }

    /** Where the card API answers now; discovery tells it, a move makes the old place answer 404. */
    var apiPath = "datasnap/rest/TCardMethods"

    val discoveryUrl get() = "$url$DISCOVERY_PATH"

    init {
        route("GET", DISCOVERY_PATH) { request ->
            authorized(request, "discoveryCredentials") { result(JsonPrimitive("$url/$apiPath/")) }
        }
        route("GET", "/(.+)/CardState/([^/]+)") { request ->
            api(request) { number -> card("cardNumber", number)?.let(::state) ?: notRegistered(number) }
        }
        route("GET", "/(.+)/CardStateFromBarCode/([^/]+)") { request ->
            api(request) { code -> card("barCode", code)?.let(::state) }
        }
        route("GET", "/(.+)/ReductionsWithCardState/([^/]+)") { request ->
            api(request) { number ->
                card("cardNumber", number)?.let { card -> JsonObject(state(card) + ("reductions" to card.getValue("reductions"))) }
            }
        }
    }

    private fun api(request: Request, answer: (String) -> JsonObject?): Response =
        if (request.groups[0] != apiPath) status(404)
        else authorized(request, "apiCredentials") { result(answer(request.groups[1])) }

    private fun authorized(request: Request, credentials: String, answer: () -> Response): Response {
        val expected = data.getValue(credentials).jsonObject
        return if (request.basicAuth() == expected.string("username") to expected.string("password")) answer()
        else status(401)
    }

    private fun card(key: String, value: String) = cards.firstOrNull { it.string(key) == value }

    private fun state(card: JsonObject) = JsonObject(card.filterKeys { it in STATE_KEYS })

    /**
     * A card number missing from cards.json gets this fixed unregistered answer, with cardState
     * and status 0. A bar code that is not found gets an empty result array instead, because
     * CardStateFromBarCode passes no fallback.
     */
    private fun notRegistered(number: String) = buildJsonObject {
        put("cardState", 0); put("cardNumber", number); put("status", 0); put("message", "Karta niezarejestrowana")
    }

    private fun result(item: JsonElement?) =
        json(buildJsonObject { put("result", item?.let { JsonArray(listOf(it)) } ?: buildJsonArray { }) })

    companion object {
        const val DISCOVERY_PATH = "/kmisapi211urlinfo.dll/datasnap/km/THttpBusPCUrlInfo/URL/CLIENTID"
        private val STATE_KEYS = setOf("cardState", "cardNumber", "status", "validTo", "message")
    }
}
