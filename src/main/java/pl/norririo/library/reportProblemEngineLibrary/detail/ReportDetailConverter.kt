/*
 * Parses a report detail from JSON in which the report sits under an "object" key. fromJson
 * unwraps that key and hands the inner object to parseDetail. parseDetail reads every report field
 * into one map. It builds the header from that map through ReportHeaderConverter and reads the
 * "history" array with parseReportChangeEvents.
 */
package pl.norririo.library.reportProblemEngineLibrary.detail

import com.github.coneys.extendedMoshi.read.ReadType
import com.github.coneys.extendedMoshi.read.createReadObjectMap
import com.squareup.moshi.JsonReader

import pl.norririo.library.reportProblemEngineLibrary.header.ReportHeaderConverter

internal object ReportDetailConverter {
    fun fromJson(jsonReader: JsonReader): ReportDetail {
        return jsonReader.createReadObjectMap(
            "object" to ReadType.Custom(::parseDetail)
        ).getCustom("object")
    }

    /**
     * Expects the reader to be at the report object itself, with no "object" wrapper.
     */
    fun parseDetail(jsonReader: JsonReader): ReportDetail {
        val readMap = jsonReader.createReadObjectMap(
            "id" to ReadType.Int,
            "token" to ReadType.String,
            "category" to ReadType.String,
            "name" to ReadType.String,
            "date" to ReadType.String,
            "status" to ReadType.String,
            "description" to ReadType.String,
            "latitude" to ReadType.Double,
            "longitude" to ReadType.Double,
            "thumb" to ReadType.NullableString,
            "small_thumb" to ReadType.NullableString,
            "after_thumb" to ReadType.NullableString,
            "owned" to ReadType.NullableBoolean,
            "history" to ReadType.Custom(::parseReportChangeEvents)
        )

        return ReportDetail(
            header = with(ReportHeaderConverter) { readMap.createHeader() }!!,
            history = readMap.getNullableCustom("history") ?: emptyList(),
            afterThumbUrl = readMap.getNullableString("after_thumb")
        )
    }

    private fun parseReportChangeEvents(jsonReader: JsonReader): List<ReportChangeEvent> {
        val reportChangeEvents = mutableListOf<ReportChangeEvent>()
        with(jsonReader) {
            // The array must be opened and closed here so that the reader ends up past it, ready
            // for the enclosing object map's next key.
            beginArray()
            while (hasNext()) {
                // Each array element is one event object, and every one of its four fields is
                // required.
                val readMap = createReadObjectMap(
                    "id" to ReadType.Int,
                    "action" to ReadType.String,
                    "comment" to ReadType.String,
                    "date" to ReadType.String
                )

                // Events keep the order in which they appear in the JSON array.
                reportChangeEvents.add(
                    ReportChangeEvent(
                        id = readMap.getInt("id"),
                        action = readMap.getString("action"),
                        comment = readMap.getString("comment"),
                        date = readMap.getString("date")
                    )
                )
            }

            endArray()
        }
        return reportChangeEvents
    }
}
