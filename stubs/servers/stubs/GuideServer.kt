// Replacement for the city guide server (TreespotApplication.baseUrl), in stubs/: answers from the
// data files in stubs/data/guide (the info pages by slug in pages/) and keeps what the app sends it while it runs. The content for
// the app's database is built from content.json: event dates count from today, waste collection
// dates follow their schedules, photos are scaled to the size asked for.
package stubs

import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.security.MessageDigest
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.UUID
import javax.imageio.ImageIO
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

class GuideServer(private val dataDir: File = File("stubs/data/guide"), port: Int = 0) : StubServer(port) {

    /** The city's content; a test may replace it to see the next sync bring the change. */
    var content = Json.parseToJsonElement(File(dataDir, "content.json").readText()).jsonObject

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
        route("GET", "/api/database") { json(buildJsonObject { put("version", version()); put("tables", tables()) }) }
        route("GET", "/api/database/version") { json(buildJsonObject { put("version", version()) }) }
        route("GET", "/photo/(\\d+)/(\\w+)") { photo(it.groups[0].toInt(), it.groups[1]) }
        route("GET", "/category/(\\d+)/photo/(\\w+)") { request ->
            val categories = content.list("categories").associateBy { it.int("id") }
            generateSequence(categories[request.groups[0].toInt()]) { categories[it["parent_id"].intOrNull() ?: -1] }
                .firstNotNullOfOrNull { it["photo"].intOrNull() }
                ?.let { photo(it, request.groups[1]) } ?: status(404)
        }
        route("GET", "/api/surveys") {
            json(JsonArray(surveys().map { survey -> JsonObject(survey.filterKeys { it != "questions" }) }))
        }
        route("GET", "/(\\w+)/poll/api/display") { request ->
            val id = request.exchange.requestURI.query?.substringAfter("id=")?.toIntOrNull()
            surveys().firstOrNull { it.int("id") == id }?.let { survey ->
                val questions = survey.getValue("questions").jsonArray.joinToString("") { "<li>${it.jsonPrimitive.content}</li>" }
                Response(200, "<html><body><h1>${survey.string("title")}</h1>${survey.string("description")}<ol>$questions</ol></body></html>".toByteArray(), "text/html; charset=utf-8")
            } ?: status(404)
        }
        route("GET", "/(media/[\\w.-]+)") { Response(200, File(dataDir, it.groups[0]).readBytes(), "audio/wav") }
        route("GET", "/page/([\\w-]+)") { request ->
            File(dataDir, "pages/${request.groups[0]}.html").takeIf { it.isFile }
                ?.let { Response(200, it.readBytes(), "text/html; charset=utf-8") } ?: status(404)
        }
    }

    private fun surveys() = Json.parseToJsonElement(File(dataDir, "surveys.json").readText()).jsonArray.map { it.jsonObject }

    private fun version() = md5(tables().toString())

    private fun photo(mediaId: Int, size: String): Response {
        val media = content.list("media").firstOrNull { it.int("id") == mediaId } ?: return status(404)
        val width = SIZES[size] ?: return status(404)
        val original = ImageIO.read(File(dataDir, media.string("file")))
        val height = original.height * width / original.width
        val scaled = BufferedImage(width, height, BufferedImage.TYPE_INT_RGB)
        scaled.createGraphics().apply { drawImage(original, 0, 0, width, height, null); dispose() }
        return Response(200, ByteArrayOutputStream().also { ImageIO.write(scaled, "png", it) }.toByteArray(), "image/png")
    }

    /**
     * The rows of each table of the app's database.
     */
    private fun tables(): JsonObject {
        val today = LocalDate.now()
        val items = listOf("place", "event", "article", "trip").flatMap { type -> content.list(type + "s").map { type to it } }
        val media = content.list("media").associateBy { it.int("id") }
        val waste = content.getValue("waste").jsonObject
        fun rows(build: MutableList<JsonObject>.() -> Unit) = JsonArray(mutableListOf<JsonObject>().apply(build))
        return buildJsonObject {
            put("item", rows {
                items.forEach { (type, item) ->
                    add(JsonObject(item.filterKeys { it in ITEM_COLUMNS } + mapOf(
                        "type" to JsonPrimitive(type),
                        "route" to (item["route"]?.let { JsonPrimitive(it.toString()) } ?: JsonNull),
                        "date_start" to eventDate(item, "start", today),
                        "date_end" to eventDate(item, "end", today),
                    )))
                }
            })
            put("category", rows { addAll(content.list("categories")) })
            put("item_category", rows {
                items.forEach { (_, item) -> item.ints("categories").forEach { add(row("item_id" to item.int("id"), "category_id" to it)) } }
            })
            put("multimedia", rows {
                items.forEach { (_, item) ->
                    item.list("multimedia").forEachIndexed { ord, entry ->
                        val file = media.getValue(entry.int("id"))
                        add(row(
                            "id" to entry.int("id"), "item_id" to item.int("id"), "kind" to (file["kind"]?.jsonPrimitive?.content ?: "image"),
                            "title" to file.string("title"), "description" to (file["description"]?.jsonPrimitive?.content ?: ""),
                            "url" to file.string("file"), "role" to entry["role"]?.jsonPrimitive?.content, "ord" to ord,
                        ))
                    }
                }
            })
            put("parameter", rows { addAll(content.list("parameters")) })
            put("parameter_value", rows {
                items.forEach { (_, item) ->
                    item["params"]?.jsonObject?.forEach { (id, value) ->
                        add(row("item_id" to item.int("id"), "parameter_id" to id.toInt(), "value" to value.jsonPrimitive.content))
                    }
                }
            })
            put("item_relation", rows {
                items.forEach { (type, item) ->
                    item.ints("places").forEachIndexed { ord, place ->
                        add(row("item_id" to item.int("id"), "related_id" to place, "kind" to "${type}_place", "ord" to ord))
                    }
                }
            })
            put("open_schedule", rows {
                items.forEach { (_, item) ->
                    item.list("open_schedules").forEachIndexed { ord, schedule ->
                        add(JsonObject(schedule + mapOf("item_id" to JsonPrimitive(item.int("id")), "ord" to JsonPrimitive(ord))))
                    }
                }
            })
            put("trash_can_type", rows { addAll(waste.list("trash_can_types")) })
            put("trash_can", rows { waste.list("trash_cans").forEach { add(JsonObject(it - "types")) } })
            put("trash_can_type_link", rows {
                waste.list("trash_cans").forEach { can -> can.ints("types").forEach { add(row("trash_can_id" to can.int("id"), "trash_can_type_id" to it)) } }
            })
            put("waste_type", rows { addAll(waste.list("waste_types")) })
            put("waste_collection_date", rows {
                waste.list("schedule").forEach { rule ->
                    (rule.int("first_in_days")..COLLECTION_DAYS step rule.int("every_days")).forEach { day ->
                        add(row(
                            "trash_can_id" to rule.int("trash_can_id"), "trash_can_type_id" to rule.int("trash_can_type_id"),
                            "date" to today.plusDays(day.toLong()).toString(),
                        ))
                    }
                }
            })
        }
    }

    private fun eventDate(item: JsonObject, end: String, today: LocalDate): JsonElement {
        val days = item["${end}_in_days"]?.jsonPrimitive?.int ?: return JsonNull
        val time = LocalTime.parse(item.string("${end}_time"))
        return JsonPrimitive(today.plusDays(days.toLong()).atTime(time).format(DATE_TIME))
    }

    private fun row(vararg values: Pair<String, Any?>) = JsonObject(values.associate { (key, value) ->
        key to when (value) {
            null -> JsonNull
            is Number -> JsonPrimitive(value)
            else -> JsonPrimitive(value.toString())
        }
    })

    private fun JsonObject.list(key: String) = this[key]?.jsonArray?.map { it.jsonObject }.orEmpty()
    private fun JsonObject.ints(key: String) = this[key]?.jsonArray?.map { it.jsonPrimitive.int }.orEmpty()
    private fun JsonElement?.intOrNull() = (this as? JsonPrimitive)?.intOrNull

    private companion object {
        val ITEM_COLUMNS = setOf(
            "id", "name", "category_id", "photo", "latitude", "longitude", "address", "postal_code", "city", "description",
            "www", "email", "phone", "recommended", "weight", "parent_id", "facebook_url", "date_add", "date_modify",
            "custom_attributes", "duration", "length",
        )
        val SIZES = mapOf("small" to 160, "medium" to 480, "large" to 960, "xlarge" to 1440)
        const val COLLECTION_DAYS = 90
        val DATE_TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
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

    // Problem reports: the categories and rules of reports.json, the reports it holds and those the
    // app sends (with their photos), their messages, and field errors for missing required fields.

    class ProblemReport(
        val id: Int, val token: String, val categoryId: Int, val name: String, val description: String,
        val latitude: Double, val longitude: Double, val date: String, val status: String,
        val photo: ByteArray?, val history: MutableList<JsonObject>,
    )

    private val reportData = Json.parseToJsonElement(File(dataDir, "reports.json").readText()).jsonObject
    private val reportCategories = reportData.list("categories")
    val reports = reportData.list("reports").map {
        ProblemReport(
            it.int("id"), it.string("token"), it.int("category_id"), it.string("name"), it.string("description"),
            it.string("latitude").toDouble(), it.string("longitude").toDouble(), it.string("date"), it.string("status"),
            null, it.list("history").toMutableList(),
        )
    }.toMutableList()

    init {
        route("GET", "/api/report/categories") {
            json(buildJsonObject { put("categories", JsonArray(reportCategories)); put("status", "OK") })
        }
        route("GET", "/api/report/rules") {
            json(JsonObject(reportData.getValue("rules").jsonObject + ("status" to JsonPrimitive("OK"))))
        }
        route("POST", "/api/report/send", ::receiveReport)
        route("GET", "/api/report/list") { json(buildJsonObject { put("list", JsonArray(reports.map(::reportHeader))) }) }
        route("GET", "/api/report/([0-9a-f]+)t(\\d+)") { request ->
            findReport(request)?.let { json(buildJsonObject { put("object", reportDetail(it)) }) } ?: status(404)
        }
        route("POST", "/api/report/([0-9a-f]+)t(\\d+)/message") { request ->
            val report = findReport(request) ?: return@route status(404)
            val message = request.text("message")?.takeIf { it.isNotBlank() } ?: return@route status(400)
            report.history += buildJsonObject {
                put("id", report.history.size + 1); put("action", "Wiadomość"); put("comment", message); put("date", now())
            }
            json(buildJsonObject { put("object", reportDetail(report)) })
        }
        route("GET", "/api/report/(\\d+)/photo") { request ->
            reports.firstOrNull { it.id == request.groups[0].toInt() }?.photo?.let { Response(200, it, "image/jpeg") } ?: status(404)
        }
    }

    private fun receiveReport(request: Request): Response {
        val category = reportCategories.firstOrNull { it.int("id").toString() == request.text("category_dictionary_id") }
        val description = request.text("description").orEmpty()
        val latitude = request.text("latitude")?.toDoubleOrNull()
        val longitude = request.text("longitude")?.toDoubleOrNull()
        val email = request.text("email")
        val errors = buildJsonObject {
            if (category == null) put("category_dictionary_id", "Wybierz kategorię zgłoszenia")
            if (description.isBlank()) put("description", "Opis zgłoszenia jest wymagany")
            if (latitude == null) put("latitude", "Wskaż miejsce zgłoszenia")
            if (longitude == null) put("longitude", "Wskaż miejsce zgłoszenia")
            if (email != null && !Regex("[^@\\s]+@[^@\\s]+\\.[a-z]{2,}").matches(email)) put("email", "Nieprawidłowy adres e-mail")
        }
        if (errors.isNotEmpty()) {
            return json(buildJsonObject { put("status", "ERROR"); put("message", "Popraw zaznaczone pola"); put("errors", errors) })
        }
        val report = ProblemReport(
            (reports.maxOfOrNull { it.id } ?: 0) + 1, UUID.randomUUID().toString().replace("-", ""), category!!.int("id"),
            request.text("name") ?: category.string("name"), description, latitude!!, longitude!!, now(), "Nowe",
            request.parts["upload"], mutableListOf(),
        )
        reports += report
        return json(buildJsonObject { put("status", "OK"); put("token", report.token) })
    }

    private fun findReport(request: Request) =
        reports.firstOrNull { it.token == request.groups[0] && it.id == request.groups[1].toInt() }

    private fun reportHeader(report: ProblemReport) = buildJsonObject {
        put("id", report.id); put("token", report.token)
        put("category", reportCategories.first { it.int("id") == report.categoryId }.string("name"))
        put("name", report.name); put("date", report.date); put("status", report.status); put("description", report.description)
        put("latitude", report.latitude); put("longitude", report.longitude)
        put("thumb", report.photo?.let { "/api/report/${report.id}/photo" })
    }

    private fun reportDetail(report: ProblemReport) = JsonObject(reportHeader(report) + ("history" to JsonArray(report.history)))

    private fun now() = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"))

    private fun md5(text: String) =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
}

fun JsonObject.string(key: String) = getValue(key).jsonPrimitive.content
fun JsonObject.int(key: String) = getValue(key).jsonPrimitive.int
