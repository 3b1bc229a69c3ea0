// Replacement for the weather and air quality server, in stubs/: computes from
// stubs/data/weather/weather.json the forecast of the forecast point nearest to the asked place,
// every three hours for four days from the present hour, and the air of the measuring stations
// and their average by the CAQI scale of that file.
package stubs

import java.io.File
import java.net.URLDecoder
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.double
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray

class WeatherServer(dataFile: File = File("stubs/data/weather/weather.json"), port: Int = 0) : StubServer(port) {

    private val data = Json.parseToJsonElement(dataFile.readText()).jsonObject
    private val zone = ZoneId.of(data.string("timeZone"))
    private val scale = data.getValue("scale").jsonObject
    private val stations = data.getValue("stations").jsonArray.map { it.jsonObject }

    init {
        route("GET", "/weather/forecast") { request ->
            val query = request.exchange.requestURI.rawQuery.orEmpty().split("&").associate {
                it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8")
            }
            val latitude = query["latitude"]?.toDoubleOrNull()
            val longitude = query["longitude"]?.toDoubleOrNull()
            if (latitude == null || longitude == null) status(400) else json(forecast(latitude, longitude))
        }
        route("GET", "/air-quality/stations") { json(JsonArray(stations.map(::station))) }
        route("GET", "/air-quality/average") { json(average()) }
    }

    /**
     * The temperature follows the day between the day's lowest at 4:00 and its highest at 16:00.
     */
    private fun forecast(latitude: Double, longitude: Double): JsonObject {
        // The nearest forecast point is picked on a flat approximation, with longitude differences
        // scaled by the cosine of the asked latitude. Whatever the place, some point in
        // weather.json is always used.
        val point = data.getValue("forecastPoints").jsonArray.map { it.jsonObject }.minBy {
            (it.double("latitude") - latitude).pow(2) +
                ((it.double("longitude") - longitude) * cos(Math.toRadians(latitude))).pow(2)
        }
        val days = point.getValue("days").jsonArray.map { it.jsonObject }
        val start = ZonedDateTime.now(zone).truncatedTo(ChronoUnit.HOURS)
        return buildJsonObject {
            putJsonArray("forecast") {
                for (step in 0 until 4 * 24 / STEP_HOURS) {
                    val time = start.plusHours(step * STEP_HOURS.toLong())
                    val day = days[ChronoUnit.DAYS.between(start.toLocalDate(), time.toLocalDate()).toInt()]
                    val (lowest, highest) = day.getValue("temperature").jsonArray.map { it.jsonPrimitive.double }
                    addJsonObject {
                        put("time", time.toInstant().toEpochMilli())
                        // The temperature is not a real forecast but a cosine between the day's
                        // fixed lowest and highest. With lowest 2 and highest 10, 4:00 gives 2 + 8
                        // × (1 − 1) / 2 = 2, 10:00 gives 6, and 16:00 gives 10.
                        put("temperature", round(lowest + (highest - lowest) * (1 - cos(PI * (time.hour - 4) / 12)) / 2))
                        put("pressure", day.double("pressure"))
                        put("windSpeed", day.double("windSpeed"))
                        put("symbol", day.string("symbol"))
                    }
                }
            }
        }
    }

    private fun station(station: JsonObject): JsonObject {
        val readings = station.getValue("readings").jsonObject
        val index = index(readings)
        val level = level(index)
        return JsonObject(station - "readings" + ("current" to buildJsonObject {
            put("color", level.string("color"))
            put("index", round(index))
            put("level", level.string("name"))
            put("values", readings)
        }))
    }

    private fun average(): JsonObject {
        val index = stations.map { index(it.getValue("readings").jsonObject) }.average()
        val level = level(index)
        return buildJsonObject {
            put("color", level.string("color"))
            put("name", data.string("area"))
            put("averagePollutionLevel", level.string("name"))
            put("averageIndex", round(index))
        }
    }

    /**
     * The highest of the pollutants' sub-indices: each read off the scale between the two
     * concentrations around it, or along the last step beyond the scale's top.
     */
    private fun index(readings: JsonObject): Double {
        val indices = scale.getValue("index").jsonArray.map { it.jsonPrimitive.double }
        return readings.entries.maxOf { (pollutant, value) ->
            val concentration = value.jsonPrimitive.double
            val grid = scale.getValue("pollutants").jsonObject.getValue(pollutant).jsonArray.map { it.jsonPrimitive.double }
            // Steps run from 1, so a concentration at or below grid[1] is read on the first
            // interval. One above the top is extrapolated along the last interval, giving an index
            // past the scale's last entry.
            val step = (1 until grid.size).firstOrNull { concentration <= grid[it] } ?: (grid.size - 1)
            indices[step - 1] + (indices[step] - indices[step - 1]) * (concentration - grid[step - 1]) / (grid[step] - grid[step - 1])
        }
    }

    private fun level(index: Double) =
        scale.getValue("levels").jsonArray.map { it.jsonObject }.last { index >= it.double("from") }

    private fun JsonObject.double(key: String) = getValue(key).jsonPrimitive.double

    private fun round(value: Double) = (value * 10).roundToInt() / 10.0

    private companion object {
        const val STEP_HOURS = 3
    }
}
