// Replacement for the city guide server (TreespotApplication.baseUrl), in stubs/: answers from the
// data files in stubs/data/guide and keeps what the app sends it while it runs.
package stubs

import java.io.File
import java.security.MessageDigest
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

class GuideServer(dataDir: File = File("stubs/data/guide"), port: Int = 0) : StubServer(port) {

    class Vote(val itemId: Int, val deviceId: String, val rating: Int)

    private val ratingData = Json.parseToJsonElement(File(dataDir, "ratings.json").readText()).jsonObject
    private val salt = ratingData.getValue("salt").jsonPrimitive.content
    val votes = ratingData.getValue("ratings").jsonArray.map { it.jsonObject }
        .map { Vote(it.int("item_id"), it.string("device_id"), it.int("rating")) }
        .toMutableList()

    init {
        route("GET", "/rating/list") {
            json(buildJsonArray {
                votes.groupBy { it.itemId }.forEach { (id, itemVotes) ->
                    add(buildJsonObject { put("id", id); put("v", itemVotes.map { it.rating }.average()) })
                }
            })
        }
        route("GET", "/rating/item/(\\d+)") { request ->
            val itemVotes = votes.filter { it.itemId == request.groups[0].toInt() }
            json(buildJsonObject {
                put("rating_value", if (itemVotes.isEmpty()) 0.0 else itemVotes.map { it.rating }.average())
                put("rating_count", itemVotes.size)
            })
        }
        route("POST", "/rating/rate", ::rate)
    }

    private fun rate(request: Request): Response {
        val deviceId = request.text("device_id").orEmpty()
        val itemId = request.text("item_id")?.toIntOrNull()
        val rating = request.text("rating")?.toIntOrNull()
        return when {
            request.text("token") != md5("android$deviceId$salt") -> ratingStatus("ERROR", "Nieprawidłowy token", 403, 403)
            itemId == null || rating == null || rating !in 1..5 -> ratingStatus("ERROR", "Nieprawidłowa ocena", 400)
            votes.any { it.itemId == itemId && it.deviceId == deviceId } -> ratingStatus("ERROR", "Ocena już dodana", 422)
            else -> {
                votes += Vote(itemId, deviceId, rating)
                ratingStatus("OK", null, null)
            }
        }
    }

    private fun ratingStatus(status: String, message: String?, code: Int?, httpStatus: Int = 200) =
        json(buildJsonObject {
            put("status", status)
            message?.let { put("message", it) }
            code?.let { put("status_code", it) }
        }, httpStatus)

    private fun md5(text: String) =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
}

fun JsonObject.string(key: String) = getValue(key).jsonPrimitive.content
fun JsonObject.int(key: String) = getValue(key).jsonPrimitive.int
