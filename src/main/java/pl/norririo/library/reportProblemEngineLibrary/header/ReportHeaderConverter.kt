/*
 * Parses a JSON object whose "list" field holds an array of report header objects into
 * ReportHeader values. fromJson delegates that field to parseHeaders, which reads each array
 * element into a typed ReadMap keyed by the expected JSON names. createHeader then maps the
 * ReadMap onto a ReportHeader. The reader must be positioned at the enclosing object, and the
 * array is consumed fully between beginArray and endArray.
 */
package pl.norririo.library.reportProblemEngineLibrary.header

import com.github.coneys.extendedMoshi.read.ReadMap
import com.github.coneys.extendedMoshi.read.ReadType
import com.github.coneys.extendedMoshi.read.createReadObjectMap
import com.squareup.moshi.JsonReader
import pl.norririo.library.latLngAlt.BaseLatLngAlt
import pl.norririo.library.reportProblemEngineLibrary.model.ReportToken

object ReportHeaderConverter {

    /**
     * getCustom returns the list that parseHeaders built for the "list" key.
     */
    fun fromJson(jsonReader: JsonReader): List<ReportHeader> {
        return createReadObjectMap(
                jsonReader,
                "list" to ReadType.Custom(::parseHeaders)
        ).getCustom("list")
    }

    private fun parseHeaders(jsonReader: JsonReader): List<ReportHeader> {
        val list = mutableListOf<ReportHeader>()
        // The array must be opened before the hasNext loop and closed after it, or the reader's
        // position breaks for the fields that follow.
        jsonReader.beginArray()
        while (jsonReader.hasNext())
            // Each element is read with the listed types; null thumbs and null owned are allowed,
            // and the other fields are read with non-null types.
            createReadObjectMap(
                    jsonReader,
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
                    "owned" to ReadType.NullableBoolean
            )
                    .createHeader()?.let { list += it }
        jsonReader.endArray()
        return list
    }

    /**
     * Builds the position from latitude and longitude only, and derives the token by joining the
     * server token, "t" and the id, so token "abc" with id 7 becomes "abct7".
     */
    fun ReadMap.createHeader(): ReportHeader? {
        val position = BaseLatLngAlt(getDouble("latitude"), getDouble("longitude"))
        val id: Int = getInt("id")
        return ReportHeader(
                id,
                ReportToken(getString("token") + "t" + id),
                getString("category"),
                getString("name"),
                getString("description"),
                position,
                getString("date"),
                getString("status"),
                getNullableString("thumb"),
                getNullableString("small_thumb"),
                getNullableBoolean("owned")
        )
    }
}
